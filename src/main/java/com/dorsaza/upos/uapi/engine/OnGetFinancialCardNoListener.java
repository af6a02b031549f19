package com.dorsaza.upos.uapi.engine;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL callback that receives the result of a financial card number read, with the card data.
 */
public interface OnGetFinancialCardNoListener extends IInterface {
    void onGetCardNoResult(int retCode, Bundle resultBundle) throws RemoteException;
}
