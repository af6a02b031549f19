/*
 * Stand-in for the upos device service (the "com.dorsaza.upos.uservice" service of the POS
 * firmware package com.dorsaza.upos.uapi), which no registry serves: a plain device service that
 * lets the SDK in com.dorsaza.upos run. A test binds DeviceService, puts cards in its readers and
 * reads back what its printer printed.
 */
package com.dorsaza.upos.uservice;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.uapi.device.printer.OnPrintListener;
import com.dorsaza.upos.uapi.device.printer.Printer$Stub;

import java.util.ArrayList;
import java.util.List;

/**
 * A printer that keeps what it printed. Items appended since the last initPrinter or print form
 * the job that startPrint prints; the items of each printed job are kept in order.
 */
public class PrinterStandIn extends Printer$Stub {

    /** One printed item: kind is "text", "image", "script", "template", "feed" or "cut". */
    public static class Item {
        public final String kind;
        public final String text;
        public final String param;
        public final int size;
        public final boolean bold;
        public final Bitmap image;

        Item(String kind, String text, String param, int size, boolean bold, Bitmap image) {
            this.kind = kind;
            this.text = text;
            this.param = param;
            this.size = size;
            this.bold = bold;
            this.image = image;
        }

        @Override
        public String toString() {
            return kind + (text != null ? ":" + text : "") + (param != null ? "(" + param + ")" : "");
        }
    }

    private final List<Item> printed = new ArrayList<Item>();
    private List<Item> pending = new ArrayList<Item>();

    /** All items of all printed jobs, oldest first. */
    public synchronized List<Item> getPrintedItems() {
        return new ArrayList<Item>(printed);
    }

    @Override
    public synchronized int initPrinter() {
        pending = new ArrayList<Item>();
        return getStatus();
    }

    @Override
    public void setConfig(Bundle config) {
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public synchronized int appendPrnStr(String prnStr, int fontSize, boolean isBold) {
        pending.add(new Item("text", prnStr, null, fontSize, isBold, null));
        return 0;
    }

    @Override
    public synchronized int appendImage(Bitmap bitmap) {
        if (bitmap == null) {
            return -1;
        }
        pending.add(new Item("image", null, null, 0, false, bitmap));
        return 0;
    }

    /** The SDK passes the script text first and its parameter (e.g. the paper width) second. */
    @Override
    public synchronized int appendScript(String functionName, String params) {
        if (functionName == null || functionName.isEmpty()) {
            return -1;
        }
        pending.add(new Item("script", functionName, params, 0, false, null));
        return 0;
    }

    @Override
    public synchronized int setPrnTplText(String templateText) {
        if (templateText == null) {
            return -1;
        }
        pending.add(new Item("template", templateText, null, 0, false, null));
        return 0;
    }

    @Override
    public synchronized void feedPaper(int step, int unit) {
        pending.add(new Item("feed", null, unit + "", step, false, null));
    }

    @Override
    public synchronized void cutPaper() {
        pending.add(new Item("cut", null, null, 0, false, null));
    }

    /** Prints the pending job and answers the listener with 0. */
    @Override
    public int startPrint(OnPrintListener listener) throws RemoteException {
        synchronized (this) {
            printed.addAll(pending);
            pending = new ArrayList<Item>();
        }
        if (listener != null) {
            listener.onPrintResult(0);
        }
        return 0;
    }
}
