/*
 * Starts an asynchronous financial card number read on the device service, passing the caller's
 * extras and a binder stub that relays results to the caller's listener. execute stores only the
 * service's immediate return code in mRet, while the card data itself arrives later through
 * onGetCardNoResult. When no engine is bound the stub is called at once with -1 and a null bundle,
 * so the listener still hears of the failure and mRet is also -1.
 */
package com.dorsaza.upos.sdk.action.base;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.system.OnFinancialCardNoListener;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;
import com.dorsaza.upos.uapi.engine.OnGetFinancialCardNoListener;
import com.dorsaza.upos.uapi.engine.OnGetFinancialCardNoListener$Stub;

public class GetFinancialCardNoAction extends Action {
    private static final String actionName = "GetFinancialCardNoAction";
    private Bundle extras;
    private OnFinancialCardNoListener listener;

    public GetFinancialCardNoAction(OnFinancialCardNoListener listener, Bundle extras) {
        this.extras = extras;
        this.listener = listener;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        GetFinancialCardNoAction.OnCardNoListenerImpl stub = new GetFinancialCardNoAction.OnCardNoListenerImpl(this, this.listener);

        try {
            DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();
            int ret = -1;
            if(null != engine) {
                ret = engine.getFinancialCardNo(stub, this.extras);
            } else {
                stub.onGetCardNoResult(ret, (Bundle)null);
            }

            this.mRet = ret;
        } catch (RemoteException cse) {
            throw new CallServiceException();
        }
    }

    /**
     * Binder-side callback handed to the service; it keeps a reference to the enclosing action but
     * its only work is forwarding results to the caller's listener.
     */
    private class OnCardNoListenerImpl extends OnGetFinancialCardNoListener$Stub {
        private OnFinancialCardNoListener listener;
        final GetFinancialCardNoAction outer;

        public OnCardNoListenerImpl(GetFinancialCardNoAction outer, OnFinancialCardNoListener listener) {
            super();
            this.outer = outer;
            this.listener = listener;
        }

        @Override
        public void onGetCardNoResult(int retCode, Bundle resultBundle) {
            String log = "onGetCardNoResult retCode：" + retCode;

            // A null listener is allowed; the result is then simply dropped.
            if(null != this.listener) {
                this.listener.onGetCardNoResult(retCode, resultBundle);
            }

        }
    }
}
