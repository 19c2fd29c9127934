package com.brarano.app.ui.event;

/**
 * Back from the sign-up step at position.
 */
public class SignUpBackEvent {
    public int position;
}
