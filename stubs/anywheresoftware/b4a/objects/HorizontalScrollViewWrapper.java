// Stand-in for the B4A runtime's HorizontalScrollView: a scroll view holding one panel.
package anywheresoftware.b4a.objects;

import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import anywheresoftware.b4a.BALayout;

public class HorizontalScrollViewWrapper extends ViewWrapper<HorizontalScrollView> {
    public PanelWrapper getPanel() {
        HorizontalScrollView hsv = getObject();
        if (hsv.getChildCount() == 0) hsv.addView(new BALayout(hsv.getContext()), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return ConvertToWrapper(new PanelWrapper(), hsv.getChildAt(0));
    }
}
