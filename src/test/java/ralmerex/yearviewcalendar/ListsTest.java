/*
 * Drives the ButtonAddTable menu that manages lists, together with the SpinnerTables chooser. Each
 * list has a row in `toc`, holding its name in `hyperlink` and its number in `tableID`, plus its
 * own tableN. Selecting a spinner entry sets `_selectedtable` and reloads that table's notes and
 * colours. `lists` sets the dialog answers and then clicks; `choose` selects an entry and settles.
 */
package ralmerex.yearviewcalendar;

import static org.junit.Assert.*;
import static ralmerex.yearviewcalendar.AppHost.*;

import android.widget.Spinner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    AppHost host;

    void lists(Runnable... answers) throws Exception {
        answer(answers);
        host.view("ButtonAddTable").performClick();
        host.settle();
    }

    void choose(int index) throws Exception {
        ((Spinner) host.view("SpinnerTables")).setSelection(index);
        host.settle();
    }

    int count(String sql) {
        return main_2._dbsql.getObject().rawQuery(sql, null).getCount();
    }

    @Test(timeout = 60000)
    public void manageLists() throws Exception {
        host = AppHost.open();
        Spinner chooser = host.view("SpinnerTables");
        // Item 0 adds a named list. After two additions there are three entries, and "Home" gets
        // tableID 3 and a new table3.
        lists(item(0), input("Work"));
        lists(item(0), input("Home"));
        assertEquals(3, chooser.getCount());
        assertEquals(1, count("SELECT * FROM toc WHERE hyperlink='Home' AND tableID=3"));
        assertTrue(dbutils._tableexists(null, main_2._dbsql, "table3"));
        choose(1);
        host.write(1, 5, "work note");
        // Item 1 renames the selected list. "Job" keeps tableID 2 and its note on 1/5.
        lists(item(1), input("Job"));
        assertEquals("Job", chooser.getSelectedItem());
        assertEquals("work note", host.noteOf(1, 5));
        assertEquals(1, count("SELECT * FROM toc WHERE hyperlink='Job' AND tableID=2"));
        // Cancelling the rename dialog leaves the name unchanged.
        lists(item(1), () -> dialog().cancel());
        assertEquals("Job", chooser.getSelectedItem());
        choose(0);
        // Deleting the first list is refused with a toast.
        lists(item(2));
        assertEquals("Cannot delete this one", ShadowToast.getTextOfLatestToast());
        lists(item(1));
        assertEquals(0, count("SELECT * FROM toc WHERE hyperlink='Other'"));
        choose(1);
        host.write(2, 1, "home note");
        // Deleting a list drops its table and its note. The selection moves to "Job", whose note
        // is still there.
        lists(item(2));
        assertEquals(2, chooser.getCount());
        assertEquals("Job", chooser.getSelectedItem());
        assertFalse(dbutils._tableexists(null, main_2._dbsql, "table3"));
        assertEquals("table2", main_2._selectedtable);
        assertEquals("", host.noteOf(2, 1));
        assertEquals("work note", host.noteOf(1, 5));
        // A note is added under 2025 beside the current-year note. Item 3 removes one of the two
        // rows, and item 4 removes all of them.
        main_2._yeardisplay = 2025;
        host.write(1, 5, "old note");
        lists(item(3));
        assertEquals(1, count("SELECT * FROM table2"));
        lists(item(4));
        assertEquals(0, count("SELECT * FROM table2"));
        // Deleting "Job" leaves only "Items", backed by table1.
        lists(item(2));
        assertEquals("Items", chooser.getSelectedItem());
        assertEquals("table1", main_2._selectedtable);
    }

    @Test(timeout = 60000)
    public void switchListShowsItsNotesAndColours() throws Exception {
        host = AppHost.open();
        lists(item(0), input("Work"));
        host.write(3, 3, "items note");
        host.day(3, 3).setTag("#112233");
        main_2._handlecolorupdate("#112233", 3, 3);
        choose(1);
        assertEquals("table2", main_2._selectedtable);
        // The new list shows 3/3 as white with no note. Switching back to the first list restores
        // 0xff112233 and that list's own note.
        assertEquals(0xffffffff, color(host.day(3, 3)));
        assertEquals("", host.noteOf(3, 3));
        host.write(3, 3, "work note");
        choose(0);
        assertEquals(0xff112233, color(host.day(3, 3)));
        assertEquals("items note", host.noteOf(3, 3));
        choose(1);
        assertEquals("work note", host.noteOf(3, 3));
    }
}
