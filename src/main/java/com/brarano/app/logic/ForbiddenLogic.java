package com.brarano.app.logic;

import org.greenrobot.eventbus.EventBus;

import java.util.HashSet;
import java.util.Set;

/**
 * Users that the signed-in user has blocked.
 */
public class ForbiddenLogic {

    private static ForbiddenLogic instance;
    private final Set<String> forbidden = new HashSet<>();

    public static synchronized ForbiddenLogic getInstance() {
        if (instance == null) {
            instance = new ForbiddenLogic();
        }
        return instance;
    }

    public boolean isForbidden(String uid) {
        return forbidden.contains(uid);
    }

    public void forbid(String uid) {
        forbidden.add(uid);
        ForbiddenEvent event = new ForbiddenEvent();
        event.uid = uid;
        EventBus.getDefault().post(event);
    }

    public static class ForbiddenEvent {
        public String uid;
    }
}
