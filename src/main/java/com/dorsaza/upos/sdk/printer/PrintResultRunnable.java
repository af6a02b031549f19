/*
 * Carries one print result code to the main thread; when the Handler runs it, the code goes to the
 * listener wrapped by MainThreadPrintListener, read through its package-visible field.
 */
package com.dorsaza.upos.sdk.printer;

class PrintResultRunnable implements Runnable {
    private final int result;
    final MainThreadPrintListener mainThreadListener;

    PrintResultRunnable(MainThreadPrintListener mainThreadListener, int result) {
        this.mainThreadListener = mainThreadListener;
        this.result = result;
    }


    @Override
    public void run() {
        this.mainThreadListener.listener.onPrintResult(this.result);
    }
}
