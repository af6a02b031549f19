package com.dorsaza.upos.sdk.atm.cashservice.system;

import com.dorsaza.upos.sdk.SdkListener;

/********************************************************************
 * 
 *	描 述: CashService服务绑定是否成功的监听.
 *  
 *******************************************************************/
public interface OnCashServiceStatusListener extends SdkListener {
	/**
	 * service的连接状态.
	 * @param status = 0:连接成功 = 1:连接失败
	 */
	void onStatus(int status);
	/**
	 * 硬件初始化状态返回.
	 * @param status 初始化状态
	 */
	void onInitStatus(int status);
	/**
	 * 打开硬件连接状态返回.
	 * @param status 打开连接状态
	 */
	void onOpenContentStatus(int status);
}
