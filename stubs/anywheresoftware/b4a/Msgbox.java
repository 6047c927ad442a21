// Stand-in for the B4A runtime's Msgbox: modal dialogs. The caller waits while the main thread's messages
// keep running, until the dialog is dismissed.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import java.lang.reflect.Method;

public class Msgbox {
    public static boolean isDismissing;
    static AlertDialog current;

    public static void dismiss(boolean all) {
        if (current != null) current.dismiss();
    }

    /** Shows the dialog with the items (if any) and the buttons that have a text, and returns the button pressed
     *  or the item's index; DialogInterface.BUTTON_NEUTRAL (CANCEL) when it is closed otherwise. */
    public static int showModal(AlertDialog.Builder b, CharSequence[] items, String positive, String cancel, String negative) {
        final int[] result = {DialogInterface.BUTTON_NEUTRAL};
        final boolean[] done = {false};
        DialogInterface.OnClickListener click = (d, which) -> result[0] = which;
        if (items != null) b.setItems(items, click);
        if (positive.length() > 0) b.setPositiveButton(positive, click);
        if (cancel.length() > 0) b.setNeutralButton(cancel, click);
        if (negative.length() > 0) b.setNegativeButton(negative, click);
        b.setOnDismissListener(d -> done[0] = true);
        AlertDialog previous = current;
        current = b.create();
        current.show();
        try {
            MessageQueue queue = Looper.myQueue();
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            while (!done[0]) {
                Message msg = (Message) next.invoke(queue);
                if (msg == null) break;
                msg.getTarget().dispatchMessage(msg);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            current = previous;
        }
        return result[0];
    }
}
