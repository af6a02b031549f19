package com.dorsaza.upos.sdk.card.m1;

import com.dorsaza.upos.sdk.ActionEnumBase;

/** 
 * 该类用于对M1卡读写的数据块实体类
 */
public class BlockEntity implements ActionEnumBase
{
	private int blkNo;
	/**
	 * Defaults to a 512-byte buffer, so readBlock's null check passes without setBlkData. Setting
	 * null makes read and write throw.
	 */
	private byte[] blkData = new byte[512];
	/**
	 * 获取数据块的数据
	 * @return blkData
	 */
	public byte[] getBlkData() {
		return blkData;
	}
	/**
	 * 获取块号
	 * @return blkNo
	 */
	public int getBlkNo() {
		return blkNo;
	}
	/**
	 * 设置数据块的数据
	 * @param blkData
	 */
	public void setBlkData(byte[] blkData) {
		this.blkData = blkData;
	}
	/**
	 * 设置块号
	 * @param blkNo
	 */
	public void setBlkNo(int blkNo) {
		this.blkNo = blkNo;
	}
}
