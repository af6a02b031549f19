/*
 * Holds one EMV CA public key record: its index, RID, modulus, exponent, checksum hash, algorithm
 * indicators and expiry date. Each array setter copies into a fixed-size buffer allocated with the
 * object instead of replacing that buffer, and each getter returns the same buffer. The length
 * fields are set on their own and are never checked against the buffers.
 */
package com.dorsaza.upos.sdk.emv;

import com.dorsaza.upos.sdk.ActionEnumBase;

public class EmvCapkEntity implements ActionEnumBase {

	private byte caPkIndex; // CAPK Index

	private byte[] rid = new byte[5]; // RID

	private int lengthOfCAPKModulus; // Length of CAPK Modulus

	private byte[] capkModulus = new byte[248]; // CAPK Modulus

	private int lengthOfCAPKExponent; // Length of CAPK Exponent

	private byte[] capkExponent = new byte[3]; // CAPK Exponent

	private byte caPkAlgoIndicator; // CAPK algorithm indicator

	private byte[] checksumHash = new byte[20]; // CAPK checksum Hash

	private byte caHashAlgoIndicator;

	private byte[] capkExpDate = new byte[4];

	// Copies src into target, truncated to target's length
	private void copyBytes(byte[] src, byte[] target) {
		// A null source leaves the target untouched, so passing null to a setter keeps the earlier
		// contents.
		if (src == null)
			return;
		// For example, a 7-byte RID copied into the 5-byte buffer keeps only its first 5 bytes,
		// while a 3-byte RID fills bytes 0 to 2 and leaves bytes 3 and 4 as they were.
		System.arraycopy(src, 0, target, 0,
				src.length > target.length ? target.length : src.length);
	}

	/**
	 * Returns the internal array itself, so changes made by the caller alter this entity.
	 */
	public byte[] getCAPKExpDate() {
		return capkExpDate;
	}

	public byte[] getCAPKExponent() {
		return capkExponent;
	}

	public byte[] getCAPKModulus() {
		return capkModulus;
	}

	public byte getCA_HashAlgoIndicator() {
		return caHashAlgoIndicator;
	}

	public byte getCA_PKAlgoIndicator() {
		return caPkAlgoIndicator;
	}

	public byte getCA_PKIndex() {
		return caPkIndex;
	}

	public byte[] getChecksumHash() {
		return checksumHash;
	}

	public int getLengthOfCAPKExponent() {
		return lengthOfCAPKExponent;
	}

	public int getLengthOfCAPKModulus() {
		return lengthOfCAPKModulus;
	}

	public byte[] getRID() {
		return rid;
	}

	public void setCAPKExpDate(byte[] capkExpDate) {
		copyBytes(capkExpDate, this.capkExpDate);
	}

	public void setCAPKExponent(byte[] capkExponent) {
		copyBytes(capkExponent, this.capkExponent);
	}

	public void setCAPKModulus(byte[] capkModulus) {
		copyBytes(capkModulus, this.capkModulus);
	}

	public void setCA_HashAlgoIndicator(byte capkHashAlgoIdentifier) {
		caHashAlgoIndicator = capkHashAlgoIdentifier;
	}

	public void setCA_PKAlgoIndicator(byte caPKAlgo) {
		caPkAlgoIndicator = caPKAlgo;
	}

	public void setCA_PKIndex(byte caPKIndex) {
		caPkIndex = caPKIndex;
	}

	public void setChecksumHash(byte[] checksumHash) {
		copyBytes(checksumHash, this.checksumHash);
	}

	public void setLengthOfCAPKExponent(int lengthOfCAPKExponent) {
		this.lengthOfCAPKExponent = lengthOfCAPKExponent;
	}

	public void setLengthOfCAPKModulus(int lengthOfCAPKModulus) {
		this.lengthOfCAPKModulus = lengthOfCAPKModulus;
	}

	public void setRID(byte[] rid) {
		copyBytes(rid, this.rid);
	}

}
