/*
 * Asks the remote engine to uninstall one package. The outcome goes to the supplied listener, not
 * to mRet. When no engine is available, the listener is told at once with -1.
 */
package com.dorsaza.upos.sdk.action.base;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;
import com.dorsaza.upos.uapi.engine.OnUninstallAppListener;

public class UninstallAppAction extends Action {

    private static final String NAME = "UninstallAppAction";

    private String packageName;

    private OnUninstallAppListener listener;

    public UninstallAppAction(String packageName, OnUninstallAppListener listener) {
        this.packageName = packageName;

        this.listener = listener;
    }

    @Override
    public void execute(String param) throws CallServiceException {

        try {

            DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();

            if (null != engine) {

                engine.uninstallApp(packageName, listener);
            } else {

                // A null listener is accepted. Without an engine, the -1 failure code is then
                // simply dropped and execute returns normally.
                if (null != listener) {

                    listener.onUninstallAppResult(-1);
                }
            }
        } catch (RemoteException e) {

            throw new CallServiceException();
        }
    }
}
