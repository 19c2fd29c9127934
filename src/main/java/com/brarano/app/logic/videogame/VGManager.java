package com.brarano.app.logic.videogame;

import com.brarano.app.logic.videogame.model.UserInfo;
import com.brarano.app.net.HttpHelper;

import org.json.JSONObject;

/**
 * Holds the signed-in user.
 */
public class VGManager {

    /**
     * The report source of a user's profile.
     */
    public static final String REPORT_SOURCE = "profile";

    private static VGManager instance;
    private UserInfo selfInfo;

    public static synchronized VGManager getInstance() {
        if (instance == null) {
            instance = new VGManager();
        }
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
