/*
 * Writes three notes with colours into the first list, then drives the menus behind btnMenu and
 * ButtonAddTable and checks that copying, clearing and pasting give back the same content. `rows`
 * boils the list down to one comparable string: the row count followed by the decoded note and
 * colour of each of the three written days. Comparing that string before and after an action shows
 * whether the content survived. `click` sets the dialog answers, performs the click and then
 * settles, so each assertion sees the finished effect.
 */
package ralmerex.yearviewcalendar;

import static org.junit.Assert.*;
import static ralmerex.yearviewcalendar.AppHost.*;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Spinner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClipboardTest {
    AppHost host;

    /**
     * The answers are set before the click, because the click opens the menu or dialog that they
     * respond to.
     */
    void click(String id, Runnable... answers) throws Exception {
        answer(answers);
        host.view(id).performClick();
        host.settle();
    }

    /**
     * The note is stored first and the colour second. An empty colour string, as used for 12/24,
     * leaves that day without a stored colour.
     */
    void write(int month, int day, String note, String colour) throws Exception {
        host.write(month, day, note);
        main_2._handlecolorupdate(colour, month, day);
    }

    String rows() throws Exception {
        return main_2._dbsql.getObject().rawQuery("SELECT * FROM " + main_2._selectedtable, null).getCount() + ": "
                + main_2._decodenotesstr(main_2._querynotesstr(1, 5)) + "|" + main_2._querycolorstr(1, 5) + "|"
                + main_2._decodenotesstr(main_2._querynotesstr(6, 30)) + "|" + main_2._querycolorstr(6, 30) + "|"
                + main_2._decodenotesstr(main_2._querynotesstr(12, 24)) + "|" + main_2._querycolorstr(12, 24);
    }

    @Test(timeout = 60000)
    public void copyAndPasteAList() throws Exception {
        host = AppHost.open();
        ClipboardManager clipboard = (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
        write(1, 5, "Dentist, 9:00\nBring card", "#FF0000");
        write(6, 30, "Pay rent; bills\n\n_TODO_\ncheck", "#00FF00");
        write(12, 24, "Party", "");
        String before = rows();
        // Pasting before anything has been copied leaves the rows unchanged.
        click("btnMenu", item(1));
        assertEquals(before, rows());
        click("btnMenu", item(0));
        // The clipboard text has exactly three lines, one per written day, even though two of the
        // notes contain newlines.
        assertEquals(3, clipboard.getPrimaryClip().getItemAt(0).getText().toString().split("\n").length);
        // Item 4 of the list menu empties the selected table.
        click("ButtonAddTable", item(4));
        assertEquals("0: |||||", rows());
        click("btnMenu", item(1));
        assertEquals(before, rows());
        // The pasted colour reaches the day view: "#FF0000" shows as 0xffff0000.
        assertEquals(0xffff0000, color(host.day(1, 5)));
        // A new list named "Copy" becomes spinner index 1, backed by table2. Items 5, 6, 4 and 5
        // of the list menu then each end with the same rows as the original.
        click("ButtonAddTable", item(0), input("Copy"));
        ((Spinner) host.view("SpinnerTables")).setSelection(1);
        host.settle();
        assertEquals("table2", main_2._selectedtable);
        click("ButtonAddTable", item(5));
        assertEquals(before, rows());
        click("ButtonAddTable", item(6));
        click("ButtonAddTable", item(4));
        click("ButtonAddTable", item(5));
        assertEquals(before, rows());
    }
}
