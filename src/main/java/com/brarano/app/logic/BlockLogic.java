/*
 * Blocks a user on the server. Only on a success code does it record the block locally through
 * ForbiddenLogic, which then notifies subscribers.
 */
package com.brarano.app.logic;

import com.brarano.app.net.HttpHelper;

import org.json.JSONObject;

public class BlockLogic {

    private static final BlockLogic instance = new BlockLogic();

    public static BlockLogic getInstance() {
        return instance;
    }

    /** Tells the server; once it agrees, the user is forbidden. */
    public void blockUser(final String uid) {
        HttpHelper.get("user/block?uid=" + uid, new HttpHelper.Callback() {
            @Override
            public void onResult(int code, String message, JSONObject json) {
                // On failure nothing is posted at all.
                if (code == 0) {
                    ForbiddenLogic.getInstance().forbid(uid);
                }
            }
        });
    }
}
