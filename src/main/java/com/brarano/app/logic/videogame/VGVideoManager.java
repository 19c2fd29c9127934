/*
 * Fetches a user's video list for one type and page and turns each JSON entry into a VideoItem.
 * The list is cached under the key uid/type/page. getVideoList builds the same key, so it returns
 * null until that exact page has loaded. The VideoListEvent carries only the type, leaving
 * subscribers to fetch the list themselves.
 */
package com.brarano.app.logic.videogame;

import com.brarano.app.logic.BaseEvent;
import com.brarano.app.logic.videogame.model.VideoItem;
import com.brarano.app.net.HttpHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Caches users' video lists by uid, type and page; requestVideoList answers with event 178. */
public class VGVideoManager {

    private static final VGVideoManager instance = new VGVideoManager();
    private final Map<String, ArrayList<VideoItem>> lists = new HashMap<>();

    public static VGVideoManager getInstance() {
        return instance;
    }

    public ArrayList<VideoItem> getVideoList(String uid, String type, String page) {
        // Example: uid "10001", type "t" and page "1" give the key "10001/t/1".
        return lists.get(uid + "/" + type + "/" + page);
    }

    public void requestVideoList(final String uid, final String type, final String page) {
        HttpHelper.get("video/list?uid=" + uid + "&type=" + type + "&page=" + page, new HttpHelper.Callback() {
            @Override
            public void onResult(int code, String message, JSONObject json) {
                if (code == 0) {
                    JSONArray array = json.optJSONArray("list");
                    ArrayList<VideoItem> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        list.add(new VideoItem(array.optJSONObject(i)));
                    }
                    // A failed request leaves any earlier list for that key in place.
                    lists.put(uid + "/" + type + "/" + page, list);
                }
                VideoListEvent event = new VideoListEvent();
                event.type = type;
                event.post(178, code, message);
            }
        });
    }

    public static class VideoListEvent extends BaseEvent {
        public String type;
    }
}
