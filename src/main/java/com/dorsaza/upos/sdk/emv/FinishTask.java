/*
 * Carries the end-of-process result code and result entity; run, executed on the main looper,
 * hands both to the wrapped process listener's onFinish.
 */
package com.dorsaza.upos.sdk.emv;

class FinishTask implements Runnable  {
    final MainThreadEmvProcListener owner;
    private final int resultCode;
    private final EmvProcessResultEntity entity;

    FinishTask(MainThreadEmvProcListener owner, int resultCode, EmvProcessResultEntity entity) {
        this.owner = owner;
        this.resultCode = resultCode;
        this.entity = entity;
    }

    public void run() {
        owner.listener.onFinish(resultCode,entity);
    }
}
