/*
 * On a cold start the curtain activity comes first, and main_2 has not been created yet. Tapping
 * the curtain label opens main_2, sets `_camefromcurtainactivity` and leaves a single activity on
 * the host stack. `AppHost.open` already ends past the curtain, and under test the ad service logs
 * a failure and never becomes ready.
 */
package ralmerex.yearviewcalendar;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CurtainTest {
    @Test(timeout = 60000)
    public void curtainCoversTheCalendarUntilTapped() throws Exception {
        AppHost host = AppHost.start();
        assertSame(curtainactivity.mostCurrent, host.front());
        assertNull(main_2.mostCurrent);
        assertFalse(main_2._camefromcurtainactivity);
        curtainactivity.mostCurrent._lblcurtain.getObject().performClick();
        host.settle();
        assertSame(main_2.mostCurrent, host.front());
        assertTrue(main_2._camefromcurtainactivity);
        // A stack size of 1 shows that the curtain activity finished rather than staying
        // underneath.
        assertEquals(1, host.stack.size());
    }

    @Test(timeout = 60000)
    public void adServiceLoadsNothing() throws Exception {
        AppHost host = AppHost.open();
        // The ad failure is logged under the tag "B4A" with a message starting "Failed: ".
        assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.startsWith("Failed: ")));
        assertFalse(main_2.mostCurrent._iad.getReady());
        assertTrue(main_2._camefromcurtainactivity);
    }
}
