/*
 * Opens a connection on a numbered serial port to the given address string, using the engine's
 * SerialPortDriver for that port, and stores the driver's int reply in mRet.
 */
package com.dorsaza.upos.sdk.action.serialport;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.serialport.SerialPortDriver;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class ConnectAction extends Action {

    public static final String NAME = "ConnectAction";

    private String address;

    private int port;

    public ConnectAction(String address, int port) {

        this.address = address;

        this.port = port;
    }

    @Override
    public void execute(String param) throws CallServiceException {

        try {

            DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();

            // Either lookup can fail. Each failure sets mRet to -1 and returns before connect is
            // tried, so the address is never passed to any driver.
            if (null == engine) {

                mRet = -1;

                return;
            }

            SerialPortDriver serialPort = engine.getSerialPortDriver(port);

            if (null == serialPort) {

                mRet = -1;

                return;
            }

            mRet = serialPort.connect(address);
        } catch (RemoteException e) {

            throw new CallServiceException();
        }
    }
}
