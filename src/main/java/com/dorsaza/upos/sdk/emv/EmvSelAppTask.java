/*
 * App-selection relay for the process wrapper; the list is held by reference, so changes made to
 * it before run executes are visible to the listener.
 */
package com.dorsaza.upos.sdk.emv;

import java.util.List;

class EmvSelAppTask implements Runnable {
    final MainThreadEmvProcListener owner;
    private final List listApp;
    private final boolean isFirstSel;

    EmvSelAppTask(MainThreadEmvProcListener owner, List listApp, boolean isFirstSel) {
        this.owner = owner;
        this.listApp = listApp;
        this.isFirstSel = isFirstSel;
    }

    public void run() {
        owner.listener.onSelApp(listApp,isFirstSel);
    }
}
