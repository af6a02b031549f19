/*
 * Binding callback that CNMD050.CDM_Login creates when conn was nulled by CDM_Logout. It behaves
 * like CashServiceConnection: on connect it stores the wrapped binder in owner.service, notifies
 * listeners and reports onStatus(0); on disconnect it reports onStatus(1).
 */
package com.dorsaza.upos.sdk.atm.cashservice.system;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service;
import com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service$Stub;

/********************************************************************
 * 
 *	描 述: CashService的Service断开后重新注册的监听.
 *  
 *******************************************************************/
class CashServiceReconnection implements ServiceConnection {

	final CNMD050 owner;

	
	CashServiceReconnection(CNMD050 owner) {
		this.owner = owner;
	}

	
	@Override
	public void onServiceConnected(ComponentName componentName, IBinder service) {

		// Set before listeners and the status callback run, so they can use the service at once.
		owner.service = IATMDevice_Service$Stub.asInterface(service);

		owner.notifyEvent();

		owner.statusListener.onStatus(0);

	}

	@Override
	public void onServiceDisconnected(ComponentName componentName) {
		owner.statusListener.onStatus(1);
	}

}
