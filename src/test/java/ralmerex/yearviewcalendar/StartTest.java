/*
 * Starts the app, checks that list.db was created, clicks through the curtain screen to main_2 and
 * checks the year grid: title, 13-child header, 43 rows and the weekday column. It then shows 2026
 * and 2024 to check where days fall, the cell colours, and that Feb 29 appears only in the leap
 * year. It ends by checking the list selected in the spinner.
 */
package ralmerex.yearviewcalendar;

import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;
import java.io.File;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    AppHost host;

    /** The row of the grid that shows the day of the month (column 1 = January). */
    int rowOf(int month, String day) {
        // Scans all 43 rows for the exact text and returns -1 when the month has no such day, as
        // with Feb 29 in 2026.
        for (int r = 0; r < 43; r++) if (AppHost.text(host.cell(r, month)).equals(day)) return r;
        return -1;
    }

    @Test(timeout = 60000)
    public void startShowsTheYearGrid() throws Exception {
        host = AppHost.start();
        assertTrue(new File(host.app.getFilesDir(), "list.db").exists());
        // The click on the curtain label leads on to main_2; settle lets that start complete
        // before the checks.
        curtainactivity.mostCurrent._lblcurtain.getObject().performClick();
        host.settle();
        assertSame(main_2.mostCurrent, host.front());
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), host.front().getTitle().toString());
        ViewGroup header = (ViewGroup) ((ViewGroup) ((ViewGroup) host.view("hsv")).getChildAt(0)).getChildAt(0);
        assertEquals(13, header.getChildCount());
        assertEquals("Jan", ((TextView) header.getChildAt(1)).getText().toString());
        assertEquals("Dec", ((TextView) header.getChildAt(12)).getText().toString());
        assertEquals(43, main_2.mostCurrent._ulv.NumberOfItems());
        // Rows 0 and 6 read Mon and Sun, so the weekday column starts each week on Monday.
        assertEquals("Mon", AppHost.text(host.cell(0, 0)));
        assertEquals("Sun", AppHost.text(host.cell(6, 0)));

        AppHost.showYear(2026);
        // Jan 1 2026 is a Thursday and Feb 1 2026 a Sunday, so the label in column 0 of each day's
        // row must match.
        assertEquals("Thu", AppHost.text(host.cell(rowOf(1, "1"), 0)));
        assertEquals("Sun", AppHost.text(host.cell(rowOf(2, "1"), 0)));
        assertEquals(-1, rowOf(2, "29"));
        // Row 5 is a Saturday and has the label colour dump marks as weekend, while Friday's row 4
        // does not. With Jan 1 in row 3, Jan 3 and Jan 2 fall in rows 5 and 4 of column 1.
        assertEquals(0xff9400d3, AppHost.color(host.cell(5, 0)));
        assertEquals(0xff000000, AppHost.color(host.cell(4, 0)));
        assertEquals(0xffffe4c4, AppHost.color(host.cell(5, 1)));
        assertEquals(0xffffffff, AppHost.color(host.cell(4, 1)));
        // Feb 1 2026 is a Sunday in row 6, so row 10 is Thursday Feb 5.
        assertEquals(0xffb0c4de, AppHost.color(host.cell(10, 2)));
        // Row 0 of January is the Monday before Jan 1, an empty cell in the colour dump prints as
        // ".".
        assertEquals(0xffcccccc, AppHost.color(host.cell(0, 1)));
        assertEquals("", AppHost.text(host.cell(0, 1)));

        AppHost.showYear(2024);
        // 2024 is a leap year: Feb 29 exists and falls on a Thursday, and Jan 1 2024 is a Monday.
        assertEquals("Thu", AppHost.text(host.cell(rowOf(2, "29"), 0)));
        assertEquals("Mon", AppHost.text(host.cell(rowOf(1, "1"), 0)));

        Spinner lists = host.view("SpinnerTables");
        assertEquals("Items", lists.getSelectedItem());
    }
}
