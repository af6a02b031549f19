package com.dorsaza.upos.uapi.emv;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

/**
 * AIDL callback of the EMV kernel: each step of a transaction that needs the app (application
 * selection, card number, PIN, certificate, online process, parameters) and its end.
 */
public interface OnEmvProcessListener extends IInterface {
    void onSelApp(List appNameList, boolean isFirstSelect) throws RemoteException;

    void onConfirmCardNo(String cardNo) throws RemoteException;

    void onCardHolderInputPin(boolean isOnlinePin, int leaveTime) throws RemoteException;

    void onPinPress(byte keyType) throws RemoteException;

    void onCertVerify(String certType, String certInfo) throws RemoteException;

    void onOnlineProc(Bundle data) throws RemoteException;

    void onSetAIDParameter(String aidInfo) throws RemoteException;

    void onSetCAPubkey(String rid, int capki, int encryptType) throws RemoteException;

    void onTRiskManage(String serInfo, String tlvInfo) throws RemoteException;

    void onFinish(int retCode, Bundle data) throws RemoteException;
}
