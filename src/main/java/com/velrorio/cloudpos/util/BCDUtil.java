package com.velrorio.cloudpos.util;

public class BCDUtil {
	/** Two upper-case hex digits per byte, so a tag 0x9F 0x1A reads "9F1A". */
	public static String bcdToStr(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0x0F, 16)));
			sb.append(Character.toUpperCase(Character.forDigit(b & 0x0F, 16)));
		}
		return sb.toString();
	}
}
