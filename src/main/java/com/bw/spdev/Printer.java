/*
 * Drives a printer reached through SpDev in two stages. Content is queued into a native print
 * buffer by the Add methods; then Print, PrintBmp or PrintString checks state, sends the heat
 * point, printer parameter and step read from system properties, and starts a WorkThread for the
 * job. Failures are reported as negative codes through the callback stored by Init, and many of
 * them set the static mPrtHasErr latch, after which every Add and Print method returns early until
 * Init clears it. A busy flag kept in a system property blocks a second job, and Init may switch
 * the serial baud rate, which PrinterRelease sets back to the default.
 */
package com.bw.spdev;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.SystemProperties;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class Printer {
	private SysCmd syscmd;
	private SpDev spdev;
	/**
	 * Set only by Init; Add and Print methods report every failure code through it, so Init must
	 * run first.
	 */
	private SpDevOpRspCallBack callback;

	private boolean spDevOpened;

	/**
	 * Error latch shared by all callers. Failed Add calls and bad arguments to PrintBmp(String,
	 * ...) set it; only Init clears it.
	 */
	private static boolean mPrtHasErr = false;
	/**
	 * Local copy of the busy flag; GetPrintingStat reports the system property and overwrites this
	 * field with it.
	 */
	private static boolean mPrinting = false;
	private static boolean mStopPrt = false;
	private static Printer printer = new Printer();

	// 打印默认参数
	private static final int default_step = 1200;
	/**
	 * Used when persist.print.PrinterPara is unset; GetPrinterPara narrows it to short.
	 */
	private static final int default_printer_para = 1200;
	private static final int default_heat_point = 32;

	/**
	 * Holds the last value given to SetHeatPoint; Print sends the property value from
	 * GetHeatPoint, not this field.
	 */
	private static int mHeatPointVal = default_heat_point;

	private static short mPrinterParaVal = default_printer_para;

	private static int mStepVal = default_step;

	public static final int ALIGN_FLAG_LEFT = 0;
	public static final int ALIGN_FLAG_CENTER = 1;
	public static final int ALIGN_FLAG_RIGHT = 2;

	/**
	 * Default for persist.print.com.baund.switch; while it is false, Init keeps the default baud
	 * rate and ignores the target rate.
	 */
	private static final boolean SWITCH_COM_BAUND = false;

	private static native int AddBmp(String path);

	private static native int AddBmp(String path, int x, int y);

	private static native int AddStringFun(String Str);

	private static native int AddStringFun(String Str, int charset, int align);

	private static native void ClearPrintDataFun();

	private static native int FtGetFontBitmapFun(String unicode, byte[] bitmap);

	private static native int FtInitFun();

	private static native int FtReleaseFun();

	private static native int GetCharSpaceFun();

	private static native int GetCursorXFun();

	private static native int GetCursorYFun();

	private static native int GetFontFun();

	private static native int GetLastPosX();

	private static native int GetLastPosY();

	private static native int GetLineSpaceFun();

	private static native int GetPrinterNameFun(byte[] name);

	private static native int GetPrinterPaperStatusFun();

	private static native int GetPrinterPix_XFun();

	private static native int GetPrinterPix_YFun();

	private static native int GetPrinterTempFun();

	private static native int GetPrinterTypeFun();

	// 打印缓冲区超过上限时返回 -1
	private int ChkPrtBuffOver() {
		// Example: cursor Y 24990 plus line space 24 gives 25014, which is above 25000, so the
		// result is -1 and callers report -60016.
		if (this.GetCursorY() + this.GetLineSpace() > 25000)
			return -1;
		return 0;
	}

	/**
	 * Keeps the shared busy flag set for the length of the native print call; an exception clears
	 * it and gives -1.
	 */
	static int DoPrint() {
		int result;

		SetPrintingStat(true);

		try {
			result = PrintFun();
		} catch (Exception e) {
			SetPrintingStat(false);
			result = -1;
		}

		SetPrintingStat(false);

		return result;
	}

	/**
	 * Same bracket as DoPrint, but an exception gives 0 rather than -1; DoPrintData behaves the
	 * same way.
	 */
	static int DoPrintBmp(String bmppath, int limit_x, int limit_y) {
		int result;

		SetPrintingStat(true);

		try {
			result = PrintBmpFun(bmppath, limit_x, limit_y);
		} catch (Exception e) {
			SetPrintingStat(false);
			result = 0;
		}

		SetPrintingStat(false);

		return result;
	}

	static int DoPrintData(String data) {
		int result;

		SetPrintingStat(true);

		try {
			result = PrintDataFun(data);
		} catch (Exception e) {
			SetPrintingStat(false);
			result = 0;
		}

		SetPrintingStat(false);

		return result;
	}

	static int DoPrintString(String data) {
		int result;

		SetPrintingStat(true);

		result = PrintStringFun(data);

		SetPrintingStat(false);

		return result;
	}

	private static native int PrintBmpFun(String bmppath, int limit_x,
			int limit_y);

	private static native int PrintDataFun(String data);

	private static native int PrintFun();

	private static native int PrintStringFun(String data);

	private static native int PrinterCheckFun(int PrinterNo, int time);

	private static native int SetAlignFlagFun(int param);

	private static native int SetCharSpaceFun(int space);

	private static native int SetCursorFun(int x, int y);

	private static native int SetFontFun(int Size);

	private static native int SetFontFun(String Size, int FontType);

	private static native int SetFontPathFun(String FontPath);

	private static native int SetHeatPointFun(int step);

	private static native int SetLineSpaceFun(int space);

	private static native int SetPrinterFeedFun(int Power, int Time);

	private static native int SetPrinterParaFun(short value);

	private void DebguPrinterParam() {
	}

	private static native int SetPropertyFun(int space);

	private static native int SetStepFun(int step);

	/**
	 * The flag lives in a system property, so it outlives this object and is visible to other
	 * processes; an unset property counts as not printing.
	 */
	public static boolean GetPrintingStat() {
		boolean ret = SystemProperties.getBoolean("sys.print.PrintingFlag",
				false);
		mPrinting = ret;
		String msg = "GetPrinting=" + mPrinting;
		return mPrinting;
	}

	/**
	 * Sets the field at once and writes the property through a setprop command run by
	 * Tools.system.
	 */
	public static void SetPrintingStat(boolean b) {
		mPrinting = b;
		String msg = "SetPrinting=" + mPrinting;
		Tools.system("setprop sys.print.PrintingFlag " + Boolean.toString(b));
	}

	public static boolean GetPrintStopFlag() {
		boolean ret = SystemProperties.getBoolean("persist.print.StopFlag",
				false);
		String msg = "GetPrintStopFlag(" + ret + ")";
		return ret;
	}

	/**
	 * Stored under a persist. property, which Android keeps across reboots.
	 */
	public static void SetPrintStopFlag(boolean b) {
		mStopPrt = b;
		String msg = "SetPrintStopFlag(" + b + ")";
		Tools.system("setprop persist.print.StopFlag " + Boolean.toString(b));
	}

	/**
	 * Returns 32 when the property is unset; each print method sends this value to the printer
	 * before starting its job.
	 */
	public static int GetHeatPoint() {
		int ret = SystemProperties.getInt("persist.print.HeatPoint",
				default_heat_point);
		return ret;
	}

	/**
	 * Negative points get -1; zero is accepted, unlike in SetStep.
	 */
	public static int SetHeatPoint(int point) {
		if (point < 0)
			return -1;

		mHeatPointVal = point;

		String msg = "SetHeatPoint(" + mHeatPointVal + ")";
		Tools.system("setprop persist.print.HeatPoint "
				+ Integer.toString(point));

		return 0;
	}

	public static int GetStep() {
		int ret = SystemProperties.getInt("persist.print.Step", default_step);
		return ret;
	}

	/**
	 * Zero and negative steps get -1.
	 */
	public static int SetStep(int step) {
		if (step <= 0)
			return -1;

		mStepVal = step;

		String msg = "SetStep(" + mStepVal + ")";
		Tools.system("setprop persist.print.Step "
				+ Integer.toString(step));

		return 0;
	}

	/**
	 * The int property is cast to short, so out-of-range values wrap; for example 40000 becomes
	 * -25536.
	 */
	public static short GetPrinterPara() {
		short ret = (short) SystemProperties.getInt(
				"persist.print.PrinterPara", default_printer_para);
		return ret;
	}

	public static int SetPrinterPara(short para) {
		String msg = "SetPrinterPara(" + para + ")";
		if (para < 0)
			return -1;

		mPrinterParaVal = para;

		Tools.system("setprop persist.print.PrinterPara "
				+ Short.toString(para));

		return 0;
	}

	/**
	 * Negative types get -1. Other values are reduced modulo 3 onto the three ALIGN_FLAG values,
	 * so 4 becomes 1 (center) and 5 becomes 2 (right).
	 */
	public int SetAlignFlag(int type) {
		if (type < 0) {
			return -1;
		}
		return SetAlignFlagFun(type % 3);
	}

	public int SetCharSpace(int size) {
		if (size < 0) {
			return -1;
		}
		return SetCharSpaceFun(size);
	}

	private void Sleep(int time_ms) {
		try {
			Thread.currentThread();
			Thread.sleep(time_ms);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	{
		// Fetches the SysCmd and SpDev singletons when the object is built, so methods called
		// before Init already have them.
		syscmd = SysCmd.getInstance();
		spdev = SpDev.getInstance();
	}

	/**
	 * Eager singleton; all callers share this instance as well as the static latch and flags.
	 */
	public static Printer getInstance() {
		return printer;
	}

	/**
	 * Each failure sets the latch and reports a code: -60013 for a null path, -60014 for a missing
	 * file, and -40005 when the native add fails. The method itself returns -1 in all three cases.
	 */
	public int AddBmpData(String bmppath) {
		if (mPrtHasErr)
			return -1;

		if (null == bmppath) {
			mPrtHasErr = true;
			callback.onPrinterPrint(-60013);
			return -1;
		}

		File file = new File(bmppath);
		if (false == file.exists()) {
			mPrtHasErr = true;
			callback.onPrinterPrint(-60014);
			return -1;
		}

		int result = AddBmp(bmppath);

		if (result != 0) {
			mPrtHasErr = true;
			callback.onPrinterPrint(-40005);
			return -1;
		} else {
			return result;
		}
	}

	/**
	 * Also rejects negative limits. Unlike the one-argument form, a missing file returns -60014
	 * and a native failure returns the native result instead of -1.
	 */
	public int AddBmpData(String bmppath, int limit_x, int limit_y) {
		if (mPrtHasErr)
			return -1;

		if (null == bmppath || 0 > limit_x || 0 > limit_y) {
			mPrtHasErr = true;
			callback.onPrinterPrint(-60013);
			return -1;
		}

		File file = new File(bmppath);
		if (false == file.exists()) {
			mPrtHasErr = true;
			callback.onPrinterPrint(-60014);
			return -60014;
		}

		int result = AddBmp(bmppath, limit_x, limit_y);

		if (result != 0) {
			mPrtHasErr = true;
			callback.onPrinterPrint(-40005);
			return result;
		} else {
			return result;
		}
	}

	/**
	 * Bad arguments report -60013 but return -40006. The buffer is written to BwPrintBmp.bmp on
	 * external storage and that file is queued; PrintBmp(byte[], ...) uses the same path, so each
	 * write replaces the previous image.
	 */
	public int AddBmpData(byte[] bmp_buff, int length, int limit_x, int limit_y) {
		if (mPrtHasErr)
			return -1;

		if (null == bmp_buff || 0 >= length || 0 > limit_x || 0 > limit_y) {
			mPrtHasErr = true;
			callback.onPrinterPrint(-60013);
			return -40006;
		}

		String temppath = Environment.getExternalStorageDirectory()
				+ "/BwPrintBmp.bmp";
		try {
			Util.writeSDFile(temppath, bmp_buff, length);
		} catch (IOException e) {
			mPrtHasErr = true;
			callback.onPrinterPrint(-40006);
			return -1;
		}

		int result = AddBmp(temppath, limit_x, limit_y);

		if (result != 0) {
			mPrtHasErr = true;
			callback.onPrinterPrint(-40005);
			return result;
		} else {
			return result;
		}
	}

	/**
	 * The buffer check runs before the text is added and uses the current cursor and line space.
	 */
	public int AddString(String str_data) {
		if (mPrtHasErr)
			return -1;

		if (null == str_data) {
			mPrtHasErr = true;
			callback.onPrinterPrint(-60013);
			return -1;
		}

		if (ChkPrtBuffOver() != 0) {
			mPrtHasErr = true;
			callback.onPrinterPrint(-60016);
			return -1;
		}

		int result = AddStringFun(str_data);

		if (result != 0) {
			mPrtHasErr = true;
			callback.onPrinterPrint(-40005);
			return result;
		} else {
			return result;
		}
	}

	/**
	 * Negative charSet or align also gives -60013. Here align is passed as given, not reduced
	 * modulo 3 as in SetAlignFlag.
	 */
	public int AddString(String data, int charSet, int align) {
		if (mPrtHasErr)
			return -1;

		if (null == data || 0 > charSet || 0 > align) {
			mPrtHasErr = true;
			callback.onPrinterPrint(-60013);
			return -1;
		}

		if (ChkPrtBuffOver() != 0) {
			mPrtHasErr = true;
			callback.onPrinterPrint(-60016);
			return -1;
		}

		int result = AddStringFun(data, charSet, align);

		if (result != 0) {
			mPrtHasErr = true;
			callback.onPrinterPrint(-40005);
			return result;
		} else {
			return result;
		}
	}

	public void ClearPrintData() {
		ClearPrintDataFun();
	}

	public int FtGetFontBitmap(String str_data, byte[] bitmap) {
		return FtGetFontBitmapFun(str_data, bitmap);
	}

	public int FtInit() {
		return FtInitFun();
	}

	public int FtRelease() {
		return FtReleaseFun();
	}

	public int GetCharSpace() {
		return GetCharSpaceFun();
	}

	public int GetCursorX() {
		return GetCursorXFun();
	}

	public int GetCursorY() {
		return GetCursorYFun();
	}

	public int GetFontSize() {
		return GetFontFun();
	}

	public int GetLastCursor_X() {
		return GetLastPosX();
	}

	public int GetLastCursor_Y() {
		return GetLastPosY();
	}

	public int GetLineSpace() {
		return GetLineSpaceFun();
	}

	public int GetPrinterName(byte[] name) {
		return GetPrinterNameFun(name);
	}

	/**
	 * Opens SpDev for the query and releases it afterwards only if it was closed before, so an
	 * already open device stays open. Returns null when the native length is 0 or -1; otherwise
	 * that many bytes from the zeroed 512-byte buffer are decoded as UTF-8.
	 */
	public String GetPrinterName() {
		boolean old_flag = SpDev.isOpened;
		spdev.SpDevCreate();

		String printerName = null;
		byte[] name = new byte[512];
		Arrays.fill(name, (byte) 0);

		int name_length = 0;
		name_length = GetPrinterNameFun(name);

		if (!old_flag)
			spdev.SpDevRelease();

		if (name_length != 0 && name_length != -1) {
			try {
				printerName = new String(name, 0, name_length, "utf8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		return printerName;
	}

	/**
	 * Uses the same open, query and restore pattern; the print methods instead call the native
	 * status directly and stop with -40002 when it is 0.
	 */
	public int GetPrinterPaperStatus() {
		boolean old_flag = SpDev.isOpened;
		spdev.SpDevCreate();
		int ret = GetPrinterPaperStatusFun();
		if (!old_flag)
			spdev.SpDevRelease();
		return ret;
	}

	public int GetPrinterPix_X() {
		boolean old_flag = SpDev.isOpened;
		spdev.SpDevCreate();
		int ret = GetPrinterPix_XFun();
		if (!old_flag)
			spdev.SpDevRelease();
		return ret;
	}

	public int GetPrinterPix_Y() {
		boolean old_flag = SpDev.isOpened;
		spdev.SpDevCreate();
		int ret = GetPrinterPix_YFun();
		if (!old_flag)
			spdev.SpDevRelease();
		return ret;
	}

	public int GetPrinterTemp() {
		boolean old_flag = SpDev.isOpened;
		spdev.SpDevCreate();
		int ret = GetPrinterTempFun();
		if (!old_flag)
			spdev.SpDevRelease();
		return ret;
	}

	/**
	 * Unlike the other printer getters, this one does not open SpDev first.
	 */
	public int GetPrinterType() {
		int ret = GetPrinterTypeFun();
		return ret;
	}

	/**
	 * The target rate comes from persist.print.sprate, or 230400 when it is unset.
	 */
	public void Init(SpDevOpRspCallBack cb, Context context) {
		int default_sprate = SystemProperties.getInt("persist.print.sprate",
				230400);
		Init(cb, context, default_sprate);
	}

	/**
	 * Stores the callback and clears the latch. The target rate matters only when
	 * persist.print.com.baund.switch is true and the target differs from
	 * persist.print.com.baund.default (115200 when unset).
	 */
	public void Init(SpDevOpRspCallBack cb, Context context, int target_sprate) {
		int retry;
		int default_sprate;

		boolean switch_com_baund = SystemProperties.getBoolean(
				"persist.print.com.baund.switch", SWITCH_COM_BAUND);
		default_sprate = SystemProperties.getInt(
				"persist.print.com.baund.default", 115200);

		String msg = "Init( " + target_sprate + ", " + switch_com_baund
				+ " )";

		syscmd = SysCmd.getInstance();
		spdev = SpDev.getInstance();
		callback = cb;
		mPrtHasErr = false;

		// A job still flagged as busy stops Init with -60015 before the buffer is cleared or the
		// port touched.
		if (true == GetPrintingStat()) {
			callback.onPrinterPrint(-60015);
			return;
		}

		ClearPrintData();
		FtInit();
		this.SetAlignFlag(0);

		spdev.SpDevSetAppContext(context);

		// Records whether SpDev was open before this call, so that PrinterRelease closes it only
		// when Init was the one that opened it.
		spDevOpened = SpDev.isOpened;
		spdev.SetSpDevDefaultBaund(default_sprate);
		if (0 != spdev.SpDevCreate()) {
			callback.onPrinterPrint(-40001);
			return;
		}

		// Fixed-rate path: keep the default baud, set the long timeouts, and broadcast the
		// parameter intent.
		if (true != switch_com_baund || target_sprate == default_sprate) {
			syscmd.SetCmdSendMaxWT(3000);
			syscmd.SetRspRecvMaxWT(10000);
			context.sendBroadcast(new Intent(
					"android.intent.action.ap_set_prt_param"));
			Util.sleep_ms(10);
			return;
		} else {
			// Short timeouts make the version probe fail fast when the SP does not answer at the
			// default rate.
			this.syscmd.SetCmdSendMaxWT(150);
			this.syscmd.SetRspRecvMaxWT(150);
			String version = this.syscmd.SysGetSpVersion();

			// 读取版本信息失败时，直接按目标波特率刷新串口
			if (version == null) {
				spdev.SpDevRefresh(target_sprate);

				Util.sleep_ms(50);

				this.syscmd.SetCmdSendMaxWT(3000);
				this.syscmd.SetRspRecvMaxWT(5000);
				return;
			}

			this.syscmd.SetCmdSendMaxWT(3000);
			this.syscmd.SetRspRecvMaxWT(3000);
			// The SP is switched first, and the host port is refreshed to the new rate only after
			// the SP accepts. If the SP refuses, it is told to return to the default rate and Init
			// reports -40001.
			int setresult = syscmd.SysSetSpBaund(target_sprate);
			if (setresult != 0) {
				this.syscmd.SetCmdSendMaxWT(500);
				this.syscmd.SetRspRecvMaxWT(500);
				syscmd.SysSetSpBaund(spdev.GetSpDevDefaultBaund());
				Util.sleep_ms(50);

				this.syscmd.SetCmdSendMaxWT(3000);
				this.syscmd.SetRspRecvMaxWT(5000);
				callback.onPrinterPrint(-40001);
				return;
			}
			Util.sleep_ms(30);
			spdev.SpDevRefresh(target_sprate);

			Util.sleep_ms(50);

			// Polls the version up to 10 times with very short timeouts while the link settles at
			// the new rate. The loop ends either way, and no error is reported if all 10 polls
			// fail.
			this.syscmd.SetCmdSendMaxWT(30);
			this.syscmd.SetRspRecvMaxWT(30);
			retry = 0;
			while (retry < 10) {
				if (syscmd.SysGetSpVersion() != null) {
					break; // 成功
				}
				retry++;
			}

			syscmd.SetCmdSendMaxWT(3000);
			syscmd.SetRspRecvMaxWT(10000);
			return;
		}
	}

	/**
	 * Checks run in this order: the latch (silent return), buffer overflow (-60016), the busy flag
	 * (-60015), and paper status 0 (-40002). Only then are the persisted settings sent and a
	 * WorkThread started with op_Key 5 and no other data.
	 */
	public void Print() {

		if (mPrtHasErr) {
			return;
		}

		if (ChkPrtBuffOver() != 0) {
			callback.onPrinterPrint(-60016);
			return;
		}
		if (true == GetPrintingStat()) {
			callback.onPrinterPrint(-60015);
			return;
		} else {
			if (0 == GetPrinterPaperStatusFun()) {
				callback.onPrinterPrint(-40002);
				return;
			}

			SetHeatPointFun(GetHeatPoint());
			SetPrinterParaFun(GetPrinterPara());
			SetStepFun(GetStep());
			DebguPrinterParam();

			Message msg = new Message();
			Bundle data = new Bundle();
			data.putInt("op_Key", 5);
			msg.setData(data);

			WorkThread workThread = new WorkThread(callback, msg);
			workThread.start();
		}
	}

	/**
	 * Bad arguments set the latch and report -60013. A missing file reports -40004 without setting
	 * the latch, so a later call can still go ahead. The path and limits go to the WorkThread
	 * under op_Key 3.
	 */
	public void PrintBmp(String bmppath, int limit_x, int limit_y) {
		if (mPrtHasErr) {
			return;
		}

		if (null == bmppath || 0 > limit_x || 0 > limit_y) {
			mPrtHasErr = true;
			callback.onPrinterPrint(-60013);
			return;
		}

		if (true == GetPrintingStat()) {
			callback.onPrinterPrint(-60015);
			return;
		} else {
			if (0 == GetPrinterPaperStatusFun()) {
				callback.onPrinterPrint(-40002);
				return;
			}

			File file = new File(bmppath);
			if (false == file.exists()) {
				callback.onPrinterPrint(-40004);
				return;
			}

			SetHeatPointFun(GetHeatPoint());
			SetPrinterParaFun(GetPrinterPara());
			SetStepFun(GetStep());

			DebguPrinterParam();

			Message msg = new Message();
			Bundle data = new Bundle();
			data.putInt("op_Key", 3);
			data.putString("bmppath", bmppath);
			data.putInt("x", limit_x);
			data.putInt("y", limit_y);
			msg.setData(data);

			WorkThread workThread = new WorkThread(callback, msg);
			workThread.start();
		}
	}

	/**
	 * Unlike the path form, bad arguments and write failures report -40006 without setting the
	 * latch. The image is written to the shared BwPrintBmp.bmp file and printed from there under
	 * op_Key 3.
	 */
	public void PrintBmp(byte[] bmp_buff, int data_len, int limit_x, int limit_y) {
		if (mPrtHasErr) {
			return;
		}

		if (null == bmp_buff || 0 >= data_len || 0 > limit_x || 0 > limit_y) {
			callback.onPrinterPrint(-40006);
			return;
		}

		if (true == GetPrintingStat()) {
			callback.onPrinterPrint(-60015);
			return;
		} else {
			if (0 == GetPrinterPaperStatusFun()) {
				callback.onPrinterPrint(-40002);
				return;
			}

			String temppath = Environment.getExternalStorageDirectory()
					+ "/BwPrintBmp.bmp";
			try {
				Util.writeSDFile(temppath, bmp_buff, data_len);
			} catch (IOException e) {
				callback.onPrinterPrint(-40006);
				return;
			}

			SetHeatPointFun(GetHeatPoint());
			SetPrinterParaFun(GetPrinterPara());
			SetStepFun(GetStep());
			DebguPrinterParam();

			Message msg = new Message();
			Bundle data = new Bundle();
			data.putInt("op_Key", 3);
			data.putString("bmppath", temppath);
			data.putInt("x", limit_x);
			data.putInt("y", limit_y);
			msg.setData(data);

			WorkThread workThread = new WorkThread(callback, msg);
			workThread.start();
		}
	}

	/**
	 * A null string reports -60013 without setting the latch; the text goes to the WorkThread
	 * under op_Key 2.
	 */
	public void PrintString(String data) {
		if (mPrtHasErr) {
			return;
		}

		if (null == data) {
			callback.onPrinterPrint(-60013);
			return;
		}

		if (true == GetPrintingStat()) {
			callback.onPrinterPrint(-60015);
			return;
		} else {
			if (0 == GetPrinterPaperStatusFun()) {
				callback.onPrinterPrint(-40002);
				return;
			}

			SetHeatPointFun(GetHeatPoint());
			SetPrinterParaFun(GetPrinterPara());
			SetStepFun(GetStep());
			DebguPrinterParam();

			Message msg = new Message();
			Bundle bdle = new Bundle();
			bdle.putInt("op_Key", 2);
			bdle.putString("data", data);
			msg.setData(bdle);

			WorkThread workThread = new WorkThread(callback, msg);
			workThread.start();
		}
	}

	/**
	 * Opens SpDev around the check and closes it again only if it was closed before.
	 */
	public int PrinterCheck(int printerNo, int timesec) {
		int ret;

		boolean old_flag = SpDev.isOpened;
		spdev.SpDevCreate();
		ret = PrinterCheckFun(printerNo, timesec);
		if (false == old_flag)
			spdev.SpDevRelease();
		return ret;
	}

	/**
	 * Clears the busy flag, then sets the SP and the host port back to the default baud, using the
	 * same 30 and 50 pauses as Init's switching path. SpDev is released only if it was closed when
	 * Init last ran. Always returns 0.
	 */
	public int PrinterRelease() {
		Printer.SetPrintingStat(false);
		FtRelease();

		// The port must be open to send the baud command, even if the caller has already closed
		// it.
		if (false == SpDev.isOpened)
			spdev.SpDevCreate();

		syscmd.SysSetSpBaund(spdev.GetSpDevDefaultBaund());
		Util.sleep_ms(30);
		spdev.SpDevRefresh(this.spdev.GetSpDevDefaultBaund());
		syscmd.SetCmdSendMaxWT(3000);
		Util.sleep_ms(50);

		if (false == spDevOpened)
			spdev.SpDevRelease();

		return 0;
	}

	public int SetCursor(int pos_x, int pos_y) {
		return SetCursorFun(pos_x, pos_y);
	}

	public int SetFont(String FontPath, int Size) {
		if (0 > Size || null == FontPath)
			return -1;

		return SetFontFun(FontPath, Size);
	}

	/**
	 * Null and empty names give -1. Existence is checked under /system/fonts/, but only the bare
	 * name is passed to the native call.
	 */
	public int SetFontPath(String FontPath) {
		if (null == FontPath) {
			return -1;
		} else if (FontPath.isEmpty()) {
			return -1;
		}

		String fullpath = "/system/fonts/" + FontPath;
		File file = new File(fullpath);
		if (false == file.exists()) {
			return -60014;
		}

		return SetFontPathFun(FontPath);
	}

	public int SetFontSize(int size) {
		if (size < 0)
			return -1;

		return SetFontFun(size);
	}

	public int SetLineSpace(int space) {
		if (space < 0)
			return -1;

		return SetLineSpaceFun(space);
	}

	/**
	 * Uses the same open, use and restore pattern as PrinterCheck.
	 */
	public int SetPrinterFeed(int FeedVal, int Size) {
		int ret;

		boolean old_flag = SpDev.isOpened;
		spdev.SpDevCreate();
		ret = SetPrinterFeedFun(FeedVal, Size);
		if (false == old_flag)
			spdev.SpDevRelease();
		return ret;
	}

	public int SetProperty(int value) {
		return SetPropertyFun(value);
	}

}
