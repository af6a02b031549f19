package com.dorsaza.upos.sdk.emv;

import com.dorsaza.upos.sdk.SdkListener;

import java.util.List;

/**
 * Wrap an implementation in MainThreadEmvCardLogListener to receive both callbacks on the main
 * thread.
 */
public interface OnGetEmvCardLogListener extends SdkListener {
	
	/**
	 * 电子现金交易日志获取操作回调函数
	 * @param ret 获取结果
	 * @param listLog 电子现金交易日志记录信息
	 */
	void onCardLog(int ret, List listLog);

	/**
	 * 应用选择操作回调函数
	 * @param listApp 应用列表
	 * @param isFirstSel 是否首次选择
	 */
	void onSelApp(List listApp, boolean isFirstSel);
}
