/*
 * Event passed to CashServiceListener, with the CNMD050 that raised it as its source. acknowledge
 * does nothing.
 */
package com.dorsaza.upos.sdk.atm.cashservice.system;

import java.util.EventObject;

/********************************************************************
 * 
 *	描 述: CashService事件发生的接口.
 *  
 *******************************************************************/
public class CashServiceEvent extends EventObject {

	public CashServiceEvent(Object source) {
		super(source);
	}
	public void acknowledge() {

	}
}
