package com.draderel.androidvpos.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers.
 */
public class IOUtils {
    /** Closes a stream, if any; a failure to close is logged. */
    public static boolean close(Closeable io) {
        if (io != null) {
            try {
                io.close();
            } catch (IOException e) {
                LogUtils.e(e);
                return false;
            }
        }
        return true;
    }
}
