// Stand-in for the Dialogs library: modal input and date dialogs. Show returns the DialogResponse of the button
// pressed (CANCEL when the dialog is closed otherwise); a button with an empty text is left out.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.widget.DatePicker;
import android.widget.EditText;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import java.util.GregorianCalendar;

public class InputDialog {
    private int inputType = 1;
    private String input = "";

    public void setInputType(int type) {
        inputType = type;
    }

    public void setInput(String text) {
        input = text;
    }

    public String getInput() {
        return input;
    }

    /**
     * The icon is ignored here, unlike the Dialogs library, which shows it in the title.
     */
    public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
        EditText edit = new EditText(ba.context);
        edit.setInputType(inputType);
        edit.setText(input);
        int result = Msgbox.showModal(new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setView(edit), null, positive, cancel, negative);
        input = edit.getText().toString();
        return result;
    }

    public static class DateDialog {
        private int day, month, year;

        public void SetDate(int day, int month, int year) {
            this.day = day;
            this.month = month;
            this.year = year;
        }

        /** The chosen date at midnight. */
        public long getDateTicks() {
            return new GregorianCalendar(year, month - 1, day).getTimeInMillis();
        }

        /**
         * The icon is not drawn here either.
         */
        public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
            DatePicker picker = new DatePicker(ba.context);
            picker.init(year, month - 1, day, null);
            int result = Msgbox.showModal(new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setView(picker), null, positive, cancel, negative);
            SetDate(picker.getDayOfMonth(), picker.getMonth() + 1, picker.getYear());
            return result;
        }
    }
}
