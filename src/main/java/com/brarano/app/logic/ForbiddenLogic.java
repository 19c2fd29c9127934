/*
 * Keeps an in-memory set of blocked uids. forbid adds one and posts a ForbiddenEvent on the
 * EventBus, and isForbidden answers from the set.
 */
package com.brarano.app.logic;

import org.greenrobot.eventbus.EventBus;

import java.util.HashSet;
import java.util.Set;

/** Users that the signed-in user has blocked. */
public class ForbiddenLogic {

    private static final ForbiddenLogic instance = new ForbiddenLogic();
    private final Set<String> forbidden = new HashSet<>();

    public static ForbiddenLogic getInstance() {
        return instance;
    }

    public boolean isForbidden(String uid) {
        return forbidden.contains(uid);
    }

    public void forbid(String uid) {
        // The event is posted even when the uid was already in the set.
        forbidden.add(uid);
        EventBus.getDefault().post(new ForbiddenEvent());
    }

    public static class ForbiddenEvent {
    }
}
