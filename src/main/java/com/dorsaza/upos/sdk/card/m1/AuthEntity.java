package com.dorsaza.upos.sdk.card.m1;

import com.dorsaza.upos.sdk.ActionEnumBase;

/** 
 * 该类用于M1卡权限认证实体类
 */
public class AuthEntity implements ActionEnumBase
{
	/**
	 * All fields start null or zero. authority() rejects a null entity, a null pwd or a negative
	 * blkNo, but passes serialNo and keyType on unchecked.
	 */
	private String serialNo;
	private int blkNo;
	private KeyTypeEnum keyType;
	private byte[] pwd;
	/**
	 * 获取数据块号
	 * @return blkNo 块号
	 */
	public int getBlkNo() {
		return blkNo;
	}
	/**
	 * 获取密钥类型 {@link KeyTypeEnum}
	 * @return keyType 密钥类型
	 */
	public KeyTypeEnum getKeyType() {
		return keyType;
	}
	/**
	 * 获取密钥数据
	 * @return pwd 密钥数据
	 */
	public byte[] getPwd() {
		// Returns the stored array itself, not a copy.
		return pwd;
	}
	/**
	 * 获取序列号
	 * @return serialNo 序列号
	 */
	public String getSerialNo() {
		return serialNo;
	}
	/**
	 * 设置块号
	 * @param blkNo
	 */
	public void setBlkNo(int blkNo) {
		this.blkNo = blkNo;
	}
	/**
	 * 设置密钥类型 {@link KeyTypeEnum}
	 * @param keyType
	 */
	public void setKeyType(KeyTypeEnum keyType) {
		this.keyType = keyType;
	}
	/**
	 * 设置密钥数据
	 * @param pwd
	 */
	public void setPwd(byte[] pwd) {
		this.pwd = pwd;
	}
	/**
	 * 设置序列号
	 * @param serialNo
	 */
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
}
