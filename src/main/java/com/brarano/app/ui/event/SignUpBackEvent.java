/*
 * Posted to ask the sign-up screen to go back from step position.
 */
package com.brarano.app.ui.event;

public class SignUpBackEvent {
    public int position;
}
