package com.dorsaza.upos.sdk.cardslot;

import com.dorsaza.upos.sdk.SdkListener;

/**
 * 用于获取插卡信息等状态事件的回调方法，如读卡状态通知等。
 */
public interface OnCardInfoListener extends SdkListener
{
	/**
	 * 操作失败通知
	 */
	public static final int FAILED = 1;
	/**
	 * 操作成功通知
	 */
	public static final int SUCCESS = 0; 
	
	/**
	 * 通知读卡模块读卡状态。
	 * @param ret 操作返回状态码
	 * @param cardInfo  卡片信息
	 */
	void onCardInfo(int ret, CardInfoEntity cardInfo);
}
