package com.dorsaza.upos.sdk.action.modem;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.modem.ModemDriver;

/**
 * Clears the modem's receive buffer.
 */
public class ClearBufferAction extends Action {

    public ClearBufferAction() {
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            ModemDriver modem = ModemDrivers.get();
            if (null != modem) {
                modem.clrBuffer();
            }
        } catch (RemoteException e) {
            throw new CallServiceException();
        }
    }
}
