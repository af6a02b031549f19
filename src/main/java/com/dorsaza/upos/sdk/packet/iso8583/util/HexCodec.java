/*
 * Converts between ASCII digit text and packed bytes holding two digits each, with decimal helpers
 * built on hexToBytes.
 */
package com.dorsaza.upos.sdk.packet.iso8583.util;

public class HexCodec {
	private static byte charToNibble ( byte c ) {
		if ( c>0x39 && c<=0x3F )
			c -= 0x30;

		byte i = (byte) "0123456789ABCDEF".indexOf(c);

		if ( i == -1 )
			i = (byte) "0123456789abcdef".indexOf(c);

		return i;
	}

	/**
	 * Packs two decimal digits into one byte, so 42 gives 0x42. For 123 the text pads to "0123"
	 * and only 0x01 is returned.
	 */
	public static byte toBcdByte(int i) {

		return HexCodec.hexToBytes(String.format("%02d",i).getBytes())[0];
	}

	/**
	 * The first character of each pair becomes the high nibble. An odd count is left-padded with
	 * '0', so "1A3" yields 0x01 0xA3. Letters of either case count from 10.
	 */
	public static byte[] hexToBytes(byte[] hexStream) {

		String strHex = new String(hexStream);
		int actualHexBytes = strHex.length();

		if (actualHexBytes%2 != 0) {
			strHex = "0" + strHex;
		}

		actualHexBytes = strHex.length();
		byte[] buffer = new byte[actualHexBytes];
		byte buffer1 = 0;
		byte[] realBuffer = new byte[actualHexBytes>=2?actualHexBytes/2:actualHexBytes];

		buffer = strHex.getBytes();

		for (int i=0; i < strHex.length()/2; i++)
		{
			buffer1 = buffer[2*i];
			if (buffer1 >= 0x61 && buffer1 <= 0x7A)  //a~z
			{
				buffer1 -= 0x61;
				buffer1 += 0xa;
			}
			else if (buffer1 >= 0x41 && buffer1 <= 0x5a)  //A~Z
			{
				buffer1 -= 0x41;
				buffer1 += 0xA;
			}
			else
			{
				buffer1 -= 0x30;
			}

			realBuffer[i] = (byte) (buffer1<<4);  //x<<4这样得出的只有低字节是有效的高字节是0

			buffer1 = buffer[2*i+1];
			if (buffer1 >= 0x61 && buffer1 <= 0x7A)  //a~z
			{
				buffer1 -= 0x61;
				buffer1 += 0xa;
			}
			else if (buffer1 >= 0x41 && buffer1 <= 0x5a)  //A~Z
			{
				buffer1 -= 0x41;
				buffer1 += 0xA;
			}
			else
			{
				buffer1 -= 0x30;
			}

			realBuffer[i] = (byte) (realBuffer[i] + buffer1);
		}

		return realBuffer;

	}

	/**
	 * 1234 gives 0x12 0x34; 7 gives 0x00 0x07.
	 */
	public static byte[] intToBcd(int i) {
		return HexCodec.hexToBytes(String.format("%04d",i).getBytes());
	}

	/*
	 * Get ascii value from hex value
	 */
	public static byte[] bytesToHex(byte[] b) {
		StringBuffer buf = new StringBuffer(b.length * 2);

		byte hi;
		byte low;
		for (int i = 0; i < b.length; i++) {
			// Masking before the unsigned shift keeps each nibble in 0..15 for negative bytes, so
			// 0xAF gives 'A' then 'F'.
			hi = (byte) ((b[i] & 0xf0) >>> 4);
			low = (byte) (b[i] & 0x0f);

			switch (hi) {
				case 0x0a:
					hi = 'A';
					break;
				case 0x0b:
					hi = 'B';
					break;
				case 0x0c:
					hi = 'C';
					break;
				case 0x0d:
					hi = 'D';
					break;
				case 0x0e:
					hi = 'E';
					break;
				case 0x0F:
					hi = 'F';
					break;
				default:
					hi = (byte) (hi + 0x30);
					break;
			}

			switch (low) {
				case 0x0a:
					low = 'A';
					break;
				case 0x0b:
					low = 'B';
					break;
				case 0x0c:
					low = 'C';
					break;
				case 0x0d:
					low = 'D';
					break;
				case 0x0e:
					low = 'E';
					break;
				case 0x0F:
					low = 'F';
					break;
				default:
					low = (byte) (low + 0x30);
					break;
			}
			buf.append(String.format("%c", hi));
			buf.append(String.format("%c", low));
		}

		return buf.toString().getBytes();
	}

	/**
	 * Prints each byte as two hex digits and parses the text as decimal, so 0x12 0x34 returns
	 * 1234. A nibble above 9 or an empty array makes Integer.valueOf throw NumberFormatException.
	 */
	public static int bcdToInt(byte[] bcdbytes)
	{

		String ans = "";

		for (int i = 0; i < bcdbytes.length; i++) {
			ans +=  String.format("%02X", bcdbytes[i]);
		}

		int an = Integer.valueOf(ans);

		return an;

	}
}
