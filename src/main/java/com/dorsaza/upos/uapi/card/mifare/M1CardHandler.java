package com.dorsaza.upos.uapi.card.mifare;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL interface of the device service's Mifare One (M1) card handler: authenticate a block, read, write and do value operations. Implemented by M1CardHandler$Stub and its proxy.
 */
public interface M1CardHandler extends IInterface {
    int authority(int keyType, int blockNo, byte[] key, byte[] uid) throws RemoteException;

    int readBlock(int blockNo, byte[] data) throws RemoteException;

    int writeBlock(int blockNo, byte[] data) throws RemoteException;

    int operateBlock(int mode, int blockNo, byte[] value, int transferBlockNo) throws RemoteException;
}
