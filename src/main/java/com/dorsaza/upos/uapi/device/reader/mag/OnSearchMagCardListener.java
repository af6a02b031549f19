package com.dorsaza.upos.uapi.device.reader.mag;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL callback that receives the result of a magnetic stripe card search with the card's tracks.
 */
public interface OnSearchMagCardListener extends IInterface {
    void onSearchResult(int retCode, MagCardInfoEntity cardInfo) throws RemoteException;
}
