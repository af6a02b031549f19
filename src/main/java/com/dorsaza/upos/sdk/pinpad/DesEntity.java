/*
 * Carries the inputs and outputs of one DES-family encrypt or decrypt call: the cipher type, a key
 * index, the original data and the DES-side data, each array with its own length field. It has
 * getters and setters only. Lengths are stored apart from the arrays and nothing here compares
 * them. Setters keep the caller's arrays by reference, so a later change to such an array shows
 * through the getters.
 */
package com.dorsaza.upos.sdk.pinpad;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * @类功能说明 DES加密、解密功能实体类
 */
public class DesEntity implements ActionEnumBase {
    /**
     * DES类型
     */
    private EncryptTypeEnum desType;
    /**
     * 索引
     */
    private int dkeyIdx;
    /**
     * 加密数据
     */
    private byte[] desData;
    /**
     * 加密数据长度
     */
    private int desDataLen;
    /**
     * 原数据
     */
    private byte[] orgData;
    /**
     * 原数据长度
     */
    private int orgDataLen;

    public byte[] getDesData() {
        return desData;
    }

    public int getDesDataLen() {
        return desDataLen;
    }

    public EncryptTypeEnum getDesType() {
        return desType;
    }

    public int getDkeyIdx() {
        return dkeyIdx;
    }

    public byte[] getOrgData() {
        return orgData;
    }

    public int getOrgDataLen() {
        return orgDataLen;
    }

    public void setDesData(byte[] desData) {
        this.desData = desData;
    }

    /**
     * Nothing ties this value to desData.length, so a caller that replaces desData must set this
     * length as well.
     */
    public void setDesDataLen(int desDataLen) {
        this.desDataLen = desDataLen;
    }

    public void setDesType(EncryptTypeEnum desType) {
        this.desType = desType;
    }

    public void setDkeyIdx(int dkeyIdx) {
        this.dkeyIdx = dkeyIdx;
    }

    public void setOrgData(byte[] orgData) {
        this.orgData = orgData;
    }

    public void setOrgDataLen(int orgDataLen) {
        this.orgDataLen = orgDataLen;
    }

}
