package com.bw.spdev;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;

public class SysCmd {

	/**
	 * Each colour is a separate bit, passed as nColorNo to the LED methods.
	 */
	public final static int LED_RED = 0x80;
	public final static int LED_YELLOW = 0x40;
	public final static int LED_GREEN = 0x20;
	public final static int LED_BLUE = 0x10;

	/**
	 * Created eagerly, but this class loads no library itself; SpDev.getInstance has to load them
	 * before any native call.
	 */
	private static SysCmd cmd = new SysCmd();

	public static SysCmd getInstance() {
		return cmd;
	}

	/**
	 * 功能：获取协议栈错误码
	 * 
	 * @return return code or status
	 */
	private static native int toGetLastErrNo();

	/**
	 * 功能：获取错误码对应的错误描述
	 * 
	 * @param errno
	 *            错误码
	 * 
	 * @return 错误描述，获取失败时返回null
	 */
	public String GetLastErrString(int errno) {
		// The native side fills the 1024-byte buffer and returns the length. A length of 0 gives
		// null; otherwise the first len bytes are decoded as UTF-8.
		byte[] pstrerr = new byte[1024];
		int len = -1;
		String str = null;
		len = toGetLastErrString(errno, pstrerr);
		if (len != 0) {
			try {
				str = new String(pstrerr, 0, len, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return str;
	}

	private static native int toGetLastErrString(int errno, byte[] pstrerr);

	/**
	 * 功能：中断当前命令
	 */
	private static native void toInterruptCmd();

	public void InterruptCmd() {
		toInterruptCmd();
	}
	
	/**
	 * 功能：设置发送命令的最大超时时间。
	 * 
	 * @param timeoutSec
	 *            [in] 发送命令的最大超时时间，以秒为单位
	 * 
	 * @return 返回0设置成功，参数小于0时返回-1
	 */
	private static native int toSetCmdSendMaxWt(int timeoutSec);

	public int SetCmdSendMaxWT(int timeoutSec) {
		// Negative timeouts are rejected here and never reach native code; 0 is passed through.
		if (timeoutSec < 0) {
			return -1;
		}
		// 如果要设置cmd send最大等待时间
		return toSetCmdSendMaxWt(timeoutSec);
	}

	/**
	 * 功能:设置获取响应的最大超时时间
	 * 
	 * @param timeoutSec
	 *            [in] 接收响应的最大超时时间，以秒为单位
	 * 
	 * @return 返回0设置成功，参数小于0时返回-1
	 */
	private static native int toSetRspRecvMaxWt(int timeoutSec);

	public int SetRspRecvMaxWT(int timeoutSec) {
		if (timeoutSec < 0) {
			return -1;
		}
		return toSetRspRecvMaxWt(timeoutSec);
	}

	/**
	 * 功能：获取最后一次命令的错误码
	 * 
	 * @return 错误码
	 */
	public int GetLastErrNo() {
		return toGetLastErrNo();
	}

	/**
	 * 功能：执行安全动作指令
	 * 
	 * @param actname
	 *            [in] 输入参数缓存区
	 * @return 返回0执行成功
	 */
	public int SysActSecurity(byte[] actname) {
		return SysActSecurityFun(actname);
	}

	/**
	 * 功能：扩展执行安全动作指令
	 * 
	 * @param cssActTypeIn
	 *            [in] 安全动作请求类型
	 * @param pstIn
	 *            [in/out] 输入参数缓存区
	 * 
	 * @return 返回0执行成功
	 */
	public int SysActSecurityEXT(String cssActTypeIn, byte[] pstIn) {
		return SysActSecurityFunEXT(cssActTypeIn, pstIn);
	}

	/**
	 * 功能：关闭蜂鸣器
	 * 
	 * @return 返回0执行成功
	 */

	public int SysBeepOff() {
		return BeepOffFun();
	}

	/**
	 * 功能：打开蜂鸣器
	 * 
	 * @param nBeepFreq
	 *            蜂鸣器频率
	 * @param nBeepTime
	 *            蜂鸣的时间
	 */
	public int SysBeepOn(int nBeepFreq, int nBeepTime) {
		return BeepOnFun(nBeepFreq, nBeepTime);
	}

	/**
	 * 功能：读取当前串口
	 * 
	 * @return 当前串口号
	 */
	public int SysGetCurrentDev() {
		int ret = GetCurrentDev();
		return ret;
	}

	private static native int GetCurrentDev();

	/**
	 * 功能：读取SP时间
	 * 
	 * @return 返回0执行成功
	 */
	public int SysGetSpTime(byte[] nTime) {
		return SpTimer_GetSpTime(nTime);
	}

	/**
	 * 功能：读取系统版本号
	 * 
	 * @param strVerNo
	 *            [out] 保存版本号
	 * 
	 * @return 返回0执行成功
	 */
	public int SysGetSpVersion(byte[] strVerNo) {
		int nRet = GetSpVersion(strVerNo);
		return nRet;
	}
	

	/**
	 * Only -1 counts as failure; other return codes still decode. All 300 bytes are decoded, so
	 * the result is always 300 characters, with unused zero bytes kept as U+0000.
	 */
	public String SysGetSpVersion() {
		String nRet = null;
		byte[] strVerNo = new byte[300];
		int ret = GetSpVersion(strVerNo);	// ret是调动态库函数的返回值，这个的错误码没有统一的封装。
		if (ret == -1)
			return nRet;
		try {
			nRet = new String(strVerNo, "ISO-8859-1");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		    nRet = "App Version 1.0.0";	// 编码不支持时返回这个版本号
		}
		
		return nRet;
	}

	private static native int GetSpVersion(byte[] s);

	private static native int LedFlash(int bright, int flashslow, int period);

	/**
	 * 功能:LED闪烁控制
	 * 
	 * @param nColorNo
	 *            灯的颜色 LED_RED LED_YELLOW LED_GREEN LED_BLUE
	 *            
	 * @return  nRet 为0则设置成功，反之失败
	 */
	public int SysLedFlash(int nColorNo, int nControlType, int nFlashTimeLow) {
		return LedFlash(nColorNo, nControlType, nFlashTimeLow);
	}

	private static native int LenOffFun(int nColorNo);

	/**
	 * 功能：关灯
	 * 
	 * @param nColorNo
	 *            灯的颜色 LED_RED LED_YELLOW LED_GREEN LED_BLUE
	 *            
	 * @return nRet 为0则设置成功，反之失败
	 */
	public int SysLedOff(int nColorNo) {
		return LenOffFun(nColorNo);
	}

	private static native int LedOnFun(int nColorNo);

	/**
	 * 功能：亮灯
	 * 
	 * @param nColorNo
	 *            灯的颜色 LED_RED LED_YELLOW LED_GREEN LED_BLUE
	 * 
	 * @return nRet 为0则设置成功，反之失败
	 */
	public int SysLedOn(int nColorNo) {
		return LedOnFun(nColorNo);
	}

	private static native int SysSelfCheck(byte bIst);

	/**
	 * 功能: 杂项测试功能
	 * 
	 * @param bIst
	 *            测试项编号
	 * 
	 * @return 返回0执行成功
	 */
	public int SysSelfCheckFunction(byte bIst) {
		return SysSelfCheck(bIst);
	}

	private static native int SysSensorCheckFun(byte[] status);

	/**
	 * 功能：读取传感器状态
	 * 
	 * @param status
	 *            [out] 状态
	 * 
	 * @return 返回0执行成功
	 */
	public int SysSensorCheck(byte[] status) {
		return SysSensorCheckFun(status);
	}

	private static native int SysSensorCheckFunEXT(byte[] status);

	/**
	 * 功能：扩展读取传感器状态
	 * 
	 * @param status
	 *            [out] 状态
	 * 
	 * @return 成功返回0，其他失败
	 */
	public int SysSensorCheckEXT(byte[] status) {
		return SysSensorCheckFunEXT(status);
	}

	private static native int SysSetPara(byte[] parain, int n);

	/**
	 * 功能： 设置参数
	 * 
	 * @param parain
	 *            [in] 命令缓冲区
	 * @param n
	 *            [in] 命令缓冲区长度
	 * 
	 * @return 0成功，否则失败
	 */
	public int SysSetParaFunction(byte[] parain, int n) {
		return SysSetPara(parain, n);
	}

	private static native int SetSpBaund(int nBaudrate);

	/**
	 * 功能：调整串口波特率
	 * 
	 * @param nBaudrate
	 *            波特率
	 * 
	 * @return 返回0执行成功
	 */
	public int SysSetSpBaund(int nBaudrate) {
		return SetSpBaund(nBaudrate);
	}

	private static native int SpTimer_GetSpTime(byte[] nTime);

	/**
	 * 功能：设置SP时间
	 * 
	 * @param nTime
	 *            [in] 时间
	 * 
	 * @return 返回0执行成功
	 */
	public int SysSetSpTime(byte[] nTime) {
		return SpTimer_SetSpTime(nTime);
	}

	private static native int SpTimer_SetSpTime(byte[] nTime);

	/**
	 * 功能：SP解锁功能
	 * 
	 * @return 返回0执行成功，异常时返回-1
	 */
	public int SysUnLockFunction() {
		try {
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class);
			String postty = (String) get.invoke(c, "ro.config.postty");
			if (postty == null || postty.isEmpty()) {
				// 执行SP解锁动作
				return SysUnLock();
			}
			if (postty.length() == 0) // 配置默认的串口
			{
				// 执行SP解锁动作
				return SysUnLock();
			} else if (postty.compareTo("/dev/ttyMUX1") == 0) // MUX串口
			{
				// 不执行SP解锁动作
				return 0;
			}
			// 执行SP解锁动作
			return SysUnLock();

		} catch (Exception e) {
		}
		return -1;
	}

	private static native int SysUnLock();

	private static native int SysActSecurityFun(byte[] actname);

	private static native int SysActSecurityFunEXT(String cssActTypeIn,
			byte[] pstIn);

	private static native int BeepOffFun();

	private static native int BeepOnFun(int nBeepFreq, int nBeepTime);

	private static native int SysGetParaResultFunc(byte[] out);

	private int GetParaResultFunc(byte[] out) {
		return SysGetParaResultFunc(out);
	}

	/**
	 * Opens the port at the default rate if not already open. Only the first 11 of the 12 bytes in
	 * 'in' are sent. On success the first 4 response bytes go to data, which must hold at least 4
	 * bytes or arraycopy throws.
	 */
	public int TestReadTPID(byte[] data) // read touch panel id
	{
		SpDev.getInstance().SpDevCreate();

		int ret = 0;
		byte[] out = new byte[32];

		byte[] in = new byte[12];

		byte ui2_para_set = 0x21;
		byte ui1_data_len_1 = 0x03;
		byte[] ui2_data_1 = new byte[3];

		ui2_data_1[0] = (byte) 0xBA;
		ui2_data_1[1] = (byte) 0x81;
		ui2_data_1[2] = 0x40;

		in[0] = (byte) 0x88;
		in[1] = (byte) 0x09;
		in[2] = ui2_para_set;
		in[3] = ui1_data_len_1;
		in[4] = ui2_data_1[0];
		in[5] = ui2_data_1[1];
		in[6] = ui2_data_1[2];

		ui2_data_1 = new byte[2];
		ui2_data_1[0] = (byte) 0xBB;
		ui2_data_1[1] = (byte) 0x04;

		in[7] = 0x22;
		in[8] = 0x02;
		in[9] = ui2_data_1[0];
		in[10] = ui2_data_1[1];

		ret = SysSetPara(in, 11);
		if (ret == 0) {
			if (GetParaResultFunc(out) == 0) {
				String value = "rsp=" + out[0] + out[1] + out[2] + out[3] + "";
				System.arraycopy(out, 0, data, 0, 4);

				return 0;
				// 成功

			} else {
				// 失败
				return -1;
			}

		} else {
			return -1;
		}
	}

	/**
	 * Sends a 5-byte request and reports only 0 or -1; the response bytes are not handed back to
	 * the caller.
	 */
	public int TestReadTPINT(byte X_INT) // read touch panel int io
	{
		SpDev.getInstance().SpDevCreate();

		int ret = 0;
		byte[] out = new byte[32];

		byte[] in = new byte[11];

		in[0] = (byte) 0x88;
		in[1] = (byte) 0x03;
		in[2] = 0x23;
		in[3] = 0x01;
		in[4] = 0x00;

		ret = SysSetPara(in, 5);

		if (ret == 0) {
			if (GetParaResultFunc(out) == 0) {
				String value = "rsp=" + out;

				return 0; // 成功

			} else {
				return -1; // 失败
			}

		} else {
			return -1;
		}
	}

}
