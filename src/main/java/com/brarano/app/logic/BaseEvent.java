package com.brarano.app.logic;

import org.greenrobot.eventbus.EventBus;

/** A logic or manager event: its type, and the server's result code (0 is success) and message. */
public class BaseEvent {

    private int eventType;
    private int resultCode;
    public String message;

    public int getEventType() {
        return eventType;
    }

    public int getResultCode() {
        return resultCode;
    }

    /** Fills in the event and posts it. Called on the main thread. */
    public void post(int eventType, int resultCode, String message) {
        this.eventType = eventType;
        this.resultCode = resultCode;
        this.message = message;
        EventBus.getDefault().post(this);
    }
}
