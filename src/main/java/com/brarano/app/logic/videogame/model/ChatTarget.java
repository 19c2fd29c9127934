package com.brarano.app.logic.videogame.model;

/**
 * The user a chat is opened with.
 */
public class ChatTarget {

    public String uid;

    public static ChatTarget fromUserInfo(UserInfo user) {
        ChatTarget target = new ChatTarget();
        target.uid = user.getUid();
        return target;
    }
}
