package com.dorsaza.upos.sdk.packet.iso8583.model;

import com.dorsaza.upos.sdk.packet.iso8583.enumerate.FieldFormat;

public class Iso8583BaseCfg {
	/**
	 * Stays 0 unless a PackHead node supplies a length attribute.
	 */
	private int length = 0;
	private FieldFormat type = FieldFormat.DEFAULT;

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public void setType(FieldFormat type) {
		this.type = type;
	}

	public FieldFormat getType() {
		return type;
	}

	/**
	 * Number of bytes the pack head takes on the wire: its length in characters in its format.
	 */
	public int getPackHeadLength() {
		return type.byteLength(length);
	}
}
