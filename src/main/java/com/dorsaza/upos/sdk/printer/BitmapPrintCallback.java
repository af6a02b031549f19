/*
 * Takes a bitmap rendered from a print template and sends it straight to the device printer
 * through the service engine, without PrinterManager's action classes. It initialises the printer,
 * applies a fixed gray level and reverse setting, appends the image, then starts printing with a
 * TemplatePrintListener that forwards the printer's result code to the OnPrintTemplateListener. A
 * null bitmap and a RemoteException are both reported to that same listener as -1, so the caller
 * has one result channel for success and failure.
 */
package com.dorsaza.upos.sdk.printer;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.printer.template.OnBitmapListener;
import com.dorsaza.upos.sdk.utils.printer.OnPrintTemplateListener;
import com.dorsaza.upos.uapi.device.printer.OnPrintListener;
import com.dorsaza.upos.uapi.device.printer.OnPrintListener$Stub;
import com.dorsaza.upos.uapi.device.printer.Printer;

class BitmapPrintCallback implements OnBitmapListener {
    final PrinterManager manager;
    private final OnPrintTemplateListener listener;

    BitmapPrintCallback(PrinterManager manager, OnPrintTemplateListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onGetBitmap(Bitmap bitmap) {
        // A template that could not be rendered comes as null and is reported as -1.
        if (bitmap == null) {
            listener.onPrint(-1);
            return;
        }
        Bundle bundles = new Bundle();
        // The gray level 50 and reverse true are fixed for every template print; callers cannot
        // change them on this path.
        bundles.putInt("graylevel", 50);
        bundles.putBoolean("reverse", true);

        // A RemoteException from any of these calls is reported to the template listener as -1.
        try {
            Printer printer = UposServiceManager.getInstance().getEngine().getPrinter();
            printer.initPrinter();
            printer.setConfig(bundles);
            printer.appendImage(bitmap);
            OnPrintListener$Stub listenerStub = new TemplatePrintListener(this,listener);
            printer.startPrint(listenerStub);
        } catch (RemoteException e) {
            e.printStackTrace();
            listener.onPrint(-1);
        }
    }
}
