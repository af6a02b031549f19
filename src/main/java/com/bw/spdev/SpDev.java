/*
 * Manages one native serial-port link behind a lazily created singleton. The port path comes from
 * the system property ro.config.postty, read through reflection, and falls back to /dev/ttyHS1
 * when the property is empty. The static flag isOpened is shared by every caller. It becomes true
 * only when an open returns 0, makes later create calls return 0 without reopening, and is cleared
 * by SpDevRelease. Opening at a non-default rate runs through SpDevSwitchBaundTo,
 * SysCmd.SysSetSpBaund and SpDevRefresh, in that order.
 */
package com.bw.spdev;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.bw.info.VersionInfo;

import java.lang.reflect.Method;

@SuppressLint("NewApi")
public class SpDev {

	private static SpDev sp = null;
	public static boolean isOpened = false; // 是否已经打开串口

	private static Context mContext;

	/**
	 * The native libraries are loaded only on the first call, when the instance is built, so
	 * getInstance must run before any native method of this class is used.
	 */
	public static SpDev getInstance() {

		if (sp == null) {
			sp = new SpDev();
			System.loadLibrary("freetypefont"); // 加载库
			System.loadLibrary(Util.SoVersion);
		}
		return sp;
	}

	private static native int SpDevOpen(String dev, int baund);

	private static native int SpDevClose();

	/**
	 * Example with default 115200 and target 230400: the port opens at 115200, the device is told
	 * to switch to 230400, and after 20 ms SpDevRefresh closes the port and reopens it at 230400.
	 * If the target equals the default, only the first open happens. The first nonzero result
	 * stops the sequence and is returned.
	 */
	private int SpDevSwitchBaundTo(String dev, int baund) {		// 第一步用缺省波特率打开串口，第二步如果波特率不等于缺省波特率，则把串口波特率调整到目标波特率
		int ret = SpDevOpen(dev, mDevDefaultBaund);
		if (baund != mDevDefaultBaund && ret == 0) {
			ret = SysCmd.getInstance().SysSetSpBaund(baund);
			if (ret == 0) {
				Util.sleep_ms(20);
				ret = SpDevRefresh(baund);
			}
		}
		return ret;
	}

	/**
	 * Rate used for every first open of the port. It starts at 115200.
	 */
	private int mDevDefaultBaund = 115200;

	public int GetSpDevDefaultBaund() {
		return mDevDefaultBaund;
	}

	/**
	 * Only the five listed rates are accepted. Any other value, including zero or a negative one,
	 * is silently ignored and the previous default is kept.
	 */
	public void SetSpDevDefaultBaund(int baund) {
		if ((baund > 0)
				&& ((baund == 115200) || (baund == 57600) || (baund == 230400)
						|| (baund == 256000) || (baund == 1000000))) {
			mDevDefaultBaund = baund;
		}
	}

	/**
	 * 功能：创建串口
	 * 
	 * @return 0 成功，其他失败
	 */
	@SuppressLint("NewApi")
	public int SpDevCreate() {

		String jar_version = "Jar sub Ver=" + VersionInfo.jar_version_min;	// Jar版本号信息

		// An already open port returns 0 at once, without checking the device or reading the
		// property again.
		if (isOpened)
			return 0;
		// 从系统属性中读取当前配置的串口
		try {
			// ro.config.postty is read through the hidden android.os.SystemProperties class. Any
			// reflection or open failure ends in the catch block and yields -1.
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class);
			String postty = (String) get.invoke(c, "ro.config.postty");
			if (postty == null || postty.isEmpty()) {
				int ret = SpDevOpen("/dev/ttyHS1", mDevDefaultBaund);	// 不配置的时候默认开串口1
				if (ret == 0)
					isOpened = true;
				return ret;
			}
			if (postty.length() == 0) // 配置默认的串口
			{
			   int ret = SpDevOpen("/dev/ttyHS1", mDevDefaultBaund);
				if (ret == 0)
					isOpened = true;
				return ret;
			}
			int ret = SpDevOpen(postty, mDevDefaultBaund);	// 打开配置的串口
			if (ret == 0)
				isOpened = true;
			return ret;
		} catch (Exception e) {
			isOpened = false;
		}

		return -1;	// 读取系统属性或打开串口时出现异常
	}

	/**
	 * 功能：以指定波特率创建串口
	 * 
	 * @return 0 成功，其他失败
	 */
	public int SpDevCreate(int baund) {
		// If the port is already open, this returns 0 and the requested rate is not applied.
		if (isOpened)
			return 0;
		// 从系统属性中读取当前配置的串口
		try {
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class);
			String postty = (String) get.invoke(c, "ro.config.postty");
			if (postty == null || postty.isEmpty()) {
				int ret = SpDevSwitchBaundTo("/dev/ttyHS1", baund);	// 不配置的时候默认开串口1
				if (ret == 0)
					isOpened = true;
				return ret;
			}
			if (postty.length() == 0) // 配置默认的串口
			{
				int ret = SpDevSwitchBaundTo("/dev/ttyHS1", baund);	// 不配置的时候默认开串口1
				if (ret == 0)
					isOpened = true;
				return ret;
			}

			int ret = SpDevSwitchBaundTo(postty, baund);
			if (ret == 0)
				isOpened = true;
			return ret;
		} catch (Exception e) {
			isOpened = false;
			return -1;
		}
	}
	

	/**
	 * 功能：刷新串口
	 * 
	 * @return 0 成功，其他失败
	 */
	public int SpDevRefresh(int baund) {
		// The result of the close is ignored. The port is then reopened directly at the given
		// rate, not at the default, and isOpened is left unchanged.
		SpDevClose();
		try {
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class);
			String postty = (String) get.invoke(c, "ro.config.postty");
			String log = "postty==" + postty;
			if (postty == null || postty.isEmpty()) {
				return SpDevOpen("/dev/ttyHS1", baund);	// 不配置的时候默认开串口1
			}
			if (postty.length() == 0) // 配置默认的串口
			{
				return SpDevOpen("/dev/ttyHS1", baund);	// 不配置的时候默认开串口1
			} else if (postty.compareTo("/dev/ttyMUX1") == 0) // MUX串口
			{
				String enablekb = (String) get.invoke(c, "ro.pos.keyboard.enable");
				if (enablekb.compareTo("true") == 0) // 启用键盘时通过广播切换波特率
				{
					Intent i = new Intent("android.intent.action.sp_switch_rate");
					i.putExtra("sp_rate", baund);
					final String SP_SWITCH_RATE_ACTION = "android.intent.action.sp_switch_rate";
					String info = "baund = " + baund + "\r\n" + " SP_SWITCH_RATE_ACTION=" + SP_SWITCH_RATE_ACTION; 
					// This needs SpDevSetAppContext to have been called earlier. If the broadcast
					// throws, the catch block makes the method return -1.
					mContext.sendBroadcast(i);
				} else {
					// 由mux来实现串口重启功能
					Tools.system("echo close > /sys/mux_ttysac/ttysac"); // 关闭串口

					Tools.system("echo open1 > /sys/mux_ttysac/ttysac"); // 打开串口						
				}

				return SpDevOpen(postty, baund);
			}
			return SpDevOpen(postty, baund);
		} catch (Exception e) {
		}
		return -1;
	}

	/**
	 * 功能：关闭串口
	 * 
	 * @return 0 成功，其他失败
	 */
	public int SpDevRelease() {
		// The flag is cleared before closing, whatever the close returns, so the next create call
		// opens the port again.
		isOpened = false;

		return SpDevClose();
	}
	
	/*
	 * 设置application context用于发送广播 入参：要设置的上下文对象
	 */
	public void SpDevSetAppContext(Context context) {
		// Holding the application context, not the one passed in, keeps an Activity from being
		// retained by this static field.
		mContext = context.getApplicationContext();
	}

}
