/*
 * Encrypts desEntity's original data on the pin pad with the work key chosen by the work key's
 * index and type, then stores the result back into desEntity. The service writes into a fixed
 * 16-byte buffer, and that buffer is attached to the entity only when desEncByWKey returns 0.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.pinpad.DesEntity;
import com.dorsaza.upos.sdk.pinpad.WorkKeyEntity;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

/**
 * 使用工作密钥进行DES加密
 * 
 */
public class DesEncryptAction extends Action {
	private static final String ACTION_NAME = "DesEncryptAction";

	private WorkKeyEntity workKey;
	private DesEntity desEntity;

	/**
	 * 构造方法
	 * 
	 * @param workKey
	 * @param desEntity
	 */
	public DesEncryptAction(WorkKeyEntity workKey,DesEntity desEntity) {
		this.workKey = workKey;
		this.desEntity = desEntity;
	}
	
	/**
	 * mRet is 1 when the engine or pin pad is missing. Otherwise it is 1 when encryption fails
	 * or desEntity holds no data afterwards.
	 */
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
			// The buffer is always 16 bytes whatever the input length, and desDataLen is set to 16
			// below rather than to any count reported by the service.
			byte[] outData = new byte[16];

			int ret = pinPad.desEncByWKey(workKey.getmKeyIdx(), workKey
					.getwKeyType().toInt(), desEntity.getOrgData(), desEntity
					.getOrgDataLen(), desEntity.getDesType().toInt(), outData);
			if (ret == 0) {
				desEntity.setDesData(outData);
			}
			// ret is tested first, so if desEntity still holds data from an earlier call and ret
			// is 2, mRet is still 1.
			mRet = (ret != 0 || desEntity.getDesData() == null) ? 1 : 0;
			// This runs even when the call failed, so data left over from an earlier call also
			// gets its length set to 16.
			if (desEntity.getDesData() != null) {
				desEntity.setDesDataLen(16);
			}
		} catch (RemoteException e) {
			throw new CallServiceException();
		}
		String resultStr = "desencbywkey mRet:" + mRet;
	}
}
