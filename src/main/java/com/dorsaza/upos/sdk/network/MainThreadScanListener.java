/*
 * Main-thread relay for Wi-Fi scan callbacks: each result code and result list is captured in a
 * ScanResultTask and posted to a Handler bound to the main looper.
 */
package com.dorsaza.upos.sdk.network;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class MainThreadScanListener implements ScanListener {
    private Handler handler;
    ScanListener listener;
    public MainThreadScanListener(ScanListener listener){
        this.listener = listener;
        handler = new Handler(Looper.getMainLooper());
    }
    @Override
    public void onScanWifiResult(int resultCode, List resultList) {
        handler.post(new ScanResultTask(this, resultCode, resultList));
    }

}
