/*
 * Runs a command by sending its bytes to the reserved local socket "rootd" and reading back a
 * 4-byte status.
 */
package com.bw.spdev;

import android.annotation.SuppressLint;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class Tools {
	private static final String TAG = "Tools";
	
	private static final String SOCKET_NAME_ROOTD = "rootd";

	/**
	 * Returns -1 for a null or empty command, for any IOException, or when the single read yields
	 * fewer than 4 bytes.
	 */
	@SuppressLint("NewApi")
	public static int system(String cmd) {
		int result = -1;
		if (cmd == null || cmd.length() == 0)
			return result;
		LocalSocket rootd = null;
		try {
			rootd = new LocalSocket();
			LocalSocketAddress address = new LocalSocketAddress(SOCKET_NAME_ROOTD, LocalSocketAddress.Namespace.RESERVED);
			rootd.connect(address);

			OutputStream os = rootd.getOutputStream();
			byte[] data = cmd.getBytes();
			os.write(data);

			// 读取4字节大端序的返回值
			InputStream is = rootd.getInputStream();
			data = new byte[4];
			int len = is.read(data, 0, data.length);

			if (len == data.length) {
				// The bytes are joined big-endian: 00 00 01 02 gives 258. Masking with 0xFF stops
				// sign extension of negative bytes.
				result = ((data[0] & 0xFF) << 24)
						| ((data[1] & 0xFF) << 16)
						| ((data[2] & 0xFF) << 8)
						| (data[3] & 0xFF);
			}
		} catch (IOException ex) {

		} finally {
			// The socket is closed on every path, including after an exception.
			if (rootd != null) {
				try {
					rootd.close();
				} catch (IOException ex) {

				}
			}
		}
		String info = "system call ret=" + result;
		return result;
	}
}
