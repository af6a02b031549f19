/*
 * Runs a DES encrypt or decrypt on the pin pad, using the key at the main key's index, and writes
 * the output and its length back into the DesEntity passed in. The engine and pin pad are fetched
 * on every execute; if either is missing, mRet becomes 1 and the entity is left untouched. The two
 * switch branches differ only in the last argument to desByTmsKey: 0 for ENC and 1 for DEC.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.pinpad.DesEntity;
import com.dorsaza.upos.sdk.pinpad.MainKeyEntity;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class DesByPlainKeyAction2 extends Action {

	private static final String ACTION_NAME = "DesByPlainKeyAction";

	private DesEntity desEntity;
	private DesActionEnum desAction;
	private MainKeyEntity mainKey;
	
	/**
	 * 构造方法
	 * 
	 * @param mainKey
	 * @param desEntity
	 * @param desAction
	 */
	public DesByPlainKeyAction2(MainKeyEntity mainKey,DesEntity desEntity,	DesActionEnum desAction) {
		this.desEntity = desEntity;
		this.desAction = desAction;
		this.mainKey = mainKey;
	}

	@Override
	public void execute(String param) throws CallServiceException {
		DeviceServiceEngine deviceServiceEngine = null;
		PinPad pinPad = null;
		try {
			deviceServiceEngine = UposServiceManager.getInstance().getEngine();
			if (deviceServiceEngine == null) {
				mRet = 1;
				return;
			}
			pinPad = deviceServiceEngine.getPinPad();
			if (pinPad == null) {
				mRet = 1;
				return;
			}
			
			// Any enum value other than ENC or DEC falls to default, which leaves mRet and the
			// entity unchanged. A null desAction makes the switch throw NullPointerException, and
			// the catch below does not handle it.
			switch (desAction) {
			case ENC:
				desEntity.setDesData(pinPad.desByTmsKey(mainKey.getKeyIdx(),
						desEntity.getOrgData(), desEntity.getOrgDataLen(),
						desEntity.getDesType().toInt(),0));
				// A null array from the service counts as failure. The length is taken from the
				// returned array, so a 16-byte result sets desDataLen to 16.
				if(desEntity.getDesData() != null){
				    desEntity.setDesDataLen(desEntity.getDesData().length);
					mRet = 0;
				}else{
					mRet = 1;
				}
				break;
			case DEC:
				desEntity.setDesData(pinPad.desByTmsKey(mainKey.getKeyIdx(),
						desEntity.getOrgData(), desEntity.getOrgDataLen(),
						desEntity.getDesType().toInt(),1));
				
				if(desEntity.getDesData() != null){
				    desEntity.setDesDataLen(desEntity.getDesData().length);
					mRet = 0;
				}else{
					mRet = 1;
				}
				break;
			default:
				break;
			}
		} catch (RemoteException e) {
			// The RemoteException is replaced by a new CallServiceException that does not carry
			// it.
			throw new CallServiceException();
		}
	}
}
