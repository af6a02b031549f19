package com.dorsaza.upos.sdk.emv;

import com.dorsaza.upos.sdk.SdkListener;

import java.util.List;

/**
 * Wrap an implementation in MainThreadEcBalanceListener to receive both callbacks on the main
 * thread.
 */
public interface OnGetEcBalanceListener extends SdkListener {
	
	/**
	 * 电子现金账户余额获取操作回调函数
	 * @param result 获取结果
	 * @param balance 账户余额
	 */
	void onGetBalance(int result, byte[] balance);

	/**
	 * 应用选择操作回调函数
	 * @param listApp 应用列表
	 * @param isFirstSel 是否首次选择
	 */
	void onSelApp(List listApp, boolean isFirstSel);
}
