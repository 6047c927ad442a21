// Stand-in for the B4A runtime's CSBuilder: builds a styled CharSequence; each style covers what is appended
// after it until PopAll.
package anywheresoftware.b4a.objects;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.ArrayList;

public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
    private final ArrayList<Object[]> open = new ArrayList<>();

    public CSBuilder Initialize() {
        setObject(new SpannableStringBuilder());
        open.clear();
        return this;
    }

    private CSBuilder push(Object span) {
        open.add(new Object[] {span, getObject().length()});
        return this;
    }

    public CSBuilder Typeface(android.graphics.Typeface tf) {
        return push(new TypefaceSpan(tf));
    }

    public CSBuilder Size(int size) {
        return push(new AbsoluteSizeSpan(size, true));
    }

    public CSBuilder RelativeSize(float size) {
        return push(new RelativeSizeSpan(size));
    }

    public CSBuilder VerticalAlign(int shift) {
        return push(new MetricAffectingSpan() {
            public void updateMeasureState(TextPaint p) {
                p.baselineShift += shift;
            }

            public void updateDrawState(TextPaint p) {
                p.baselineShift += shift;
            }
        });
    }

    public CSBuilder Append(CharSequence text) {
        getObject().append(text);
        return this;
    }

    /**
     * Only PopAll exists here, and it ends every open style at the current end of the text; the
     * B4A CSBuilder also has Pop, which ends just the latest style.
     */
    public CSBuilder PopAll() {
        for (Object[] s : open) getObject().setSpan(s[0], (Integer) s[1], getObject().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        open.clear();
        return this;
    }
}
