/*
 * Decrypts a string with a diversified key on the pin pad. The key index, data and diversifier are
 * fixed at construction and passed unchanged to getDiversifiedDecryptData, and its string result
 * lands in mRet.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class GetDiversifiedDecryptDataAction extends Action{
	private static final String ACTION_NAME = "GetDiversifiedDecryptDataAction";
	
	private String data = null;
	private String diversifier = null;
	/**
	 * -1 means the index was never set. execute refuses to run with it, so a caller passing -1 as
	 * a real index gets no service call.
	 */
	private int keyIndex = -1;
	
	/**
	 * 构造方法: 对加密后的数据解密
	 * 
	 * @param keyIndex
	 * @param data
	 * @param diversifier
	 */
	public GetDiversifiedDecryptDataAction(int keyIndex, String data, String diversifier){
		this.data = data;
		this.diversifier = diversifier;
		this.keyIndex = keyIndex;
	}

	@Override
	public void execute(String param) throws CallServiceException {
		DeviceServiceEngine mDeviceServiceEngine = null;
		PinPad mPinPad = null;
		String ret = "";
		
		try {
			
			// Invalid input returns before mRet is touched, whereas a missing engine or pin pad
			// sets mRet to the empty string. The caller therefore sees the two failures
			// differently.
			if(null == data || null == diversifier || -1 == keyIndex){
				return;
			}
			mDeviceServiceEngine = UposServiceManager.getInstance().getEngine();
			if (mDeviceServiceEngine == null) {
				mRet = ret;
				return;
			}
			mPinPad = mDeviceServiceEngine.getPinPad();
			if (mPinPad == null) {
				mRet = ret;
				return;
			}
			// Whatever the service returns, null included, is stored as-is and replaces the empty
			// default.
			ret = mPinPad.getDiversifiedDecryptData(keyIndex, data, diversifier);
			mRet = ret;
		} catch (RemoteException e) {
			throw new CallServiceException();
		}
		
	}
}
