/*
 * Holds one detection Bundle and, when run on the main looper, passes it to the adapter's wrapped
 * listener.
 */
package com.dorsaza.upos.sdk.facecamera;

import android.os.Bundle;

class DetectResultRunnable implements Runnable {
    final DetectListenerAdapter adapter;
    private final Bundle bundle;

    DetectResultRunnable(DetectListenerAdapter adapter, Bundle data) {
        this.adapter = adapter;
        this.bundle = data;
    }

    public void run() {
        adapter.listener.onDetected(bundle);
    }
}
