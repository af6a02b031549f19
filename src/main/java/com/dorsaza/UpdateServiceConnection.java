package com.dorsaza;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Connection to the master app's update service: once bound it asks for the update and passes
 * the service's states to the helper. A negative answer or a failed call is reported as a state.
 */
class UpdateServiceConnection implements ServiceConnection {

    final MasterInterfaceHelper helper;

    UpdateServiceConnection(MasterInterfaceHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        MasterInterface master = MasterInterface$Stub.asInterface(service);
        try {
            int ret = master.update(new UpdateConnectionListener(this));
            if (ret < 0) {
                helper.notifyState(ret);
            }
        } catch (RemoteException e) {
            helper.notifyState(MasterInterfaceHelper.CONNECT_ERROR);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        helper.notifyState(MasterInterfaceHelper.CONN_DISCONN);
    }
}
