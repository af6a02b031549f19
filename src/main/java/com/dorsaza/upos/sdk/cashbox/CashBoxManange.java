/*
 * Opens the cash box: it checks that the shared UposServiceManager instance exists and is in the
 * LOGINED state, checks that a listener was given, and then runs an OpenCashBoxAction built with
 * that listener. Any CallServiceException raised inside the method is printed and not passed on to
 * the caller.
 */
package com.dorsaza.upos.sdk.cashbox;

import com.dorsaza.upos.sdk.ActionEnumBase;
import com.dorsaza.upos.sdk.action.base.ConnectionState;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.action.cashbox.OnCashBoxListenerImpl;
import com.dorsaza.upos.sdk.action.cashbox.OpenCashBoxAction;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;

public class CashBoxManange implements ActionEnumBase {

    private static final String TAG = "CashBoxManange";

    /**
     * Open Cash Box .
     *
     * @param listener the listener
     * @throws SdkException the sdk exception
     */
    public void openCashBox(final OnCashBoxListenerImpl listener) throws SdkException, CallServiceException {
        try {
            // Because && binds tighter than ||, this test passes when there is no manager, or when
            // the manager's state is anything other than LOGINED.
            if (UposServiceManager.getInstance() == null || UposServiceManager.getInstance() != null
                    && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED) {
                String errorMessage = "main action is " + UposServiceManager.getInstance() + " in CashBoxManange openCashBox";
                if (UposServiceManager.getInstance() != null) {
                    errorMessage = "main action status is " + UposServiceManager.getInstance().getState();
                }
                throw new SdkException();
            }

            if (listener == null) {
                throw new SdkException();
            }
            OpenCashBoxAction action = new OpenCashBoxAction(listener);
            action.execute(null);

        } catch (CallServiceException e) {
            // The SdkException thrown above is not caught here, so it still reaches the caller.
            e.printStackTrace();
        }
    }
}
