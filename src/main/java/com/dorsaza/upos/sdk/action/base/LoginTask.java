package com.dorsaza.upos.sdk.action.base;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.system.OnServiceStatusListener;

/**
 * Runs the service login off the main thread and reports the outcome to the status listener.
 */
class LoginTask implements Runnable {
    final ServiceConnectionImpl connection;

    LoginTask(ServiceConnectionImpl connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        int loginRet;
        try {
            // The service receives an empty bundle rather than null.
            if(this.connection.outer.extras == null) {
                this.connection.outer.extras = new Bundle();
            }

            // 1 means failure: it is the default and the value after RemoteException, and it maps
            // to LOGOUTED. Any other code counts as logged in.
            loginRet = 1;
            if(this.connection.outer.needLogin) {
                loginRet = this.connection.outer.engine.login(this.connection.outer.extras, this.connection.outer.appId);
            }
        } catch (RemoteException e) {
            loginRet = 1;
        }

        if(loginRet != 1) {
            this.connection.outer.state = ConnectionState.LOGINED;
        } else {
            this.connection.outer.state = ConnectionState.LOGOUTED;
        }

        if(this.connection.outer.listener != null) {
            OnServiceStatusListener statusListener;
            if(this.connection.outer.needLogin) {
                statusListener = this.connection.outer.listener;
            } else {
                // without a login the connection is reported as successful
                statusListener = this.connection.outer.listener;
                loginRet = 0;
            }

            statusListener.onStatus(loginRet);
        }
    }
}
