/*
 * Stand-in for the app's modified zhy okhttputils: the event OkHttpUtils callbacks post on
 * EventBus when the server answers with an error status. Level 1 asks the user to log in again,
 * level 3 is a plain error.
 */
package com.zhy.http.okhttp.utils;

public class ErrorEvent {
    private final String msg;
    private final int level;

    public ErrorEvent(String msg, int level) {
        this.msg = msg;
        this.level = level;
    }

    public String getMsg() {
        return msg;
    }

    public int getLevel() {
        return level;
    }
}
