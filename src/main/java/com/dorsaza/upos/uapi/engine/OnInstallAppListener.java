/*
 * Declares the install-result callback that the Stub receives and the Proxy sends.
 */
package com.dorsaza.upos.uapi.engine;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface OnInstallAppListener extends IInterface {
    void onInstallAppResult(int code, Bundle bundle) throws RemoteException;
}
