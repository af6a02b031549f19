package com.dorsaza.upos.sdk.serialport;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * This class defines Serial Port type.
 *
 */
public enum SerialPortEnum implements ActionEnumBase {

    /**
     * serial port type: com1
     */
    COM1(1),

    /**
     * serial port type: com2
     */
    COM2(2),

    /**
     * serial port type: com3
     */
    COM3(3),

    /**
     * serial port type: com4
     */
    COM4(4);

    private int mPort;

    SerialPortEnum(int port) {
        mPort = port;
    }

    /**
     * Returns the port number carried by the constant, for example COM1 gives 1 and COM4 gives 4.
     */
    public int toInt() {
        return mPort;
    }
}
