/*
 * Wraps an OnPrintResultListener so each print result reaches it on the Android main thread.
 * onPrintResult puts the code into a PrintResultRunnable and posts it to a Handler bound to the
 * main Looper, so the calling thread returns at once and the wrapped listener runs later in queue
 * order.
 */
package com.dorsaza.upos.sdk.printer;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPrintListener implements OnPrintResultListener {
    private Handler handler;
    OnPrintResultListener listener;

    public MainThreadPrintListener(OnPrintResultListener listener) {
        this.listener = listener;
        // 实例化Handler对象,Looper为主线程的Looper,从而达到Runnable内的代码全部运行在主线程
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onPrintResult(int ret) {
        PrintResultRunnable onPrintRunnable = new PrintResultRunnable(this,ret);
        handler.post(onPrintRunnable);
    }
}
