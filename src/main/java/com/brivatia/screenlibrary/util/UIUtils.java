package com.brivatia.screenlibrary.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import java.io.Closeable;
import java.io.IOException;

public class UIUtils {

    /** Full size of the default display in pixels, system bars included, in its current rotation. */
    public static Point getDisplaySize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getRealSize(size);
        return size;
    }

    /** Rotation of the default display, one of the Surface.ROTATION_* values. */
    public static int getDisplayRotation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getRotation();
    }

    /** Closes each non-null stream, ignoring the errors of closing. */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable c : closeables) {
            if (c == null) {
                continue;
            }
            try {
                c.close();
            } catch (IOException e) {
                // already broken; nothing more to release
            }
        }
    }
}
