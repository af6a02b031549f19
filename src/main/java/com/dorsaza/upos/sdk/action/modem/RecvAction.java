package com.dorsaza.upos.sdk.action.modem;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.modem.ModemDriver;

/**
 * Reads what the modem received into the caller's buffer; mRet is the count read, or -1 when no
 * modem is there.
 */
public class RecvAction extends Action {

    private byte[] buffer;

    public RecvAction(byte[] buffer) {
        this.buffer = buffer;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            ModemDriver modem = ModemDrivers.get();
            mRet = null == modem ? -1 : modem.recv(buffer);
        } catch (RemoteException e) {
            throw new CallServiceException();
        }
    }
}
