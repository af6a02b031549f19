package com.dorsaza.upos.uapi.device.pinpad;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL interface of the device service's PIN pad: key loading, PIN and text input, MAC,
 * DES/TMS key calculations, DUKPT KSN and the PIN pad display.
 */
public interface PinPad extends IInterface {
    /**
     * 0 when the PIN pad of this type is ready.
     */
    int initPinPad(int pinPadType) throws RemoteException;

    void setTimeOut(int timeout) throws RemoteException;

    void setSupportPinLen(int[] pinLen) throws RemoteException;

    void inputOnlinePin(byte[] panData, int mKeyIdx, int pinMode, OnPinPadInputListener listener) throws RemoteException;

    void inputText(OnPinPadInputListener listener, int inputMode) throws RemoteException;

    boolean cancelInput() throws RemoteException;

    boolean isInputting() throws RemoteException;

    int loadPlainMKey(int keyIdx, byte[] keyData, int keyDataLen, boolean checkKcv) throws RemoteException;

    int loadEncryptMKey(int keyIdx, byte[] keyData, int keyDataLen, int decKeyIdx, boolean checkKcv) throws RemoteException;

    int loadWKey(int mKeyIdx, int wKeyType, byte[] keyData, int keyDataLen) throws RemoteException;

    int loadPlainDesKey(int keyIdx, byte[] keyData, int keyDataLen) throws RemoteException;

    int loadKeyByCom(int portNo, int keyType) throws RemoteException;

    int setMasterKey(byte[] masterKey) throws RemoteException;

    boolean deleteMKey(int keyIdx) throws RemoteException;

    byte[] getMac(int mKeyIdx, int algMode, int desType, byte[] data) throws RemoteException;

    byte[] calcWKeyKCV(int mKeyIdx, int wKeyType) throws RemoteException;

    /**
     * Encrypts data with a work key; the result goes into outData and 0 is returned.
     */
    int desEncByWKey(int mKeyIdx, int wKeyType, byte[] data, int dataLen, int desType, byte[] outData) throws RemoteException;

    /**
     * mode 0 encrypts, 1 decrypts.
     */
    byte[] desByPlainKey(int keyIdx, byte[] data, int dataLen, int desType, int mode) throws RemoteException;

    /**
     * mode 0 encrypts, 1 decrypts.
     */
    byte[] desByTmsKey(int keyIdx, byte[] data, int dataLen, int desType, int mode) throws RemoteException;

    /**
     * The KSNs under "ICKSN", "PINKSN" and "TKKSN".
     */
    Bundle getKSN() throws RemoteException;

    boolean increaseKSN(int keyType) throws RemoteException;

    byte[] getRandom() throws RemoteException;

    int generateDeviceKey() throws RemoteException;

    Bundle getDeviceKey() throws RemoteException;

    String getDiversifiedEncryptData(int keyIndex, String data, String diversifier) throws RemoteException;

    String getDiversifiedDecryptData(int keyIndex, String data, String diversifier) throws RemoteException;

    Bundle getPosPublicKey() throws RemoteException;

    byte[] tidSNEncrypt(byte[] data, int keyType) throws RemoteException;

    int setPinpadDisInfo(Bundle info) throws RemoteException;

    void ppDispText(String text, int lineNo) throws RemoteException;

    void ppScrClr(int lineNo) throws RemoteException;

    boolean format() throws RemoteException;
}
