/*
 * Keys for device module information. toString returns the key string each constant was built
 * with, so IS_COMM_SIG becomes "is_common_sig" and CHN_CRYPT_ALG becomes
 * "is_support_chn_crypt_alg". COMMON stands for all fields. Code that turns a constant into a
 * string gets this key, while name() still returns the constant's own name.
 */
package com.dorsaza.upos.sdk.system;

import com.dorsaza.upos.sdk.ActionEnumBase;

public enum ModuleEnum implements ActionEnumBase {

	/**
	 * 获取PDA 模块厂商
	 */
	VENDOR("vendor"),
	/**
	 * 获取PDA 模块型号
	 */
	MODEL("model"),

	/**
	 * 获取PDA 模块OS系统版本
	 */
	OS_VER("os_ver"),

	SN("sn"),

	/**
	 * 获取设备服务版本
	 */
	SERVICE_VER("service_ver"),

	SDK_VER("sdk_ver"),

	/**
	 * 签名信息
	 */
	IS_COMM_SIG("is_common_sig"),
	/**
	 * TID级别的序列号
	 */
	TID_SN("tid_sn"),
	/**
	 * 判断是否支持国密算法
	 */
	CHN_CRYPT_ALG("is_support_chn_crypt_alg"),
	/**
	 * 判断是否支持脚本打印
	 */
	IS_SUPPORT_SCRIPT_PRINT("is_support_script_print"),
	/**
	 * 判断是否支持RF加速接口
	 */
	IS_SUPPORT_RF_SPEEDUP("is_support_rf_speedup"),

	/**
	 * 判断是否支持扫码优化接口
	 */
	IS_SUPPORT_SCAN_OPTIMIZE("is_support_scan_optimize"),

	/**
	 * 判断是否支持Wifi装备检测接口
	 */
	IS_SUPPORT_WIFIPROBE("is_support_wifiprobe"),
	/**
	 * 判断是否支持多打印头
	 */
	IS_SUPPORT_MULTIPRINTER("is_support_multiprinter"),
	/**
	 * 判断是否支持卡号获取
	 */
	IS_SUPPORT_GETCARDNO("is_support_getcardno"),
	COMMON_ROM_VER("common_rom_ver"),
	/**
	 * 判断是否支持白名单功能
	 */
	IS_SUPPORT_WHITELIST("is_support_whitelist"),
	/**
	 * 判断是否支持密钥灌装
	 */
	IS_SUPPORT_SETKEY("is_support_setkey"),
	/**
	 * 获取全部字段信息
	 */
	COMMON("common");

	String mInfo;

	ModuleEnum(String info) {
		mInfo = info;
	}

	@Override
	public String toString() {
		return mInfo;
	}

}
