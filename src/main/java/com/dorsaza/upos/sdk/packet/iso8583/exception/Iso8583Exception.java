/*
 * Wraps an ISO 8583 error detail in a CoreException and always tags it with the fixed class name
 * ISO8583Error.
 */
package com.dorsaza.upos.sdk.packet.iso8583.exception;

import com.dorsaza.upos.sdk.ActionEnumBase;
import com.dorsaza.upos.sdk.core.base.exception.CoreException;

public class Iso8583Exception extends CoreException implements ActionEnumBase{

	private static final String CLASS_NAME = "ISO8583Error";
	private static final long serialVersionUID = 1L;

	public Iso8583Exception(String errDetail) {
		super(CLASS_NAME, errDetail);
	}
}
