/*
 * Holds one serial connection for the plugin bridge. open creates a SerialPortManager, selects the
 * port and connects with the config string. send, receive, close and clearBuffer then use that
 * manager, so open must run first. The send, receive and close methods turn either SDK exception
 * into the return code -4000, while clearBuffer only prints it.
 */
package com.dorsaza.upos.sdk.plugin;

import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.hermes.HermesPluginInstance;
import com.dorsaza.upos.sdk.serialport.SerialPortEnum;
import com.dorsaza.upos.sdk.serialport.SerialPortManager;

public class SerialPort extends HermesPluginInstance {
    private SerialPortManager manager;

    public int open(SerialPortEnum portEnum, String cfg) throws CallServiceException, SdkException {
        manager = new SerialPortManager();
        manager.init(portEnum);
        String tmp = "open cfg：" + cfg;
        // Returns the connect result unchanged, and exceptions from init or connect reach the
        // caller.
        return manager.connect(cfg);
    }

    public int send(byte[] data, int len) {
        try {
            return manager.send(data, len);
        } catch (SdkException | CallServiceException e) {
            e.printStackTrace();
            return -4000;
        }
    }

    public int receive(byte[] data, int len, long time) {
        try {
            return manager.recv(data, len, time);
        } catch (SdkException | CallServiceException e) {
            e.printStackTrace();
            return -4000;
        }
    }

    public int close() {
        try {
            return manager.disconnect();
        } catch (SdkException | CallServiceException e) {
            e.printStackTrace();
            return -4000;
        }
    }

    public void clearBuffer() {
        try {
            manager.clrBuffer();
        } catch (SdkException | CallServiceException e) {
            e.printStackTrace();
        }
    }
}
