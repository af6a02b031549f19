/*
 * Clears the buffer of one serial port chosen by number: execute gets the engine, then that port's
 * SerialPortDriver, and calls clrBuffer.
 */
package com.dorsaza.upos.sdk.action.serialport;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.serialport.SerialPortDriver;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class ClrBufferAction extends Action {

    public static final String NAME = "ClrBufferAction";

    private int port;

    public ClrBufferAction(int port) {

        this.port = port;
    }

    @Override
    public void execute(String param) throws CallServiceException {

        try {

            DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();

            // A missing engine and a missing driver both put -1 in mRet, the same failure code the
            // other serial-port actions here use.
            if (null == engine) {

                mRet = -1;

                return;
            }

            SerialPortDriver serialPort = engine.getSerialPortDriver(port);

            if (null == serialPort) {

                mRet = -1;

                return;
            }

            // On success mRet is not written; only the two failure paths above set it.
            serialPort.clrBuffer();
        } catch (RemoteException e) {

            throw new CallServiceException();
        }
    }
}
