/*
 * Receives the printer service's result through the OnPrintListener stub and passes the code
 * unchanged to the OnPrintTemplateListener. Because it arrives through the binder stub, the
 * callback may run on a binder thread rather than the main thread, unlike results sent through
 * MainThreadPrintListener.
 */
package com.dorsaza.upos.sdk.printer;

import com.dorsaza.upos.sdk.utils.printer.OnPrintTemplateListener;
import com.dorsaza.upos.uapi.device.printer.OnPrintListener;
import com.dorsaza.upos.uapi.device.printer.OnPrintListener$Stub;

class TemplatePrintListener extends OnPrintListener$Stub {
    private final OnPrintTemplateListener listener;
    final BitmapPrintCallback callback;

    TemplatePrintListener(BitmapPrintCallback callback, OnPrintTemplateListener listener) {
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onPrintResult(int result) {
        this.listener.onPrint(result);
    }
}
