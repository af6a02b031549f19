/*
 * Receives a rendered bitmap and hands it to the printer's manager. Failures are recorded in
 * printer.errorCode, and the thread blocked on printer.lock is woken afterwards.
 */
package com.dorsaza.upos.sdk.plugin;

import android.graphics.Bitmap;

import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.printer.template.OnBitmapListener;

/**
 * 回调函数实现者
 */
class BitmapAdapter implements OnBitmapListener {
    final Printer printer;
    BitmapAdapter(Printer printer){
        this.printer = printer;
    }
    @Override
    public void onGetBitmap(Bitmap bitmap) {
        try{
            printer.printerManager.setBitmap(bitmap);
        }catch (SdkException e) {
            // 1001 marks an SDK error and 1002 a service error; PrintTask turns these into result
            // codes 4 and 5.
            printer.errorCode = 1001;
        }catch (CallServiceException e) {
            printer.errorCode = 1002;
        }
        // notify runs on every path, success or failure, and must hold the lock's monitor.
        synchronized (printer.lock){
            printer.lock.notify();
        }
    }
}
