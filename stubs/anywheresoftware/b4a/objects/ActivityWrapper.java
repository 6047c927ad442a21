// Stand-in for the B4A runtime's Activity object. LoadLayout("x") inflates the Android layout "layoutx" into the
// activity, puts each view that has an id into the activity's field "_" + lower(id) and sends its events to the
// subs lower(id)_click, _longclick, _itemclick and _textchanged.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import java.lang.reflect.Field;

public class ActivityWrapper extends ViewWrapper<ViewGroup> {
    private final BA ba;

    public ActivityWrapper(BA ba, String eventName) {
        this.ba = ba;
        setObject(ba.vg);
    }

    public void reinitializeForShell(BA ba, String eventName) {
    }

    public void LoadLayout(String name, BA ba) throws ReflectiveOperationException {
        // Inflates an Android layout resource here, unlike B4A, whose LoadLayout reads the
        // designer's .bal layout file.
        int id = ba.context.getResources().getIdentifier("layout" + name.toLowerCase(BA.cul), "layout", ba.context.getPackageName());
        int first = getObject().getChildCount();
        LayoutInflater.from(ba.context).inflate(id, getObject(), true);
        for (int i = first; i < getObject().getChildCount(); i++) bind(getObject().getChildAt(i));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void bind(View v) throws ReflectiveOperationException {
        if (v.getId() != View.NO_ID) {
            String name = ba.context.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
            Class<?> type = ViewWrapper.class;
            Field field = null;
            try {
                field = ba.activity.getClass().getField("_" + name);
                type = field.getType();
            } catch (NoSuchFieldException e) {
                // a view with events but no field
            }
            ViewWrapper w = (ViewWrapper) type.getDeclaredConstructor().newInstance();
            w.innerInitialize(ba, name, v);
            if (field != null) field.set(ba.activity, w);
        }
        if (v instanceof ViewGroup && !(v instanceof android.widget.AdapterView))
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) bind(((ViewGroup) v).getChildAt(i));
    }

    public void setTitle(CharSequence title) {
        ba.activity.setTitle(title);
    }

    public void AddMenuItem(CharSequence title, String eventName) {
        ((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title, null, eventName, false));
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new anywheresoftware.b4a.BALayout.LayoutParams(left, top, width, height));
    }

    public void Finish() {
        ba.activity.finish();
    }
}
