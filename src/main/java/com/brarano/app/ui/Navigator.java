/*
 * Starts activities from the application context, so each intent gets FLAG_ACTIVITY_NEW_TASK. The
 * video openers look up the item in VGVideoManager's cached page "1", which must already have
 * loaded for that uid and type. Report and chat open pages of the site in a browser.
 */
package com.brarano.app.ui;

import android.content.Intent;
import android.net.Uri;

import com.brarano.app.App;
import com.brarano.app.logic.videogame.VGManager;
import com.brarano.app.logic.videogame.VGVideoManager;
import com.brarano.app.logic.videogame.model.ChatTarget;
import com.brarano.app.logic.videogame.model.UserInfo;
import com.brarano.app.logic.videogame.model.VideoItem;

/** Opens the app's other screens and the site's pages. */
public class Navigator {

    private static final String SITE = "https://www.appsite.example/";

    /**
     * Like openVideoBrowser, but only for a video that the grid shows unmasked: unlocked, or the
     * viewer is VIP.
     */
    public static void openVideoPlayer(String uid, String position, String type, boolean showPraise) {
        // position is the item's index as a string, so "1" picks the second video of the page.
        VideoItem item = VGVideoManager.getInstance().getVideoList(uid, type, "1").get(Integer.parseInt(position));
        UserInfo self = VGManager.getInstance().getSelfInfo();
        // self is null until the signed-in user has loaded; until then only unlocked videos open.
        if (item.isUnlocked() || (self != null && self.isVip())) {
            openVideoBrowser(uid, position, showPraise, type);
        }
    }

    public static void openVideoBrowser(String uid, String position, boolean showPraise, String type) {
        VideoItem item = VGVideoManager.getInstance().getVideoList(uid, type, "1").get(Integer.parseInt(position));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // ACTION_VIEW with a video MIME type lets any installed player handle the URL.
        intent.setDataAndType(Uri.parse(item.videoUrl), "video/*");
        start(intent);
    }

    public static void openReport(String uid, String source, String videoId, String content) {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(SITE + "Report.html?uid=" + uid + "&source=" + source)));
    }

    public static void openChat(ChatTarget target) {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(SITE + "Chat.html?uid=" + target.uid)));
    }

    private static void start(Intent intent) {
        // Required when starting an activity from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
    }
}
