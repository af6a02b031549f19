/*
 * Wraps an OnGetEmvCardLogListener: both callbacks are boxed as tasks and posted to a Handler on
 * the main looper, so the delegate is invoked on the main thread in posting order while callers
 * return immediately.
 */
package com.dorsaza.upos.sdk.emv;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * 将电子现金交易日志回调转发到主线程执行
 */
public class MainThreadEmvCardLogListener implements OnGetEmvCardLogListener {
    OnGetEmvCardLogListener delegate;
    private Handler handler;
    public MainThreadEmvCardLogListener(OnGetEmvCardLogListener innerListener){
        this.delegate = innerListener;
        handler =  new Handler(Looper.getMainLooper());
    }
    @Override
    public void onCardLog(int ret, List listLog) {
        handler.post(new CardLogTask(this,ret,listLog));
    }

    @Override
    public void onSelApp(List listApp, boolean isFirstSel) {
        handler.post(new CardLogSelAppTask(this,listApp,isFirstSel));
    }
}
