/*
 * Reads strings and colors through the application instance, so App.onCreate must have run first.
 */
package com.brarano.app.utils;

import com.brarano.app.App;

public class ResUtil {

    public static String getString(int id) {
        return App.getInstance().getString(id);
    }

    public static int getColor(int id) {
        return App.getInstance().getColor(id);
    }
}
