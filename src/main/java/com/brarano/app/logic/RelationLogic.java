/*
 * Mirrors the signed-in user's follow list in memory. The first getInstance call triggers a GET of
 * the whole list. follow and unfollow send a request and change the set only when the server
 * returns code 0. Each answer is posted as a RelationEvent, so screens should read isFollowing
 * after the event rather than right after calling.
 */
package com.brarano.app.logic;

import com.brarano.app.logic.model.RelationData;
import com.brarano.app.net.HttpHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/** Whom the signed-in user follows: loaded at first (event 135), changed with event 136. */
public class RelationLogic {

    private static final RelationLogic instance = new RelationLogic();
    private final Set<String> following = new HashSet<>();

    public static RelationLogic getInstance() {
        return instance;
    }

    /**
     * The load starts from the constructor, so it runs once, when the class creates its instance.
     */
    private RelationLogic() {
        HttpHelper.get("relation/following", new HttpHelper.Callback() {
            @Override
            public void onResult(int code, String message, JSONObject json) {
                if (code == 0) {
                    JSONArray list = json.optJSONArray("list");
                    for (int i = 0; i < list.length(); i++) {
                        following.add(list.optString(i));
                    }
                }
                // Posted on failure too, so screens waiting for the list still hear back.
                new RelationEvent().post(135, code, message);
            }
        });
    }

    public boolean isFollowing(String uid) {
        return following.contains(uid);
    }

    public void follow(RelationData.UserItem user) {
        setFollowing(user.uid, true);
    }

    public void unfollow(String uid) {
        setFollowing(uid, false);
    }

    private void setFollowing(final String uid, final boolean follow) {
        HttpHelper.get("relation/" + (follow ? "follow" : "unfollow") + "?uid=" + uid, new HttpHelper.Callback() {
            @Override
            public void onResult(int code, String message, JSONObject json) {
                if (code == 0 && follow) {
                    following.add(uid);
                } else if (code == 0) {
                    following.remove(uid);
                }
                // followed is read back from the set, so a failed request reports the state as it
                // was: a failed follow of a new uid posts followed=false.
                RelationEvent event = new RelationEvent();
                event.uid = uid;
                event.followed = isFollowing(uid);
                event.post(136, code, message);
            }
        });
    }

    public static class RelationEvent extends BaseEvent {
        public String uid;
        public boolean followed;
    }
}
