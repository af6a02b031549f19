/* Stand-in for the Sunmi printer SDK (com.sunmi): the built-in printer of the V1 terminal. */
package com.sunmi.impl;

import android.content.Context;
import android.graphics.Bitmap;

import com.sunmi.controller.ICallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps what it printed: text as String ("\n" for each line wrap), images as Bitmap, raw data as
 * byte[]. Between beginTransaction and commitTransaction the items are held back and go to the
 * paper together at commit, which reports onRunResult. A test reads {@link #printed()}.
 */
public class V1Printer {
    private static final List<Object> PRINTED = new ArrayList<>();

    private final Context context;
    private ICallback callback;
    private List<Object> transaction;
    private int alignment;

    public V1Printer(Context context) {
        this.context = context;
    }

    public static synchronized List<Object> printed() {
        return new ArrayList<>(PRINTED);
    }

    public static synchronized void clearPrinted() {
        PRINTED.clear();
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    public synchronized void beginTransaction() {
        transaction = new ArrayList<>();
    }

    public void commitTransaction() {
        List<Object> items;
        synchronized (this) {
            items = transaction;
            transaction = null;
        }
        write(items == null ? new ArrayList<Object>() : items);
        if (callback != null) {
            callback.onRunResult(true);
        }
    }

    /** 0 left, 1 centre, 2 right. */
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void printText(String text) {
        add(text);
    }

    public void printTextWithFont(String text, String typeface, float fontSize) {
        add(text);
    }

    public void printBitmap(Bitmap bitmap) {
        add(bitmap);
    }

    public void sendRAWData(byte[] data) {
        add(data);
    }

    public void lineWrap(int lines) {
        for (int i = 0; i < lines; i++) {
            add("\n");
        }
    }

    private void add(Object item) {
        synchronized (this) {
            if (transaction != null) {
                transaction.add(item);
                return;
            }
        }
        List<Object> one = new ArrayList<>();
        one.add(item);
        write(one);
    }

    private static synchronized void write(List<Object> items) {
        PRINTED.addAll(items);
    }
}
