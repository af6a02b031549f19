/*
 * Implements every EmvHandler method as a no-op. The int methods return 0, the List, byte[] and
 * String methods return null, and the void callbacks ignore their arguments, so the object needs
 * no setup and holds no state.
 */
package com.dorsaza.upos.uapi.emv;

import android.os.Bundle;
import android.os.IBinder;

import java.util.List;

public class EmvHandler$Default implements EmvHandler {
    /**
     * Returns 0 without touching param or listener, so the listener is never called back.
     */
    public int emvProcess(Bundle param, OnEmvProcessListener listener) {
        return 0;
    }

    public int initTermConfig(Bundle params) {
        return 0;
    }

    public int setAidParaList(List aidParaList) {
        return 0;
    }

    public int setCAPKList(List capkList) {
        return 0;
    }

    /**
     * Returns null rather than an empty list, so a caller that iterates the result must check for
     * null first.
     */
    public List getCapkList() {
        return null;
    }

    public List getAidParaList() {
        return null;
    }

    public byte[] getTlvs(byte[] tagList, int mask) {
        return null;
    }

    public int setTlv(byte[] tag, byte[] valueStr) {
        return 0;
    }

    public int getEmvCardLog(int flag, OnEmvProcessListener listener) {
        return 0;
    }

    public int clearLog() {
        return 0;
    }

    public int emvGetEcBalance(OnEmvProcessListener listener, int conType) {
        return 0;
    }

    public void onSetSelAppResponse(int appIndex) {
    }

    public void onSetConfirmCardNoResponse(boolean isOk) {
    }

    public void onSetCertVerifyResponse(boolean isOk) {
    }

    public void onSetOnlineProcResponse(int error, Bundle params) {
    }

    public void onSetAIDParameterResponse(EmvAidPara emvAidPara) {
    }

    public void onSetCAPubkeyResponse(EmvCapk emvCapk) {
    }

    public void onSetTRiskManageResponse(String trm) {
    }

    public String getRFErrorCode() {
        return null;
    }

    /**
     * No binder backs this object, so this returns null; passing it to writeStrongBinder would
     * send a null binder.
     */
    public IBinder asBinder() {
        return null;
    }
}
