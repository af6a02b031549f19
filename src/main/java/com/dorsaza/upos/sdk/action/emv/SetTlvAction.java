/*
 * Writes one tag and value pair into the EMV handler through setTlv, after checking that the
 * device service engine and its EMV handler are available. If either is absent, mRet is set to -1
 * and setTlv is not called.
 */
package com.dorsaza.upos.sdk.action.emv;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.emv.EmvHandler;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class SetTlvAction extends Action {
	/** 用来调试的接口名称 */
	private final static String ACTION_NAME = "SetTlvAction";
	/**
	 * Both arrays are held by reference and passed unchanged to setTlv when execute runs.
	 */
	private byte[] tlvTag;
	private byte[] tlvValue;

	public SetTlvAction(byte[] tlvTag, byte[] tlvValue) {
		this.tlvTag = tlvTag;
		this.tlvValue = tlvValue;
	}

	@Override
	public void execute(String param) throws CallServiceException{
		try{
			DeviceServiceEngine deviceServiceEngine = UposServiceManager.getInstance().getEngine();
			if (deviceServiceEngine ==null) {
				mRet = -1;
				return;
			}
		
			EmvHandler emvHandler = deviceServiceEngine.getEmvHandler();
			if (emvHandler==null) {
				mRet = -1;
				return;
			}
			
			mRet = emvHandler.setTlv(tlvTag, tlvValue);
		}catch(RemoteException e){
			throw new CallServiceException();
		}
	}

}
