/*
 * Runs the app as an interactive console under Robolectric. main passes its arguments through a
 * system property to the Launch test, whose run method queues command lines from that script or
 * from standard input. Commands run one at a time on the main thread, each followed by settling
 * the app and a report of new toasts, B4A log lines, outgoing intents and dialogs. A watcher
 * thread covers commands that stop in a modal dialog by posting nested, which takes the next
 * command from inside that wait. Errors print with a leading "!" and never end the session.
 */
package ralmerex.yearviewcalendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Starts the app's launcher activity under Robolectric and works it with commands, from the arguments
 *  (";" between them) or from standard input; prints what the screen shows. "help" lists the commands. */
public class RunApp {
    public static void main(String[] args) {
        // The arguments are joined with spaces and split again on ";" by run, so "cell 3 1; dump"
        // given as four arguments becomes the commands "cell 3 1" and "dump".
        System.setProperty("runapp.commands", String.join(" ", args));
        // JUnitCore is used so that RobolectricTestRunner builds the Android environment; the exit
        // code is 0 only when Launch.run ended without a failure.
        org.junit.runner.Result result = new JUnitCore().run(Launch.class);
        result.getFailures().forEach(f -> System.out.println("! the app stopped: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    static final String HELP = "dump | tap | click ID | long ID | cell ROW COL | longcell ROW COL | type ID TEXT | spin N | menu N"
            + " | press ok|cancel|neutral | back | item N | input TEXT | date YYYY MM DD | wheel X% Y% | qr TEXT | wait MS | restart | quit";

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        /**
         * Filled by the script or by the stdin reader thread and drained on the main thread by run
         * and nested; both sources end with "quit".
         */
        final LinkedBlockingQueue<String> commands = new LinkedBlockingQueue<>();
        AppHost host;
        /**
         * How many toasts, B4A log lines and started intents report has already printed, so each
         * report shows only the new ones.
         */
        int toasts, logs, intents;
        /**
         * The dialog seen at the last report; it becomes null when no dialog is open, so the same
         * dialog shown again later is printed again.
         */
        AlertDialog shown;
        final Handler main = new Handler(Looper.getMainLooper());
        boolean quit;
        /**
         * Volatile because the main thread writes it and the watcher thread reads it; true only
         * while a command is executing.
         */
        volatile boolean busy;
        /** Takes a command while a modal dialog keeps the main thread (posted every 20 ms during a command). */
        final Runnable nested = () -> {
            report();
            // A command is taken only while a dialog is open and the main queue has no pending
            // messages, so it does not cut into the work of the command that opened the dialog.
            String c = AppHost.dialog() != null && Looper.myQueue().isIdle() ? commands.poll() : null;
            // The command run here may open another dialog, and nested keeps being posted while
            // busy, so this can nest again.
            if (c != null) execute(c);
        };

        @Test
        public void run() throws Exception {
            // A non-empty script takes priority over standard input; "quit" is appended so the
            // session ends after the last scripted command.
            String script = System.getProperty("runapp.commands", "").trim();
            if (script.length() > 0) {
                for (String c : script.split(";")) commands.add(c.trim());
                commands.add("quit");
            } else {
                // readLine blocks, so reading happens on a daemon thread that cannot keep the JVM
                // alive; end of input or a read error queues "quit".
                Thread reader = new Thread(() -> {
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                        for (String line; (line = in.readLine()) != null; ) commands.add(line.trim());
                    } catch (Exception ignored) {
                        // input closed
                    }
                    commands.add("quit");
                });
                reader.setDaemon(true);
                reader.start();
            }
            // Every 20 ms while a command runs, posts nested to the main looper; if a modal dialog
            // holds the main thread, nested runs from there and lets the next command answer it.
            Thread watcher = new Thread(() -> {
                try {
                    while (!quit) {
                        Thread.sleep(20);
                        if (busy) main.post(nested);
                    }
                } catch (InterruptedException ignored) {
                    // done
                }
            });
            watcher.setDaemon(true);
            watcher.start();
            host = AppHost.start();
            report();
            for (org.robolectric.android.controller.ActivityController<?> c : host.stack) System.out.println(dump(c.get()));
            while (!quit) {
                // The 50 ms timeout keeps the app running between commands.
                String c = commands.poll(50, TimeUnit.MILLISECONDS);
                if (c == null) {
                    // With no command waiting, the app gets 50 ms to run delayed work, and report
                    // shows what that produced.
                    host.idle(50);
                    report();
                    continue;
                }
                busy = true;
                execute(c);
                busy = false;
                // Drops a nested post that has not run yet, so it cannot take a command after this
                // one has ended.
                main.removeCallbacks(nested);
                try {
                    // Lets the app finish what the command started; an error here is printed and
                    // the loop goes on.
                    host.settle();
                } catch (Exception | AssertionError e) {
                    System.out.println("! " + e);
                }
                report();
            }
        }

        void execute(String line) {
            // Blank lines are skipped without an echo.
            if (line.isEmpty()) return;
            System.out.println("> " + line);
            try {
                run(line);
            } catch (Exception | AssertionError e) {
                // Any error, including a NullPointerException from a dialog command when no dialog
                // is open, is printed and the session continues.
                System.out.println("! " + e);
            }
        }

        void run(String line) throws Exception {
            // The line splits into at most three words, so the third keeps its spaces: "type
            // ItemEdit two words" sets the text "two words".
            String[] words = line.split(" ", 3);
            // The dialog is read once before the switch; press, item, date and wheel use it and
            // fail when none is open.
            AlertDialog d = AppHost.dialog();
            switch (words[0]) {
                case "dump": System.out.println(dump(host.front())); break;
                case "tap": first(host.front()).performClick(); break;
                case "click": host.view(words[1]).performClick(); break;
                case "long": host.view(words[1]).performLongClick(); break;
                case "cell": host.cell(Integer.parseInt(words[1]), Integer.parseInt(words[2])).performClick(); break;
                case "longcell": host.cell(Integer.parseInt(words[1]), Integer.parseInt(words[2])).performLongClick(); break;
                case "type": ((EditText) host.view(words[1])).setText(words.length > 2 ? words[2] : ""); break;
                case "spin": ((Spinner) host.view("SpinnerTables")).setSelection(Integer.parseInt(words[1])); break;
                case "menu": menu(Integer.parseInt(words[1])); break;
                // "ok" and "cancel" pick the positive and negative buttons; any other word picks
                // the neutral one.
                case "press": d.getButton(words[1].equals("ok") ? DialogInterface.BUTTON_POSITIVE : words[1].equals("cancel") ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_NEUTRAL).performClick(); break;
                // Back cancels an open dialog first and reaches the activity only when no dialog
                // is shown.
                case "back": if (d != null) d.cancel(); else host.back(); break;
                case "item": shadowOf(d).clickOnItem(Integer.parseInt(words[1])); break;
                // substring(6) drops "input " and keeps the rest verbatim; a typed backslash
                // followed by n becomes a line break.
                case "input": AppHost.input((words.length > 1 ? line.substring(6) : "").replace("\\n", "\n")).run(); break;
                case "date": {
                    // substring(5) drops "date ". The month is given as 1-12 and passed to
                    // DatePicker as 0-11, so "date 2026 3 15" sets March 15 and then confirms.
                    String[] ymd = line.substring(5).split(" ");
                    AppHost.find(d.getWindow().getDecorView(), DatePicker.class).updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
                    d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                    break;
                }
                case "wheel": {
                    View w = AppHost.find(d.getWindow().getDecorView(), colorwheeldialog.WheelView.class);
                    // Coordinates are percentages of the wheel view's size: on a 200 by 100 view,
                    // "wheel 50% 25%" touches x 100, y 25. Only ACTION_DOWN is sent.
                    float x = w.getWidth() * Float.parseFloat(words[1].replace("%", "")) / 100, y = w.getHeight() * Float.parseFloat(words[2].replace("%", "")) / 100;
                    w.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
                    break;
                }
                case "qr": {
                    // The frame is built at the camera's preview size, so the preview callback
                    // receives data of the dimensions it expects.
                    android.hardware.Camera.Size s = qrscanneractivity._camera.getParameters().getPreviewSize();
                    shadowOf(qrscanneractivity._camera).invokePreviewCallback(AppHost.qrFrame(line.substring(3), s.width, s.height));
                    break;
                }
                case "wait":
                    // Works in 50 ms steps of idling plus sleeping: "wait 120" runs steps at t 0,
                    // 50 and 100, three in all.
                    for (long t = 0; t < Long.parseLong(words[1]); t += 50) {
                        host.idle(50);
                        Thread.sleep(50);
                    }
                    break;
                case "restart": host.restart(); break;
                // Quit also cancels an open dialog, which matters when quit arrives through nested
                // while a modal dialog holds the main thread.
                case "quit": quit = true; if (d != null) d.cancel(); break;
                // Unknown words, "help" among them, print the command list.
                default: System.out.println(HELP);
            }
        }

        /** The first view the activity's code placed. */
        static View first(Activity a) {
            // Goes from the content frame to its first child, the activity's root layout, and
            // returns that layout's first child; "tap" clicks it.
            return ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        }

        void menu(int index) throws Exception {
            android.view.Menu m = shadowOf(host.front()).getOptionsMenu();
            // performItemAction is not part of the public Menu interface, so it is looked up on
            // the menu's own class by reflection and called with flags 0.
            m.getClass().getMethod("performItemAction", android.view.MenuItem.class, int.class).invoke(m, m.getItem(index), 0);
        }

        /** Prints what happened since the last report: toasts, log lines, intents for other apps, a new dialog. */
        void report() {
            // Only the latest toast's text is printed, even when several were shown since the last
            // report.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            // Only lines tagged "B4A", the tag BA.LogInfo uses, are printed; logs indexes the
            // first line not yet printed.
            List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("B4A");
            for (; logs < items.size(); logs++) System.out.println("log: " + items.get(logs).msg);
            for (; intents < host.started.size(); intents++) System.out.println("started: " + host.started.get(intents).toUri(0));
            AlertDialog d = AppHost.dialog();
            if (d != null && d != shown) System.out.println(dialog(d));
            shown = d;
        }

        static String dialog(AlertDialog d) {
            StringBuilder sb = new StringBuilder("dialog: " + shadowOf(d).getTitle());
            texts(d.getWindow().getDecorView(), sb);
            // Each list item carries its index, which is the N the "item" command expects.
            if (d.getListView() != null)
                for (int i = 0; i < d.getListView().getAdapter().getCount(); i++) sb.append("\n  item ").append(i).append(": ").append(d.getListView().getAdapter().getItem(i));
            return sb.toString();
        }

        static void texts(View v, StringBuilder sb) {
            // Only visible TextViews with text are printed; an EditText's text is bracketed to set
            // it apart from labels.
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0)
                sb.append("\n  ").append(v instanceof EditText ? "[" + ((TextView) v).getText() + "]" : ((TextView) v).getText());
            // The children of AdapterViews are skipped; a dialog's list is printed from its
            // adapter in dialog instead.
            if (v instanceof ViewGroup && !(v instanceof android.widget.AdapterView))
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }

        /** What the activity shows (the grid's cells as main_2 draws them). */
        String dump(Activity a) {
            StringBuilder sb = new StringBuilder("== " + a.getClass().getSimpleName() + (a == host.front() ? " (in front)" : "") + ": " + a.getTitle());
            // Activities other than main_2 print their texts and the root's background colour in
            // hex.
            if (!(a instanceof main_2)) {
                texts(a.findViewById(android.R.id.content), sb);
                View bg = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
                if (bg.getBackground() != null) sb.append("\n  background ").append(Integer.toHexString(AppHost.color(bg)));
                return sb.toString();
            }
            // The header row is the first child of the _hsv panel. Its children 1 to 12 are the
            // month labels; child 0 is not printed.
            ViewGroup header = (ViewGroup) ((main_2) a)._hsv.getPanel().getObject().getChildAt(0);
            sb.append("\n      ");
            for (int c = 1; c < 13; c++) sb.append(String.format("%4s", ((TextView) header.getChildAt(c)).getText()));
            sb.append("   (~ weekend row, * selected day, # coloured day, . no day)");
            for (int r = 0; r < 43; r++) {
                // Row number, weekday label, then "~" when the label has the colour marked as the
                // weekend row.
                sb.append(String.format("\n%2d %s%s", r, AppHost.text(host.cell(r, 0)), AppHost.color(host.cell(r, 0)) == 0xff9400d3 ? "~" : " "));
                for (int c = 1; c < 13; c++) {
                    int color = AppHost.color(host.cell(r, c));
                    // Follows the legend above: the three plain day colours print a blank, and any
                    // other colour prints "#".
                    String mark = color == 0xff00ced1 ? "*" : color == 0xffcccccc ? "." : color == 0xffffffff || color == 0xffb0c4de || color == 0xffffe4c4 ? " " : "#";
                    // Each cell takes four characters, the day right-aligned in three plus its
                    // mark, lining up with the header's "%4s".
                    sb.append(String.format("%3s%s", AppHost.text(host.cell(r, c)), mark));
                }
            }
            sb.append("\nfooter:");
            // Footer views are looked up by resource name at run time. Spinners show their
            // selection and item count, the rest show their text, with "(disabled)" added when
            // disabled.
            for (String id : new String[] {"SpinnerTables", "ItemEdit", "btnNotes", "btnColor", "btnAddRow", "ButtonAddTable", "btnMenu", "etServerIP", "btnConnect", "btnSecondaryActivity", "lblTotal"}) {
                View v = a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
                sb.append("\n  ").append(id).append(": ").append(v instanceof Spinner ? ((Spinner) v).getSelectedItem() + " of " + ((Spinner) v).getCount() + " lists"
                        : ((TextView) v).getText()).append(v.isEnabled() ? "" : " (disabled)");
            }
            return sb.toString();
        }
    }
}
