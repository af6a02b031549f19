package com.bw.spdev;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shared buffers and helpers of the secure-processor classes.
 */
public class Util {
	/** Name of the native library that SpDev.getInstance loads. */
	public static final String SoVersion = "bwspdev";

	/** Last PIN block read from the PIN pad: a length byte, then the data, possibly two segments. */
	public static byte[] pinblk = new byte[256];

	/** Two status bytes of the last PIN entry. */
	public static byte[] pinstatus = new byte[2];

	public static void sleep_ms(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Writes the first len bytes of data to the file, replacing what it held. */
	public static void writeSDFile(String path, byte[] data, int len) throws IOException {
		FileOutputStream out = new FileOutputStream(path);
		try {
			out.write(data, 0, len);
		} finally {
			out.close();
		}
	}
}
