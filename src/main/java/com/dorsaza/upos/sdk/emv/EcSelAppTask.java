/*
 * App-selection relay for the balance wrapper: it keeps the list reference and the flag, then run
 * calls the delegate's onSelApp with them.
 */
package com.dorsaza.upos.sdk.emv;

import java.util.List;

class EcSelAppTask implements Runnable  {
    final MainThreadEcBalanceListener owner;
    private final List listApp;
    private final boolean isFirstSel;

    EcSelAppTask(MainThreadEcBalanceListener owner, List listApp, boolean isFirstSel) {
        this.owner = owner;
        this.listApp = listApp;
        this.isFirstSel = isFirstSel;
    }

    public void run() {
        owner.delegate.onSelApp(listApp,isFirstSel);
    }
}
