package com.brarano.app.ui.dialog;

/**
 * Receives menu item and confirm button choices together with the dialog's uiId.
 */
public interface DialogListener {

    void onItemClick(int buttonIndex, int position, int uiId);

    void onButtonClick(int buttonIndex, int uiId);
}
