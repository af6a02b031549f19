/*
 * Registers an OnTaskStaListener with the WiFi probe service. UnregisterStaCallbackAction is the
 * matching action that removes a listener through unregisterStaCallback.
 */
package com.dorsaza.upos.sdk.action.wifiprobe;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.uapi.device.wifiprobe.OnTaskStaListener;
import com.dorsaza.upos.uapi.device.wifiprobe.WiFiProbeService;

public class RegisterStaCallbackAction extends Action {
    private static final String actionName = RegisterStaCallbackAction.class.getSimpleName();
    private OnTaskStaListener listener;
    private WiFiProbeService probeService;

    public RegisterStaCallbackAction(OnTaskStaListener listener,WiFiProbeService probeService) {
        this.listener = listener;
        this.probeService = probeService;
    }

    @Override
    public void execute(String param) {
        try {
            // With a null probe service nothing is registered, and no error is raised.
            if(probeService != null){
                probeService.registerStaCallback(listener);
            }
        } catch (RemoteException e) {
            // A binder failure is only printed. The caller cannot tell from execute whether the
            // registration happened.
            e.printStackTrace();
        }

    }
}
