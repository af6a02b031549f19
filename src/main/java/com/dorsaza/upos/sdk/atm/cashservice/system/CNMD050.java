/*
 * Client-side facade for a remote ATM device service covering cash dispensing, cameras, sensors
 * and lights, pinpad and logs, reached by binding to an intent action. One shared instance comes
 * from getinstance. CDM_Login starts the bind, and the connection object later stores the binder
 * interface in `service`, notifies registered listeners and reports onStatus(0). Device calls
 * therefore only work after that callback. Most int methods forward to `service`, return -2 while
 * it is null, and return -1 when the remote call throws. Void methods do nothing in either case.
 */
package com.dorsaza.upos.sdk.atm.cashservice.system;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.SdkService;
import com.dorsaza.upos.sdk.atm.cashservice.aidl.IATMDevice_Service;
import com.dorsaza.upos.sdk.atm.cashservice.aidl.OnActiveLogListener;
import com.dorsaza.upos.sdk.atm.cashservice.aidl.OnAlarmListerner;
import com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashDispenseListener;
import com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashGettedLinstener;
import com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashRecoverListener;
import com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashSNRListener;
import com.dorsaza.upos.sdk.atm.cashservice.aidl.OnDevStatusListener;
import com.dorsaza.upos.sdk.atm.cashservice.bean.CASSETTEID;
import com.dorsaza.upos.sdk.atm.cashservice.bean.CASSETTEINFO;

import java.util.Enumeration;
import java.util.Vector;

/********************************************************************
 * 
 *	描 述:cash service的操作接口类.
 * 
 *******************************************************************/
public class CNMD050 implements SdkService {
	private static final String LOG_TAG = "CashService";

	/**
	 * Action of the Intent that CDM_Login binds with.
	 */
	private static final String SERVICE_ACTION = "com.dorsaza.upos.sdk.atm.deviceService";

	/**
	 * Listeners that notifyEvent walks each time the service connects.
	 */
	private Vector<CashServiceListener> listeners = new Vector<CashServiceListener>();

	/**
	 * Shared instance created lazily by getinstance.
	 */
	public static CNMD050 m_nmd050 = null;
	
	private Context context = null;

	/**
	 * Package-private so the connection classes can set it. It is null until the first
	 * onServiceConnected, and every forwarding method checks it before calling.
	 */
	IATMDevice_Service service = null;
	
	/**
	 * True only after bindService returned true. CDM_Logout uses it to decide whether to unbind.
	 */
	private boolean bound = false;
	
	/**
	 * Set by CDM_Login before binding, because both connection classes call onStatus on it in
	 * their callbacks.
	 */
	OnCashServiceStatusListener statusListener;

	/**
	 * Used by the first login. CDM_Logout nulls it, so the next CDM_Login creates a
	 * CashServiceReconnection instead.
	 */
	public ServiceConnection conn = new CashServiceConnection(this);

	private CNMD050(Context context) {
		this.context = context;
	}
	
	/**
	 * Only the first call's context is kept. Later calls return the existing instance and ignore
	 * their argument.
	 */
	public static CNMD050 getinstance(Context context) {
		if (m_nmd050 != null) {
			return m_nmd050;
		}
		m_nmd050 = new CNMD050(context);
		return m_nmd050;
	}


	/**
	 * Return codes as in most methods below: -2 when not yet connected, -1 when the remote call
	 * throws RemoteException, otherwise the service's own result.
	 */
	public int CAM_StartMonitor(int type) {
		try {
			if (null != service) {
				return service.CAM_StartMonitor(type);
			} else {
				return -2;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	public int CAM_StopMonitor(int type) {
		try {
			if (null != service) {
				return service.CAM_StopMonitor(type);
			} else {
				return -2;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	public int CDM_AddCash(int addType) {
		try {
			if (null != service) {
				return service.CDM_AddCash(addType);
			} else {
				return -2;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Returns nothing, so the caller gets no sign when the service is unbound or the call fails.
	 */
	public void CDM_ClearCounters() {
		try {
			if (null != service) {
				service.CDM_ClearCounters();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public int CDM_CloseConnect() {
		try {
			if (null != service) {
				return service.CDM_CloseConnect();
			} else {
				return -2;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * The listener object is handed across the binder to the remote service as is.
	 */
	public int CDM_Dispense(int pCashInfo, int result,
			OnCashDispenseListener cashDispenseListerner) {
		try {
			if (null != service) {
				return service.CDM_Dispense(pCashInfo, result,
						cashDispenseListerner);
			} else {
				return -2;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	public int CDM_GetCassetteID(CASSETTEID[] cassettId, int[] cIDCout) {
		try {
			if (null != service) {
				return service.CDM_GetCassetteID(cassettId, cIDCout);
			} else {
				return -2;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	public int CDM_GetCassetteInfo(CASSETTEINFO[] cassetteInfo, int[] cCoount) {
		try {
			if (null != service) {
				return service.CDM_GetCassetteInfo(cassetteInfo, cCoount);
			} else {
				return -2;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	public int CDM_GetSNRStatus() {
		try {
			if (null != service) {
				return service.CDM_GetSNRStatus();
			} else {
				return -2;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	public int CDM_GetStatus() {
		try {
			if (null != service) {
				return service.CDM_GetStatus();
			} else {
				return -2;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	public int CDM_Init() {
		try {
			if (null != service) {
				return service.CDM_Init();
			} else {
				return -2;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	public int CDM_Lock() {
		try {
			if (null != service) {
				return service.CDM_Lock();
			} else {
				return -2;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * A null listener returns -1 without binding. If bindService returns false, onStatus(1) is
	 * reported and -1 returned. If it returns true, 0 is returned immediately, and actual
	 * connection success arrives later as onStatus(0).
	 */
	public int CDM_Login(OnCashServiceStatusListener listener) {
		if(listener == null){
			return -1;
		}
		statusListener = listener;

		// conn is null only after CDM_Logout, so a second login uses a fresh reconnection object.
		if (conn == null) {
			conn = new CashServiceReconnection(this);
		}

		boolean isBind = context.bindService(new Intent(SERVICE_ACTION), conn,
				Context.BIND_AUTO_CREATE);
		
		if(!isBind){
			statusListener.onStatus(1);
			return -1;
		}else{
			bound = true;
			return 0;
		}
	}

	/**
	 * Unbinds only if a bind succeeded, then drops conn so the next login builds a new one.
	 */
	public void CDM_Logout() {
			String logoutText = "CDM_Logout isBind:"+bound;
			if (bound) {
				context.unbindService(conn);
				bound = false;
			}
			conn = null;
	}

	public int CDM_OpenConnect(String connectType, long openType) {
		try {
			if (null != service) {
				return service.CDM_OpenConnect(connectType, openType);
			} else {
				return -2;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	public int CDM_Unlock() {
		try {
			if (null != service) {
				return service.CDM_Unlock();
			} else {
				return -2;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Removes one occurrence of the listener; nothing happens if it was not registered.
	 */
	public void Detach(CashServiceListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Unlike the other int methods, this returns -1 both when unbound and on RemoteException, so
	 * the two cases cannot be told apart.
	 */
	public int PINPAD_LoadKey(int keytype, String data) {
		try {
			if (null != service) {
				return service.PINPAD_LoadKey(keytype, data);
			} else {
				return -1;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	public void ResetCassetteInf() {
		try {
			if (null != service) {
				service.ResetCassetteInf();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public int SIU_GetDoorStatus(int doorType) {
		try {
			if (null != service) {
				return service.SIU_GetDoorStatus(doorType);
			} else {
				return -2;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	public int SIU_GetLight(int lightId)
	{
		try {
			if (null != service) {
				return service.SIU_GetLight(lightId);
			} else {
				return -2;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	
	
	
	public int SIU_GetStatus() {
		try {
			if (null != service) {
				return service.SIU_GetStatus();
			} else {
				return -2;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	public int SIU_SetLight(int lightId, int lightType) {
		try {
			if (null != service) {
				return service.SIU_SetLight(lightId, lightType);
			} else {
				return -2;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Silently skipped while the service is unbound.
	 */
	public void SetLogInfo(int id, String time, String date, int level, int is_backLog) {
		try {
			if (null != service) {
				service.SetLogInfo(id, time, date, level, is_backLog);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	public void getActiveLog(int type, String lastTime, OnActiveLogListener activeLogListener)
	{
		try {
			if (null != service) {
				service.CDM_GetActiveLog(type, lastTime, activeLogListener);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Duplicates are allowed: a listener added twice is notified twice per event.
	 */
	public void addListener(CashServiceListener listener) {
		listeners.addElement(listener);
	}

	/**
	 * Builds a new CashServiceEvent with this instance as its source for each listener, in
	 * registration order.
	 */
	public void notifyEvent() {
		Enumeration<CashServiceListener> e = listeners.elements();
		while (e.hasMoreElements()) {
			CashServiceListener msl = e.nextElement();
			msl.onCashEvent(new CashServiceEvent(this));
		}
	}

	/**
	 * Returns null both when unbound and when the remote call throws.
	 */
	public Bundle getATMDevInfo() {
		try {
			if (null != service) {
				return service.getATMDevInfo();
			}else{
				return null;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	public int WriteLog(int ndispensedTotal, String nsplitInfo) {
		try {
			if (null != service) {
				return service.WriteLog(ndispensedTotal, nsplitInfo);
			} else {
				return -2;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/** 打开或关闭设备硬告警标志位 */
	public void closeDeviceAlarm(String pAlarmInforamtion, String DevValue,
			String DevId, OnAlarmListerner devAlarmListerner) {
		try {
			if (null != service) {
				service.close_deviceAlarm(pAlarmInforamtion, DevValue, DevId,
						devAlarmListerner);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/** 获取状态和获取SNR接口 */
	public int getDevStatus(OnDevStatusListener listener) {
		// Starting at -1 makes a RemoteException return -1. The unbound case returns -2 before the
		// call.
		int res = -1;
		try {
			if (null == service) {
				return -2;
			}
			res = service.Get_DevStatus(listener);
			String statusText = "Get_DevStatus:"+res;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return res;
	}

	/** 清钞 */
	public void cashRecover(OnCashRecoverListener listener) {
		try {
			if (null != service) {
				service.CDM_CashRecover(listener);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public int getCashSNR(String SNRIDs, int index, OnCashSNRListener caslistener) {
		// Same scheme: -2 when unbound, -1 on RemoteException, otherwise the service result.
		int res = -1;
		try {
			if (null == service) {
				return -2;
			}
			res = service.Cash_GetSNR(SNRIDs, index, caslistener);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		String snrText = "Cash_GetSNR:"+res;
		return res;
	}

	/** 暂存取走通知响应 */
	public void cashGettedStatus(OnCashGettedLinstener listener, int status) {
		try {
			if (null != service) {
				service.CDM_CashGettedStatus(listener, status);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public int startCAMMonitorExc(int camType, String cameraInfo, String cameraId) {
		// Same scheme: -2 when unbound, -1 on RemoteException.
		int result = -1;
		try {
			if (null == service) {
				return -2;
			}
			result = service.CAM_StartMonitorExc(camType, cameraInfo, cameraId);
			String monitorText = "CAM_StartMonitorExc:"+result;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	

	public String operationCDMSystem(String strOID, String strVersion) {
		// Returns "" when unbound or when the call throws, which cannot be told apart from an
		// empty reply from the service.
		String pvalue = "";
		try {
			if (null != service) {
				pvalue = service.operationCDMSystem(strOID, strVersion);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		String operationText = "operationCDMSystem:"+pvalue;
		return pvalue;
	}
}
