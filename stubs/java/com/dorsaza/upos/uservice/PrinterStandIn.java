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
import java.util.Collections;
import java.util.List;

/**
 * A printer that keeps what it printed. Items appended since the last initPrinter or print form
 * the job that startPrint prints; each printed job is kept in order. Without paper the printer
 * answers OUT_OF_PAPER to getStatus and startPrint, and prints nothing.
 */
public class PrinterStandIn extends Printer$Stub {

    /** Status and print result while no paper is loaded. */
    public static final int OUT_OF_PAPER = 240;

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

    /** A printed job: the config it was printed with and its items. */
    public static class Job {
        public final Bundle config;
        public final List<Item> items;

        Job(Bundle config, List<Item> items) {
            this.config = config;
            this.items = Collections.unmodifiableList(items);
        }
    }

    private final List<Job> printed = new ArrayList<Job>();
    private List<Item> pending = new ArrayList<Item>();
    private Bundle config = new Bundle();
    private boolean paper = true;

    public synchronized void setPaper(boolean loaded) {
        paper = loaded;
    }

    /** Every job printed so far, oldest first. */
    public synchronized List<Job> getPrinted() {
        return new ArrayList<Job>(printed);
    }

    /** All items of all printed jobs, oldest first, for a quick look at what came out. */
    public synchronized List<Item> getPrintedItems() {
        List<Item> out = new ArrayList<Item>();
        for (Job job : printed) {
            out.addAll(job.items);
        }
        return out;
    }

    @Override
    public synchronized int initPrinter() {
        pending = new ArrayList<Item>();
        config = new Bundle();
        return getStatus();
    }

    @Override
    public synchronized void setConfig(Bundle config) {
        if (config != null) {
            this.config.putAll(config);
        }
    }

    @Override
    public synchronized int getStatus() {
        return paper ? 0 : OUT_OF_PAPER;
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

    /**
     * Prints the pending job and answers the listener with the result: 0, or OUT_OF_PAPER with the
     * job kept pending.
     */
    @Override
    public int startPrint(OnPrintListener listener) throws RemoteException {
        int result;
        synchronized (this) {
            result = getStatus();
            if (result == 0) {
                printed.add(new Job(new Bundle(config), pending));
                pending = new ArrayList<Item>();
            }
        }
        if (listener != null) {
            listener.onPrintResult(result);
        }
        return result;
    }
}
