package com.bw.help.appfun;

/**
 * Packs and unpacks two hexadecimal digits per byte, as the PIN pad's key layout data uses them.
 */
public class BCDHelper {

	/** Digits of len bytes starting at offset, two upper-case hex digits per byte. */
	public static String bcdToString(byte[] data, int offset, int len) {
		StringBuilder sb = new StringBuilder(len * 2);
		for (int i = offset; i < offset + len; i++) {
			sb.append(Character.toUpperCase(Character.forDigit((data[i] >> 4) & 0x0F, 16)));
			sb.append(Character.toUpperCase(Character.forDigit(data[i] & 0x0F, 16)));
		}
		return sb.toString();
	}

	/** Packs a digit string two per byte; an odd length is padded with a leading 0. */
	public static byte[] StrToBCD(String str) {
		if (str.length() % 2 != 0) {
			str = "0" + str;
		}
		byte[] out = new byte[str.length() / 2];
		for (int i = 0; i < out.length; i++) {
			int hi = Character.digit(str.charAt(2 * i), 16);
			int lo = Character.digit(str.charAt(2 * i + 1), 16);
			out[i] = (byte) ((hi << 4) | lo);
		}
		return out;
	}
}
