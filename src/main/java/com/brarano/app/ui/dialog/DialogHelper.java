/*
 * Shows AlertDialogs and reports the choice to a DialogListener together with the caller's uiId,
 * so one listener can tell several dialogs apart.
 */
package com.brarano.app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogHelper {

    /** The first button reports index 0, the second index 1. */
    public static void showConfirmDialog(Context context, final DialogListener listener, String content,
                                         String button0, String button1, final int uiId) {
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Any button other than the positive one, which means the negative one, maps to 1.
                listener.onButtonClick(which == DialogInterface.BUTTON_POSITIVE ? 0 : 1, uiId);
            }
        };
        new AlertDialog.Builder(context).setMessage(content)
                .setPositiveButton(button0, onClick).setNegativeButton(button1, onClick).show();
    }

    public static void showMenuDialog(Context context, final DialogListener listener, int[] items, final int uiId) {
        // items are string resource ids, turned into their text in the same order.
        String[] names = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            names[i] = context.getString(items[i]);
        }
        new AlertDialog.Builder(context).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // buttonIndex is always 0 for a menu, and position is the tapped item's index, so
                // the second item gives 1.
                listener.onItemClick(0, which, uiId);
            }
        }).show();
    }
}
