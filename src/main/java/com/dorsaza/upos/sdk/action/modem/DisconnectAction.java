package com.dorsaza.upos.sdk.action.modem;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.modem.ModemDriver;

/**
 * Hangs the modem up.
 */
public class DisconnectAction extends Action {

    public DisconnectAction() {
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            ModemDriver modem = ModemDrivers.get();
            if (null != modem) {
                modem.disconnect();
            }
        } catch (RemoteException e) {
            throw new CallServiceException();
        }
    }
}
