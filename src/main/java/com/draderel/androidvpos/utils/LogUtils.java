package com.draderel.androidvpos.utils;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class LogUtils {
    private static final String TAG = "vpos";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg, Throwable tr) {
        Log.w(TAG, String.valueOf(msg), tr);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }

    public static void e(Throwable tr) {
        Log.e(TAG, String.valueOf(tr.getMessage()), tr);
    }
}
