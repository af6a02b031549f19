/*
 * Binding callback that CNMD050 uses for its first login. On connect it wraps the binder with
 * Stub.asInterface, stores the result in owner.service, notifies the owner's listeners and reports
 * onStatus(0). On disconnect it reports onStatus(1) and leaves owner.service as it was.
 */
package com.dorsaza.upos.sdk.atm.cashservice.system;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service;
import com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service$Stub;

/********************************************************************
 * 
 *	描 述: CashService服务绑定是否成功的监听.
 * 
 *******************************************************************/
class CashServiceConnection implements ServiceConnection {

	final CNMD050 owner;

	
	CashServiceConnection(CNMD050 owner) {
		this.owner = owner;
	}

	@Override
	public void onServiceConnected(ComponentName componentName, IBinder service) {

		// Assigned before notifyEvent and onStatus(0), so code reacting to either callback can
		// already make device calls.
		owner.service = IATMDevice_Service$Stub.asInterface(service);

		owner.notifyEvent();

		owner.statusListener.onStatus(0);

	}

	@Override
	public void onServiceDisconnected(ComponentName componentName) {
		owner.statusListener.onStatus(1);
	}

}
