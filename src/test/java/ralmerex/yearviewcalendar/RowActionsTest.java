/*
 * Drives the long-click actions on the grid's rows and checks table1 after each step. Three
 * entries are written through host.write for days 5 to 7, and every Parameter1 is set to 4. press
 * then long-clicks a row with scripted answers, and rows() reads the table back as one string to
 * compare.
 */
package ralmerex.yearviewcalendar;

import static org.junit.Assert.*;
import static ralmerex.yearviewcalendar.AppHost.*;

import android.app.AlertDialog;
import android.database.Cursor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RowActionsTest {
    AppHost host;

    /**
     * Answers are passed to answer before the long click on column 1, so they are in place when
     * that click brings up its dialogs.
     */
    void press(int position, Runnable... answers) {
        answer(answers);
        host.cell(position, 1).performLongClick();
    }

    /** The list's rows in the order the actions see them: Item|TextAttribute|IntAttribute2|Description|Parameter1. */
    String rows() {
        StringBuilder sb = new StringBuilder();
        Cursor c = main_2._dbsql.getObject().rawQuery("SELECT * FROM table1 ORDER BY IntAttribute DESC", null);
        while (c.moveToNext())
            sb.append(c.getString(0)).append('|').append(c.getString(1)).append('|').append(c.getInt(4)).append('|').append(c.getString(5)).append('|').append(c.getInt(6)).append(' ');
        c.close();
        return sb.toString().trim();
    }

    @Test(timeout = 60000)
    public void rowActions() throws Exception {
        host = AppHost.open();
        for (int day = 5; day <= 7; day++) host.write(1, day, "n" + day);
        // Setting Parameter1 to 4 on every row lets the later assertions show the actions
        // resetting it to 1.
        main_2._dbsql.ExecNonQuery("UPDATE table1 SET Parameter1 = 4");
        press(0, item(0), input("caption"));
        press(1, item(1), input("about"));
        press(2, item(2), input("#123456"));
        press(2, item(6));
        // Actions 0, 1 and 2 gave the first row the Item "caption", the second the Description
        // "about" and the third the TextAttribute "#123456".
        assertEquals("caption||5||4 <n6`>||6|about|4 <n7`>|#123456|7||4", rows());
        press(1, item(7));
        press(0, item(5));
        // After actions 6, 7 and 5 the IntAttribute2 values read 0, 1, 2 and every Parameter1
        // reads 1.
        assertEquals("caption||0||1 <n6`>||1|about|1 <n7`>|#123456|2||1", rows());
        press(1, item(3));
        // Action 3 on the second row removed that row.
        assertEquals("caption||0||1 <n7`>|#123456|2||1", rows());
        // Action 4 asks for confirmation: the negative button leaves every row, the positive one
        // empties the table.
        press(0, item(4), button(AlertDialog.BUTTON_NEGATIVE));
        assertEquals("caption||0||1 <n7`>|#123456|2||1", rows());
        press(0, item(4), button(AlertDialog.BUTTON_POSITIVE));
        assertEquals("", rows());
    }

    @Test(timeout = 60000)
    public void weekdayColumnHasNoActions() throws Exception {
        host = AppHost.open();
        // Column 0 holds the weekday labels, so a long click there must open no dialog.
        host.cell(3, 0).performLongClick();
        assertNull(dialog());
    }
}
