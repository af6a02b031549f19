/*
 * Powers on with no slot check or card manager, returning 0 for every slot name.
 */
package com.dorsaza.upos.sdk.plugin;

public class MagCard extends BaseCard {

	private static final String TAG = "MAGCARD";

	@Override
	public int powerOn(String slotName, byte[] atr) {
		int retCode = 0;

		return retCode;
	}
}
