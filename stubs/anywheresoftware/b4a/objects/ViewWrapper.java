// Stand-in for the B4A runtime's ViewWrapper: a wrapper around an Android view; its size and position are kept
// in the view's layout params, so they read back as set before any layout pass. Events go to subs by name.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    /** Wraps the view and sends its Click and LongClick to the subs eventName_click / eventName_longclick. */
    public void innerInitialize(BA ba, String eventName, T view) {
        setObject(view);
        if (eventName.length() == 0) return;
        if (ba.subExists(eventName + "_click")) view.setOnClickListener(v -> ba.raiseEvent(v, eventName + "_click"));
        if (ba.subExists(eventName + "_longclick")) view.setOnLongClickListener(v -> {
            ba.raiseEvent(v, eventName + "_longclick");
            return true;
        });
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void setBackground(Drawable d) {
        getObject().setBackground(d);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public boolean getEnabled() {
        return getObject().isEnabled();
    }

    public void RequestFocus() {
        getObject().requestFocus();
    }

    private ViewGroup.LayoutParams params() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (lp == null) getObject().setLayoutParams(lp = new BALayout.LayoutParams(0, 0, BALayout.LayoutParams.WRAP_CONTENT, BALayout.LayoutParams.WRAP_CONTENT));
        return lp;
    }

    public void setWidth(int width) {
        params().width = width;
        getObject().requestLayout();
    }

    public void setHeight(int height) {
        params().height = height;
        getObject().requestLayout();
    }

    public void setTop(int top) {
        ((BALayout.LayoutParams) params()).top = top;
        getObject().requestLayout();
    }

    public int getWidth() {
        int w = params().width;
        return w >= 0 ? w : getObject().getWidth();
    }

    public int getHeight() {
        int h = params().height;
        return h >= 0 ? h : getObject().getHeight();
    }
}
