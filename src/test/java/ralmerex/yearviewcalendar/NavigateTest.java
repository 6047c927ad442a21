/*
 * btnAddRow opens a date-picker dialog. `choose` builds an answer that checks the picker starts at
 * today, sets a date and presses a button. The positive button shows that year, with the title
 * becoming the year, and selects the day. The negative button leaves the view as it is.
 */
package ralmerex.yearviewcalendar;

import static org.junit.Assert.*;
import static ralmerex.yearviewcalendar.AppHost.*;

import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.EditText;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigateTest {
    static Runnable choose(int year, int month, int day, int button) {
        return () -> {
            DatePicker picker = find(dialog().getWindow().getDecorView(), DatePicker.class);
            Calendar now = Calendar.getInstance();
            // Each date is folded into one number, year*400 + month*31 + day. Since month*31 + day
            // is at most 372, distinct dates never collide. For example, 2026 with zero-based
            // month 2 and day 5 gives 810400 + 62 + 5 = 810467.
            assertEquals(now.get(Calendar.YEAR) * 400 + now.get(Calendar.MONTH) * 31 + now.get(Calendar.DAY_OF_MONTH),
                    picker.getYear() * 400 + picker.getMonth() * 31 + picker.getDayOfMonth());
            // DatePicker months are zero-based, so calendar month 2 becomes 1.
            picker.updateDate(year, month - 1, day);
            dialog().getButton(button).performClick();
        };
    }

    @Test(timeout = 60000)
    public void navigateToADate() throws Exception {
        AppHost host = AppHost.open();
        String thisYear = host.front().getTitle().toString();
        answer(choose(2025, 2, 14, AlertDialog.BUTTON_POSITIVE));
        host.view("btnAddRow").performClick();
        answer(input("Valentine"));
        // btnNotes with an input answer saves "Valentine" on the selected day, 2/14/2025.
        host.view("btnNotes").performClick();
        answer(choose(2030, 7, 1, AlertDialog.BUTTON_NEGATIVE));
        host.view("btnAddRow").performClick();
        assertEquals("2025", host.front().getTitle().toString());
        // Jumping to 1 January of the current year shows that year and an empty note editor.
        answer(choose(Integer.parseInt(thisYear), 1, 1, AlertDialog.BUTTON_POSITIVE));
        host.view("btnAddRow").performClick();
        assertEquals(thisYear, host.front().getTitle().toString());
        assertEquals("", ((EditText) host.view("ItemEdit")).getText().toString());
        answer(choose(2025, 2, 14, AlertDialog.BUTTON_POSITIVE));
        host.view("btnAddRow").performClick();
        assertEquals("2025", host.front().getTitle().toString());
        // Returning to 2/14/2025 selects the day again and shows its saved note.
        assertEquals(0xff00ced1, color(host.day(2, 14)));
        assertEquals("Valentine", ((EditText) host.view("ItemEdit")).getText().toString());
    }
}
