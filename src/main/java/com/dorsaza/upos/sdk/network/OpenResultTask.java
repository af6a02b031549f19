/*
 * Runnable queued by MainThreadOpenListener; when run on the main thread it reads the owner's
 * listener field and passes on the captured open result code.
 */
package com.dorsaza.upos.sdk.network;

class OpenResultTask implements Runnable {
        private final int resultCode;
        final MainThreadOpenListener owner;
        OpenResultTask(MainThreadOpenListener owner, int resultCode) {
            this.owner = owner;
            this.resultCode = resultCode;
        }

        public void run() {
            owner.listener.onOpenResult(resultCode);
        }
}
