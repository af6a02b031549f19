package com.dorsaza.upos.sdk.action.modem;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.uapi.device.modem.ModemDriver;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

/**
 * The modem driver of the bound device service, or null while no engine is bound.
 */
class ModemDrivers {
    private ModemDrivers() {
    }

    static ModemDriver get() throws RemoteException {
        DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();
        if (null == engine) {
            return null;
        }
        return engine.getModemDriver();
    }
}
