package com.brarano.app.logic;

import com.brarano.app.logic.videogame.model.VideoItem;

public class PraiseLogic {

    private static PraiseLogic instance;

    public static synchronized PraiseLogic getInstance() {
        if (instance == null) {
            instance = new PraiseLogic();
        }
        return instance;
    }

    public String getPraiseText(VideoItem item) {
        return String.valueOf(item.praiseCount);
    }
}
