/*
 * Checks per-day notes, the colours that mark selected and noted days, the btnNotes long-click
 * menu, and the stored note encoding. The stored form wraps the note in "<" and ">". Inside it,
 * commas become "^", newlines become "||", and the "\n\n_TODO_\n" separator becomes "`". A
 * backtick is appended when there is no separator. Notes are kept per year and survive a restart.
 */
package ralmerex.yearviewcalendar;

import static org.junit.Assert.*;
import static ralmerex.yearviewcalendar.AppHost.*;

import android.view.ViewGroup;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    AppHost host;

    String itemEdit() {
        return ((EditText) host.view("ItemEdit")).getText().toString();
    }

    @Test(timeout = 60000)
    public void selectingADayShowsItsNote() throws Exception {
        host = AppHost.open();
        showYear(2026);
        host.write(1, 5, "Dentist");
        ViewGroup jan5 = host.day(1, 5), feb10 = host.day(2, 10);
        // Colours by state: the selected day is 0xff00ced1, a deselected day with no note is
        // white, and a deselected day with a note is 0xffb0c4de.
        assertEquals(0xff00ced1, color(jan5));
        feb10.performClick();
        assertEquals(0xff00ced1, color(feb10));
        assertEquals(0xffffffff, color(jan5));
        assertEquals("", itemEdit());
        jan5.performClick();
        assertEquals("Dentist", itemEdit());
        assertEquals(0xffb0c4de, color(feb10));
        // Clicking cell(0, 1) empties the note editor.
        host.cell(0, 1).performClick();
        assertEquals("", itemEdit());
    }

    @Test(timeout = 60000)
    public void noteIsSavedAndComesBack() throws Exception {
        host = AppHost.open();
        showYear(2026);
        String note = "Dentist, 9:00\nBring card\n\n_TODO_\ncall back";
        host.write(1, 5, note);
        host.write(3, 17, "Pay rent");
        host.write(3, 18, "");
        // "Dentist, 9:00\nBring card\n\n_TODO_\ncall back" encodes to "<Dentist^ 9:00||Bring
        // card`call back>". Writing an empty note stores "".
        assertEquals("<Dentist^ 9:00||Bring card`call back>", main_2._querynotesstr(1, 5));
        assertEquals("", main_2._querynotesstr(3, 18));
        host.write(1, 5, "Dentist at 10");
        // Rewriting 1/5 adds no second row matching this query.
        assertEquals(1, main_2._dbsql.getObject().rawQuery("SELECT * FROM table1 WHERE TextAttribute2='1'", null).getCount());
        // The same day in 2025 has no note, which shows that notes are kept per year.
        showYear(2025);
        host.day(1, 5).performClick();
        assertEquals("", itemEdit());
        showYear(2026);
        host.day(3, 17).performClick();
        assertEquals("Pay rent", itemEdit());
        host.restart();
        host = AppHost.open();
        showYear(2026);
        host.day(1, 5).performClick();
        assertEquals("Dentist at 10", itemEdit());
    }

    @Test(timeout = 60000)
    public void noteMenu() throws Exception {
        host = AppHost.open();
        showYear(2026);
        host.write(4, 2, "Long text");
        // In the long-click menu, item 1 toggles whether the editor is enabled, item 2 saves the
        // editor text, and item 0 deletes the day's note.
        answer(item(1));
        host.view("btnNotes").performLongClick();
        assertTrue(host.view("ItemEdit").isEnabled());
        ((EditText) host.view("ItemEdit")).setText("Edited\nover lines, twice");
        answer(item(2));
        host.view("btnNotes").performLongClick();
        assertEquals("Edited\nover lines, twice", main_2._decodenotesstr(main_2._querynotesstr(4, 2)));
        answer(item(1));
        host.view("btnNotes").performLongClick();
        assertFalse(host.view("ItemEdit").isEnabled());
        answer(item(0));
        host.view("btnNotes").performLongClick();
        host.day(4, 2).performClick();
        assertEquals("", itemEdit());
    }

    @Test
    public void noteEncodingRules() throws Exception {
        // Encoding round-trips, including a literal "_TODO_" without the blank-line separator, the
        // empty string, and commas in both parts.
        for (String note : new String[] {"a,b", "line 1\nline 2", "x\n\n_TODO_\ny", "buy _TODO_ soon", "", "1,2\n3\n\n_TODO_\n4,5"})
            assertEquals(note, main_2._decodenotesstr(main_2._encodenotesstr(note)));
        assertEquals("<a^b||c`>", main_2._encodenotesstr("a,b\nc"));
        assertEquals("<x`y>", main_2._encodenotesstr("x\n\n_TODO_\ny"));
        // `_replace` matches without regard to case, so both "x" and "X" are replaced.
        assertEquals("A-b-C", main_2._replace("AxbXC", "x", "-"));
    }
}
