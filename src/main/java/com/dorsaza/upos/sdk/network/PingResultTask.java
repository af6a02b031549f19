/*
 * Holds one ping result code and, when the main-thread handler runs it, calls onPingResult on the
 * listener held by its MainThreadPingListener owner.
 */
package com.dorsaza.upos.sdk.network;

class PingResultTask implements Runnable {
        private final int resultCode;
        final MainThreadPingListener owner;
        PingResultTask(MainThreadPingListener owner, int resultCode) {
            this.owner = owner;
            this.resultCode = resultCode;
        }
        public void run() {
            owner.listener.onPingResult(resultCode);
        }
}
