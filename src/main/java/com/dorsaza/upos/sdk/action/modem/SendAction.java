package com.dorsaza.upos.sdk.action.modem;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.modem.ModemDriver;

/**
 * Sends the buffer over the modem line; mRet is the count sent, or -1 when no modem is there.
 */
public class SendAction extends Action {

    private byte[] buffer;

    public SendAction(byte[] buffer) {
        this.buffer = buffer;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            ModemDriver modem = ModemDrivers.get();
            mRet = null == modem ? -1 : modem.send(buffer);
        } catch (RemoteException e) {
            throw new CallServiceException();
        }
    }
}
