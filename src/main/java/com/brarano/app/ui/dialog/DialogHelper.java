package com.brarano.app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogHelper {

    /**
     * The first button reports index 0, the second index 1.
     */
    public static void showConfirmDialog(Context context, final DialogListener listener, String content,
                                         String button0, String button1, final int uiId) {
        new AlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton(button0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onButtonClick(0, uiId);
                    }
                })
                .setNegativeButton(button1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onButtonClick(1, uiId);
                    }
                })
                .show();
    }

    /**
     * Items are string resources; a tap reports button 0 and the item's position.
     */
    public static void showMenuDialog(Context context, final DialogListener listener, int[] items, final int uiId) {
        String[] names = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            names[i] = context.getString(items[i]);
        }
        new AlertDialog.Builder(context)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onItemClick(0, which, uiId);
                    }
                })
                .show();
    }
}
