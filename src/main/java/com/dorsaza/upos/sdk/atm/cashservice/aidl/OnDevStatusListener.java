/*
 * Binder callback contract with one method receiving a Bundle, which may be null.
 */
package com.dorsaza.upos.sdk.atm.cashservice.aidl;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface OnDevStatusListener extends IInterface {
    void showResult(Bundle bundle) throws RemoteException;
}
