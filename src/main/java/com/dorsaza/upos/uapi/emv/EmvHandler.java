/*
 * Declares the 19 operations implemented by EmvHandler$Stub, EmvHandler$Stub$Proxy and
 * EmvHandler$Default, each matched to its own transaction code in the Stub. Every method declares
 * RemoteException because a call through the proxy crosses a binder, where the int, List, byte[]
 * and String results travel back in the reply Parcel.
 */
package com.dorsaza.upos.uapi.emv;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface EmvHandler extends IInterface {
    int clearLog() throws RemoteException;

    int emvGetEcBalance(OnEmvProcessListener onEmvProcessListener, int conType) throws RemoteException;

    int emvProcess(Bundle bundle, OnEmvProcessListener onEmvProcessListener) throws RemoteException;

    /**
     * The raw List holds EmvAidPara objects, which the proxy rebuilds with EmvAidPara.CREATOR. The
     * list from getCapkList holds EmvCapk objects.
     */
    List getAidParaList() throws RemoteException;

    List getCapkList() throws RemoteException;

    int getEmvCardLog(int flag, OnEmvProcessListener onEmvProcessListener) throws RemoteException;

    String getRFErrorCode() throws RemoteException;

    byte[] getTlvs(byte[] tagList, int mask) throws RemoteException;

    int initTermConfig(Bundle bundle) throws RemoteException;

    void onSetAIDParameterResponse(EmvAidPara emvAidPara) throws RemoteException;

    void onSetCAPubkeyResponse(EmvCapk emvCapk) throws RemoteException;

    void onSetCertVerifyResponse(boolean isOk) throws RemoteException;

    void onSetConfirmCardNoResponse(boolean isOk) throws RemoteException;

    void onSetOnlineProcResponse(int error, Bundle bundle) throws RemoteException;

    void onSetSelAppResponse(int appIndex) throws RemoteException;

    void onSetTRiskManageResponse(String trm) throws RemoteException;

    int setAidParaList(List list) throws RemoteException;

    int setCAPKList(List list) throws RemoteException;

    int setTlv(byte[] tag, byte[] value) throws RemoteException;
}
