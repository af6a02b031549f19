/*
 * Declares the nine operations of the update service as a Binder interface, covering check,
 * download and install in several variants, each reporting back through an IUpdateCallback. Three
 * return an int that the stub writes into the reply, and the rest return nothing. Any call can
 * throw RemoteException when it crosses processes.
 */
package com.garvanex.update;

import android.os.IInterface;
import android.os.RemoteException;

public interface IAppUpdate extends IInterface {
    void checkUpdate(String packageName, IUpdateCallback callback) throws RemoteException;

    void checkUpdate_v2(String minVersion, String maxVersion, IUpdateCallback callback) throws RemoteException;

    void download(String packageName, boolean installSilent, IUpdateCallback callback) throws RemoteException;

    int download_checkNetworkType(String packageName, String appName, String filename, boolean onlyWifi, boolean installSilent, IUpdateCallback callback) throws RemoteException;

    int download_mini(String packageName, String appName, String filename, String filepath, boolean installSilent, IUpdateCallback callback) throws RemoteException;

    void download_v2(String packageName, String appName, String filename, boolean installSilent, IUpdateCallback callback) throws RemoteException;

    void install(String packageName, IUpdateCallback callback) throws RemoteException;

    int install_mini(String packageName, String appName, String filename, String filepath, IUpdateCallback callback) throws RemoteException;

    void install_v2(String packageName, String appName, String filename, IUpdateCallback callback) throws RemoteException;
}
