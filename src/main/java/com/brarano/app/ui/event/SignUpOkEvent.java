package com.brarano.app.ui.event;

/**
 * The sign-up step at position is done.
 */
public class SignUpOkEvent {
    public int position;
}
