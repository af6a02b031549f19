/*
 * Stores a risk title and text from terminal risk management and forwards both to the wrapped
 * process listener once the main-thread Handler runs it.
 */
package com.dorsaza.upos.sdk.emv;

class TRiskManageTask implements Runnable  {
    final MainThreadEmvProcListener owner;
    private final String riskTitle;
    private final String riskText;

    TRiskManageTask(MainThreadEmvProcListener owner, String riskTitle, String riskText) {
        this.owner = owner;
        this.riskTitle = riskTitle;
        this.riskText = riskText;
    }

    public void run() {
        owner.listener.onTRiskManage(riskTitle,riskText);
    }
}
