/*
 * Logging helper whose methods act only when the appinterface-v2 tag is loggable at debug level, a
 * setting read once at class load. When active, each method builds a location string naming the
 * calling file, line and method from the stack trace. i also splits messages longer than 4000
 * characters into chunks with getLogs.
 */
package com.garvanex.update;

import android.util.Log;

public final class MyLog {
    /**
     * Computed once at class load, so changing the log property later has no effect until restart.
     */
    private static final boolean DEBUG = Log.isLoggable("appinterface-v2", Log.DEBUG);
    public static final String TAG = "appinterface-v2";

    public static void v(String msg) {
        if (DEBUG) {
            getFileLineMethod();
        }
    }

    public static void d(String msg) {
        if (DEBUG) {
            getFileLineMethod();
        }
    }

    public static void i(String msg) {
        // Null becomes the text "null" so the length checks below cannot throw.
        if (msg == null) {
            msg = "null";
        }
        if (DEBUG) {
            if (msg.length() > 4000) {
                for (String log : getLogs(msg)) {
                    getFileLineMethod();
                }
                return;
            }
            getFileLineMethod();
        } else if (msg.length() > 4000) {
            // Chunks are split but not written anywhere.
            for (String log : getLogs(msg)) {
            }
        }
    }

    public static void w(String msg) {
        if (DEBUG) {
            getFileLineMethod();
        }
    }

    public static void e(String msg) {
        if (DEBUG) {
            getFileLineMethod();
        }
    }

    private static String getFileLineMethod() {
        // Index 2 skips getFileLineMethod itself and the MyLog method that called it, landing on
        // that method's caller. Calling it from any other depth reports the wrong frame.
        StackTraceElement traceElement = ((new Exception()).getStackTrace())[2];
        return new StringBuffer(TAG).append(" : ").append(traceElement.getFileName()).append(" | ").append(traceElement.getLineNumber()).append(" | ").append(traceElement.getMethodName()).append("() ").toString();
    }

    // Splits a message into 4000-character chunks.
    private static String[] getLogs(String msg) {
        if (msg == null || msg.isEmpty()) {
            return new String[]{"null"};
        } else {
            // Example: a 9500-character message gives chunkCount 2 and three slots. The loop fills
            // characters 0–4000 and 4000–8000, and the remainder of 1500 fills the last slot with
            // 8000–9500.
            int chunkCount = msg.length() / 4000;
            int start = 0;
            String[] chunks = new String[chunkCount + 1];

            int index;
            for (index = 1; index < chunks.length; ++index) {
                int end = index * 4000;
                chunks[index - 1] = msg.substring(start, end);
                start = end;
            }

            int remainder = msg.length() % 4000;
            if (remainder > 0) {
                chunks[chunks.length - 1] = msg.substring(start, remainder + start);
            }

            return chunks;
        }
    }
}
