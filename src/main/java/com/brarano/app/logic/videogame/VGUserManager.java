/*
 * Fetches other users' info into an in-memory map by uid. getUserInfo returns null until a request
 * for that uid has succeeded. The UserInfoEvent carries no uid, so subscribers look their user up
 * again after it arrives.
 */
package com.brarano.app.logic.videogame;

import com.brarano.app.logic.BaseEvent;
import com.brarano.app.logic.videogame.model.UserInfo;
import com.brarano.app.net.HttpHelper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Caches other users' info; requestUserInfo answers with event 81. */
public class VGUserManager {

    private static final VGUserManager instance = new VGUserManager();
    private final Map<String, UserInfo> users = new HashMap<>();

    public static VGUserManager getInstance() {
        return instance;
    }

    public UserInfo getUserInfo(String uid) {
        return users.get(uid);
    }

    public void requestUserInfo(final String uid) {
        HttpHelper.get("user/info?uid=" + uid, new HttpHelper.Callback() {
            @Override
            public void onResult(int code, String message, JSONObject json) {
                if (code == 0) {
                    // A later success for the same uid replaces the cached entry; a failure keeps
                    // the old one.
                    users.put(uid, new UserInfo(json.optJSONObject("user")));
                }
                new UserInfoEvent().post(81, code, message);
            }
        });
    }

    public static class UserInfoEvent extends BaseEvent {
    }
}
