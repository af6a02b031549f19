package com.dorsaza.upos.sdk.action.modem;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.modem.ModemDriver;

/**
 * Hands the modem its configuration (keys in DialConfigKeys).
 */
public class InitModemAction extends Action {

    private Bundle config;

    public InitModemAction(Bundle config) {
        this.config = config;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            ModemDriver modem = ModemDrivers.get();
            if (null != modem) {
                modem.initModem(config);
            }
        } catch (RemoteException e) {
            throw new CallServiceException();
        }
    }
}
