/*
 * Fetches the device detail bundle from the bound service and copies each of its entries into a
 * JSONObject, which becomes the action result. A missing engine or bundle leaves the result unset,
 * and a RemoteException becomes CallServiceException.
 */
package com.dorsaza.upos.sdk.action.base;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class GetDeviceDetailAction extends Action {
    private static final String actionName = "GetDeviceDetailAction";

    public GetDeviceDetailAction() {
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();
            Bundle resultBundle = null;
            if(null != engine) {
                resultBundle = engine.getDevDetail();
            }

            if(null == resultBundle) {
                return;
            }

            JSONObject jsonObject = new JSONObject();
            Iterator keyIterator = resultBundle.keySet().iterator();

            while(keyIterator.hasNext()) {
                String key = (String)keyIterator.next();

                try {
                    // Every bundle value is expected to be a String because of this cast; a
                    // JSONException on one key is only printed, that key is left out and the loop
                    // carries on with the rest.
                    jsonObject.put(key, (String)resultBundle.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            this.mRet = jsonObject;
        } catch (RemoteException cse) {
            throw new CallServiceException();
        }
    }
}
