/*
 * Completes a deferred transaction for AppHelper: once the master service binds, it wraps the
 * binder as PayHelperReCall, links AppHelper's death recipient and calls doTrans with the request
 * stored in AppHelper's static fields. On disconnect it drops the service reference and posts a
 * BindErrorRunnable to the waiting activity.
 */
package com.dorsaza;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.dorsaza.anypay.service.aidl.PayHelperReCall$Stub;

class AppServiceConnection implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // 如果在绑定过程中销毁了Activity则直接返回不做操作
        if (AppHelper.currentActivity == null) {
            return;
        }
        System.out.println("remote test onServiceConnected");
        // Kept so later callTrans calls go straight to doTrans without binding again.
        AppHelper.payService = PayHelperReCall$Stub.asInterface(service);
        try {
            // A failure here is only logged, and doTrans is still attempted.
            service.linkToDeath(AppHelper.deathRecipient, 0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
            try {
                AppHelper.transResult = AppHelper.payService.doTrans(AppHelper.appName, AppHelper.transId,
                        AppHelper.transData != null ? AppHelper.transData.toString() : null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

        // Clearing the reference makes the next callTrans bind again.
        AppHelper.payService = null;
        System.out.println("remote test onServiceDisconnected");
        if (AppHelper.currentActivity != null) {
            AppHelper.currentActivity.runOnUiThread(new BindErrorRunnable());
        }

    }

}
