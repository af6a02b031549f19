/*
 * Owns the connection to the device service and is the process-wide holder through which the
 * actions here reach the engine. init replaces the singleton. execute("login") binds the service,
 * after which ServiceConnectionImpl sets the engine and LoginTask logs in and reports through the
 * status listener, while execute("logout") logs out and unbinds. The package-visible fields are
 * shared state written by ServiceConnectionImpl, LoginTask and ServiceDeathRecipient, so callers
 * must run init before any action and wait for the status callback before expecting a non-null
 * engine.
 */
package com.dorsaza.upos.sdk.action.base;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.system.OnServiceStatusListener;
import com.dorsaza.upos.uapi.device.reader.icc.IccCardReader;
import com.dorsaza.upos.uapi.engine.DeathRecipientListener;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class UposServiceManager extends Action {
    private static final String actionName = "MainAction";
    private static final String serviceAction = "com.dorsaza.upos.uservice";
    private static UposServiceManager instance = null;

    ConnectionState state;
    DeviceServiceEngine engine;
    private IccCardReader iccCardReader;
    DeathRecipientListener deathRecipientListener;
    /**
     * When false, the engine's login and logout are skipped and LoginTask reports success as 0.
     */
    boolean needLogin = true;

    IBinder.DeathRecipient deathRecipient = new ServiceDeathRecipient(this);
    private ServiceConnection serviceConnection = new ServiceConnectionImpl(this);
    private boolean bound = false;
    private Context context;

    Bundle extras;
    String appId;
    OnServiceStatusListener listener;

    private UposServiceManager(Context context, Bundle extras, String appId, OnServiceStatusListener listener) {
        this.extras = extras;
        this.appId = appId;
        this.listener = listener;
        this.context = context;
    }

    private UposServiceManager(Context context, Bundle extras, String appId, OnServiceStatusListener listener, boolean needLogin) {
        this.extras = extras;
        this.appId = appId;
        this.context = context;
        this.listener = listener;
        this.needLogin = needLogin;
    }

    public static UposServiceManager getInstance() {
        return instance;
    }

    /**
     * init only creates the instance; nothing is bound until execute("login") runs.
     */
    public static void init(Context context, Bundle extras, String appId, OnServiceStatusListener listener) {
        instance = null;
        instance = new UposServiceManager(context, extras, appId, listener);
    }

    public static void init(Context context, Bundle extras, String appId, OnServiceStatusListener listener, boolean needLogin) {
        instance = null;
        instance = new UposServiceManager(context, extras, appId, listener, needLogin);
    }

    private void login() {
        this.state = ConnectionState.LOGINING;
        Intent bindIntent = new Intent("com.dorsaza.upos.uservice");
        bindIntent.putExtra("device", 1);
        bindIntent.setPackage("com.dorsaza.upos.uapi");
        // Binding through the application context keeps the binding independent of the caller's
        // lifetime.
        this.bound = this.context.getApplicationContext().bindService(bindIntent, this.serviceConnection, Context.BIND_AUTO_CREATE);
        // A failed bind is reported at once as status 1, which requires the listener to be
        // non-null here.
        if(!this.bound) {
            this.state = ConnectionState.LOGOUTED;
            this.listener.onStatus(1);
        }

    }

    private void logout() {
        this.state = ConnectionState.LOGOUTING;

        try {
            // The engine is only asked to log out when needLogin is set; a RemoteException skips
            // the unbind and leaves the state LOGOUTING.
            if(this.needLogin) {
                this.engine.logout();
            }

            this.state = ConnectionState.LOGOUTED;
            // After unbinding, getInstance returns null, so init must run again before any further
            // action.
            if(this.bound) {
                this.context.getApplicationContext().unbindService(this.serviceConnection);
                this.bound = false;
                this.serviceConnection = null;
                instance = null;
            }

        } catch (RemoteException e) {
            ;
        }

        this.needLogin = true;
    }

    public void setIccCardReader(IccCardReader iccCardReader) {
        // A null reader is ignored, keeping any reader already set.
        if(iccCardReader == null) {
            return;
        }

        this.iccCardReader = iccCardReader;
    }

    public void setDeathRecipientListener(DeathRecipientListener deathRecipientListener) {
        this.deathRecipientListener = deathRecipientListener;
    }

    public DeviceServiceEngine getEngine() {
        return this.engine;
    }

    public ConnectionState getState() {
        return this.state;
    }

    public IccCardReader getIccCardReader() {
        return this.iccCardReader;
    }

    @Override
    public void execute(String param) {
        // Commands other than "login" and "logout" are ignored; param must be non-null.
        if(param.equals("login")) {
            this.login();
        } else if(param.equals("logout")) {
            this.logout();
        }

    }
}
