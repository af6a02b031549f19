/*
 * Captures the RID, key index and algorithm type of a CA public key callback, then passes all
 * three unchanged to the wrapped listener's onSetCAPubkey when run executes.
 */
package com.dorsaza.upos.sdk.emv;

class SetCaPubkeyTask implements Runnable{
    final MainThreadEmvProcListener owner;
    private final String rid;
    private final int index;
    private final EmvAlgorithmTypeEnum emvAlgType;

    SetCaPubkeyTask(MainThreadEmvProcListener owner, String rid, int index, EmvAlgorithmTypeEnum emvAlgType) {
        this.owner = owner;
        this.rid = rid;
        this.index = index;
        this.emvAlgType = emvAlgType;
    }

    public void run() {
        owner.listener.onSetCAPubkey(rid,index,emvAlgType);
    }
}
