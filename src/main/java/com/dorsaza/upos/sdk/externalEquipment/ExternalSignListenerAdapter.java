/*
 * Wraps a sign listener so that each onResult, from whatever thread calls it, is re-posted to the
 * main looper and reaches the wrapped listener there.
 */
package com.dorsaza.upos.sdk.externalEquipment;

import android.os.Handler;
import android.os.Looper;

public class ExternalSignListenerAdapter implements OnSignListener {
    OnSignListener listener;
    private Handler handler;

    public ExternalSignListenerAdapter(OnSignListener listener) {
        this.listener = listener;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onResult(int retCode, byte[] signData) {
        handler.post(new SignResultRunnable(this, retCode, signData));
    }
}
