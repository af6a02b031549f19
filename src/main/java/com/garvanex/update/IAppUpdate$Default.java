/*
 * Provides a do-nothing implementation of the update service interface: each void method returns
 * at once, each int method returns 0, and asBinder returns null, so no Binder stands behind the
 * object. An instance can be registered through the stub's setDefaultImpl, after which the proxy
 * routes unhandled transactions to it.
 */
package com.garvanex.update;

import android.os.IBinder;

public class IAppUpdate$Default implements IAppUpdate {
    public void checkUpdate(String packageName, IUpdateCallback callback) {
    }

    public void download(String packageName, boolean installSilent, IUpdateCallback callback) {
    }

    public void install(String packageName, IUpdateCallback callback) {
    }

    public void checkUpdate_v2(String minVersion, String maxVersion, IUpdateCallback callback) {
    }

    public void download_v2(String packageName, String appName, String filename, boolean installSilent, IUpdateCallback callback) {
    }

    public void install_v2(String packageName, String appName, String filename, IUpdateCallback callback) {
    }

    public int download_checkNetworkType(String packageName, String appName, String filename, boolean onlyWifi, boolean installSilent, IUpdateCallback callback) {
        return 0;
    }

    public int download_mini(String packageName, String appName, String filename, String filepath, boolean installSilent, IUpdateCallback callback) {
        return 0;
    }

    public int install_mini(String packageName, String appName, String filename, String filepath, IUpdateCallback callback) {
        return 0;
    }

    public IBinder asBinder() {
        return null;
    }
}
