/*
 * Holds one DES key to be loaded: its slot index, the key bytes and a key length kept separately
 * from the array. The setters store values as given, with no range or length check.
 */
package com.dorsaza.upos.sdk.pinpad;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * <p>
 * DES密钥实体类
 * </p>
 *
 */
public class DesKeyEntity implements ActionEnumBase {
    /**
     * 密钥数据
     */
    private byte[] key;
    /**
     * 密钥数据长度
     */
    private int keyLen;
    /**
     * 密钥索引
     */
    private int index;

    public int getIndex() {
        return index;
    }

    public byte[] getKey() {
        return key;
    }

    public int getKeyLen() {
        return keyLen;
    }


    public void setIndex(int index) {
        this.index = index;
    }


    public void setKey(byte[] key) {
        this.key = key;
    }


    public void setKeyLen(int keyLen) {
        this.keyLen = keyLen;
    }

}
