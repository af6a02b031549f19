/*
 * Connection callback for the bind started in IUpdateCallbackImpl. On connect it converts the
 * service Binder with asInterface, stores it in the owner's iAppUpdate and hands that value to the
 * listener.
 */
package com.garvanex.update;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class IUpdateCallbackImpl$2 implements ServiceConnection {
    final IUpdateCallbackImpl owner;
    private final IUpdateCallbackImpl.IUpdateCallbackImplListener listener;

    IUpdateCallbackImpl$2(IUpdateCallbackImpl owner, IUpdateCallbackImpl.IUpdateCallbackImplListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            owner.iAppUpdate = IAppUpdate$Stub.asInterface(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if asInterface threw, in which case the listener gets whatever iAppUpdate held
        // before.
        this.listener.onBinded(owner.iAppUpdate);
    }

    public void onServiceDisconnected(ComponentName name) {
    }
}
