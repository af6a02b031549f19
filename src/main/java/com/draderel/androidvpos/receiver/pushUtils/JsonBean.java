package com.draderel.androidvpos.receiver.pushUtils;

/**
 * Envelope of a custom push message: content holds the JSON text of a T (e.g. PushPrintBean),
 * which the reader parses in a second step.
 */
public class JsonBean<T> {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
