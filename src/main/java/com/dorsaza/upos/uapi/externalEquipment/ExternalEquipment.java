package com.dorsaza.upos.uapi.externalEquipment;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL interface of the device service's external equipment: the customer screen that takes a
 * signature.
 */
public interface ExternalEquipment extends IInterface {
    int showExScreenSignature(Bundle params, OnSignatureListener listener) throws RemoteException;
}
