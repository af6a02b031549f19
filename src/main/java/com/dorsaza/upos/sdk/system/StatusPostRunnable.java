/*
 * Posted by MainThreadStatusListener; when the main looper runs it, it hands the captured status
 * to the owner's wrapped listener.
 */
package com.dorsaza.upos.sdk.system;

class StatusPostRunnable implements Runnable {
    private final int status;
    final MainThreadStatusListener owner;

    StatusPostRunnable(MainThreadStatusListener owner,int status) {
        this.owner = owner;
        this.status = status;
    }

    public void run() {
        owner.listener.onStatus(status);
    }
}
