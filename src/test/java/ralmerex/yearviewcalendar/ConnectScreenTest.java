/*
 * Covers the connect screen, opened from btnSecondaryActivity, and the QR scanner that its
 * btnConnect starts. The first test sets main_2's static log text and colour fields directly, then
 * idles to show that secondaryactivity mirrors them. The second test feeds preview frames through
 * Robolectric's ShadowCamera. A blank frame keeps the scanner open, while a frame that encodes an
 * address releases the camera and returns to main_2 with that address filled in. A connection
 * attempt then starts.
 */
package ralmerex.yearviewcalendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class ConnectScreenTest {
    AppHost host;

    String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    void openConnectScreen() throws Exception {
        host = AppHost.open();
        host.view("btnSecondaryActivity").performClick();
        host.settle();
        // This check confirms the click really moved the front screen to secondaryactivity.
        assertSame(secondaryactivity.mostCurrent, host.front());
    }

    @Test(timeout = 60000)
    public void connectScreenShowsTheConnectionState() throws Exception {
        openConnectScreen();
        assertEquals("Connect to Laptop/Desktop", host.front().getTitle().toString());
        assertEquals("Push 'Connect' in Desktop App (Step 1)", text("lblStep1"));
        assertEquals("Connect (Step 2)", text("btnConnect"));
        main_2._lblclientlog_text = "12: Connected!\n";
        main_2._activity_color = 0xff008000;
        // Idling 600 ms lets the screen pick up the changed main_2 fields; no real connection is
        // made here.
        host.idle(600);
        assertEquals("12: Connected!\n", text("lblClientLog"));
        assertEquals(0xff008000, AppHost.color(secondaryactivity.mostCurrent.layout));
    }

    @Test(timeout = 60000)
    public void scannedAddressIsHandedToMain() throws Exception {
        openConnectScreen();
        host.view("btnConnect").performClick();
        host.settle();
        assertSame(qrscanneractivity.mostCurrent, host.front());
        Camera camera = qrscanneractivity._camera;
        ShadowCamera shadow = shadowOf(camera);
        assertTrue(shadow.isPreviewing());
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A 4:2:0 preview frame takes width*height*3/2 bytes, so 640×480 gives 460800 zero bytes.
        // Such a frame holds no code, so the scanner stays in front.
        shadow.invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        host.settle();
        assertSame(qrscanneractivity.mostCurrent, host.front());
        shadow.invokePreviewCallback(AppHost.qrFrame("127.0.0.1", size.width, size.height));
        host.settle();
        assertTrue(shadow.isReleased());
        assertSame(main_2.mostCurrent, host.front());
        assertEquals("127.0.0.1", text("etServerIP"));
        assertEquals("Disconnect (Step 1)", main_2._btnconnect_text);
        host.waitUntil(() -> main_2._btnconnect_text.equals("Connect (Step 2)"));
        assertTrue(main_2._lblclientlog_text.contains("Server not available"));
        assertEquals(0xffff0000, main_2._activity_color);
    }
}
