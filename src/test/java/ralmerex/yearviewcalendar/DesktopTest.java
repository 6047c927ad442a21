package ralmerex.yearviewcalendar;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.Spinner;
import desktop.DesktopApp;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DesktopTest {
    AppHost host;
    DesktopApp desktop;
    File folder;

    /** Connects, and waits for the backup that follows when asked. */
    void connect(boolean backup) throws Exception {
        // Each call gets a new folder, so files received by one desktop never mix with another's.
        folder = Files.createTempDirectory("desktop").toFile();
        desktop = new DesktopApp(6360, folder);
        // An already opened host is reused, so lists created before connecting, as in
        // restoreFromTheDesktop, are kept.
        if (host == null) host = AppHost.open();
        ((EditText) host.view("etServerIP")).setText("127.0.0.1");
        host.view("btnConnect").performClick();
        host.waitUntil(() -> main_2._isconnected);
        if (!backup) return;
        // The 5000 ms idle matches the backup delay measured in backupReachesTheDesktop: nothing
        // has arrived at 4900 ms, and the file arrives at 5000 ms.
        host.idle(5000);
        host.waitUntil(() -> desktop.received.size() == 1);
    }

    @After
    public void close() throws Exception {
        desktop.close();
    }

    @Test(timeout = 60000)
    public void backupReachesTheDesktop() throws Exception {
        connect(false);
        assertTrue(ShadowToast.showedToast("Connected"));
        assertTrue(main_2._lblclientlog_text.contains(": Connected!"));
        assertEquals(0xff008000, main_2._activity_color);
        File db = new File(host.app.getFilesDir(), "list.db");
        // The announcement carries the file size and name, for example
        // "WANT_TO_SEND_FILE`<20480;list.db`>" for a 20480-byte file. The loop polls in real time,
        // for at most 1000 × 10 ms, because the message is not driven by host.idle.
        String meta = "WANT_TO_SEND_FILE`<" + db.length() + ";list.db`>";
        for (int i = 0; i < 1000 && !desktop.messages.contains(meta); i++) Thread.sleep(10);
        assertTrue(desktop.messages.contains(meta));
        // The host is advanced to just before the backup delay, and then past it.
        host.idle(4900);
        assertTrue(desktop.received.isEmpty());
        host.idle(100);
        host.waitUntil(() -> desktop.received.size() == 1);
        // The received backup must match list.db byte for byte.
        assertArrayEquals(Files.readAllBytes(db.toPath()), Files.readAllBytes(desktop.received.get(0).toPath()));
    }

    @Test(timeout = 60000)
    public void restoreFromTheDesktop() throws Exception {
        host = AppHost.open();
        // A second list, "Work", is created and selected before connecting, so the restore can be
        // seen replacing it.
        AppHost.answer(AppHost.item(0), AppHost.input("Work"));
        host.view("ButtonAddTable").performClick();
        ((Spinner) host.view("SpinnerTables")).setSelection(1);
        // Waiting for the backup first ensures the copied list.db reflects the state the desktop
        // already holds.
        connect(true);
        File restore = new File(folder, "restore.db");
        Files.copy(new File(host.app.getFilesDir(), "list.db").toPath(), restore.toPath());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(restore.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // The restore file renames "Work" to "Trip" and adds an encoded note "<restored`>" with
        // colour #FF8800 to table1 for 3/10 of the displayed year.
        db.execSQL("UPDATE toc SET hyperlink = 'Trip' WHERE hyperlink = 'Work'");
        db.execSQL("INSERT INTO table1 VALUES ('<restored`>', '#FF8800', ?, '3', 10, '', 1)", new Object[] {main_2._yeardisplay});
        db.close();
        // After the desktop hands over the file, the app shows "All set to go" and a toast with
        // the file's byte length.
        desktop.take(restore);
        host.waitUntil(() -> ShadowToast.showedToast("All set to go"));
        assertTrue(desktop.messages.contains("CMD_SEND_FILE"));
        assertTrue(ShadowToast.showedToast(String.valueOf(restore.length())));
        assertEquals(2, ((Spinner) host.view("SpinnerTables")).getCount());
        // After the restore there are still two lists, and the selection has gone back to "Items",
        // which shows the restored note and colour.
        assertEquals("Items", ((Spinner) host.view("SpinnerTables")).getSelectedItem());
        assertEquals(0xffff8800, AppHost.color(host.day(3, 10)));
        assertEquals("restored", host.noteOf(3, 10));
    }

    @Test(timeout = 60000)
    public void messageWhileSendingIsNoFile() throws Exception {
        connect(false);
        File db = new File(host.app.getFilesDir(), "list.db");
        byte[] before = Files.readAllBytes(db.toPath());
        // Disconnecting before any file has been sent leaves list.db byte-for-byte unchanged.
        desktop.disconnect();
        host.waitUntil(() -> main_2._btnconnect_text.equals("Connect (Step 2)"));
        assertArrayEquals(before, Files.readAllBytes(db.toPath()));
    }

    @Test(timeout = 60000)
    public void disconnect() throws Exception {
        connect(true);
        desktop.disconnect();
        host.waitUntil(() -> main_2._btnconnect_text.equals("Connect (Step 2)"));
        // A disconnect from the desktop side resets the step texts, turns the colour grey and logs
        // "Disconnected!". The log keeps the same prefix-before-colon form, as in "12:
        // Connected!".
        assertEquals("Push 'Connect' in Desktop App (Step 1)", main_2._lblstep1_text);
        host.idle(1000);
        assertFalse(main_2._isconnected);
        assertEquals(0xff808080, main_2._activity_color);
        assertTrue(main_2._lblclientlog_text.startsWith(main_2._lblclientlog_text.split(":")[0] + ": Disconnected!"));
        // Clicking btnConnect reconnects. Clicking it again disconnects from the app side, and the
        // button text changes at once.
        host.view("btnConnect").performClick();
        host.waitUntil(() -> main_2._isconnected);
        host.view("btnConnect").performClick();
        assertEquals("Connect (Step 2)", main_2._btnconnect_text);
        host.idle(1000);
        assertFalse(main_2._isconnected);
    }
}
