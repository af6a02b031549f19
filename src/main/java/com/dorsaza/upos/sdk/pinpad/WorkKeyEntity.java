/*
 * Carries one work key to be loaded: the master key index, the key ciphertext with a separate
 * length, the work key kind and the cipher type. Accessors only, with no checks, so the length and
 * the array can disagree.
 */
package com.dorsaza.upos.sdk.pinpad;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * @类功能说明 WorkKey实体类
 */
public class WorkKeyEntity implements ActionEnumBase {

    /**
     * 主密钥索引
     */
    private int keyIdx;
    /**
     * 加密后的密钥密文
     */
    private byte[] keyData;
    /**
     * 密钥长度
     */
    private int keyDataLen;
    /**
     * 密钥类型( {@link com.dorsaza.upos.sdk.pinpad.WorkKeyTypeEnum} )
     */
    private WorkKeyTypeEnum wKeyType;
    /**
     * des类型( {@link com.dorsaza.upos.sdk.pinpad.EncryptTypeEnum} )
     */
    private EncryptTypeEnum desType;

    public EncryptTypeEnum getDesType() {
        return desType;
    }

    public byte[] getKeyData() {
        return keyData;
    }

    public int getKeyDataLen() {
        return keyDataLen;
    }

    /**
     * The accessor pair is named getmKeyIdx and setmKeyIdx, but it reads and writes the keyIdx
     * field, the master key index.
     */
    public int getmKeyIdx() {
        return keyIdx;
    }

    public WorkKeyTypeEnum getwKeyType() {
        return wKeyType;
    }

    public void setDesType(EncryptTypeEnum desType) {
        this.desType = desType;
    }

    public void setKeyData(byte[] keyData) {
        this.keyData = keyData;
    }

    public void setKeyDataLen(int keyDataLen) {
        this.keyDataLen = keyDataLen;
    }

    public void setmKeyIdx(int keyIdx) {
        this.keyIdx = keyIdx;
    }

    public void setwKeyType(WorkKeyTypeEnum wKeyType) {
        this.wKeyType = wKeyType;
    }


}
