/*
 * Wraps the user-name check in one GET. The server's code and message become a LogicEvent that
 * subscribers on the EventBus pick out by its type.
 */
package com.brarano.app.logic;

import android.net.Uri;

import com.brarano.app.net.HttpHelper;

import org.json.JSONObject;

public class AccountLogic {

    private static final AccountLogic instance = new AccountLogic();

    public static AccountLogic getInstance() {
        return instance;
    }

    /** Asks the server whether the name is free; answers with event 11. */
    public void checkUserName(String name) {
        // Uri.encode keeps characters such as & or spaces in the name from breaking the query
        // string.
        HttpHelper.get("user/checkName?name=" + Uri.encode(name), new HttpHelper.Callback() {
            @Override
            public void onResult(int code, String message, JSONObject json) {
                new LogicEvent().post(11, code, message);
            }
        });
    }

    public static class LogicEvent extends BaseEvent {
    }
}
