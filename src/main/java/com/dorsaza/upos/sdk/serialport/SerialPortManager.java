package com.dorsaza.upos.sdk.serialport;

import com.dorsaza.upos.sdk.ActionEnumBase;
import com.dorsaza.upos.sdk.action.base.ConnectionState;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.action.serialport.DisconnectAction;
import com.dorsaza.upos.sdk.action.serialport.RecvAction;
import com.dorsaza.upos.sdk.action.serialport.SendAction;
import com.dorsaza.upos.sdk.action.serialport.ClrBufferAction;
import com.dorsaza.upos.sdk.action.serialport.ConnectAction;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;

/**
 * class for serial port useage.
 *
 */
public class SerialPortManager implements ActionEnumBase {
    public static final String TAG = "SerialPortManager";
    /**
     * Variable for current set serial port, -1 when not initialized.
     *
     */
    private int serialPort = -1;

    /**
     * Empty Serial Port cache.
     *
     * @throws CallServiceException
     * @throws SdkException
     */
    public void clrBuffer() throws CallServiceException, SdkException {
        // The service must exist and be logged in. Every method here checks this first and throws
        // SdkException before touching the port.
        if (null == UposServiceManager.getInstance()
                || UposServiceManager.getInstance().getState() != ConnectionState.LOGINED) {
            throw new SdkException();
        }

        // -1 means init has not run on this instance, so there is no port to address.
        if (serialPort == -1) {
            throw new SdkException();
        }

        ClrBufferAction action = new ClrBufferAction(serialPort);
        action.execute(null);
    }

    /**
     * Connect to Serial Port
     * <p>Connects the serial port set by init with the given config.
     *
     * @param config serial port config
     * @return ret serial port result
     * @throws SdkException       SdkException
     * @throws CallServiceException CallServiceException
     */
    public int connect(String config) throws CallServiceException, SdkException {
        if (null == UposServiceManager.getInstance()
                || UposServiceManager.getInstance().getState() != ConnectionState.LOGINED) {
            throw new SdkException();
        }

        if (serialPort == -1) {
            throw new SdkException();
        }

        // config is passed on as given, including null. Only the port is checked here.
        ConnectAction action = new ConnectAction(config, serialPort);
        action.execute(null);
        // The action's result is unboxed into the int returned to the caller.
        return (Integer) action.getRet();
    }

    /**
     * Disconnect serial port.
     *
     * @return result result of disconnecting the serial port.
     * @throws SdkException       SdkException
     * @throws CallServiceException CallServiceException
     */
    public int disconnect() throws CallServiceException, SdkException {
        if (null == UposServiceManager.getInstance()
                || UposServiceManager.getInstance().getState() != ConnectionState.LOGINED) {
            throw new SdkException();
        }

        if (serialPort == -1) {
            throw new SdkException();
        }

        DisconnectAction action = new DisconnectAction(serialPort);
        action.execute(null);
        return (Integer) action.getRet();
    }

    /**
     * Initalize serial port.
     * <p>Before use any serial port function, you must use init serial COM.</p>
     *
     * @param serialPortEnum serial port index
     * @throws SdkException SdkException
     */
    public void init(SerialPortEnum serialPortEnum) throws SdkException {
        // Unlike the other methods, init does not need serialPort to be set, because this is the
        // call that sets it.
        if (null == UposServiceManager.getInstance()
                || UposServiceManager.getInstance().getState() != ConnectionState.LOGINED) {
            throw new SdkException();
        }

        // A null enum throws and leaves any previously set port in place.
        if (serialPortEnum == null) {
            throw new SdkException();
        }

        // Only records the port number for later calls and makes no service call. Calling init
        // again points later calls on this instance at the new port.
        serialPort = serialPortEnum.toInt();
    }

    /**
     * Receive from serial port.
     * <p>This function is used for receive serial data from connected serial COM.
     *
     * @param pRecvBuf  recv buf
     * @param length    len
     * @param timeoutMs time out（ms）
     * @return receive result
     * @throws CallServiceException CallServiceException
     * @throws SdkException       SdkException
     */
    public int recv(byte[] pRecvBuf, int length, long timeoutMs) throws CallServiceException, SdkException {
        if (null == UposServiceManager.getInstance()
                || UposServiceManager.getInstance().getState() != ConnectionState.LOGINED) {
            throw new SdkException();
        }

        // length must fit in the buffer: a 16-byte buffer accepts 0 to 16, and 17 throws.
        // timeoutMs is passed on unchecked.
        if (serialPort == -1 || pRecvBuf == null || length < 0 || pRecvBuf.length < length) {
            throw new SdkException();
        }

        RecvAction action = new RecvAction(pRecvBuf, length, timeoutMs, serialPort);
        action.execute(null);
        return (Integer) action.getRet();
    }

    /**
     * send Data via serial port.
     *
     * @param send   data
     * @param length data length
     * @throws CallServiceException CallServiceException
     * @throws SdkException       SdkException
     * @return send result
     */
    public int send(byte[] send, int length) throws CallServiceException, SdkException {
        if (null == UposServiceManager.getInstance()
                || UposServiceManager.getInstance().getState() != ConnectionState.LOGINED) {
            throw new SdkException();
        }

        // Same bounds rule as recv, 0 <= length <= send.length, so a 10-byte array allows length 0
        // to 10.
        if (serialPort == -1 || send == null || length < 0 || send.length < length) {
            throw new SdkException();
        }

        SendAction action = new SendAction(send, length, serialPort);
        action.execute(null);
        return (Integer) action.getRet();
    }
}
