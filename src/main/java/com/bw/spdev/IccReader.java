package com.bw.spdev;

/**
 * Contact IC card reader of the secure processor. One shared instance, like PiccReader.
 */
public class IccReader {
	private static IccReader icc = null;

	public static IccReader getInstance() {
		if (icc == null) {
			icc = new IccReader();
		}
		return icc;
	}
}
