/*
 * Asks the external equipment service to show a signature screen and routes its result back to the
 * caller's OnSignListener. execute wraps the listener in a binder stub and looks up the engine and
 * ExternalEquipment. It then passes signParams with the stub to showExScreenSignature, and mRet
 * holds that call's return value.
 */
package com.dorsaza.upos.sdk.action.externalEquipment;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.externalEquipment.OnSignListener;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;
import com.dorsaza.upos.uapi.externalEquipment.ExternalEquipment;
import com.dorsaza.upos.uapi.externalEquipment.OnSignatureListener;
import com.dorsaza.upos.uapi.externalEquipment.OnSignatureListener$Stub;

/**
 * 外接设备，显示刷卡签名.
 * 
 */
public class ShowSignatureAction extends Action {

	/** 用来调试的接口名称 */
	public final static String ACTION_NAME = "ShowSignatureAction";

	private Bundle signParams;

	OnSignListener signListener;

	/**
	 * Binder callback that forwards onResult to the owning action's signListener. The listener is
	 * read at call time and skipped when it is null.
	 */
	class OnSignatureListenerImpl extends OnSignatureListener$Stub {
		final ShowSignatureAction action;
		
		OnSignatureListenerImpl(ShowSignatureAction ShowSignatureAction) {
			this.action = ShowSignatureAction;
		}

		@Override
		public void onResult(int result, byte[] signMap){
			if (action.signListener != null) {
				action.signListener.onResult(result, signMap);
			}
		}
	}

	/**
	 * 外接设备，显示刷卡签名.
	 * 
	 * @param signParams
	 * @param signListener
	 */
	public ShowSignatureAction(Bundle signParams, OnSignListener signListener) {
		this.signListener = signListener;
		this.signParams = signParams;
	}

	@Override
	public void execute(String param) throws CallServiceException {
		try {
			OnSignatureListener listener = new OnSignatureListenerImpl(this);
			DeviceServiceEngine deviceServiceEngine = UposServiceManager.getInstance().getEngine();
			if (deviceServiceEngine ==null) {
				mRet = -1;
				// Failure is also reported through the listener, with result -1 and a null
				// signature, so a caller waiting on the callback still gets one.
				listener.onResult(-1, null);
				return;
			}
		
			ExternalEquipment external = deviceServiceEngine.getExternalEquipment();
			if (external==null) {
				mRet = -1;
				listener.onResult(-1, null);
				return;
			}
			
			mRet = external.showExScreenSignature(signParams, listener);
			
		} catch (RemoteException e) {
			// mRet is set to -1 before the RemoteException is rethrown as CallServiceException.
			mRet = -1;
			throw new CallServiceException();
		}
	}

}
