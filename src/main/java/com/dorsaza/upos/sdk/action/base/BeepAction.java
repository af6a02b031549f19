/*
 * Sounds the device beeper in the mode chosen at construction, sending the enum to the service as
 * its integer code from toInt.
 */
package com.dorsaza.upos.sdk.action.base;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.system.BeeperModeEnum;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class BeepAction extends Action {
    private static final String actionName = "BeepAction";
    private BeeperModeEnum mode;

    public BeepAction(BeeperModeEnum mode) {
        this.mode = mode;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine servieEngine = UposServiceManager.getInstance().getEngine();
            // The engine must already be bound before execute runs, and mode must be non-null; a
            // RemoteException from the beeper becomes CallServiceException.
            servieEngine.getBeeper().beep(this.mode.toInt());
        } catch (RemoteException cse) {
            throw new CallServiceException();
        }
    }
}
