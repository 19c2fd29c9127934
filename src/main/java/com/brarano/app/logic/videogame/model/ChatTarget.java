/*
 * Names whom to chat with by uid, copied from a UserInfo.
 */
package com.brarano.app.logic.videogame.model;

public class ChatTarget {

    public String uid;

    public static ChatTarget fromUserInfo(UserInfo user) {
        ChatTarget target = new ChatTarget();
        target.uid = user.getUid();
        return target;
    }
}
