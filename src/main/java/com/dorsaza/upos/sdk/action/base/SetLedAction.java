/*
 * Switches one LED mode on or off through the remote service: execute looks up the engine, then
 * its LED driver, and calls setLed with the mode's int code and the on flag. No result is stored
 * in mRet.
 */
package com.dorsaza.upos.sdk.action.base;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.system.LightModeEnum;
import com.dorsaza.upos.uapi.device.led.LEDDriver;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class SetLedAction extends Action {

    private static final String NAME = "SetLedAction";

    private LightModeEnum ledMode;

    private boolean ledOn;

    public SetLedAction(LightModeEnum ledMode, boolean ledOn) {

        this.ledMode = ledMode;

        this.ledOn = ledOn;
    }

    @Override
    public void execute(String param) throws CallServiceException {

        try {

            DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();

            if (null != engine) {
                LEDDriver ledDriver = engine.getLEDDriver();

                // A missing engine or a missing driver makes the call do nothing without any
                // signal; only a RemoteException reaches the caller, as CallServiceException.
                if (null != ledDriver) {
                    ledDriver.setLed(ledMode.toInt(), ledOn);
                }
            }
        } catch (RemoteException e) {

            throw new CallServiceException();
        }
    }
}
