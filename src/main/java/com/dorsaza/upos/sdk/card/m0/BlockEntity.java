/*
 * Pairs a block number with a data array that starts as 512 zero bytes. setBlkData replaces the
 * array reference instead of copying into it, and it accepts null.
 */
package com.dorsaza.upos.sdk.card.m0;

import com.dorsaza.upos.sdk.ActionEnumBase;

public class BlockEntity implements ActionEnumBase{
    private int blkNo;
    private byte[] blkData = new byte[512];

    public byte[] getBlkData() {
        return blkData;
    }

    public int getBlkNo() {
        return blkNo;
    }

    public void setBlkData(byte[] blkData) {
        this.blkData = blkData;
    }

    public void setBlkNo(int blkNo) {
        this.blkNo = blkNo;
    }
}
