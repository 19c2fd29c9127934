/*
 * Fetches a user's gift list and stores only its length per uid. getGiftCount answers 0 for a uid
 * not yet loaded or whose request failed. The ListEvent carries the uid as hostId, so a screen can
 * ignore answers meant for other users.
 */
package com.brarano.app.logic.videogame;

import com.brarano.app.logic.BaseEvent;
import com.brarano.app.net.HttpHelper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Caches how many gifts each user has received; requestList answers with event 151. */
public class VGListManager {

    private static final VGListManager instance = new VGListManager();
    private final Map<String, Integer> giftCounts = new HashMap<>();

    public static VGListManager getInstance() {
        return instance;
    }

    public int getGiftCount(String uid) {
        return giftCounts.getOrDefault(uid, 0);
    }

    public void requestList(final String uid) {
        HttpHelper.get("gift/list?uid=" + uid, new HttpHelper.Callback() {
            @Override
            public void onResult(int code, String message, JSONObject json) {
                if (code == 0) {
                    // Only the number of entries is kept, so a list of four gifts stores 4.
                    giftCounts.put(uid, json.optJSONArray("list").length());
                }
                ListEvent event = new ListEvent();
                event.hostId = uid;
                event.post(151, code, message);
            }
        });
    }

    public static class ListEvent extends BaseEvent {
        public String hostId;
    }
}
