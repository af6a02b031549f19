/*
 * Starts an external-screen signature capture through the UPOS service and returns the service's
 * status code for that call, while the signature itself arrives later through the caller's
 * listener. The call is refused with SdkException unless the service manager exists and reports
 * LOGINED. The listener is wrapped in ExternalSignListenerAdapter so its result is delivered on
 * the main thread. A ShowSignatureAction then carries the bundle and adapter to the service.
 */
package com.dorsaza.upos.sdk.externalEquipment;

import android.os.Bundle;

import com.dorsaza.upos.sdk.ActionEnumBase;
import com.dorsaza.upos.sdk.action.base.ConnectionState;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.action.externalEquipment.ShowSignatureAction;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;

public class ExternalEquipmentManager implements ActionEnumBase {

    public final static String TAG = "ExternalEquipmentManager";

    /**
     * 调用电子签名
     * 
     * @param bundle
     * @param signListener
     * @throws CallServiceException
     * @throws SdkException
     */
    public int showExScreenSignature(Bundle bundle, OnSignListener signListener)
            throws CallServiceException, SdkException {

        // Throws unless the service manager singleton exists and is logged in; a null manager and
        // any other state take the same path.
        if (UposServiceManager.getInstance() == null
                || UposServiceManager.getInstance() != null
                && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED) {
            String logMsg = new StringBuffer().append("main action is ").append(UposServiceManager.getInstance())
                    .append(" in ExternalEquipmentManager showExScreenSignature").toString();
            if (UposServiceManager.getInstance() != null) {
                logMsg = new StringBuffer().append("main action status is ")
                        .append(UposServiceManager.getInstance().getState()).toString();
            }
            throw new SdkException();
        }
        // A null listener is rejected with an exception here, whereas FaceCameraManager returns -2
        // for a missing argument.
        if (null == signListener) {
            throw new SdkException();
        }
        ExternalSignListenerAdapter listenerAdapter = new ExternalSignListenerAdapter(signListener);
        ShowSignatureAction action = new ShowSignatureAction(bundle, listenerAdapter);
        action.execute(null);
        // The Integer from getRet is unboxed to int on return.
        Integer res = (Integer) action.getRet();
        return res;
    }

}
