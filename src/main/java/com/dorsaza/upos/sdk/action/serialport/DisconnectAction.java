/*
 * Closes the connection on one numbered serial port through that port's SerialPortDriver, and
 * stores the driver's int reply in mRet.
 */
package com.dorsaza.upos.sdk.action.serialport;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.serialport.SerialPortDriver;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class DisconnectAction extends Action {

    public static final String NAME = "DisconnectAction";

    private int port;

    public DisconnectAction(int port) {

        this.port = port;
    }

    @Override
    public void execute(String param) throws CallServiceException {

        try {

            DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();

            // -1 means the engine or the driver was unavailable. Only a RemoteException from the
            // service becomes CallServiceException, so callers have to check both the return value
            // and the exception.
            if (null == engine) {

                mRet = -1;

                return;
            }

            SerialPortDriver serialPort = engine.getSerialPortDriver(port);

            if (null == serialPort) {

                mRet = -1;

                return;
            }

            // The disconnect reply is passed on unchanged.
            mRet = serialPort.disconnect();
        } catch (RemoteException e) {

            throw new CallServiceException();
        }
    }
}
