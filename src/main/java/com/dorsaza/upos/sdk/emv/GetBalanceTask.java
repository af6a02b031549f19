/*
 * Keeps a balance-query result code and the balance byte array as passed, then delivers both to
 * the balance wrapper's delegate when run executes.
 */
package com.dorsaza.upos.sdk.emv;

class GetBalanceTask implements Runnable {
    final MainThreadEcBalanceListener owner;
    private final int result;
    private final byte[] balance;

    GetBalanceTask(MainThreadEcBalanceListener owner, int result, byte[] balance) {
        this.owner = owner;
        this.result = result;
        this.balance = balance;
    }

    public void run() {

        owner.delegate.onGetBalance(result,balance);
    }
}
