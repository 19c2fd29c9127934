package com.brarano.app.logic.videogame.model;

import org.json.JSONObject;

public class UserInfo {

    private final String uid;
    private final String nickName;
    private final String headUrl;
    private final String signature;
    private final int age;
    /**
     * 0 is a woman, 1 a man.
     */
    private final int gender;
    private final boolean host;
    private final boolean vip;
    private final boolean followed;

    public UserInfo(JSONObject json) {
        uid = json.optString("uid");
        nickName = json.optString("nickName");
        headUrl = json.optString("headUrl");
        signature = json.optString("signature");
        age = json.optInt("age");
        gender = json.optInt("gender");
        host = json.optBoolean("host");
        vip = json.optBoolean("vip");
        followed = json.optBoolean("followed");
    }

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getSignature() {
        return signature;
    }

    public int getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public boolean isHost() {
        return host;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isFollowed() {
        return followed;
    }
}
