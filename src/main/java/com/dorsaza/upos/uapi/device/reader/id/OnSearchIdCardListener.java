package com.dorsaza.upos.uapi.device.reader.id;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL callback that receives the result of an ID card search with the card's data.
 */
public interface OnSearchIdCardListener extends IInterface {
    void onSearchResult(int retCode, Bundle data) throws RemoteException;
}
