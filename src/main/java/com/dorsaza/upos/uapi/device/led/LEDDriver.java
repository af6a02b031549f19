package com.dorsaza.upos.uapi.device.led;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL interface of the device service's LED lights.
 */
public interface LEDDriver extends IInterface {
    void setLed(int led, boolean on) throws RemoteException;
}
