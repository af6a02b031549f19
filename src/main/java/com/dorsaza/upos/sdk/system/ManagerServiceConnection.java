/*
 * Connection used only by BaseSystemManager.uninstallApp. When the service connects, it converts
 * the binder to a DeviceServiceEngine and runs UninstallAppTask on a new thread, which reads the
 * package name and listener stored in the manager.
 */
package com.dorsaza.upos.sdk.system;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine$Stub;

class ManagerServiceConnection implements ServiceConnection {
    final BaseSystemManager manager;

    ManagerServiceConnection(BaseSystemManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        final DeviceServiceEngine deviceService = DeviceServiceEngine$Stub
                .asInterface(service);
        // Android calls onServiceConnected on the main thread, so the remote uninstall call runs
        // on its own thread instead.
        new Thread(new UninstallAppTask(ManagerServiceConnection.this,deviceService)).start();
    }

    /**
     * Disconnection is ignored; only the wrapper's result ends the binding.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
