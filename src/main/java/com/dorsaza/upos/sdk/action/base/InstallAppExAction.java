/*
 * Requests an install described by an extras bundle and reports the outcome asynchronously through
 * the caller's OnInstallAppListenerImpl. A binder stub wraps that listener and is handed to the
 * service, which later calls it with a result code and a data bundle. Both failure paths handled
 * here reach the listener as well: no engine gives -1 with a null bundle through the wrapper, and
 * a RemoteException gives the same -1 directly before CallServiceException is thrown.
 */
package com.dorsaza.upos.sdk.action.base;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.system.OnInstallAppListenerImpl;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;
import com.dorsaza.upos.uapi.engine.OnInstallAppListener;
import com.dorsaza.upos.uapi.engine.OnInstallAppListener$Stub;

public class InstallAppExAction extends Action {
    private static final String actionName = "InstallAppExAction";
    private Bundle extras;
    private OnInstallAppListenerImpl listener;

    public InstallAppExAction(Bundle extras, OnInstallAppListenerImpl listener) {
        this.extras = extras;
        this.listener = listener;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            InstallAppExAction.OnInstallAppListenerWrapper wrapper = new InstallAppExAction.OnInstallAppListenerWrapper(this, this.listener);
            DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();
            if(null != engine) {
                engine.installAppEx(this.extras, wrapper);
            } else {
                wrapper.onInstallAppResult(-1, (Bundle)null);
            }

        } catch (RemoteException cse) {
            // The listener is told before the throw so a caller waiting on the callback still gets
            // a result.
            if(this.listener != null) {
                this.listener.onInstallAppResult(-1, (Bundle)null);
            }

            throw new CallServiceException();
        }
    }

    private class OnInstallAppListenerWrapper extends OnInstallAppListener$Stub {
        private OnInstallAppListenerImpl listener;
        final InstallAppExAction outer;

        public OnInstallAppListenerWrapper(InstallAppExAction outer, OnInstallAppListenerImpl listener) {
            super();
            this.outer = outer;
            this.listener = listener;
        }

        @Override
        public void onInstallAppResult(int result, Bundle resultData) {
            // A null listener is tolerated; the result is then dropped.
            if(this.listener != null) {
                this.listener.onInstallAppResult(result, resultData);
            }

        }
    }
}
