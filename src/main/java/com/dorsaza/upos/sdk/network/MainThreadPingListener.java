/*
 * Relays ping results to the wrapped OnPingListener by posting a PingResultTask to a main-looper
 * Handler, so the callback runs on the main thread.
 */
package com.dorsaza.upos.sdk.network;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPingListener implements OnPingListener{
    private Handler handler;
    OnPingListener listener;
    public MainThreadPingListener(OnPingListener listener){
        this.listener = listener;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onPingResult(int resultCode) {
        handler.post(new PingResultTask(this, resultCode));
    }
}
