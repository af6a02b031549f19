/*
 * Holds one keypad byte and, when run, reports it through the wrapped listener's onPinPress.
 */
package com.dorsaza.upos.sdk.emv;

class PinPressTask implements Runnable {
    final MainThreadEmvProcListener owner;
    private final byte key;

    PinPressTask(MainThreadEmvProcListener owner, byte key) {
        this.owner = owner;
        this.key = key;
    }

    public void run() {
        owner.listener.onPinPress(key);
    }
}
