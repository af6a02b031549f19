/*
 * Wraps an OnCloseNetworkListener so that close results, from whatever thread reports them, reach
 * it through a CloseResultTask on the main thread.
 */
package com.dorsaza.upos.sdk.network;

import android.os.Handler;
import android.os.Looper;

public class MainThreadCloseListener implements OnCloseNetworkListener{
    private Handler handler;
    OnCloseNetworkListener listener;
    public MainThreadCloseListener(OnCloseNetworkListener listener){
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCloseResult(int resultCode) {
        handler.post(new CloseResultTask(this, resultCode));
    }
}
