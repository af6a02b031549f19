/*
 * Supplies the printing side of a HardwareFactory backed by the Sunmi V1Printer, and leaves every
 * card-reading and device hook empty. The instance comes from getInstance. initPrint must run
 * before transferPrint, because initPrint stores the handler and context and creates the printer
 * with its logging callback. transferPrint(Bitmap) runs one print transaction on a pooled task and
 * then signals the stored handler.
 */
package com.draderel.androidvpos.hardwareFactory;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.sunmi.controller.ICallback;
import com.sunmi.impl.V1Printer;
import com.sunmi.util.ThreadPoolManager;
import com.draderel.androidvpos.utils.LogUtils;

public class SunMiPosFactory extends HardwareFactory {

    private SunMiPosFactory() {
    }

    /**
     * Lazy singleton that uses double-checked locking on the inherited hardwareFactory and lockObj
     * fields. The field is shared through the base class, so this returns whatever instance it
     * already holds, even one built by another factory.
     */
    public static HardwareFactory getInstance() {
        if (hardwareFactory == null) {
            synchronized (lockObj) {
                if (hardwareFactory == null) {
                    hardwareFactory = new SunMiPosFactory();
                }
            }
        }
        return hardwareFactory;
    }

    @Override
    public int getPrintWidth() {
        return 380;
    }


    /**
     * Set only in initPrint and null until then, so transferPrint must not be called before
     * initPrint.
     */
    V1Printer printer;
    private ICallback callback;

    @Override
    public void initPrint(Handler printHandler, Context mContext) {
        this.printHandler = printHandler;
        this.mContext = mContext;
        LogUtils.i("------------>>>>  sunmiprint initPrint ");
        printer = new V1Printer(mContext.getApplicationContext());
        callback = new ICallback() {
            @Override
            public void onRunResult(boolean isSuccess) {
                LogUtils.i("onRunResult:" + isSuccess);
            }

            @Override
            public void onReturnString(String result) {
                LogUtils.i("onReturnString:" + result);
            }

            @Override
            public void onRaiseException(int code, String msg) {
                LogUtils.i("onRaiseException:" + code + ":" + msg);
            }
        };
        printer.setCallback(callback);
    }

    @Override
    public void initReadCard(Handler handler, Context context) {

    }

    @Override
    public void transferReadCard() {

    }

    @Override
    public void stopReadCard() {

    }

    @Override
    public void destroyReadCard() {

    }

    @Override
    public void transferPrint(final String[] strings) {

    }

    @Override
    public void transferPrint(final Bitmap bitmap) {

        // The print runs as a pool task. The bitmap sits between five line wraps on each side
        // inside one transaction, and a null bitmap still prints the wraps. After every commit, an
        // empty message with what -1 goes to printHandler; that message is the only completion
        // signal this class gives.
        ThreadPoolManager.getInstance().executeTask(new Runnable() {
            @Override
            public void run() {
                printer.beginTransaction();
                LogUtils.i("------------>>>>  sunmiprint TransferPrint ");
                printer.lineWrap(5);
                if (bitmap != null) {
                    printer.printBitmap(bitmap);
                }
                printer.lineWrap(5);
                printer.commitTransaction();

                printHandler.sendEmptyMessage(-1);
            }
        });


    }

    @Override
    public void destroyPrint() {


    }

    @Override
    public void initDevice(Context context) {

    }

}
