package com.brarano.app.logic.stats;

import android.content.Context;
import android.util.Log;

/** Stand-in for the analytics service, which is not part of this app: events are only logged. */
public class StatsHelper {

    private static final StatsHelper instance = new StatsHelper();

    public static StatsHelper getInstance() {
        return instance;
    }

    public void onEvent(Context context, String eventName) {
        Log.i("StatsHelper", eventName);
    }
}
