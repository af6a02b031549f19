/*
 * Callback that CNMD050.notifyEvent invokes once per registration each time the device service
 * connects.
 */
package com.dorsaza.upos.sdk.atm.cashservice.system;

import java.util.EventListener;

/********************************************************************
 * 
 *	描 述: CashService事件触发的监听接口.
 *  
 *******************************************************************/
public interface CashServiceListener extends EventListener {
	void onCashEvent(CashServiceEvent ev);
}
