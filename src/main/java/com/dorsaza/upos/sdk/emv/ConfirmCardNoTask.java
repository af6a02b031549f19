/*
 * Queues one card-number confirmation; run passes the stored pan string to the wrapped process
 * listener.
 */
package com.dorsaza.upos.sdk.emv;

class ConfirmCardNoTask implements Runnable   {
    final MainThreadEmvProcListener owner;
    private final String pan;

    ConfirmCardNoTask(MainThreadEmvProcListener owner, String pan) {
        this.owner = owner;
        this.pan = pan;
    }

    public void run() {
        owner.listener.onConfirmCardNo(pan);
    }
}
