/*
 * Binder-side listener that relays each scan result from the scanner service to the SDK's
 * OnScanListener.
 */
package com.dorsaza.upos.sdk.action.scanner;

import com.dorsaza.upos.sdk.scanner.OnScanListener;
import com.dorsaza.upos.uapi.device.scanner.OnScannedListener$Stub;

class StartScanAction$OnScannedListenerImpl extends OnScannedListener$Stub {
    final StartScanAction action;
    private OnScanListener listener;

    public StartScanAction$OnScannedListenerImpl(StartScanAction action, OnScanListener listener) {
        super();
        this.action = action;
        this.listener = listener;
    }

    @Override
    public void onScanResult(int result, byte[] barCode) {
        // A null OnScanListener is allowed; results are then dropped instead of raising
        // NullPointerException.
        if(listener != null) {
            this.listener.onScanResult(result, barCode);
        }
    }
}
