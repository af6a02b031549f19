/*
 * Parses BER-style TLV bytes into a map from tag text to value text, reading tag, length and value
 * in turn until the array ends. The string overload first converts hex text to bytes, then uses
 * the byte version.
 */
package com.velrorio.cloudpos.util;

import java.util.HashMap;
import java.util.Map;

public class TlvUtil {
	public static Map<String, String> tlvToMap(String tlv) {
		return tlvToMap(HexUtil.hexStringToByte(tlv));
	}

	public static Map<String, String> tlvToMap(byte[] tlv) {
		Map<String, String> dataMap = new HashMap<>();
		int index = 0;
		while (index < tlv.length) {
			String tag;
			String value;
			if ((tlv[index] & 0x1f) == 0x1f) {
				byte[] tagByte = new byte[2];
				System.arraycopy(tlv, index, tagByte, 0, 2);
				index += 2;
				int length;
				// The byte is signed, so this shift is nonzero only when the high bit is set. The
				// low seven bits then count the big-endian length bytes that follow, so 82 01 00
				// means 256.
				if ((tlv[index] >> 7) != 0) {
					int lengthLen = tlv[index] & 0x7F;
					index++;
					length = 0;
					for (int i = 0; i < lengthLen; i++) {
						length = (length << 8) + (tlv[index] & 0xFF);
						index++;
					}
				} else {
					length = tlv[index];
					index++;
				}
				byte[] valueByte = new byte[length];
				System.arraycopy(tlv, index, valueByte, 0, length);
				index+=length;
				tag = BCDUtil.bcdToStr(tagByte);
				value = BCDUtil.bcdToStr(valueByte);
			}else {
				byte[] tagByte = new byte[1];
				System.arraycopy(tlv, index, tagByte, 0, 1);
				index++;
				int length;
				if ((tlv[index] >> 7) != 0) {
					int lengthLen = tlv[index] & 0x7F;
					index++;
					length = 0;
					for (int i = 0; i < lengthLen; i++) {
						length = (length << 8) + (tlv[index] & 0xFF);
						index++;
					}
				} else {
					length = tlv[index];
					index++;
				}
				byte[] valueByte = new byte[length];
				System.arraycopy(tlv, index, valueByte, 0, length);
				index+=length;
				tag = BCDUtil.bcdToStr(tagByte);
				value = BCDUtil.bcdToStr(valueByte);
			}
			// A repeated tag overwrites the earlier value, and an empty array yields an empty map.
			dataMap.put(tag, value);
		}
		return dataMap;
	}
}
