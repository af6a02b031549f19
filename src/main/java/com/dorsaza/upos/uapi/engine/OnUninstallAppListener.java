/*
 * Declares the uninstall-result callback carried by its Stub and Proxy.
 */
package com.dorsaza.upos.uapi.engine;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnUninstallAppListener extends IInterface {
    void onUninstallAppResult(int code) throws RemoteException;
}
