package com.draderel.androidvpos.memberlist.bean;

/**
 * EventBus event asking a screen to reload. type 1000 reloads the member list and 1001 opens the
 * notification settings (see MainAct); message says why, for logs.
 */
public class FreshEvent {

    private String message;
    private int type;

    public FreshEvent(String message, int type) {
        this.message = message;
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }
}
