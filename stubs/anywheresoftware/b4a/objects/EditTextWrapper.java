// Stand-in for the B4A runtime's EditText: TextChanged(old, new) goes to the sub eventName_textchanged.
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName, new EditText(ba.context));
    }

    @Override
    public void innerInitialize(BA ba, String eventName, EditText view) {
        super.innerInitialize(ba, eventName, view);
        if (eventName.length() > 0 && ba.subExists(eventName + "_textchanged")) view.addTextChangedListener(new TextWatcher() {
            String old = "";

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                old = s.toString();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                ba.raiseEvent(view, eventName + "_textchanged", old, s.toString());
            }
        });
    }

    public void setSelectionStart(int position) {
        getObject().setSelection(position);
    }
}
