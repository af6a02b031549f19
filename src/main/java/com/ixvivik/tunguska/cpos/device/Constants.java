package com.ixvivik.tunguska.cpos.device;

public class Constants {
    /** Timeout value meaning "wait until the event comes". */
    public static final int WAIT_INFINITE = -1;

    /**
     * Turns a caller's timeout into the argument for Object.wait: WAIT_INFINITE becomes 0 (no
     * limit), other values below 1 become 1 ms so that they do not wait forever.
     */
    public static long getWaitInMs(long timeoutMs) {
        if (timeoutMs == WAIT_INFINITE) {
            return 0;
        }
        return timeoutMs < 1 ? 1 : timeoutMs;
    }
}
