package com.velrorio.cloudpos.util;

public class HexUtil {
	/** "9F1A02" gives {0x9F, 0x1A, 0x02}; an odd last digit is ignored. */
	public static byte[] hexStringToByte(String hex) {
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) {
			out[i] = (byte) ((Character.digit(hex.charAt(2 * i), 16) << 4)
					| Character.digit(hex.charAt(2 * i + 1), 16));
		}
		return out;
	}
}
