/*
 * Snapshot of one card-log result code and log list; when the main-thread Handler executes it, run
 * hands both to the card-log wrapper's delegate.
 */
package com.dorsaza.upos.sdk.emv;

import java.util.List;

class CardLogTask implements Runnable{
    final MainThreadEmvCardLogListener owner;
    private final int ret;
    private final List listLog;

    CardLogTask(MainThreadEmvCardLogListener owner, int ret, List listLog) {
        this.owner = owner;
        this.ret = ret;
        this.listLog = listLog;
    }

    public void run() {
        owner.delegate.onCardLog(ret,listLog);
    }
}
