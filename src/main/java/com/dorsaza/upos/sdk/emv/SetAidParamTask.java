/*
 * Queues an AID parameter-setting callback; run hands the stored aid string to the wrapped process
 * listener.
 */
package com.dorsaza.upos.sdk.emv;

class SetAidParamTask implements Runnable  {
    final MainThreadEmvProcListener owner;
    private final String aid;

    SetAidParamTask(MainThreadEmvProcListener owner, String aid) {
        this.owner = owner;
        this.aid = aid;
    }

    public void run() {
        owner.listener.onSetAIDParameter(aid);
    }
}
