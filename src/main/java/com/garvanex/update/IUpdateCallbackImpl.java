/*
 * Callback object handed to the update service, and also the owner of the service binding.
 * bindService drops any earlier connection, then binds by action and package with a new connection
 * that stores the service interface in iAppUpdate and passes it to the listener. unbindService
 * releases that connection. iAppUpdate is shared with the connection and death-recipient classes,
 * which set and clear it.
 */
package com.garvanex.update;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public class IUpdateCallbackImpl extends IUpdateCallback$Stub {
    /**
     * Package-private so the connection and death-recipient classes can set and clear it; it stays
     * null until connected.
     */
    IAppUpdate iAppUpdate = null;
    private Context mContext = null;
    private ServiceConnection mConn = null;
    IBinder.DeathRecipient mDeathRecipient = new IUpdateCallbackImpl$1(this);
    private boolean bound = false;
    private String TAG = "IUpdateCallbackImpl";

    /**
     * Told the update service interface once the binding is made.
     */
    public interface IUpdateCallbackImplListener {
        void onBinded(IAppUpdate iAppUpdate);
    }

    public IUpdateCallbackImpl(Context context) {
        this.mContext = context;
    }

    /**
     * These bodies are empty, so results reported through these methods are dropped unless a
     * subclass overrides them.
     */
    public void onCheckUpdateResult(String packageName, int resultCode, String message) {
    }

    public void onProgress(String packageName, int resultCode) {
    }

    public void onStateChanged(String packageName, int resultCode) {
    }

    public void bindService(IUpdateCallbackImpl.IUpdateCallbackImplListener listener) {
        // Releases any earlier connection first, so repeated calls do not leave it bound.
        unbindService();
        Intent intent = new Intent("com.dorsaza.appstore.action.OPEN_API_UPDATE");
        intent.setPackage("com.dorsaza.appstore");
        this.mConn = new IUpdateCallbackImpl$2(this, listener);
        // bound records whether the bind request was accepted.
        this.bound = this.mContext.bindService(intent, this.mConn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbinding a connection that was never bound throws IllegalArgumentException, hence the guard
     * on bound and mConn.
     */
    public void unbindService() {
        if (this.mContext == null || this.mConn == null || !this.bound) {
            String msg = "--unbindService--Context--" + this.mContext + "--connect--" + this.mConn + "--bindRet--" + this.bound;
            return;
        }
        this.mContext.unbindService(this.mConn);
        // Clearing mConn makes a second unbindService call return early.
        this.mConn = null;
    }
}
