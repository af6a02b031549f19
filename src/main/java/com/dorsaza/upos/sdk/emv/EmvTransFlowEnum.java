/*
 * Three flow kinds, each fixed to an integer code from 0 to 2 that toInt returns.
 */
package com.dorsaza.upos.sdk.emv;

import com.dorsaza.upos.sdk.ActionEnumBase;

public enum EmvTransFlowEnum implements ActionEnumBase {

	FULL(0),
	SIMPLE(1),
	QPASS(2);
	
	private int mFlow;
	
	private EmvTransFlowEnum(int flow) {
		mFlow = flow;
	}
	
	public int toInt() {
		return mFlow;
	}
}
