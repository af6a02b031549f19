package com.dorsaza.upos.uapi.device.reader.icc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL callback that receives the result of an IC card search with the card's data.
 */
public interface OnSearchIccCardListener extends IInterface {
    void onSearchResult(int retCode, Bundle data) throws RemoteException;
}
