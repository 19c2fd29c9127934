/*
 * Plain fields describing a user; RelationLogic.follow reads only uid.
 */
package com.brarano.app.logic.model;

public class RelationData {

    public static class UserItem {
        public String uid;
        public String nickName;
        public String headerUrl;
    }
}
