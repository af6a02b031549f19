/*
 * Thin facade over a CNMD050 cash device that exposes its CDM, SIU, CAM, PINPAD, logging and
 * ATM-level operations under shorter method names. Each method forwards its arguments unchanged to
 * one device call and returns that call's result as is. Return codes, listener callbacks and
 * threading are therefore entirely the device's. No state is kept besides the device reference,
 * and no call order is enforced here, so whatever sequencing the device requires is left to the
 * caller.
 */
package com.dorsaza.upos.sdk.atm.cashservice;

import android.os.Bundle;

import com.dorsaza.upos.sdk.ActionEnumBase;
import com.dorsaza.upos.sdk.atm.cashservice.aidl.OnActiveLogListener;
import com.dorsaza.upos.sdk.atm.cashservice.aidl.OnAlarmListerner;
import com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashDispenseListener;
import com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashGettedLinstener;
import com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashRecoverListener;
import com.dorsaza.upos.sdk.atm.cashservice.aidl.OnCashSNRListener;
import com.dorsaza.upos.sdk.atm.cashservice.aidl.OnDevStatusListener;
import com.dorsaza.upos.sdk.atm.cashservice.bean.CASSETTEID;
import com.dorsaza.upos.sdk.atm.cashservice.bean.CASSETTEINFO;
import com.dorsaza.upos.sdk.atm.cashservice.system.CNMD050;
import com.dorsaza.upos.sdk.atm.cashservice.system.OnCashServiceStatusListener;

public class CashServiceManager implements ActionEnumBase{
    private static final String TAG = "CashServiceManager";


    /**
     * Set once in the constructor and never replaced; every method dereferences it, so passing
     * null makes each later call throw NullPointerException.
     */
    private CNMD050 cashDevice;

    public CashServiceManager(CNMD050 cshDevice){
        cashDevice = cshDevice;
    }

    /**
     * Returns the PINPAD_LoadKey result untouched; the meaning of key_Id and of the returned code
     * is defined by the device.
     */
    public int LoadKey(int key_Id, String data) {
        int ret = cashDevice.PINPAD_LoadKey(key_Id, data);
        String logMsg = "result:"+ret;
        return ret;
    }

    /**
     * Passes all five log settings through in the same order; this wrapper reports no result back
     * to the caller.
     */
    public void SetLogInfo(int iLevel, String pFileLocation, String pFileName, int iMaxSize, int iKeepingDate) {
        String logMsg = "LogLevel:"+iLevel+
                " pFileLocation:"+pFileLocation +
                " pFileName:"+pFileName+
                " iMaxSize:"+iMaxSize+
                " iKeepingDate:"+iKeepingDate;
        cashDevice.SetLogInfo(iLevel, pFileLocation, pFileName, iMaxSize, iKeepingDate);
    }

    public int WriteLog(int iLevel, String pInfo) {
        int ret = cashDevice.WriteLog(iLevel, pInfo);
        String logMsg = "result:"+ret;
        return ret;
    }

    public int addCash(int count) {
        int ret = cashDevice.CDM_AddCash(count);
        String logMsg = "ret:"+ret;
        return ret;
    }

    /**
     * The listener and timeout go straight to the device, and since this method returns void, any
     * outcome reaches the caller only through OnCashGettedLinstener.
     */
    public void cashGettedStatus(OnCashGettedLinstener onCashGettedLinstener, int timeout) {
        String logMsg = "timeout:"+timeout;
        cashDevice.cashGettedStatus( onCashGettedLinstener, timeout);
    }

    public void cashRecover(OnCashRecoverListener listener) {
        cashDevice.cashRecover( listener);
    }

    public void clearCounters() {
        cashDevice.CDM_ClearCounters();
    }

    public int closeConnect() {
        int ret = cashDevice.CDM_CloseConnect();
        String logMsg = "ret:"+ret;
        return ret;
    }

    public void closeDeviceAlarm(String operateRole,
                                 String phoneNum, String validateMsg, OnAlarmListerner listerner) {

        String logMsg = "operateRole:"+operateRole+
                " phoneNum:"+phoneNum+
                " validateMsg:"+validateMsg;
        cashDevice.closeDeviceAlarm( operateRole, phoneNum, validateMsg, listerner);
    }

    /**
     * The int returned is CDM_Dispense's own return value, and anything further the device reports
     * goes to the OnCashDispenseListener passed here.
     */
    public int dispense(int iMode, int iNumber, OnCashDispenseListener listener) {
        int ret = cashDevice.CDM_Dispense(iMode, iNumber, listener);
        String logMsg = "ret:"+ret;
        return ret;
    }

    public Bundle getATMDevInfo() {
        Bundle atmDevInfo = cashDevice.getATMDevInfo();
        String logMsg = "getATMDevInfo:"+atmDevInfo;
        return atmDevInfo;
    }

    public void getActiveLog(int iNumber, String pDate, OnActiveLogListener onActiveLogListener) {
        String logMsg = "type:"+iNumber+" date:"+pDate;
        cashDevice.getActiveLog(iNumber, pDate, onActiveLogListener);
    }

    public int getCashSNR(String pPwd, int iType, OnCashSNRListener listener) {
        int cashSNR = cashDevice.getCashSNR(pPwd, iType, listener);
        String logMsg = "getCashSNR:"+cashSNR;
        return cashSNR;
    }

    /**
     * The caller's arrays are the very objects passed to CDM_GetCassetteID, so any entries the
     * device writes into pCassetID or pCount are visible to the caller after the call.
     */
    public int getCassetteID(CASSETTEID[] pCassetID, int[] pCount) {
        int ret = cashDevice.CDM_GetCassetteID(pCassetID, pCount);
        String logMsg = "ret:"+ret;
        return ret;
    }

    /**
     * Same pass-through of the caller's arrays as getCassetteID, here for cassette info.
     */
    public int getCassetteInfo(CASSETTEINFO[] pCassetInfo, int[] pCount) {
        int ret = cashDevice.CDM_GetCassetteInfo(pCassetInfo, pCount);
        String logMsg = "ret:"+ret;
        return ret;
    }

    /**
     * Takes a listener and also returns an int, so status can come back either way, or both,
     * depending on the device.
     */
    public int getDevStatus(OnDevStatusListener onDevStatusListener) {
        int devStatus = cashDevice.getDevStatus(onDevStatusListener);
        String logMsg = "getDevStatus:"+devStatus;
        return devStatus;
    }

    public int getDoorStatus(int doorType) {
        int ret = cashDevice.SIU_GetDoorStatus(doorType);
        String logMsg = "ret:"+ret;
        return ret;
    }

    public int getLight(int iType) {
        int ret = cashDevice.SIU_GetLight(iType);
        String logMsg = "result:"+ret;
        return ret;
    }

    public int getSNRStatus() {
        int ret = cashDevice.CDM_GetSNRStatus();
        String logMsg = "ret:"+ret;
        return ret;
    }

    public int getSiuStatus() {
        int ret = cashDevice.SIU_GetStatus();
        String logMsg = "ret:"+ret;
        return ret;
    }

    public int getStatus() {
        int ret = cashDevice.CDM_GetStatus();
        String logMsg = "ret:"+ret;
        return ret;
    }

    public int init() {
        int ret = cashDevice.CDM_Init();
        String logMsg = "ret:"+ret;
        return ret;
    }

    public int lock() {
        int ret = cashDevice.CDM_Lock();
        String logMsg = "ret:"+ret;
        return ret;
    }

    public int login(OnCashServiceStatusListener onCashServiceStatusListener) {
        return cashDevice.CDM_Login(onCashServiceStatusListener);
    }

    public void logout() {
        cashDevice.CDM_Logout();
    }

    /**
     * connectParam stays a long all the way into CDM_OpenConnect, with no narrowing.
     */
    public int openConnect(String connectInfo, long connectParam) {
        String argsMsg = "arg0:"+connectInfo + " arg1:"+connectParam;
        int ret = cashDevice.CDM_OpenConnect(connectInfo, connectParam);
        String logMsg = "ret:"+ret;
        return ret;
    }

    /**
     * Both strings are passed verbatim, and the device's reply string is returned as is.
     */
    public String operationCDMSystem(String operation, String param) {
        String s = cashDevice.operationCDMSystem(operation, param);
        String logMsg = "operationCDMSystem:"+s;
        return s;
    }

    public void resetCassetteInf() {
        cashDevice.ResetCassetteInf();
    }

    public int setLight(int iType, int iValue) {
        int ret = cashDevice.SIU_SetLight(iType, iValue);
        String logMsg = "result:"+ret;
        return ret;
    }

    /**
     * Forwards to the device's own startCAMMonitorExc, not CAM_StartMonitor, adding a camera
     * address and name to the monitor number.
     */
    public int startCAMMonitorExc(int iNumber, String pCameraIP, String pCameraName) {
        int ret = cashDevice.startCAMMonitorExc(iNumber, pCameraIP, pCameraName);
        String logMsg = "startCAMMonitorExc:"+ret;
        return ret;
    }

    /**
     * Uses CAM_StartMonitor with only the monitor number; stopMonitor below calls the matching
     * CAM_StopMonitor.
     */
    public int startMonitor(int iNumber) {
        String argsMsg = "arg0:"+iNumber;
        int ret = cashDevice.CAM_StartMonitor(iNumber);
        String logMsg = "ret:"+ret;
        return ret;
    }

    public int stopMonitor(int iNumber) {
        int ret = cashDevice.CAM_StopMonitor(iNumber);
        String logMsg = "result:"+ret;
        return ret;
    }

    public int unlock() {
        int ret = cashDevice.CDM_Unlock();
        String logMsg = "ret:"+ret;
        return ret;
    }
}
