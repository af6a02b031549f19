/*
 * Drives the face camera through the UPOS service: initCamera configures it from a Bundle,
 * startFaceDetect begins detection with results routed to a listener, and stopFaceDetect ends it.
 * Each method requires the service manager to exist and be in LOGINED state, otherwise it throws
 * SdkException. Each method then builds the matching action, calls execute(null) and returns the
 * Integer read from getRet right after. Detection results come later on the main thread through
 * DetectListenerAdapter, so startFaceDetect's return value is the start call's code, not a
 * detection result.
 */
package com.dorsaza.upos.sdk.facecamera;

import android.os.Bundle;

import com.dorsaza.upos.sdk.ActionEnumBase;
import com.dorsaza.upos.sdk.action.base.ConnectionState;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.action.facecamera.InitCameraAction;
import com.dorsaza.upos.sdk.action.facecamera.StartFaceDetectAction;
import com.dorsaza.upos.sdk.action.facecamera.StopFaceDetectAction;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;

public class FaceCameraManager implements ActionEnumBase {

    private static final String TAG = "FaceCameraManager";

    public int initCamera(Bundle data) throws CallServiceException, SdkException {
        // A null Bundle returns -2 before the connection check, so missing data never throws, even
        // when the service is down.
        if (data == null) {
            return -2;
        }
        // Same guard in all three methods: a null manager or any state other than LOGINED throws
        // SdkException.
        if (UposServiceManager.getInstance() == null
                || UposServiceManager.getInstance() != null
                && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED) {
            String logMsg = new StringBuffer().append("main action is ").append(UposServiceManager.getInstance())
                    .append(" in isIcCardInsert").toString();
            if (UposServiceManager.getInstance() != null) {
                logMsg = new StringBuffer().append("main action status is ")
                        .append(UposServiceManager.getInstance().getState()).toString();
            }
            throw new SdkException();
        }

        InitCameraAction action = new InitCameraAction(data);
        action.execute(null);
        Integer res = (Integer) action.getRet();
        return res.intValue();
    }

    public int startFaceDetect(OnDetectedListener listener) throws CallServiceException, SdkException {
        // A null listener returns -2 at once, before the connection check.
        if (listener == null) {
            return -2;
        }
        if (UposServiceManager.getInstance() == null
                || UposServiceManager.getInstance() != null
                && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED) {
            String logMsg = new StringBuffer().append("main action is ").append(UposServiceManager.getInstance())
                    .append(" in isIcCardInsert").toString();
            if (UposServiceManager.getInstance() != null) {
                logMsg = new StringBuffer().append("main action status is ")
                        .append(UposServiceManager.getInstance().getState()).toString();
            }
            throw new SdkException();
        }

        // Wrapping posts each detection to the main looper, so the listener runs on the UI thread.
        DetectListenerAdapter listenerAdapter = new DetectListenerAdapter(listener);
        StartFaceDetectAction action = new StartFaceDetectAction(listenerAdapter);
        action.execute(null);
        Integer res = (Integer) action.getRet();
        return res.intValue();
    }

    /**
     * There is no argument to check, so the connection guard is the only precondition.
     */
    public int stopFaceDetect() throws CallServiceException, SdkException {
        if (UposServiceManager.getInstance() == null
                || UposServiceManager.getInstance() != null
                && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED) {
            String logMsg = new StringBuffer().append("main action is ").append(UposServiceManager.getInstance())
                    .append(" in isIcCardInsert").toString();
            if (UposServiceManager.getInstance() != null) {
                logMsg = new StringBuffer().append("main action status is ")
                        .append(UposServiceManager.getInstance().getState()).toString();
            }
            throw new SdkException();
        }

        StopFaceDetectAction action = new StopFaceDetectAction();
        action.execute(null);
        Integer res = (Integer) action.getRet();
        return res.intValue();
    }

}
