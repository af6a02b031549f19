package com.dorsaza.upos.uapi.externalEquipment;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL callback that receives the result of a signature and its image.
 */
public interface OnSignatureListener extends IInterface {
    void onResult(int result, byte[] signData) throws RemoteException;
}
