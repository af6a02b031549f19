package com.dorsaza.upos.sdk.cardslot;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 *用于存储读取的卡信息。
 */
public class CardInfoEntity implements ActionEnumBase 
{
	/**
	 * All fields stay null until set. The byte array is stored and returned by reference.
	 */
	private CardSlotTypeEnum slotType;

	private CardTypeEnum actualEnterType; 
	
	private String cardNo;
	private byte[] cardOther;
	private String tk1; 
	/**
	 * Each tkNValidResult is the check result for the track string of the same number.
	 */
	private LrcEnum tk1ValidResult; 
	private String tk2; 
	private LrcEnum tk2ValidResult;
	private String tk3;
	private LrcEnum tk3ValidResult;
	/**
	 * 获取实际的卡类型
	 * @return ActualEnterType 实际卡类型 {@link CardTypeEnum}
	 */
	public CardTypeEnum getActuralEnterType() {
		// The accessors are spelled getActuralEnterType and setActuralEnterType, while the field
		// is actualEnterType.
		return actualEnterType;
	}
	/**
	 * 非接非接触式CPU、SLE44x2、SLE44x8、M0/M1卡等返回卡号为 攻防卡号，复旦C类非接触式CPU 推荐使用CPU指令获取卡号。
	 * @return cardNo 卡号
	 */
	public String getCardNo() {
		return cardNo;
	}
	/**
	 * 接触式卡、带SAM卡的非接触式CPU卡复位信息数据，从该包中提取该卡的ATR信息。
	 * 带SAM卡的非接触式信息数据包。非接触式M0/M1卡，返回卡的UID
	 * @return cardOther 复位信息
	 */
	public byte[] getCardOther() {
		return cardOther;
	}
	/**
	 * 获取一磁道信息
	 * @return tk1 一磁道信息数据
	 */
	public String getTk1() {
		return tk1;
	}
	/**
	 * 获取 TK1磁道校验结果
	 * @return tk1ValidResult 校验结果 {@link LrcEnum}
	 */
	public LrcEnum getTk1ValidResult() {
		return tk1ValidResult;
	}
	/**
	 * 获取二磁道信息
	 * @return tk2 二磁道信息
	 */
	public String getTk2() {
		return tk2;
	}
	/**
	 * 获取二磁道校验结果
	 * @return tk2ValidResult 校验结果 {@link LrcEnum}
	 */
	public LrcEnum getTk2ValidResult() {
		return tk2ValidResult;
	}
	/**
	 * 获取三磁道信息
	 * @return tk3 三磁道信息
	 */
	public String getTk3() {
		return tk3;
	}
	/**
	 * 获取三磁道校验结果
	 * @return tk3ValidResult 校验结果 {@link LrcEnum}
	 */
	public LrcEnum getTk3ValidResult() {
		return tk3ValidResult;
	}
	/**
	 * 获取卡槽类型
	 * @return mSlotType 卡槽类型 {@link CardSlotTypeEnum}
	 */
	public CardSlotTypeEnum getmSlotType() {
		// Backs slotType; the m prefix appears only in the accessor names.
		return slotType;
	}
	/**
	 * 设置实际卡类型
	 * @param acturalEnterType
	 */
	public void setActuralEnterType(CardTypeEnum acturalEnterType) {
		this.actualEnterType = acturalEnterType;
	}
	/**
	 * 设置卡号 
	 * @param cardNo
	 */
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	/**
	 * 设置复位信息
	 * @param cardOther 
	 */
	public void setCardOther(byte[] cardOther) {
		this.cardOther = cardOther;
	}
	/**
	 * 设置一磁道信息
	 * @param tk1
	 */
	public void setTk1(String tk1) {
		this.tk1 = tk1;
	}
	/**
	 * 设置一磁道校验结果
	 * @param tk1ValidResult
	 */
	public void setTk1ValidResult(LrcEnum tk1ValidResult) {
		this.tk1ValidResult = tk1ValidResult;
	}
	/**
	 * 设置二磁道信息 
	 * @param tk2
	 */
	public void setTk2(String tk2) {
		this.tk2 = tk2;
	}
	/**
	 * 设置二磁道校验结果
	 * @param tk2ValidResult 
	 */
	public void setTk2ValidResult(LrcEnum tk2ValidResult) {
		this.tk2ValidResult = tk2ValidResult;
	}
	/**
	 * 设置三磁道信息
	 * @param tk3 
	 */
	public void setTk3(String tk3) {
		this.tk3 = tk3;
	}
	/**
	 * 设置三磁道校验结果
	 * @param tk3ValidResult 
	 */
	public void setTk3ValidResult(LrcEnum tk3ValidResult) {
		this.tk3ValidResult = tk3ValidResult;
	}
	/**
	 * 设置卡槽类型
	 * @param mSlotType 
	 */
	public void setmSlotType(CardSlotTypeEnum mSlotType) {
		this.slotType = mSlotType;
	}
}
