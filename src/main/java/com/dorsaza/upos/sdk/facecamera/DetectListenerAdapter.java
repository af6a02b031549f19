/*
 * Moves face-detection callbacks onto the main thread: each onDetected posts a
 * DetectResultRunnable to the main looper. Results are dropped when the adapter was built with a
 * null listener.
 */
package com.dorsaza.upos.sdk.facecamera;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class DetectListenerAdapter implements OnDetectedListener {
    OnDetectedListener listener;
    private Handler handler;

    public DetectListenerAdapter(OnDetectedListener listener) {
        this.listener = listener;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDetected(Bundle data) {
        if (listener != null)
            handler.post(new DetectResultRunnable(this, data));
    }
}
