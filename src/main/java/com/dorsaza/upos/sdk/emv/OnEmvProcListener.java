package com.dorsaza.upos.sdk.emv;

import com.dorsaza.upos.sdk.SdkListener;

import java.util.List;

/**
 * Callbacks raised while an EMV transaction runs. Wrapping an implementation in
 * MainThreadEmvProcListener makes each callback run on the Android main thread instead of the
 * calling thread.
 */
public interface OnEmvProcListener extends SdkListener {
	
	/**
	 * 持卡人密码输入操作回调函数
	 * @param isSuccess 持卡人密码输入操作是否成功
	 * @param leftTimes 剩余密码输入次数
	 */
	void onCardHolderInputPin(boolean isSuccess, int leftTimes);

	/**
	 * 证件号确认操作回调函数
	 * @param certType 持卡人证件类型
	 * @param certNo 持卡人证件号
	 */
	void onCertVerify(String certType, String certNo);

	/**
	 * 卡号确认操作回调函数
	 * @param pan 持卡人卡号数据
	 */
	void onConfirmCardNo(String pan);

	/**
	 * EMV流程结束操作回调函数
	 * @param resultCode 执行结果
	 * @param entity 流程处理结果
	 */
	void onFinish(int resultCode, EmvProcessResultEntity entity);

	/**
	 * 联机处理操作回调函数
	 * @param requestEntity 联机请求数据
	 */
	void onOnlineProc(EMVOnlineRequestEntity requestEntity);

	/**
	 * 密码键盘按键按下时操作回调函数
	 * @param key 按下的按键
	 */
	void onPinPress(byte key);

	/**
	 * 应用选择操作回调函数
	 * @param listApp 应用列表
	 * @param isFirstSel 是否首次选择
	 */
	void onSelApp(List listApp, boolean isFirstSel);

	/**
	 * 应用参数设置操作回调函数
	 * @param aid 需要进行参数设置的应用AID
	 */
	void onSetAIDParameter(String aid);

	/**
	 * 终端公钥设置操作回调
	 * @param rid RID号
	 * @param index 公钥索引
	 * @param emvAlgType 算法类型
	 */
	void onSetCAPubkey(String rid, int index, EmvAlgorithmTypeEnum emvAlgType);

	/**
	 * 终端风险管理操作回调函数
	 * @param riskTitle 终端风险管理中的风险标题
	 * @param riskText 终端风险管理中的风险内容
	 */
	void onTRiskManage(String riskTitle, String riskText);
}
