/*
 * Performs one print operation on its own thread, chosen by the "op_Key" int in the Message's
 * Bundle: 5 prints, 2 prints a string, 3 prints a bitmap. Each operation calls the callback once.
 * It passes 0 on success; on failure it maps the driver error number, -601 to -40002, -602 to
 * -40003 and any other value to -40005.
 */
package com.bw.spdev;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

class WorkThread extends Thread {
	SpDev spdev;
	SysCmd syscmd;
	SpDevOpRspCallBack callback;
	Message mMyMsg;
	final boolean bSwitchComBps = false; // whether switch serial baud rate
											// when print
	Context context;

	public WorkThread(SpDevOpRspCallBack callback, Message mymsg) {
		spdev = SpDev.getInstance();
		syscmd = SysCmd.getInstance();
		this.callback = callback;
		this.mMyMsg = mymsg;

	}

	void Print() {
		int ret = 0;

		if (Printer.DoPrint() != 0) {
			ret = syscmd.GetLastErrNo();
			if(-601 == ret)
				ret = -40002;
			else if(-602 == ret)
				ret = -40003;
			else
				ret = -40005;
		}
		callback.onPrinterPrint(ret);

	}

	void PrintBmp(String filename, int foreblack, int grayscale) {
		int ret = 0;

		// A bitmap failure is reported only when GetLastErrNo is nonzero. If DoPrintBmp fails
		// while the error number is 0, the callback still receives 0.
		if ((Printer.DoPrintBmp(filename, foreblack, grayscale) != 0)
				&& (syscmd.GetLastErrNo() != 0)) {
			ret = syscmd.GetLastErrNo();
			if(-601 == ret)
				ret = -40002;
			else if(-602 == ret)
				ret = -40003;
			else
				ret = -40005;
		}
		callback.onPrinterPrint(ret);

	}

	void PrintString(String s) {
		int ret = 0;

		// A trailing newline is appended when missing, so the text ends with a line break. s must
		// be non-null and non-empty, or charAt throws.
		if (s.charAt(s.length() - 1) != '\n') {
			s += "\n";
		}
		if (Printer.DoPrintString(s) != 0) {
			ret = syscmd.GetLastErrNo();
			if(-601 == ret)
				ret = -40002;
			else if(-602 == ret)
				ret = -40003;
			else
				ret = -40005;
		}
		callback.onPrinterPrint(ret);

	}

	@Override
	public void run() {
		Bundle param = mMyMsg.getData();
		int opkey = param.getInt("op_Key");
		// Any other op_Key does nothing, and no callback is made.
		switch (opkey) {
		case 5: // 打印
			Print();
			break;
		case 2: { // 打印字符串
			final String printstr = param.getString("data");
			PrintString(printstr);
		}
			break;
		case 3: { // 打印位图
			final String bmppath = param.getString("bmppath");
			// The Bundle's "x" and "y" values are passed on as foreblack and grayscale.
			final int x = param.getInt("x");
			final int y = param.getInt("y");
			PrintBmp(bmppath, x, y);
		}
			break;
		}

	}

}
