/*
 * Pairs one field's attributes with its raw byte value. A null data array means the field carries
 * no value.
 */
package com.dorsaza.upos.sdk.packet.iso8583.model;

public class Iso8583Field {
	private Iso8583FieldAttr attr = null;	// Iso8583Field域属性
	private byte[] data = null;	// 域值

	public Iso8583Field(Iso8583FieldAttr _attr) {
		this.attr = _attr;
	}

	public Iso8583Field(Iso8583FieldAttr _attr, String _data) {
		this.attr = _attr;
		// getBytes encodes with the platform default charset, and a null string throws
		// NullPointerException here.
		this.data = _data.getBytes();
	}

	public Iso8583Field(Iso8583FieldAttr _attr, byte[] _data) {
		this.attr = _attr;
		this.data = _data;
	}

	/**
	 * Leaves attr null, so callers that read getAttr must set it first.
	 */
	public Iso8583Field(byte[] byData) {
		this.data = byData;
	}

	public Iso8583FieldAttr getAttr() {
		return attr;
	}

	public void setAttr(Iso8583FieldAttr attr) {
		this.attr = attr;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}
}
