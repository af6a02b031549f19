/*
 * Carries one signature result captured at post time and, when run on the main thread, hands the
 * code and data to the adapter's wrapped listener.
 */
package com.dorsaza.upos.sdk.externalEquipment;

class SignResultRunnable implements Runnable {
    final ExternalSignListenerAdapter adapter;
    private final int code;
    private final byte[] data;

    SignResultRunnable(ExternalSignListenerAdapter adapter, int code, byte[] data) {
        this.adapter = adapter;
        this.code = code;
        this.data = data;
    }

    public void run() {
        adapter.listener.onResult(code, data);
    }
}
