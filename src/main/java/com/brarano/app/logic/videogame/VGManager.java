/*
 * Fetches and keeps the signed-in user's info. getSelfInfo returns null until the first successful
 * answer, and a failed request leaves the previous value. No event is posted, so callers check for
 * null instead of waiting.
 */
package com.brarano.app.logic.videogame;

import com.brarano.app.logic.videogame.model.UserInfo;
import com.brarano.app.net.HttpHelper;

import org.json.JSONObject;

/** Holds the signed-in user. */
public class VGManager {

    /**
     * The source value passed along with reports.
     */
    public static final String REPORT_SOURCE = "profile";

    private static final VGManager instance = new VGManager();
    private UserInfo selfInfo;

    public static VGManager getInstance() {
        return instance;
    }

    public UserInfo getSelfInfo() {
        return selfInfo;
    }

    public void requestSelfInfo() {
        HttpHelper.get("user/self", new HttpHelper.Callback() {
            @Override
            public void onResult(int code, String message, JSONObject json) {
                if (code == 0) {
                    selfInfo = new UserInfo(json.optJSONObject("user"));
                }
            }
        });
    }
}
