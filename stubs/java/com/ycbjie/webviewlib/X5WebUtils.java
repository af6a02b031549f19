/*
 * Stand-in for YCWebViewLib (com.ycbjie.webviewlib.X5WebUtils): starts the Tencent X5 web core
 * (tbssdk) for the whole app.
 */
package com.ycbjie.webviewlib;

import android.content.Context;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

public final class X5WebUtils {

    private static final String TAG = "X5WebUtils";

    private X5WebUtils() {
    }

    /** Loads the X5 core in the background; web views fall back to the system core until then. */
    public static void init(Context context) {
        QbSdk.initX5Environment(context.getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                Log.d(TAG, "x5 core init finished");
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                Log.d(TAG, "x5 view init finished, x5 core: " + isX5);
            }
        });
    }
}
