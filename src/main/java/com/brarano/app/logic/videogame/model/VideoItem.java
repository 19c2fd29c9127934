/*
 * One video in a list, copied out of its JSON at construction. Missing fields become empty
 * strings, 0 or false, so a video without "unlocked" counts as locked.
 */
package com.brarano.app.logic.videogame.model;

import org.json.JSONObject;

public class VideoItem {

    public final String thumbUrl;
    public final String videoUrl;
    public final int praiseCount;
    private final boolean unlocked;

    public VideoItem(JSONObject json) {
        thumbUrl = json.optString("thumbUrl");
        videoUrl = json.optString("videoUrl");
        praiseCount = json.optInt("praiseCount");
        unlocked = json.optBoolean("unlocked");
    }

    public boolean isUnlocked() {
        return unlocked;
    }
}
