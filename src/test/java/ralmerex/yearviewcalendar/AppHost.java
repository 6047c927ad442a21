/*
 * Drives the app under Robolectric by playing the system's part. It keeps its own activity stack,
 * turns the intents the app starts into launches, closes activities that finish, and advances the
 * main looper's clock so the app's posted work runs. Tests begin with start or open and step the
 * app with settle, idle and waitUntil. They reach views through view, cell and day, and script the
 * dialogs the app will show with answer, button, item and input. launchApp resets the app classes'
 * static fields by reflection, so each launch behaves like a fresh process.
 */
package ralmerex.yearviewcalendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Plays Android's part for the app under Robolectric: starts the launcher activity, starts, brings to front
 *  and closes activities as the app asks, and reaches its views. */
public class AppHost {
    /**
     * Controllers in start order, with the front activity last.
     */
    public final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents started for other apps. */
    public final List<Intent> started = new ArrayList<>();
    final Application app = RuntimeEnvironment.getApplication();

    public static AppHost start() throws Exception {
        AppHost host = new AppHost();
        host.launchApp();
        return host;
    }

    /** Starts the app and taps the curtain away. */
    public static AppHost open() throws Exception {
        AppHost host = start();
        // Clicks the curtain label; settle then closes the finished curtain and brings the
        // calendar forward.
        curtainactivity.mostCurrent._lblcurtain.getObject().performClick();
        host.settle();
        return host;
    }

    /** A new process: the app's static state is gone, its files stay. */
    public void launchApp() throws Exception {
        // Static fields hold each activity's process state; resetting them makes the next create
        // take its first-time path, as in a new process.
        for (Class<?> c : new Class<?>[] {main_2.class, curtainactivity.class, secondaryactivity.class, qrscanneractivity.class}) {
            set(c, "mostCurrent", null);
            set(c, "processBA", null);
            set(c, "isFirst", true);
            set(c, "afterFirstLayout", false);
        }
        set(main_2.class, "processGlobalsRun", false);
        set(BA.class, "applicationContext", null);
        ((HashMap<?, ?>) get(BA.class, "pendingCalls")).clear();
        // A fresh handler on the main looper, whose clock settle and idle advance.
        BA.handler = new Handler(Looper.getMainLooper());
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
    }

    /** Closes every activity, then starts the app again in a new process. */
    public void restart() throws Exception {
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
            // finish marks the activity as closing before its lifecycle is run down, working from
            // the front activity backwards.
            c.get().finish();
            c.pause().stop().destroy();
        }
        launchApp();
    }

    static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    static Object get(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    public Activity front() {
        return stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    void launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> top = stack.isEmpty() ? null : stack.get(stack.size() - 1), existing = null;
        for (ActivityController<? extends Activity> c : stack) if (c.get().getClass() == cls) existing = c;
        // Starting the activity already in front does nothing; one lower in the stack is moved to
        // the front instead of being made anew.
        if (existing == top && top != null) return;
        // The order follows Android: the old front activity is paused, the new one resumes, and
        // only then is the old one stopped.
        if (top != null) top.pause();
        if (existing != null) {
            stack.remove(existing);
            stack.add(existing);
            existing.restart().resume();
        } else {
            // setup runs create, start, post-create and resume, and makes the activity visible.
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        }
        if (top != null) top.stop();
    }

    void close(ActivityController<? extends Activity> c) {
        // Only the front activity is paused and stopped, with the one below resuming in between; a
        // lower activity is only destroyed.
        boolean wasTop = c == stack.get(stack.size() - 1);
        stack.remove(c);
        if (wasTop) {
            c.pause();
            if (!stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
            c.stop();
        }
        c.destroy();
    }

    /** Presses the Back key on the activity in front, as a device would. */
    public void back() {
        front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Runs what is due on the main thread, then starts and closes activities as asked, until nothing changes. */
    public void settle() throws Exception {
        // Stops after three rounds in a row with no launch or close; each round advances the clock
        // by 10 ms, enough for the app's 5 ms layout polling to fire.
        for (int quiet = 0; quiet < 3; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            boolean changed = false;
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; changed = true) {
                // Intents for this package are launched; all others are only recorded in started.
                if (i.getComponent() != null && i.getComponent().getPackageName().equals(app.getPackageName())) launch(i);
                else started.add(i);
            }
            // Iterates over a copy because close removes from stack.
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack))
                if (c.get().isFinishing()) {
                    close(c);
                    changed = true;
                }
            quiet = changed ? 0 : quiet + 1;
        }
    }

    /** Lets time pass on the main thread's clock. */
    public void idle(long ms) throws Exception {
        // Advances the clock by ms in one step, so timers due in that time fire, and then settles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    /** Waits (in real time, for other threads) until the condition holds. */
    public void waitUntil(BooleanSupplier condition) throws Exception {
        // Ten seconds of real time; settle runs between checks so the main-thread work that the
        // other thread waits for still happens.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            settle();
            Thread.sleep(10);
        }
    }

    /** The view of the front activity with that id name, or held by its field "_" + lower(name). */
    @SuppressWarnings("unchecked")
    public <V extends View> V view(String id) {
        // When no view matches the id, the lookup falls back to the public wrapper field;
        // view("btnNotes") reads field _btnnotes and unwraps its view.
        V v = (V) front().findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()));
        try {
            return v != null ? v : (V) ((AbsObjectWrapper<?>) front().getClass().getField("_" + id.toLowerCase()).get(front())).getObject();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError("no view " + id, e);
        }
    }

    /** The calendar activity, in front or not. */
    public main_2 main() {
        for (ActivityController<? extends Activity> c : stack) if (c.get() instanceof main_2) return (main_2) c.get();
        return null;
    }

    /** The cell of the grid at row position and column index. */
    public ViewGroup cell(int row, int col) {
        // The grid's first child holds one view per row, and each row holds one cell per column.
        ViewGroup rows = (ViewGroup) main()._ulv.getObject().getChildAt(0);
        return (ViewGroup) ((ViewGroup) rows.getChildAt(row)).getChildAt(col);
    }

    /** Shows the year in the grid. */
    public static void showYear(int year) {
        main_2._yeardisplay = year;
        main_2.mostCurrent._ulv.RefreshContent();
    }

    /** Selects the day and writes its note through btnNotes. */
    public void write(int month, int day, String note) {
        // The answer is posted before the click that opens the dialog, so it runs once the dialog
        // shows, even if the click does not return until then.
        day(month, day).performClick();
        answer(input(note));
        view("btnNotes").performClick();
    }

    /** Selects the day and reads the note that ItemEdit shows. */
    public String noteOf(int month, int day) {
        day(month, day).performClick();
        return ((TextView) view("ItemEdit")).getText().toString();
    }

    /** The cell that shows the day of the month (1-12), or null. */
    public ViewGroup day(int month, int day) {
        // Scans rows 0..42 of the month's column for the cell whose first child shows the day
        // number.
        for (int r = 0; r < 43; r++) if (text(cell(r, month)).equals(String.valueOf(day))) return cell(r, month);
        return null;
    }

    public static String text(ViewGroup cell) {
        return ((TextView) cell.getChildAt(0)).getText().toString();
    }

    public static int color(View v) {
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    /** Runs the step on the main thread as soon as it is free, e.g. inside a modal dialog's loop. */
    public static void post(Runnable step) {
        new Handler(Looper.getMainLooper()).post(step);
    }

    /** The dialog in front, if one is showing. */
    public static AlertDialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a showing AlertDialog counts, so a dismissed one is not answered again.
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    /** Answers the modal dialogs that the app will show next, one step each. */
    public static void answer(Runnable... steps) {
        post(new Runnable() {
            // next is the step to run, tries counts loop turns, and done is the dialog already
            // answered.
            int next, tries;
            Dialog done;

            public void run() {
                AlertDialog d = dialog();
                // Each new dialog gets exactly one step; the same dialog seen on a later turn is
                // skipped.
                if (d != null && d != done) {
                    done = d;
                    steps[next++].run();
                }
                if (++tries > 100000) throw new AssertionError("no dialog to answer");
                // Posts itself again each turn until every step has run, giving up after 100000
                // turns.
                if (next < steps.length) post(this);
            }
        });
    }

    public static Runnable button(int which) {
        // which is an AlertDialog button constant such as BUTTON_POSITIVE.
        return () -> dialog().getButton(which).performClick();
    }

    public static Runnable item(int index) {
        return () -> shadowOf(dialog()).clickOnItem(index);
    }

    /** Types the text into the dialog's input field and presses its positive button. */
    public static Runnable input(String text) {
        return () -> {
            AlertDialog d = dialog();
            find(d.getWindow().getDecorView(), android.widget.EditText.class).setText(text);
            d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        };
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) return (V) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        return null;
    }

    /** A camera preview frame (NV21) showing a QR code of the text. */
    public static byte[] qrFrame(String text, int width, int height) throws Exception {
        // The code is a square as large as the smaller side, drawn from the top-left corner.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, Math.min(width, height), Math.min(width, height));
        // NV21 size is a width x height luminance plane followed by half as many chroma bytes,
        // which 0x80 sets to neutral; 640x480 gives 460800 bytes and a 480x480 code.
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 0x80);
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++)
                frame[y * width + x] = x < m.getWidth() && y < m.getHeight() && m.get(x, y) ? 0 : (byte) 0xFF;
        return frame;
    }
}
