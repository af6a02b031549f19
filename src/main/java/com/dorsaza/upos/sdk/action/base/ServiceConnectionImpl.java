/*
 * Receives the bind callbacks for UposServiceManager and writes straight into its package-visible
 * fields. On connect it wraps the binder as the engine, registers the manager's death recipient
 * and starts LoginTask on a new thread; on disconnect it reports status 1, marks the state
 * LOGOUTED and drops the listener.
 */
package com.dorsaza.upos.sdk.action.base;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine$Stub;

class ServiceConnectionImpl implements ServiceConnection {
    final UposServiceManager manager;

    ServiceConnectionImpl(UposServiceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        try {
            this.manager.engine = DeviceServiceEngine$Stub.asInterface(service);
            this.manager.engine.asBinder().linkToDeath(this.manager.deathRecipient, 0);
            // login is a blocking binder call, so it runs on a separate thread instead of the one
            // delivering this callback.
            Thread loginThread = new Thread(new LoginTask(this));
            loginThread.start();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        if (this.manager.listener != null) {
            this.manager.listener.onStatus(1);
        }
        this.manager.state = ConnectionState.LOGOUTED;
        // needLogin goes back to true and the listener is cleared, so status 1 here is the last
        // report that listener receives.
        this.manager.needLogin = true;
        this.manager.listener = null;
    }
}
