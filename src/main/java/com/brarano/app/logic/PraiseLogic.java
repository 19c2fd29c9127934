/*
 * Formats a video's praise count as plain decimal text, so for example 12 becomes "12".
 */
package com.brarano.app.logic;

import com.brarano.app.logic.videogame.model.VideoItem;

public class PraiseLogic {

    private static final PraiseLogic instance = new PraiseLogic();

    public static PraiseLogic getInstance() {
        return instance;
    }

    public String getPraiseText(VideoItem item) {
        return String.valueOf(item.praiseCount);
    }
}
