/*
 * Carries the parameters of one MAC computation: the original data and its length, the work key
 * index, the ECB or CBC mode, an initial vector and the cipher type. A field for the MAC bytes
 * sits beside them. It has getters and setters only, and no values are checked, so the index, mode
 * and type reach whatever consumes the entity exactly as the caller set them.
 */
package com.dorsaza.upos.sdk.pinpad;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * @类功能说明 MAC加密、解密功能实体类
 */
public class MacEntity implements ActionEnumBase {

    /**
     * 原数据
     */
    private byte[] orgData;
    /**
     * 原数据长度
     */
    private int orgDataLen;
    /**
     * Unlike orgData, this array has no companion length field. Its size is simply the array
     * length.
     */
    private byte[] macData;
    /**
     * 工作密钥索引
     */
    private int wkeyIdx;
    /**
     * 算法模式
     * {@link com.dorsaza.upos.sdk.pinpad.MacAlgModeEnum}
     */
    private MacAlgModeEnum algMode;
    /**
     * 初始向量
     */
    private byte[] initVctData;
    /**
     * DES类型
     * {@link com.dorsaza.upos.sdk.pinpad.EncryptTypeEnum}
     */
    private EncryptTypeEnum desType;

    public MacAlgModeEnum getAlgMode() {
        return algMode;
    }

    public EncryptTypeEnum getDesType() {
        return desType;
    }

    public byte[] getInitVctData() {
        return initVctData;
    }

    public byte[] getMacData() {
        return macData;
    }

    public byte[] getOrgData() {
        return orgData;
    }

    public int getOrgDataLen() {
        return orgDataLen;
    }

    public int getWkeyIdx() {
        return wkeyIdx;
    }

    public void setAlgMode(MacAlgModeEnum algMode) {
        this.algMode = algMode;
    }

    public void setDesType(EncryptTypeEnum desType) {
        this.desType = desType;
    }

    public void setInitVctData(byte[] initVctData) {
        this.initVctData = initVctData;
    }

    public void setMacData(byte[] macData) {
        this.macData = macData;
    }

    public void setOrgData(byte[] orgData) {
        this.orgData = orgData;
    }

    public void setOrgDataLen(int orgDataLen) {
        this.orgDataLen = orgDataLen;
    }

    public void setWkeyIdx(int wkeyIdx) {
        this.wkeyIdx = wkeyIdx;
    }
}
