/*
 * Holds one master key to be loaded: the slot index, the key bytes and a separately stored length.
 * The setters store values unchecked, and the array is kept by reference.
 */
package com.dorsaza.upos.sdk.pinpad;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * @类功能说明 MAIN_KEY实体类
 */
public class MainKeyEntity implements ActionEnumBase {

    /**
     * Slot number the key is stored under. Any int is accepted here.
     */
    private int keyIdx;
    private byte[] keyData;
    private int keyDataLen;

    public byte[] getKeyData() {
        return keyData;
    }

    public int getKeyDataLen() {
        return keyDataLen;
    }

    public int getKeyIdx() {
        return keyIdx;
    }

    public void setKeyData(byte[] keyData) {
        this.keyData = keyData;
    }

    public void setKeyDataLen(int keyDataLen) {
        this.keyDataLen = keyDataLen;
    }

    public void setKeyIdx(int keyIdx) {
        this.keyIdx = keyIdx;
    }

}
