/*
 * Reads device build fields and turns them into numbers or strings: the API level, an Android
 * release name looked up from that level, and a number taken from the brand. Each method reads the
 * build fields on its own, so there is no shared state or call order.
 */
package com.velrorio.cloudpos.util;

public class TermVersionUtil {
	/**
	 * @return api_level
	 */
	public static int getApiLevel() {
		// Returned unchanged if the SDK string fails to parse, so callers get 7 rather than an
		// exception.
		int lev = 7;
		try {
			lev = Integer.parseInt(android.os.Build.VERSION.SDK);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lev;
	}

	/**
	 * @return FirmWareVersion
	 */
	public static String getFirmWareVersion() {
		// Kept for any level without a case, such as 8 or anything above 17, and when parsing
		// fails, because the empty catch leaves it as is.
		String ver = "2.2";
		try {
			int lev = Integer.parseInt(android.os.Build.VERSION.SDK);
			switch (lev) {
			case 3:
				ver = "1.5";
				break;
			case 4:
				ver = "1.6";
				break;
			case 5:
				ver = "2.0";
				break;
			case 6:
				ver = "2.0.1";
				break;
			case 7:
				ver = "2.1";
				break;
			case 9:
				ver = "2.3";
				break;
			case 10:
				ver = "2.3.3";
				break;
			case 11:
				ver = "3.0";
				break;
			case 12:
				ver = "3.1";
				break;
			case 13:
				ver = "3.2";
				break;
			case 14:
				ver = "4.0";
				break;
			case 15:
				ver = "4.0.3";
				break;
			case 16:
				ver = "4.1";
				break;
			case 17:
				ver = "4.2";
				break;
			}
		} catch (Exception e) {
		}
		return ver;
	}

	/**
	 * @return version: 1 for "softwinners" boards, otherwise the leading digit of the brand, -1 if none
	 */
	public static int getVetsion() {
		int ver = -1;
		String umitBoardVersion = android.os.Build.BRAND;
		if (umitBoardVersion.equals("softwinners")) {
			ver = 1;
		} else if (umitBoardVersion.length() < 1) {
			ver = -1;
		} else {
			// Only the first character is parsed, so a brand like "3abc" yields 3, and one
			// starting with a non-digit yields -1.
			String versionStr = umitBoardVersion.substring(0, 1);
			try {
				ver = Integer.parseInt(versionStr);
			} catch (NumberFormatException e) {
				ver = -1;
			}
		}
		return ver;
	}
}
