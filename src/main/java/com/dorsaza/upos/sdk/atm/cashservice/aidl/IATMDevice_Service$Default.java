/*
 * Supplies a do-nothing IATMDevice_Service: every int method returns 0, every void method returns
 * at once, and getATMDevInfo, operationCDMSystem and asBinder return null. No state is kept and no
 * device, binder or listener is touched, so calls may come in any order and any number of times.
 * An instance can be handed to IATMDevice_Service$Stub.setDefaultImpl, which stores it in the
 * static field that the proxy reads when a transaction comes back unhandled.
 */
package com.dorsaza.upos.sdk.atm.cashservice.aidl;

/**
 * The 0 returned here looks the same as a status of 0 from a real service, so a caller that gets 0
 * cannot tell whether this fallback or the remote side answered.
 */
public class IATMDevice_Service$Default implements IATMDevice_Service {
    /** 打开设备 */
    @Override
    public int CDM_OpenConnect(String path, long TimeOut) { return 0; }

    /** 关闭设备 */
    @Override
    public int CDM_CloseConnect() { return 0; }

    /** 获取冠字号状态 */
    @Override
    public int CDM_GetSNRStatus() { return 0; }

    /** 重置出钞机 */
    @Override
    public int CDM_Init() { return 0; }

    /** 主动查询状态 */
    @Override
    public int CDM_GetStatus() { return 0; }

    /** 重置钞箱信息 */
    @Override
    public void ResetCassetteInf() {}

    /** 加锁操作 */
    @Override
    public int CDM_Lock() { return 0; }

    /** 解锁操作 */
    @Override
    public int CDM_Unlock() { return 0; }

    /** 增加现金数量 */
    @Override
    public int CDM_AddCash(int CassetteNo) { return 0; }

    /** 读取钞箱ID信息 */
    @Override
    public int CDM_GetCassetteID(com.dorsaza.upos.sdk.atm.cashservice.bean.CASSETTEID[] CassetteID, int[] Reason) { return 0; }

    /** 读钞箱的具体信息 */
    @Override
    public int CDM_GetCassetteInfo(com.dorsaza.upos.sdk.atm.cashservice.bean.CASSETTEINFO[] pCInfo, int[] Reason) { return 0; }

    /** 吐钞 */
    @Override
    public int CDM_Dispense(int decompound, int currency, com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashDispenseListener mListener) { return 0; }

    /** 清除计数器 */
    @Override
    public void CDM_ClearCounters() {}

    /** 获取SIU状态 */
    @Override
    public int SIU_GetStatus() { return 0; }

    /** 设备门状态查询 */
    @Override
    public int SIU_GetDoorStatus(int DeviceId) { return 0; }

    /** 设置灯光状态 */
    @Override
    public int SIU_SetLight(int LightID, int Status) { return 0; }

    /** 获取灯光状态 */
    @Override
    public int SIU_GetLight(int LightID) { return 0; }

    /** 打开摄像头 */
    @Override
    public int CAM_StartMonitor(int channelId) { return 0; }

    /** 关闭摄像头 */
    @Override
    public int CAM_StopMonitor(int channelId) { return 0; }

    /** 加载PIN密钥 */
    @Override
    public int PINPAD_LoadKey(int key_index, String pindata) { return 0; }

    /** 写日志 */
    @Override
    public int WriteLog(int level, String MsgStr) { return 0; }

    /** 设置日志属性 */
    @Override
    public void SetLogInfo(int Mode, String Folder, String Prefix, int Size, int Files) {}

    /** 获取日志 */
    @Override
    public void CDM_GetActiveLog(int level, String Date, com.dorsaza.upos.sdk.atm.cashservice.aidl.OnActiveLogListener mListener) {}

    /** 钞箱回收操作 */
    @Override
    public void CDM_CashRecover(com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashRecoverListener listener) {}

    /** 获取用户取现状态 */
    @Override
    public int CDM_CashGettedStatus(com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashGettedLinstener listener, int status) { return 0; }

    /** 关闭设备告警 */
    @Override
    public void close_deviceAlarm(String mModuleName, String mswitch_on, String MsgStr, com.dorsaza.upos.sdk.atm.cashservice.aidl.OnAlarmListerner mListener) {}

    /** 获取底层设备信息 */
    @Override
    public android.os.Bundle getATMDevInfo() { return null; }

    /** 操作出钞系统 */
    @Override
    public String operationCDMSystem(String operation_cmd, String data) { return null; }

    /** 扩展摄像头监控 */
    @Override
    public int CAM_StartMonitorExc(int channelId, String channel_param, String file_name) { return 0; }

    /** 获取设备状态 */
    @Override
    public int Get_DevStatus(com.dorsaza.upos.sdk.atm.cashservice.aidl.OnDevStatusListener listener) { return 0; }

    /** 获取现金SNR */
    @Override
    public int Cash_GetSNR(String OrderNo, int checkOut, com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashSNRListener listener) { return 0; }

    /**
     * No Binder stands behind this object, so asBinder returns null; it can only be called
     * in-process and cannot be written into a parcel as a binder.
     */
    @Override
    public android.os.IBinder asBinder() {
        // Code that calls asBinder on this object must handle a null result.
        return null;
    }
}
