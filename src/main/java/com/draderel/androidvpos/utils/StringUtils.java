/*
 * Static, stateless string helpers, each called on its own: decoding comma-separated character
 * codes and hex, encoding bytes as upper-case hex, applying a named money-rounding rule through
 * ArithHelper, printing byte counts as B/KB/MB/GB, building coloured or HTML-styled text, and
 * regex checks for e-mail, ID numbers and plain numbers. The empty and equality checks share one
 * notion of "empty": null, blank, or the text "null".
 */
package com.draderel.androidvpos.utils;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

	public static final String UTF_8 = "utf-8";

	/**
	 * Each comma-separated piece is parsed as a decimal code and cast to a char, so "72,105" gives
	 * "Hi"; a piece that is empty or has spaces throws NumberFormatException.
	 */
	public static String asciiToString(String value) {
		StringBuffer sbu = new StringBuffer();
		String[] chars = value.split(",");
		for (int i = 0; i < chars.length; i++) {
			sbu.append((char) Integer.parseInt(chars[i]));

		}
		return sbu.toString();
	}

	public static String bytes2HexStr(byte... b) {
		return (b == null || b.length == 0) ? "" : bytes2HexStr(b, 0, b.length);
	}

	public static String bytes2HexStr(byte[] b, int offset, int len) {
		// N is the exclusive end index; a null or empty array, negative offset or length, or a
		// range past the end gives "" instead of throwing.
		int N = offset + len;
		if (b == null || b.length == 0 || offset < 0 || len < 0 || N > b.length) {
			return "";
		}
		byte[] bDst = new byte[len * 2];
		int j = 0;
		for (int i = offset; i < N; ++i) {
			// The byte is sign-extended by the shift, so the mask keeps only the high nibble; 0xAB
			// gives 'A' then 'B', always upper case.
			int t = (b[i] >> 4) & 0xf;
			bDst[j++] = (byte) (t > 9 ? (t - 10 + 'A') : (t + '0'));
			t = b[i] & 0xf;
			bDst[j++] = (byte) (t > 9 ? (t - 10 + 'A') : (t + '0'));
		}
		return new String(bDst);
	}

	public static String convertHexToString(String hex) {
		StringBuilder sb = new StringBuilder();
		StringBuilder temp = new StringBuilder();

		// 49204c6f7665204a617661 split into two characters 49, 20, 4c...
		for (int i = 0; i < hex.length() - 1; i += 2) {
			// grab the hex in pairs
			String output = hex.substring(i, (i + 2));
			// convert hex to decimal
			int decimal = Integer.parseInt(output, 16);
			// convert the decimal to character
			sb.append((char) decimal);
			temp.append(decimal);
		}
		return sb.toString();
	}

	/**
	 * description 处理小数位
	 *
	 * @param money
	 * @param roundType
	 * @return
	 */
	public static String decimalPlaces(String money, String roundType) {
		// The rule is matched by its exact label: the three round-to labels call strRound with 0,
		// 1 or 2 places, the two trim labels call strZero with 0 or 1. A null or empty rule rounds
		// to 2 places; any other non-empty label returns money unchanged.
		if (!TextUtils.isEmpty(roundType)) {
			switch (roundType) {
				case "四舍五入到元":
					money = ArithHelper.strRound(money, 0);
					break;
				case "四舍五入到角":
					money = ArithHelper.strRound(money, 1);
					break;
				case "四舍五入到分":
					money = ArithHelper.strRound(money, 2);
					break;
				case "抹零到元":
					money = ArithHelper.strZero(money, 0);
					break;
				case "抹零到角":
					money = ArithHelper.strZero(money, 1);
					break;

			}
		} else {
			money = ArithHelper.strRound(money, 2);
		}
		return money;
	}

	/**
	 * 格式化文件大小
	 */
	public static String formatFileSize(long size) {
		return formatFileSize(size, false);
	}

	/**
	 * 格式化文件大小
	 * @return 1) 1KB以下显示B；
	 			2) 1KB~1MB，按大小保留2位、1位或不保留小数；
	 			3) 1~10MB，精确到小数点后2位；
	 			4) 10~100MB, 精确到小数点后1位;
	 			5) 100MB~1GB，不用小数；
	 			6) 1GB以上按GB显示
	 */
	public static String formatFileSize(long size, boolean displayGB) {
		DecimalFormat df = new DecimalFormat("#.00");
		DecimalFormat df1 = new DecimalFormat("#.0");
		String fileSizeString = "";
		// Each KB and MB branch divides in long arithmetic before the float cast, so digits are
		// cut, not rounded: 1536 gives 153600/1024 = 150, then 1.5KB.
		if (size < 1024) {
			fileSizeString = String.valueOf(size) + "B";
		} else if (size < 10240) {
			fileSizeString = String.valueOf((float) (size * 100 / 1024) / 100) + "KB";
		} else if (size < 102400) {
			fileSizeString = String.valueOf((float) (size * 10 / 1024) / 10) + "KB";
		} else if (size < 1048576) {
			fileSizeString = String.valueOf(size / 1024) + "KB";
		} else if (size < 10485760) {//1M-10M 两位小数
			// displayGB only switches the 1–100MB branches to DecimalFormat, which prints a fixed
			// count of decimals ("1.50MB", "12.0MB"); otherwise float toString prints "1.5MB".
			if(displayGB) {
				fileSizeString = df.format((float) (size * 100 / 1024 / 1024) / 100) + "MB";
			}else {
				fileSizeString = String.valueOf((float) (size * 100 / 1024 / 1024) / 100) + "MB";
			}
		} else if (size < 104857600) {//10M-100M 一位小数
			if(displayGB) {
				fileSizeString = String.valueOf(df1.format((float) (size * 10 / 1024 / 1024) / 10)) + "MB";
			}else {
				fileSizeString = String.valueOf((float) (size * 10 / 1024 / 1024) / 10) + "MB";
			}
		} else if (size < 1073741824) { //100M上不要小数
			fileSizeString = String.valueOf(size / 1024 / 1024) + "MB";
		} else {
			// From 1 GiB up, two decimals cut the same way: 1610612736 gives 150, then 1.5GB.
			fileSizeString = String.valueOf((float) (size * 100 / 1024 / 1024 / 1024) / 100) + "GB";
		}
		return fileSizeString;
	}

	/**
	 * Empty text gives "" with no span; start below 0 and end past the text are clamped to its
	 * bounds before the colour span is set.
	 */
	public static CharSequence getHighLightText(String str, int color, int start, int end) {
		if (TextUtils.isEmpty(str))
			return "";
		if (start < 0)
			start = 0;
		if (end > str.length())
			end = str.length();
		SpannableString spannableString = new SpannableString(str);
		ForegroundColorSpan span = new ForegroundColorSpan(color);
		spannableString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}


	/**
	 * Html格式文本（超链接，加粗，下划线）.
	 *
	 * @param resId
	 * @return
	 */
	public static Spanned getHtmlStyleString(int resId) {
		// The empty href makes the text look like a link, underlined and bold; the resource text
		// is inserted as is, so any markup in it is parsed too.
		return Html.fromHtml("<a href=\"\"><u><b>" + UIUtils.getString(resId) + " </b></u></a>");
	}

	/**
	 * 验证邮箱是否正确.
	 *
	 * @param email
	 * @return
	 */
	public static boolean isEmail(String email) {
		String regex = "^[a-z0-9A-Z](?:[-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
		return Pattern.compile(regex).matcher(email).matches();
	}

	/**
	 * 判断字符串是否为空.
	 *
	 * @param input
	 * @return boolean
	 */
	public static boolean isEmpty(String input) {
		// Whitespace-only text and the word "null" in any case count as empty, as well as null.
		if (input == null || "".equalsIgnoreCase(input.trim())
				|| "null".equalsIgnoreCase(input.trim())) {
			return true;
		}
		return false;
	}

	/**
	 * 判断多个字符串相等.
	 *
	 * @param args
	 * @return
	 */
	public static boolean isEquals(String... args) {
		// Compares each argument with the one before it, ignoring case; any empty argument gives
		// false, and no arguments give true.
		String last = null;
		for (int i = 0, len = args.length; i < len; i++) {
			String str = args[i];
			if (isEmpty(str)) {
				return false;
			}
			if (last != null && !str.equalsIgnoreCase(last)) {
				return false;
			}
			last = str;
		}
		return true;
	}

	/**
	 * 验证身份证
	 *
	 * @param str
	 * @return
	 */
	public static boolean isIdCard(String str) {
		// Checks only the layout of an 18-character number: first digit not 0, a date-like middle,
		// and a last digit or upper-case X; the check digit is not computed.
		String regex = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$";
		return Pattern.compile(regex).matcher(str).matches();
	}

	/**
	 * 判断字符串是否为数字
	 *
	 * @param input
	 * @return
	 */
	public static boolean isNumeric(String input) {
		// Text with a dot must be digits, one dot, digits: "1.5" passes, ".5", "1." and "-1" fail;
		// null input throws.
		String regEx = "^\\d+$";
		if (input.contains(".")) {
			regEx = "^\\d+\\.\\d+$";
		}
		Pattern pattern = Pattern.compile(regEx);
		Matcher matcher = pattern.matcher(input);
		return matcher.matches();
	}

}
