/*
 * Wraps an OnGetEcBalanceListener so each callback, whatever thread raises it, is packed into a
 * task and posted to a main-looper Handler; the posting call returns at once and the delegate runs
 * later on the main thread.
 */
package com.dorsaza.upos.sdk.emv;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * 将电子现金余额回调转发到主线程执行
 */
public class MainThreadEcBalanceListener implements OnGetEcBalanceListener {
    OnGetEcBalanceListener delegate;
    private Handler handler;
    public MainThreadEcBalanceListener(OnGetEcBalanceListener innerListener){
        this.delegate = innerListener;
        handler =  new Handler(Looper.getMainLooper());
    }
    @Override
    public void onGetBalance(int result, byte[] balance) {
        handler.post(new GetBalanceTask(this,result,balance));
    }

    @Override
    public void onSelApp(List listApp, boolean isFirstSel) {
        handler.post(new EcSelAppTask(this,listApp,isFirstSel));
    }
}
