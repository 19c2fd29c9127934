/*
 * Checks each char with Character.isLetterOrDigit or '_'. An empty name passes, and so do
 * non-Latin letters.
 */
package com.brarano.app.utils;

public class InputChecker {

    /** Letters, digits and _ only. */
    public static boolean isValidName(CharSequence name) {
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_') {
                return false;
            }
        }
        return true;
    }
}
