/*
 * Authenticates one block of the card on the current reader, using a key from an AuthEntity,
 * through the remote device service. execute takes the reader stored in UposServiceManager, asks
 * the engine for an M1 handler bound to that reader, and puts the handler's return code into the
 * inherited mRet. A missing reader, engine or handler sets mRet to -1 instead, and a
 * RemoteException is rethrown as CallServiceException.
 */
package com.dorsaza.upos.sdk.action.mifare;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.card.m1.AuthEntity;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.card.mifare.M1CardHandler;
import com.dorsaza.upos.uapi.device.reader.icc.IccCardReader;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class MifareAuthorityAction extends Action {
	private static final String ACTION_NAME = "AuthorityAction";
	/**
	 * Holds key type, block number, password and serial number; its getters are read only when
	 * execute runs.
	 */
	private AuthEntity auth;
	
	public MifareAuthorityAction(AuthEntity auth){
		this.auth = auth;
	}
	
	@Override
	public void execute(String param) throws CallServiceException {
		try {
			IccCardReader iccCardReader = UposServiceManager.getInstance().getIccCardReader();
			if (iccCardReader == null) {
				mRet = -1;
				return;
			}
			
			DeviceServiceEngine deviceServiceEngine = UposServiceManager.getInstance().getEngine();
			if (deviceServiceEngine == null) {
				mRet = -1;
				return;
			}
			
			M1CardHandler m1CardHandler = deviceServiceEngine.getM1CardHandler(iccCardReader);
			if (m1CardHandler == null) {
				mRet = -1;
				return;
			}
			
			// The key type enum is sent as its int code, and the serial number string becomes
			// bytes through getBytes with the platform default charset.
			mRet = m1CardHandler.authority(auth.getKeyType().toInt(), auth.getBlkNo(), auth.getPwd(), auth.getSerialNo().getBytes());
		} catch (RemoteException e) {
			throw new CallServiceException();
		}
	}

}
