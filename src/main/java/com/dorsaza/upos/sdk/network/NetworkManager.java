/*
 * Entry point for network operations, each run as an Action through execute(null) with its value
 * read back from getRet() and cast to the expected type. Most methods first require the
 * UposServiceManager singleton to exist and be LOGINED, then check arguments. Open, close, ping
 * and scan wrap the caller's listener in a main-thread relay so results arrive later on the main
 * thread. dnsResolve and getState skip the login check and turn CallServiceException into null;
 * the others let it propagate.
 */
package com.dorsaza.upos.sdk.network;

import android.content.Context;

import com.dorsaza.upos.sdk.ActionEnumBase;
import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.ConnectionState;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.action.network.CloseAction;
import com.dorsaza.upos.sdk.action.network.DnsResolveAction;
import com.dorsaza.upos.sdk.action.network.GetGprsStateAction;
import com.dorsaza.upos.sdk.action.network.GetLanStateAction;
import com.dorsaza.upos.sdk.action.network.GetWifiStateAction;
import com.dorsaza.upos.sdk.action.network.OpenAction;
import com.dorsaza.upos.sdk.action.network.PingAction;
import com.dorsaza.upos.sdk.action.network.ScanWifiIDAction;
import com.dorsaza.upos.sdk.action.network.SetGprsConfigAction;
import com.dorsaza.upos.sdk.action.network.SetLanConfigAction;
import com.dorsaza.upos.sdk.action.network.SetWifiConfigAction;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;

public class NetworkManager implements ActionEnumBase{

	private static final String TAG = "NetworkManager";


	/**
	 * 关闭网络连接
	 * @param networkType 网络类型
	 * @param closeListener 网络关闭监听器
	 * @return 执行结果
	 */
	public boolean close(NetworkTypeEnum networkType, OnCloseNetworkListener closeListener) throws CallServiceException, SdkException {
		// The service must exist and be logged in, or SdkException is thrown before the arguments
		// are looked at, so a null listener with a logged-out service fails here.
		if(UposServiceManager.getInstance() == null ||
				(UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)){

			String message = "main action is " + UposServiceManager.getInstance() + " in NetworkManager close";
			if(UposServiceManager.getInstance() != null) {
				String statusMessage = "main action status is " + UposServiceManager.getInstance().getState();
			}
			throw new SdkException();
		}

		// Both arguments are required; the type goes to CloseAction and the listener is wrapped
		// below.
		if(networkType == null || closeListener == null) {
			String message = "networkType is " + networkType + ", listener is " + closeListener;
			throw new SdkException();
		}

		// The relay posts onCloseResult to the main looper, so the caller's listener runs later on
		// the main thread rather than inside the reporting call.
		OnCloseNetworkListener proxy = new MainThreadCloseListener(closeListener);
		CloseAction closeAction = new CloseAction(networkType, proxy);
		closeAction.execute(null);
		// The boolean is whatever CloseAction stored as its return value; the close result code
		// comes separately through the listener, and the cast unboxes, so getRet must be non-null.
		return (Boolean)closeAction.getRet();
	}

	/**
	 * 域名解析
	 * @param domain 域名
	 * @return 解析后的ip地址
	 */
	public String dnsResolve(String domain) throws SdkException {
		// Rejects only null and the empty string; a blank string such as " " goes on to
		// DnsResolveAction, and no login check is made.
		if(domain == null || domain.equals("")) {
			throw new SdkException();
		}
		DnsResolveAction dnsResolveAction = new DnsResolveAction(domain);
		try {
			// A CallServiceException is printed and mapped to null, so a null return covers both a
			// failed call and a null result from the action.
			dnsResolveAction.execute(null);
		} catch (CallServiceException e) {
			e.printStackTrace();
			return null;
		}
		String ret = (String)dnsResolveAction.getRet();
		return ret;
	}

	/**
	 * 获取网络连接状态
	 * @param networkType 网络类型 lan、gprs、wifi
	 * @return 网络连接状态Bean实体类
	 */
	public StateHolder getState(Context context, NetworkTypeEnum networkType) throws SdkException{
		// Both context and type are required; unlike open or close, the logged-in state is not
		// checked.
		if(context == null || networkType == null) {
			String message = "Error in getState, context is " + context + ", networkType is " + networkType;
			throw new SdkException();
		}
		Action action = null;
		// Each network type gets its own state action built with the context; the default branch
		// throws for any constant other than LAN, GPRS and WIFI.
		switch(networkType){
			case LAN:
				action = new GetLanStateAction(context);
				break;
			case GPRS:
				action = new GetGprsStateAction(context);
				break;
			case WIFI:
				action = new GetWifiStateAction(context);
				break;
			default:
				throw new SdkException();
		}

		try {
			action.execute(null);
		} catch (CallServiceException e) {
			e.printStackTrace();
			return null;
		}
		// The action's value is cast to StateHolder, so it may be that class or a subclass such as
		// StateWithAddress or StateWithName; null is returned when the service call fails.
		return (StateHolder) action.getRet();
	}

	/**
	 * 打开某种类型网络连接
	 * @param networkType lan gprs wifi
	 * @param openListener openListener
	 * @return 执行结果
	 */
	public boolean open(NetworkTypeEnum networkType, OnOpenNetworkListener openListener) throws CallServiceException, SdkException {

		// Same logged-in gate as close: a missing service or any state other than LOGINED throws
		// SdkException.
		if(UposServiceManager.getInstance() == null ||
				(UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)){

			String message = "main action is " + UposServiceManager.getInstance() + " in NetworkManager open";
			if(UposServiceManager.getInstance() != null) {
				String statusMessage = "main action status is " + UposServiceManager.getInstance().getState();
			}
			throw new SdkException();
		}

		if(networkType == null || openListener == null) {
			String message = "networkType is " + networkType + ", listener is " + openListener;
			throw new SdkException();
		}

		// Wrapping defers onOpenResult to the main thread; the boolean returned below comes
		// straight from OpenAction and must be non-null to unbox.
		OnOpenNetworkListener proxy = new MainThreadOpenListener(openListener);
		OpenAction openAction = new OpenAction(networkType, proxy);
		openAction.execute(null);
		return (Boolean)openAction.getRet();
	}

	/**
	 * ping 某个IP地址
	 * @param serverIp eg：www.baidu.com
	 * @param milliseconds 时间控制（毫秒）
	 * @param pingListener pingListener
	 */
	public void ping(String serverIp, int milliseconds, OnPingListener pingListener) throws CallServiceException, SdkException {

		if(UposServiceManager.getInstance() == null ||
				(UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)){

			String message = "main action is " + UposServiceManager.getInstance() + " in NetworkManager ping";
			if(UposServiceManager.getInstance() != null) {
				String statusMessage = "main action status is " + UposServiceManager.getInstance().getState();
			}
			throw new SdkException();
		}

		// Only serverIp and the listener are checked; an empty address or a zero or negative
		// milliseconds value goes to PingAction unchanged.
		if(serverIp == null || pingListener == null) {
			String message = "serverIp is " + serverIp + ", listener is " + pingListener;
			throw new SdkException();
		}

		OnPingListener proxy = new MainThreadPingListener(pingListener);
		PingAction pingAction = new PingAction(serverIp, milliseconds, proxy);
		// Nothing is returned: the ping result code reaches the caller only through the listener
		// on the main thread, and a CallServiceException from execute propagates.
		pingAction.execute(null);
	}

	/**
	 * 扫描可用的wifi网络
	 * @param scanListener scanListener
	 */
	public void scanWifiID(ScanListener scanListener) throws CallServiceException, SdkException {

		if(UposServiceManager.getInstance() == null ||
				(UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)){

			String message = "main action is " + UposServiceManager.getInstance() + " in NetworkManager scanWifiID";
			if(UposServiceManager.getInstance() != null) {
				String statusMessage = "main action status is " + UposServiceManager.getInstance().getState();
			}
			throw new SdkException();
		}

		// Only the listener is checked; the scan result code and list are delivered through it on
		// the main thread.
		if(scanListener == null) {
			String message = "listener is " + scanListener;
			throw new SdkException();
		}

		ScanListener proxy = new MainThreadScanListener(scanListener);
		ScanWifiIDAction scanWifiIDAction = new ScanWifiIDAction(proxy);
		scanWifiIDAction.execute(null);
	}

	/**
	 *
	 * 设置gprs网络参数
	 * @param gprs gprs参数实体
	 * @return 执行结果
	 */
	public int setGprsConfig(GprsParamsEntity gprs) throws CallServiceException, SdkException {

		// Configuration setters share the same logged-in gate and then reject a null entity; the
		// field values inside the entity are not checked here.
		if(UposServiceManager.getInstance() == null ||
				(UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)){

			String message = "main action is " + UposServiceManager.getInstance() + " in NetworkManager setGprsConfig";
			if(UposServiceManager.getInstance() != null) {
				String statusMessage = "main action status is " + UposServiceManager.getInstance().getState();
			}
			throw new SdkException();
		}
		if(gprs == null){
			throw new SdkException();
		}
		SetGprsConfigAction gprsAction = new SetGprsConfigAction(gprs);
		gprsAction.execute(null);
		// The result code is the Integer stored by the action; it is unboxed, so the action must
		// have set one, and CallServiceException propagates to the caller.
		return (Integer) gprsAction.getRet();
	}

	/**
	 *  设置lan网络参数
	 * @param lan lan参数实体
	 * @return 执行结果
	 */
	public int setLanConfig(LanParamsEntity lan) throws CallServiceException, SdkException {

		if(UposServiceManager.getInstance() == null ||
				(UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)){

			String message = "main action is " + UposServiceManager.getInstance() + " in NetworkManager setLanConfig";
			if(UposServiceManager.getInstance() != null) {
				String statusMessage = "main action status is " + UposServiceManager.getInstance().getState();
			}
			throw new SdkException();
		}
		if(lan == null){
			throw new SdkException();
		}
		SetLanConfigAction lanAction = new SetLanConfigAction(lan);
		lanAction.execute(null);
		// As in setGprsConfig, the Integer from SetLanConfigAction is unboxed into the returned
		// code.
		return (Integer) lanAction.getRet();
	}

	/**
	 *设置wifi网络参数
	 * @param wifi wifi参数实体
	 * @return 执行结果
	 */
	public int setWifiConfig(WifiParamsEntity wifi) throws CallServiceException, SdkException {

		if(UposServiceManager.getInstance() == null ||
				(UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)){

			String message = "main action is " + UposServiceManager.getInstance() + " in NetworkManager setWifiConfig";
			if(UposServiceManager.getInstance() != null) {
				String statusMessage = "main action status is " + UposServiceManager.getInstance().getState();
			}
			throw new SdkException();
		}
		if(wifi == null){
			throw new SdkException();
		}

		// The entity goes to SetWifiConfigAction as it stands, including defaults such as DHCP on
		// and empty static address strings when these were not set.
		SetWifiConfigAction wifiAction = new SetWifiConfigAction(wifi);
		wifiAction.execute(null);
		return (Integer) wifiAction.getRet();
	}
}
