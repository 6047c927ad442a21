/*
 * Opens the main screen's options menu through Robolectric and fires each of its nine items in
 * order, settling after each one. It then compares every intent recorded in `host.started` against
 * one expected line. Each line holds the action with the "android.intent.action." prefix removed,
 * the data URI, and the target component or package.
 */
package ralmerex.yearviewcalendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Test(timeout = 60000)
    public void menuItemsStartTheirIntents() throws Exception {
        AppHost host = AppHost.open();
        Menu menu = shadowOf(host.front()).getOptionsMenu();
        assertEquals(9, menu.size());
        for (int i = 0; i < menu.size(); i++) {
            // `performItemAction` is called by reflection because it is not part of the Menu
            // interface; the flag passed is 0.
            menu.getClass().getMethod("performItemAction", MenuItem.class, int.class).invoke(menu, menu.getItem(i), 0);
            host.settle();
        }
        String[] expected = {
            "VIEW https://video.example/channel/1 com.google.android.youtube/.UrlActivity",
            "VIEW https://video.example/channel/2 com.google.android.youtube/.UrlActivity",
            "SENDTO mailto:contact@mail.example null", "VIEW https://apps.example/credits com.android.chrome",
            "CHOOSER null null",
            "VIEW http://play.google.com/store/apps/details?id=ralmerex.yearviewcalendar com.android.chrome",
            "VIEW https://social.example/page com.android.chrome", "VIEW https://links.example/apps com.android.chrome",
            "VIEW https://apps.example/desktop-app.html com.android.chrome"};
        assertEquals(expected.length, host.started.size());
        for (int i = 0; i < expected.length; i++) {
            Intent intent = host.started.get(i);
            // An explicit component is flattened to its short form; otherwise the package is used.
            // This gives "null" when neither is set, as for the mail and chooser intents.
            String target = intent.getComponent() != null ? intent.getComponent().flattenToShortString() : intent.getPackage();
            assertEquals(expected[i], intent.getAction().replace("android.intent.action.", "") + " " + intent.getData() + " " + target);
        }
        // The mail intent carries the subject "Re: App".
        assertEquals("Re: App", host.started.get(2).getStringExtra(Intent.EXTRA_SUBJECT));
        // The fifth item opens a chooser that wraps a plain-text ACTION_SEND carrying the store
        // link.
        Intent send = host.started.get(4).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Using This App\nhttp://play.google.com/store/apps/details?id=ralmerex.yearviewcalendar", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
