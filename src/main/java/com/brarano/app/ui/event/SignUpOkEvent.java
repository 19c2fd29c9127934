/*
 * Posted to tell the sign-up screen that its step has finished successfully.
 */
package com.brarano.app.ui.event;

public class SignUpOkEvent {
    public int position;
}
