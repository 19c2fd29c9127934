/*
 * Wraps the server's JSON user object and reads each field on demand with the opt getters. A
 * missing field therefore yields an empty string, 0 or false instead of throwing.
 */
package com.brarano.app.logic.videogame.model;

import org.json.JSONObject;

/** A user as the server describes it. Gender 0 is a woman, 1 a man. */
public class UserInfo {

    /**
     * Kept as given, so later changes to that JSONObject show through the getters.
     */
    private final JSONObject json;

    public UserInfo(JSONObject json) {
        this.json = json;
    }

    public String getUid() {
        return json.optString("uid");
    }

    public String getNickName() {
        return json.optString("nickName");
    }

    public String getHeadUrl() {
        return json.optString("headUrl");
    }

    public String getSignature() {
        return json.optString("signature");
    }

    public int getAge() {
        return json.optInt("age");
    }

    public int getGender() {
        return json.optInt("gender");
    }

    public boolean isHost() {
        return json.optBoolean("host");
    }

    public boolean isVip() {
        return json.optBoolean("vip");
    }

    public boolean isFollowed() {
        return json.optBoolean("followed");
    }
}
