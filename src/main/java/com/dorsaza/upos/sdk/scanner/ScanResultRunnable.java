/*
 * Carries one result code and one barcode array to the main thread and hands them to the wrapped
 * listener of the MainThreadScanListener that created it.
 */
package com.dorsaza.upos.sdk.scanner;

class ScanResultRunnable implements Runnable {
    private final int resultCode;
    private final byte[] data;
    final MainThreadScanListener owner;

    ScanResultRunnable(MainThreadScanListener owner, int resultCode,
                       byte[] data) {
        this.owner = owner;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void run() {
      owner.listener.onScanResult(resultCode, data);
    }
}
