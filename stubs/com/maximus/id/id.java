// Stand-in for the id (input dialogs) library: a modal list to choose from.
package com.maximus.id;

import android.app.AlertDialog;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;

public class id {
    /** The index of the chosen item; DialogResponse.CANCEL when the list is closed without a choice. */
    public static int InputList1(List items, String title, BA ba) {
        CharSequence[] texts = new CharSequence[items.getSize()];
        for (int i = 0; i < texts.length; i++) texts[i] = String.valueOf(items.Get(i));
        return Msgbox.showModal(new AlertDialog.Builder(ba.context).setTitle(title), texts, "", "", "");
    }
}
