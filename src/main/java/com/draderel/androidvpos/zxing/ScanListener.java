package com.draderel.androidvpos.zxing;

import android.os.Bundle;

import com.google.zxing.Result;

/**
 * Receives what ScanManager reads, on the main thread.
 */
public interface ScanListener {
    /**
     * A code was read. bundle holds the scanned area as PNG bytes under
     * ScanManager.BARCODE_BITMAP ("barcode_bitmap"). Scanning pauses until reScan().
     */
    void scanResult(Result rawResult, Bundle bundle);

    /**
     * The camera could not be opened or used.
     */
    void scanError(Exception e);
}
