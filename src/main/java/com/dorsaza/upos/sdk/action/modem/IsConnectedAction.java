package com.dorsaza.upos.sdk.action.modem;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.modem.ModemDriver;

/**
 * Whether the modem holds a line; false when no modem is there.
 */
public class IsConnectedAction extends Action {

    public IsConnectedAction() {
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            ModemDriver modem = ModemDrivers.get();
            mRet = null != modem && modem.isConnected();
        } catch (RemoteException e) {
            throw new CallServiceException();
        }
    }
}
