/*
 * Passes a bitmap, captured at construction, to the printer's appendImage through the device
 * service and stores the returned code in mRet. The image is sent only when execute runs. A null
 * engine or printer sets mRet to -1 before any remote call, and a RemoteException is rethrown as a
 * CallServiceException.
 */
package com.dorsaza.upos.sdk.action.printer;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.printer.Printer;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

import java.lang.ref.WeakReference;

public class SetBitmapAction2 extends Action {

    private static final String TAG = "SetBitmapAction";
    private Bitmap bitmap;

    public SetBitmapAction2(Bitmap bitmap) {
        super();
        WeakReference<Bitmap> weakRefBitmap = new WeakReference<Bitmap>(bitmap);
        // get() runs while the constructor argument is still held, so the field ends up with a
        // strong reference to the bitmap that lasts as long as this action.
        this.bitmap = weakRefBitmap.get();
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();
            if (engine == null) {
                mRet = -1;
                return;
            }
            Printer prn = engine.getPrinter();
            if (prn == null) {
                mRet = -1;
                return;
            }
            mRet = prn.appendImage(bitmap);
        } catch (RemoteException e) {
            throw new CallServiceException();
        }
    }
}
