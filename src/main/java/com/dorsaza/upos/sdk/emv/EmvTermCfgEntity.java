/*
 * Mutable holder for terminal EMV settings: 29 boolean switches, two single-byte values and six
 * fixed-length byte arrays. Booleans and bytes are set and read directly. Array setters never
 * replace an array but copy into the one allocated with the field, so each array keeps its length
 * for the object's life. Array getters hand back that same internal array.
 */
package com.dorsaza.upos.sdk.emv;

import com.dorsaza.upos.sdk.ActionEnumBase;

public class EmvTermCfgEntity implements ActionEnumBase {

	/**
	 * Allocated once at two bytes and filled in place by setCountryCode, so its length never
	 * changes.
	 */
	private byte[] countryCode = new byte[2]; //国家码
	private boolean terminalActionCode; //是否支持终端行为代码
	/**
	 * Two-byte buffer filled in place by setCurCode.
	 */
	private byte[] curCode = new byte[2]; //货币代码
	private boolean defActCodesAfter1stGenAC; //第一次GenAC后是否使用默认行为代码
	private boolean forceOnline; //是否支持强制联机
	private boolean forceAccept; //是否支持强制接受
	private boolean advices; //是否支持通知
	private boolean iisVoiceReferal; //是否支持发卡行发起的语音参考
	private boolean cardVoiceReferal; //是否支持卡片发起的语音参考
	private boolean batchDataCapture; //是否支持批数据采集
	private boolean defaultTDOL; //是否有默认TDOL
	private byte entryModeUsingMagStripe; //使用磁条时的输入方式
	private boolean accountSelect; //是否支持账户选择
	private byte termType; //终端类型(9F35)
	private boolean pse; //是否支持PSE模式
	private boolean cardHolderConfirm; //持卡人确认模式
	private boolean preferedOrder; //PSE模式下是否支持优先顺序
	private boolean partialAID; //PSE模式下是否支持部分匹配选择应用
	private boolean mulLanguage; //多语言支持
	private boolean commonCharset; //是否支持中文
	private boolean ipKCVValidtionCheck; //PIN密钥的检查值校验
	private boolean containDefaultDDOL; //是否包含默认DDOL
	private boolean CAPKFailOperAction; //当终端公钥参数错误时终端应执行的操作
	private boolean CAPKChecksum; //终端公钥的校验检查标志
	/**
	 * Nine-byte buffer; setIFDSerialNum writes at most the first nine bytes of its input.
	 */
	private byte[] ifdSerialNum = new byte[9]; //接口设备序列号
	private boolean bypassPIN; //是否允许跳过PIN输入过程
	private boolean getDataForPINCounter; //是否通过GetData获取PIN尝试计数器
	private boolean amountBeforeCVM; //是否在持卡人验证前输入金额
	private boolean limitFloorCheck; //是否进行最低限额检查
	private boolean randomTransSel; //随机选择
	private boolean velocityCheck; //频度检查
	/**
	 * Three-byte buffer for setTermCap; longer input is cut to three bytes.
	 */
	private byte[] termCap = new byte[3]; //终端性能
	/**
	 * Five-byte buffer for setAdditionalTermCap.
	 */
	private byte[] additionalTermCap = new byte[5]; //终端扩展性能
	private boolean transLog; //是否支持交易日志
	private boolean exceptionFile; //是否检查异常文件
	/**
	 * Nine-byte buffer, the same length as ifdSerialNum, filled by setTermId.
	 */
	private byte[] termId = new byte[9]; //终端ID
	private boolean trmBaseOnAIP; //终端风险管理是否基于AIP
	
	//拷贝至固定长度数组，超出部分截断
	private void copyBytes(byte[] src, byte[] dst) {
		// Null input is ignored, so the target keeps whatever it held before; an empty array
		// likewise changes nothing.
		if (src != null) {
			// Copies min(src.length, dst.length) bytes starting at index 0. Example: 12 bytes into
			// termId copies only the first 9, while 4 bytes into termId overwrite indexes 0 to 3
			// and leave 4 to 8 holding the earlier value, because the tail is not cleared.
			System.arraycopy(src, 0, dst, 0, src.length > dst.length ? dst.length : src.length);
		}
	}
	
	/**
	 * Returns the internal array, not a copy, so a caller writing into it changes this
	 * configuration; the same holds for each of the six array getters here.
	 */
	public byte[] getAdditionalTermCap() {
		return additionalTermCap;
	}

	public byte[] getCountryCode() {
		return countryCode;
	}

	public byte[] getCurCode() {
		return curCode;
	}

	public byte getEntryModeUsingMagStripe() {
		return entryModeUsingMagStripe;
	}

	/**
	 * Returns the nine-byte internal array itself.
	 */
	public byte[] getIFDSerialNum() {
		return ifdSerialNum;
	}

	public byte[] getTermCap() {
		return termCap;
	}

	public byte[] getTermId() {
		return termId;
	}

	public byte getTermType() {
		return termType;
	}

	public boolean isAccountSelect() {
		return accountSelect;
	}

	public boolean isAdvices() {
		return advices;
	}

	public boolean isAmountBeforeCVM() {
		return amountBeforeCVM;
	}

	public boolean isBatchDataCapture() {
		return batchDataCapture;
	}

	public boolean isBypassPIN() {
		return bypassPIN;
	}

	public boolean isCAPKChecksum() {
		return CAPKChecksum;
	}

	public boolean isCAPKFailOperAction() {
		return CAPKFailOperAction;
	}

	public boolean isCardHolderConfirm() {
		return cardHolderConfirm;
	}

	public boolean isCardVoiceReferal() {
		return cardVoiceReferal;
	}

	public boolean isCommonCharset() {
		return commonCharset;
	}

	public boolean isContainDefaultDDOL() {
		return containDefaultDDOL;
	}

	public boolean isDefActCodesAfter1stGenAC() {
		return defActCodesAfter1stGenAC;
	}

	public boolean isDefaultTDOL() {
		return defaultTDOL;
	}

	public boolean isExceptionFile() {
		return exceptionFile;
	}

	public boolean isForceAccept() {
		return forceAccept;
	}

	public boolean isForceOnline() {
		return forceOnline;
	}

	public boolean isGetDataForPINCounter() {
		return getDataForPINCounter;
	}

	public boolean isIISVoiceReferal() {
		return iisVoiceReferal;
	}

	public boolean isIpKCVValidtionCheck() {
		return ipKCVValidtionCheck;
	}

	public boolean isLimitFloorCheck() {
		return limitFloorCheck;
	}

	public boolean isMulLanguage() {
		return mulLanguage;
	}

	public boolean isPartialAID() {
		return partialAID;
	}

	public boolean isPreferedOrder() {
		return preferedOrder;
	}

	public boolean isPse() {
		return pse;
	}

	public boolean isRandomTransSel() {
		return randomTransSel;
	}

	public boolean isTerminalActionCode() {
		return terminalActionCode;
	}

	public boolean isTransLog() {
		return transLog;
	}

	public boolean isTrmBaseOnAIP() {
		return trmBaseOnAIP;
	}

	public boolean isVelocityCheck() {
		return velocityCheck;
	}

	public void setAccountSelect(boolean accountSelect) {
		this.accountSelect = accountSelect;
	}

	/**
	 * Copies into the existing five-byte array instead of storing the argument, so later changes
	 * to the caller's array do not reach this object.
	 */
	public void setAdditionalTermCap(byte[] additionalTermCap) {
		this.copyBytes(additionalTermCap, this.additionalTermCap);
	}

	public void setAdvices(boolean advices) {
		this.advices = advices;
	}

	public void setAmountBeforeCVM(boolean amountBeforeCVM) {
		this.amountBeforeCVM = amountBeforeCVM;
	}

	public void setBatchDataCapture(boolean batchDataCapture) {
		this.batchDataCapture = batchDataCapture;
	}

	public void setBypassPIN(boolean bypassPIN) {
		this.bypassPIN = bypassPIN;
	}

	/**
	 * Assigns the capitalised field directly; the parameter differs from it only in the case of
	 * its first letter, so no this prefix is needed.
	 */
	public void setCAPKChecksum(boolean cAPKChecksum) {
		CAPKChecksum = cAPKChecksum;
	}

	public void setCAPKFailOperAction(boolean cAPKFailOperAction) {
		CAPKFailOperAction = cAPKFailOperAction;
	}

	public void setCardHolderConfirm(boolean cardHolderConfirm) {
		this.cardHolderConfirm = cardHolderConfirm;
	}

	public void setCardVoiceReferal(boolean cardVoiceReferal) {
		this.cardVoiceReferal = cardVoiceReferal;
	}

	public void setCommonCharset(boolean commonCharset) {
		this.commonCharset = commonCharset;
	}

	public void setContainDefaultDDOL(boolean containDefaultDDOL) {
		this.containDefaultDDOL = containDefaultDDOL;
	}

	/**
	 * A one-byte input replaces only the first byte; the second keeps its previous value.
	 */
	public void setCountryCode(byte[] countryCode) {
		this.copyBytes(countryCode, this.countryCode);
	}

	public void setCurCode(byte[] curCode) {
		this.copyBytes(curCode, this.curCode);
	}

	public void setDefActCodesAfter1stGenAC(boolean defActCodesAfter1stGenAC) {
		this.defActCodesAfter1stGenAC = defActCodesAfter1stGenAC;
	}

	public void setDefaultTDOL(boolean defaultTDOL) {
		this.defaultTDOL = defaultTDOL;
	}

	public void setEntryModeUsingMagStripe(byte entryModeUsingMagStripe) {
		this.entryModeUsingMagStripe = entryModeUsingMagStripe;
	}

	public void setExceptionFile(boolean exceptionFile) {
		this.exceptionFile = exceptionFile;
	}

	public void setForceAccept(boolean forceAccept) {
		this.forceAccept = forceAccept;
	}

	public void setForceOnline(boolean forceOnline) {
		this.forceOnline = forceOnline;
	}

	public void setGetDataForPINCounter(boolean getDataForPINCounter) {
		this.getDataForPINCounter = getDataForPINCounter;
	}

	/**
	 * Input longer than nine bytes is truncated to its first nine.
	 */
	public void setIFDSerialNum(byte[] iFDSerialNum) {
		this.copyBytes(iFDSerialNum, this.ifdSerialNum);
	}

	public void setIISVoiceReferal(boolean iisVoiceReferal) {
		this.iisVoiceReferal = iisVoiceReferal;
	}

	public void setIpKCVValidtionCheck(boolean ipKCVValidtionCheck) {
		this.ipKCVValidtionCheck = ipKCVValidtionCheck;
	}

	public void setLimitFloorCheck(boolean limitFloorCheck) {
		this.limitFloorCheck = limitFloorCheck;
	}

	public void setMulLanguage(boolean mulLanguage) {
		this.mulLanguage = mulLanguage;
	}

	public void setPartialAID(boolean partialAID) {
		this.partialAID = partialAID;
	}

	public void setPreferedOrder(boolean preferedOrder) {
		this.preferedOrder = preferedOrder;
	}

	public void setPse(boolean pse) {
		this.pse = pse;
	}

	public void setRandomTransSel(boolean randomTransSel) {
		this.randomTransSel = randomTransSel;
	}

	/**
	 * Only the first three bytes of the argument are kept; null leaves the current capability
	 * bytes untouched.
	 */
	public void setTermCap(byte[] termCap) {
		this.copyBytes(termCap, this.termCap);
	}

	/**
	 * Shares the copyBytes truncation: a shorter input leaves the trailing bytes of the previous
	 * terminal ID in place.
	 */
	public void setTermId(byte[] termId) {
		this.copyBytes(termId, this.termId);
	}

	public void setTermType(byte termType) {
		this.termType = termType;
	}

	public void setTerminalActionCode(boolean terminalActionCode) {
		this.terminalActionCode = terminalActionCode;
	}

	public void setTransLog(boolean transLog) {
		this.transLog = transLog;
	}

	public void setTrmBaseOnAIP(boolean trmBaseOnAIP) {
		this.trmBaseOnAIP = trmBaseOnAIP;
	}

	public void setVelocityCheck(boolean velocityCheck) {
		this.velocityCheck = velocityCheck;
	}

}
