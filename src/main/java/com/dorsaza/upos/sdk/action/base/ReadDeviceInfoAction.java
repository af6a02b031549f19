/*
 * Reads the device info bundle and builds a map keyed by ModuleEnum, with one entry for each
 * module the service reported, as the action result. A missing engine or bundle leaves the result
 * unset, and a RemoteException becomes CallServiceException.
 */
package com.dorsaza.upos.sdk.action.base;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.system.ModuleEnum;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

import java.util.HashMap;
import java.util.Map;

public class ReadDeviceInfoAction  extends Action {
    private static final String actionName = "ReadSNAction";

    public ReadDeviceInfoAction() {
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();
            Bundle resultBundle = null;
            if(null != engine) {
                resultBundle = engine.getDevInfo();
            }

            if(null == resultBundle) {
                return;
            }

            // Walks every ModuleEnum constant and looks each one up in the bundle by its toString;
            // modules absent from the bundle are left out of the map rather than mapped to null.
            Map result = new HashMap();
            ModuleEnum[] modules = ModuleEnum.values();
            int count = modules.length;

            for(int index = 0; index < count; ++index) {
                ModuleEnum e = modules[index];
                String value;
                // SDK_VER is always filled from a fixed literal here, not from the service, so it
                // is present even when the bundle lacks it.
                if(e == ModuleEnum.SDK_VER) {
                    value = "2.0.1";
                } else {
                    if(!resultBundle.containsKey(e.toString())) {
                        continue;
                    }

                    value = resultBundle.getString(e.toString());
                }

                result.put(e, value);
            }

            this.mRet = result;
        } catch (RemoteException cse) {
            throw new CallServiceException();
        }
    }
}
