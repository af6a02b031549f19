/*
 * Mutable holder for one transaction's inputs: amounts, serial, date and time, merchant and
 * terminal identifiers, flow kind, channel, PIN and key options, and a few free-form strings.
 * Setters store values as given, except the two amount setters, which left-pad with '0' to twelve
 * characters. Getters return the stored values, arrays included, without copying.
 */
package com.dorsaza.upos.sdk.emv;

import com.dorsaza.upos.sdk.ActionEnumBase;
import com.dorsaza.upos.sdk.pinpad.PinPadTypeEnum;

public class EmvTransDataEntity implements ActionEnumBase {

	private EmvTransFlowEnum procType; //交易流程种类
	private String transAmt; //交易金额
	private String cashbackAmt; //返现金额
	private String posSer; //POS流水号
	private String transDate; //交易日期
	private String transTime; //交易时间
	private String merName; //商户名称
	private String merId; //商户号
	private String termId; //终端号
	private byte b9c; //交易类型
	private boolean supportEC; //终端是否支持电子现金
	private boolean needPan; //是否需要提取卡号
	private EmvChannelTypeEnum channelType; //交易渠道类型
	/**
	 * The setter keeps the caller's array rather than copying it, so later edits to that array
	 * show through the getter.
	 */
	private int[] supportPinLen; //支持的PIN长度
	private int mKeyIdx; //密钥索引
	private boolean qpbocForceLine; //qpboc是否强制联机请求
	private boolean supportChineseCryptAlg; //是否支持国密算法
	private int pinAlgMode; //PIN算法模式
	/**
	 * Defaults to INNER, so a caller that never sets the pinpad type still gets a non-null value.
	 */
	private PinPadTypeEnum pinpadType = PinPadTypeEnum.INNER; //密码键盘类型
	/**
	 * orderNo and randVal start non-null, unlike the other string fields, which stay null until
	 * set.
	 */
	private String orderNo = ""; //订单号
	private String randVal = ""; //随机数
	private String common; //通用串
	
    public byte getB9C() {
        return b9c;
    }
    
    public String getCashbackAmt() {
        return cashbackAmt;
    }
    
    public EmvChannelTypeEnum getChannelType() {
        return channelType;
    }
    
    public String getCommon() {
        return common;
    }
    
    public String getMerId() {
        return merId;
    }
    
    public String getMerName() {
        return merName;
    }
    
    public String getOrderNo() {
        return orderNo;
    }
    
    public int getPinAlgMode() {
        return pinAlgMode;
    }

    public PinPadTypeEnum getPinpadType() {
        return pinpadType;
    }
    
    public String getPosSer() {
        return posSer;
    }
    
    public EmvTransFlowEnum getProcType() {
        return procType;
    }
    
    public String getRandVal() {
        return randVal;
    }
    
    public int[] getSupportPinLen() {
        return supportPinLen;
    }
    
    public String getTermId() {
        return termId;
    }
    
    public String getTransAmt() {
        return transAmt;
    }
    
    public String getTransDate() {
        return transDate;
    }
    
    public String getTransTime() {
        return transTime;
    }
    
    public int getmKeyIdx() {
        return mKeyIdx;
    }
    
    public boolean isNeedPan() {
        return needPan;
    }
    
    public boolean isQpbocForceLine() {
        return qpbocForceLine;
    }
    
    public boolean isSupportChineseCryptAlg() {
        return supportChineseCryptAlg;
    }
    
    public boolean isSupportEC() {
        return supportEC;
    }
    
    public void setB9C(byte b9c) {
        this.b9c = b9c;
    }
    
    public void setCashbackAmt(String cashbackAmt) {
        //左补0至12位
        if (cashbackAmt != null && cashbackAmt.length() < 12) {
            // Reached only for non-null input shorter than twelve characters; null is stored as
            // null, and longer input is kept whole, not truncated.
            StringBuilder sb = new StringBuilder();
            // Number of zeros needed: for "2500" that is 12 - 4 = 8, giving "000000002500".
            int len = 12 - cashbackAmt.length();
            while (len > 0) {
                sb.append('0');
                len--;
            }
            cashbackAmt = sb.toString() + cashbackAmt;
        }
        // No digit check is made, so non-numeric text is padded and stored the same way.
        this.cashbackAmt = cashbackAmt;
    }

    public void setChannelType(EmvChannelTypeEnum channelType) {
        this.channelType = channelType;
    }

    public void setCommon(String common) {
        this.common = common;
    }

    /**
     * The setter name carries an Is prefix while the getter is isSupportChineseCryptAlg; both use
     * the supportChineseCryptAlg field.
     */
    public void setIsSupportChineseCryptAlg(boolean isSupportCN) {
        this.supportChineseCryptAlg = isSupportCN;
    }
	
    public void setMerId(String merId) {
        this.merId = merId;
    }
    
    public void setMerName(String merName) {
        this.merName = merName;
    }
    
    public void setNeedPan(boolean needPan) {
        this.needPan = needPan;
    }
    
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
    
    public void setPinAlgMode(int pinAlgMode) {
        this.pinAlgMode = pinAlgMode;
    }
    
    public void setPinpadType(PinPadTypeEnum pinpadType) {
        this.pinpadType = pinpadType;
    }
    
    public void setPosSer(String posSer) {
        this.posSer = posSer;
    }
    
    public void setProcType(EmvTransFlowEnum procType) {
        this.procType = procType;
    }
    
    public void setQpbocForceLine(boolean qpbocForceLine) {
        this.qpbocForceLine = qpbocForceLine;
    }
    
    public void setRandVal(String randVal) {
        this.randVal = randVal;
    }
    
    public void setSupportEC(boolean supportEC) {
        this.supportEC = supportEC;
    }
    
    public void setSupportPinLen(int[] supportPinLen) {
        this.supportPinLen = supportPinLen;
    }
    
    public void setTermId(String termId) {
        this.termId = termId;
    }
    
    public void setTransAmt(String transAmt) {
        //左补0至12位
        if (transAmt != null && transAmt.length() < 12) {
            // Same padding as setCashbackAmt; null and strings of twelve or more characters skip
            // it.
            StringBuilder sb = new StringBuilder();
            // Example: "1" gives len 11, so eleven zeros are prepended to make "000000000001".
            int len = 12 - transAmt.length();
            while (len > 0) {
                sb.append('0');
                len--;
            }
            transAmt = sb.toString() + transAmt;
        }
        this.transAmt = transAmt;
    }
    
    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }
    
    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }
    
    public void setmKeyIdx(int keyIdx) {
        this.mKeyIdx = keyIdx;
    }
}
