/*
 * Wraps an OnOpenNetworkListener and reposts each open result as an OpenResultTask on the main
 * looper, so the caller's callback runs on the main thread.
 */
package com.dorsaza.upos.sdk.network;

import android.os.Handler;
import android.os.Looper;

public class MainThreadOpenListener implements OnOpenNetworkListener{
    private Handler handler;
    OnOpenNetworkListener listener;
    public MainThreadOpenListener(OnOpenNetworkListener listener){
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onOpenResult(int resultCode) {
        handler.post(new OpenResultTask(this, resultCode));
    }
}
