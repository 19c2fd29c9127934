package com.brarano.app;

import android.app.Application;

import com.brarano.app.logic.videogame.VGManager;

/** Keeps the application for helpers that need a Context without being handed one. */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The signed-in user decides which private videos may be seen.
        VGManager.getInstance().requestSelfInfo();
    }
}
