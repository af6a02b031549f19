/*
 * Holds one PIN-entry outcome and remaining-tries count captured on the calling thread; run,
 * invoked from the main-thread queue, passes both unchanged to the wrapped listener.
 */
package com.dorsaza.upos.sdk.emv;

class CardHolderPinTask implements Runnable  {
    final MainThreadEmvProcListener owner;
    private final boolean isSuccess;
    private final int leftTimes;

    CardHolderPinTask(MainThreadEmvProcListener owner, boolean isSuccess, int leftTimes) {
        this.owner = owner;
        this.isSuccess = isSuccess;
        this.leftTimes = leftTimes;
    }

    public void run() {
        owner.listener.onCardHolderInputPin(isSuccess,leftTimes);
    }
}
