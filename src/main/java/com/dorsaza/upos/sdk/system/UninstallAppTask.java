/*
 * Runs on the thread that ManagerServiceConnection starts and asks the bound DeviceServiceEngine
 * to uninstall the package stored in BaseSystemManager, with the wrapper as the remote callback.
 * If the engine is null or the call throws RemoteException, it reports -100 through that wrapper
 * itself, which then unbinds when bound is set.
 */
package com.dorsaza.upos.sdk.system;

import android.os.RemoteException;

import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

class UninstallAppTask implements Runnable {
    final ManagerServiceConnection owner;
    private final DeviceServiceEngine deviceService;

    UninstallAppTask(ManagerServiceConnection owner,DeviceServiceEngine deviceService) {
        this.owner = owner;
        this.deviceService = deviceService;
    }

    @Override
    public void run() {
        boolean succ = false;
        try {
            if (null != deviceService) {
                deviceService.uninstallApp(owner.manager.packageName,
                        owner.manager.uninstallListener);
                // Set only after uninstallApp returns, so a thrown RemoteException leaves it false
                // and triggers the -100 report.
                succ = true;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (!succ) {
            try {
                owner.manager.uninstallListener
                        .onUninstallAppResult(-100);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

}
