/*
 * Colours days through the colour-wheel dialog that btnColor opens, and through the long-click
 * menu on btnColor. `pick` finds the WheelView inside the open dialog, touches it at a given angle
 * and presses one of the dialog's buttons. Results are read back twice: from the database with
 * `_querycolorstr` and from the day view's background with `color`. `open` shows 2026 so that
 * every test works on the same day grid.
 */
package ralmerex.yearviewcalendar;

import static org.junit.Assert.*;
import static ralmerex.yearviewcalendar.AppHost.*;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorTest {
    AppHost host;

    /** Touches the open colour wheel at the angle (degrees), near its rim, and presses the button. */
    void pick(double degrees, int button) throws Exception {
        host.settle();
        AlertDialog d = dialog();
        // The title check makes sure the open dialog is the colour dialog before the wheel is
        // touched.
        assertEquals("Add/Edit Selected Day Note's Color", org.robolectric.Shadows.shadowOf(d).getTitle());
        View wheel = find(d.getWindow().getDecorView(), colorwheeldialog.WheelView.class);
        float r = wheel.getWidth() / 2f, x = r + (float) (0.9 * r * Math.cos(Math.toRadians(degrees))), y = r + (float) (0.9 * r * Math.sin(Math.toRadians(degrees)));
        wheel.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
        d.getButton(button).performClick();
        host.settle();
    }

    void open() throws Exception {
        host = AppHost.open();
        showYear(2026);
    }

    @Test(timeout = 60000)
    public void colourADay() throws Exception {
        open();
        host.view("btnColor").performClick();
        // With no day selected, btnColor opens no dialog.
        assertNull(dialog());
        host.day(2, 14).performClick();
        host.view("btnColor").performClick();
        pick(0, AlertDialog.BUTTON_POSITIVE);
        String red = main_2._querycolorstr(2, 14);
        // Angle 0 yields a stored hex colour whose red channel is FF. Angle 240 yields one whose
        // blue channel is FF.
        assertTrue(red, red.matches("#FF[0-9A-F]{4}"));
        assertEquals(main_2._colorfromhexstr(red), color(host.day(2, 14)), 0);
        host.day(5, 1).performClick();
        host.view("btnColor").performClick();
        pick(240, AlertDialog.BUTTON_POSITIVE);
        String blue = main_2._querycolorstr(5, 1);
        assertTrue(blue, blue.matches("#[0-9A-F]{4}FF"));
        host.day(5, 2).performClick();
        host.view("btnColor").performClick();
        // The negative button stores no colour, and the day keeps the selected-day colour
        // 0xff00ced1.
        pick(120, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("", main_2._querycolorstr(5, 2));
        assertEquals(0xff00ced1, color(host.day(5, 2)));
        // After a restart and reopen, both stored colours still reach their day views.
        host.restart();
        host = AppHost.open();
        showYear(2026);
        assertEquals(main_2._colorfromhexstr(red), color(host.day(2, 14)), 0);
        assertEquals(main_2._colorfromhexstr(blue), color(host.day(5, 1)), 0);
    }

    @Test(timeout = 60000)
    public void colourMenu() throws Exception {
        open();
        host.day(3, 3).performClick();
        // In the long-click menu, item 1 opens the colour dialog and item 0 clears the colour, so
        // the day shows white again.
        answer(item(1));
        host.view("btnColor").performLongClick();
        pick(60, AlertDialog.BUTTON_POSITIVE);
        assertNotEquals("", main_2._querycolorstr(3, 3));
        answer(item(0));
        host.view("btnColor").performLongClick();
        assertEquals("", main_2._querycolorstr(3, 3));
        assertEquals(0xffffffff, color(host.day(3, 3)));
    }
}
