/*
 * Defers an online-processing request: run passes the stored request entity, as received, to the
 * wrapped process listener on the main thread.
 */
package com.dorsaza.upos.sdk.emv;

class OnlineProcTask implements Runnable {
    final MainThreadEmvProcListener owner;
    private final EMVOnlineRequestEntity requestEntity;

    OnlineProcTask(MainThreadEmvProcListener owner, EMVOnlineRequestEntity requestEntity) {
        this.owner = owner;
        this.requestEntity = requestEntity;
    }

    public void run() {
        owner.listener.onOnlineProc(requestEntity);
    }
}
