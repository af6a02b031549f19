/*
 * Runnable posted by MainThreadCloseListener; when the handler runs it, it forwards the captured
 * close result code to the wrapped listener.
 */
package com.dorsaza.upos.sdk.network;

class CloseResultTask implements Runnable {
        private final int resultCode;
        final MainThreadCloseListener owner;
        CloseResultTask(MainThreadCloseListener owner, int resultCode) {
            this.owner = owner;
            this.resultCode = resultCode;
        }
        public void run() {
            owner.listener.onCloseResult(resultCode);
        }
}
