package com.dorsaza.upos.uapi.card.industry;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL interface of the device service's industry card reader: power the card on/off, read its type and exchange commands. Implemented by IndustryCardHandler$Stub and its proxy.
 */
public interface IndustryCardHandler extends IInterface {
    int exchangeIndustryCardCmd(IndustryCardCmd cmd) throws RemoteException;

    boolean setPowerOn(byte[] data) throws RemoteException;

    void setPowerOff() throws RemoteException;

    String getCardType() throws RemoteException;
}
