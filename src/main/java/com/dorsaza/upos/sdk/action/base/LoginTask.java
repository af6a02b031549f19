/*
 * Runs on its own thread once the service has bound, logging into the engine with the manager's
 * extras and app id, then publishing the outcome. It writes the manager's state field and passes
 * the login code to the manager's status listener, if one is set.
 */
package com.dorsaza.upos.sdk.action.base;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.system.OnServiceStatusListener;

class LoginTask implements Runnable {
    final ServiceConnectionImpl connection;

    LoginTask(ServiceConnectionImpl connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        int loginRet;
        try {
            // A null extras bundle is replaced with an empty one before being passed to login.
            if(this.connection.manager.extras == null) {
                this.connection.manager.extras = new Bundle();
            }

            // 1 is the default; it is kept when login is skipped or throws, and any other return
            // code counts as logged in, so with needLogin false the state ends LOGOUTED even
            // though the listener is told 0.
            loginRet = 1;
            if(this.connection.manager.needLogin) {
                loginRet = this.connection.manager.engine.login(this.connection.manager.extras, this.connection.manager.appId);
            }
        } catch (RemoteException e) {
            loginRet = 1;
        }

        if(loginRet != 1) {
            this.connection.manager.state = ConnectionState.LOGINED;
        } else {
            this.connection.manager.state = ConnectionState.LOGOUTED;
        }

        if(this.connection.manager.listener != null) {
            OnServiceStatusListener statusListener;
            // Both branches pick the same listener; only the code reported differs.
            if(this.connection.manager.needLogin) {
                statusListener = this.connection.manager.listener;
            } else {
                // without a login the connection is reported as successful
                statusListener = this.connection.manager.listener;
                loginRet = 0;
            }

            statusListener.onStatus(loginRet);
        }
    }
}
