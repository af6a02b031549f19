package com.dorsaza.upos.sdk.pinpad;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 *
 * <p>
 * PIN输入相关属性实体类
 * </p>
 *
 */
public class PinEntity implements ActionEnumBase {
    /**
     * PIN算法模式
     */
    private PinAlgorithmModeEnum pinMode;
    /**
     * 卡号
     */
    private byte[] panData;
    /**
     * 字符范围
     */
    private int pinLenScope[];
    /**
     * 密文输入等待超时时间
     */
    private int timeout = -1;
    /**
     * 金额
     */
    private String amount = "0.00";
    /**
     * 其他信息
     */
    private String common = "";
    /**
     * pin加密算法
     */
    private EncryptTypeEnum desType;
    /**
     * 返回的pin数据
     */
    private byte[] pinData;

    public String getAmount() {
        // amount defaults to "0.00" and common to an empty string, so both are non-null unless set
        // to null.
        return amount;
    }

    public String getCommon() {
        return common;
    }

    /**
     * No default; stays null until setDesType is called.
     */
    public EncryptTypeEnum getDesType() {
        return desType;
    }

    /**
     * @return the panData
     */
    public byte[] getPanData() {
        return panData;
    }

    /**
     * @return the pinData
     */
    public byte[] getPinData() {
        return pinData;
    }

    /**
     * @return the pinLenScope
     */
    public int[] getPinLenScope() {
        // Null until set. The array is stored and returned by reference, and its length and entry
        // order are not checked here.
        return pinLenScope;
    }

    /**
     * @return the pinMode
     */
    public PinAlgorithmModeEnum getPinMode() {
        return pinMode;
    }

    /**
     * @return the timeout
     */
    public int getTimeout() {
        // Returns -1 when setTimeout was never called; this class gives -1 no other meaning.
        return timeout;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCommon(String common) {
        this.common = common;
    }

    public void setDesType(EncryptTypeEnum desType) {
        this.desType = desType;
    }

    /**
     * @param panData the panData to set
     */
    public void setPanData(byte[] panData) {
        this.panData = panData;
    }

    /**
     * @param pinData the pinData to set
     */
    public void setPinData(byte[] pinData) {
        this.pinData = pinData;
    }

    /**
     * @param pinLenScope the pinLenScope to set
     */
    public void setPinLenScope(int[] pinLenScope) {
        this.pinLenScope = pinLenScope;
    }

    /**
     * @param pinMode the pinMode to set
     */
    public void setPinMode(PinAlgorithmModeEnum pinMode) {
        this.pinMode = pinMode;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
