/*
 * Runnable that carries one PIN result code and block to the main thread and passes them to its
 * owner's delegate when run. The block array is passed on by reference.
 */
package com.dorsaza.upos.sdk.pinpad;

class PinResultTask implements Runnable{
    final MainThreadPinListener owner;
    private final int code;
    private final byte[] data;

    PinResultTask(MainThreadPinListener owner, int code, byte[] data){
        this.owner = owner;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        owner.delegate.onPinResult(code,data);
    }
}
