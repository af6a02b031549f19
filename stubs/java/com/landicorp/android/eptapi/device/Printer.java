/* Stand-in for the Landi device SDK (com.landicorp.android.eptapi): the built-in receipt printer. */
package com.landicorp.android.eptapi.device;

import com.landicorp.android.eptapi.DeviceService;
import com.landicorp.android.eptapi.exception.RequestException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps what it printed: text lines as String, images as the encoded image bytes, paper feeds as
 * "\n" entries. A test reads {@link #printed()} and may set the paper status with {@link #setStatus}.
 */
public class Printer {
    public enum Alignment {LEFT, CENTER, RIGHT}

    private static final List<Object> PRINTED = new ArrayList<>();
    private static int status = 0;

    private boolean autoTrunc;
    private int mode;

    public static synchronized List<Object> printed() {
        return new ArrayList<>(PRINTED);
    }

    public static synchronized void clearPrinted() {
        PRINTED.clear();
    }

    /** 0 is ready; 240 out of paper, 243 overheated, and so on as the device reports. */
    public static synchronized void setStatus(int newStatus) {
        status = newStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setAutoTrunc(boolean autoTrunc) {
        this.autoTrunc = autoTrunc;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void println(String text) {
        record(text);
    }

    public void feedLine(int lines) {
        for (int i = 0; i < lines; i++) {
            record("\n");
        }
    }

    public void printImage(Alignment alignment, InputStream image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = image.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        record(out.toByteArray());
    }

    private void record(Object item) {
        if (status != 0) {
            return;
        }
        synchronized (Printer.class) {
            PRINTED.add(item);
        }
    }

    /** One action on the printer. */
    public static abstract class Step {
        public abstract void doPrint(Printer printer);
    }

    /**
     * A print job: the added steps run first, then doPrint, then onFinish with 0 or the printer
     * status. onCrash is called when a step throws.
     */
    public static abstract class Progress extends Step {
        private final List<Step> steps = new ArrayList<>();

        public void addStep(Step step) {
            steps.add(step);
        }

        public abstract void onFinish(int error);

        public abstract void onCrash();

        public void start() throws RequestException {
            DeviceService.checkLogin();
            Printer printer = new Printer();
            try {
                for (Step step : steps) {
                    step.doPrint(printer);
                }
                doPrint(printer);
            } catch (RuntimeException e) {
                onCrash();
                return;
            }
            onFinish(printer.getStatus());
        }
    }
}
