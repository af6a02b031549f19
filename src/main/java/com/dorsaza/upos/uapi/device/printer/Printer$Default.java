/*
 * Supplies a do-nothing Printer: every int method returns 0, the void methods have empty bodies,
 * and asBinder returns null, so no service is ever contacted.
 */
package com.dorsaza.upos.uapi.device.printer;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;

public class Printer$Default implements Printer {
    @Override
    public int initPrinter() {
        return 0;
    }

    @Override
    public void setConfig(Bundle config) {
    }

    @Override
    public int startPrint(OnPrintListener listener) {
        return 0;
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public int appendPrnStr(String prnStr, int fontSize, boolean isBold) {
        return 0;
    }

    @Override
    public int appendImage(Bitmap bitmap) {
        return 0;
    }

    @Override
    public void feedPaper(int step, int unit) {
    }

    @Override
    public void cutPaper() {
    }

    @Override
    public int appendScript(String functionName, String params) {
        return 0;
    }

    @Override
    public int setPrnTplText(String templateText) {
        return 0;
    }

    /**
     * A null binder means this object has no IPC channel behind it and cannot be sent to another
     * process as a binder.
     */
    @Override
    public IBinder asBinder() {
        return null;
    }
}
