/*
 * Acknowledges each event and sets has_notify to true; nothing here resets it.
 */
package com.dorsaza.upos.sdk.atm.cashservice.system;

public class DefaultCashServiceListener implements CashServiceListener {

	public boolean has_notify = false;

	@Override
	public void onCashEvent(CashServiceEvent ev) {
		ev.acknowledge();
		has_notify = true;
	}
}
