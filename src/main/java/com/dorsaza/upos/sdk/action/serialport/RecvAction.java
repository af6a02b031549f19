/*
 * Reads from one numbered serial port into a buffer the caller supplies. execute finds the port's
 * SerialPortDriver through the engine and calls recv with the buffer, the requested length and the
 * timeout, keeping the driver's int reply in mRet.
 */
package com.dorsaza.upos.sdk.action.serialport;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.serialport.SerialPortDriver;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class RecvAction extends Action {

    public static final String NAME = "RecvAction";

    /**
     * The caller's array, stored by reference and not copied. length and timeout go to recv
     * unchanged, with the timeout kept as a long.
     */
    private byte[] buffer;

    private int length;

    private long timeout;

    private int port;

    public RecvAction(byte[] buffer, int length, long timeout, int port) {

        this.buffer = buffer;

        this.length = length;

        this.timeout = timeout;

        this.port = port;
    }

    @Override
    public void execute(String param) throws CallServiceException {

        try {

            DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();

            // -1 in mRet means there is no engine, or no driver for this port; recv is then not
            // called.
            if (null == engine) {

                mRet = -1;

                return;
            }

            SerialPortDriver serialPort = engine.getSerialPortDriver(port);

            if (null == serialPort) {

                mRet = -1;

                return;
            }

            mRet = serialPort.recv(buffer, length, this.timeout);
        } catch (RemoteException e) {

            throw new CallServiceException();
        }
    }
}
