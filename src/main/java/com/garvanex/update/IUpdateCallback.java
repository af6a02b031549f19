package com.garvanex.update;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback through which the app-store update service reports check results, download
 * progress and state changes for a package.
 */
public interface IUpdateCallback extends IInterface {
    void onCheckUpdateResult(String packageName, int resultCode, String message) throws RemoteException;

    void onProgress(String packageName, int resultCode) throws RemoteException;

    void onStateChanged(String packageName, int resultCode) throws RemoteException;
}
