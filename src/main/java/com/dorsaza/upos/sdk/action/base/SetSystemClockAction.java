/*
 * Passes a clock string unchanged to the remote engine's setSystemClock. Its format is whatever
 * the engine accepts, because nothing is parsed or checked here.
 */
package com.dorsaza.upos.sdk.action.base;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class SetSystemClockAction extends Action {

    private static final String NAME = "SetSystemClockAction";

    private String clockTime;

    public SetSystemClockAction(String clockTime) {

        this.clockTime = clockTime;
    }

    @Override
    public void execute(String param) throws CallServiceException {

        try {

            DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();

            if (null != engine) {

                // The result of setSystemClock is discarded, and with no engine the action does
                // nothing.
                engine.setSystemClock(clockTime);
            }
        } catch (RemoteException e) {

            throw new CallServiceException();
        }
    }
}
