/*
 * Writes bytes to one numbered serial port: execute looks up the engine and that port's
 * SerialPortDriver, then calls send with data and the given length, keeping the driver's int reply
 * in mRet.
 */
package com.dorsaza.upos.sdk.action.serialport;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.serialport.SerialPortDriver;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class SendAction extends Action {

    public static final String NAME = "SendAction";

    private byte[] data;

    private int length;

    private int port;

    public SendAction(byte[] data, int length, int port) {

        this.data = data;

        this.length = length;

        this.port = port;
    }

    @Override
    public void execute(String param) throws CallServiceException {

        try {

            DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();

            // A missing engine or driver gives -1 in mRet.
            if (null == engine) {

                mRet = -1;

                return;
            }

            SerialPortDriver serialPort = engine.getSerialPortDriver(port);

            if (null == serialPort) {

                mRet = -1;

                return;
            }

            // A null or empty array skips send entirely and leaves mRet unwritten. For example,
            // new byte[0] with length 5 sends nothing.
            if (data != null && data.length > 0) {

                mRet = serialPort.send(data, length);
            }
        } catch (RemoteException e) {

            throw new CallServiceException();
        }
    }
}
