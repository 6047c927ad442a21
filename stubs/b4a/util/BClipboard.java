// Stand-in for the BClipboard library: plain text on Android's clipboard.
package b4a.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import anywheresoftware.b4a.BA;

public class BClipboard {
    private static ClipboardManager manager(BA ba) {
        return (ClipboardManager) ba.context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public void setText(BA ba, String text) {
        manager(ba).setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public boolean hasText(BA ba) {
        return manager(ba).hasPrimaryClip() && manager(ba).getPrimaryClip().getItemCount() > 0;
    }

    public String getText(BA ba) {
        return String.valueOf(manager(ba).getPrimaryClip().getItemAt(0).coerceToText(ba.context));
    }
}
