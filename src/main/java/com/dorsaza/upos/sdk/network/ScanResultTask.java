/*
 * Carries one scan result code and result list from MainThreadScanListener to the main thread,
 * where run passes both unchanged to the owner's wrapped ScanListener.
 */
package com.dorsaza.upos.sdk.network;

import java.util.List;

class ScanResultTask implements Runnable {
        private final int resultCode;
        final MainThreadScanListener owner;
        private final List results;
        ScanResultTask(MainThreadScanListener owner, int resultCode, List results) {
            this.owner = owner;
            this.resultCode = resultCode;
            this.results = results;
        }
        public void run() {
            owner.listener.onScanWifiResult(resultCode, results);
        }
}
