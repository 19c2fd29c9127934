package com.brarano.app.logic.model;

public class RelationData {

    /**
     * A user in a relation list.
     */
    public static class UserItem {
        public String uid;
        public String nickName;
        public String headerUrl;
    }
}
