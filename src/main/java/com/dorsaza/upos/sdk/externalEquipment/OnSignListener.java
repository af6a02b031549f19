package com.dorsaza.upos.sdk.externalEquipment;

import com.dorsaza.upos.sdk.SdkListener;

/**
 * @ClassName: OnSignListener <br>
 * @Function: 签名回调
 * 
 */
public interface OnSignListener extends SdkListener {

	/**
	 * <h1>On sign event</h1>
	 * <p>
	 * This method will be invoked on sign operation succeeded or failed.
	 * </p>
	 * 
	 * @param retCode
	 *            ErrCode
	 * @param signData
	 *            签名数据
	 */
	public void onResult(int retCode, byte[] signData);

}
