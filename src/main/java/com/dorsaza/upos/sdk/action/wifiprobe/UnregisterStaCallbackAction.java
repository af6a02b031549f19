/*
 * Removes an OnTaskStaListener from the WiFi probe service through unregisterStaCallback. This is
 * the counterpart of the call made in RegisterStaCallbackAction.
 */
package com.dorsaza.upos.sdk.action.wifiprobe;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.uapi.device.wifiprobe.OnTaskStaListener;
import com.dorsaza.upos.uapi.device.wifiprobe.WiFiProbeService;

public class UnregisterStaCallbackAction extends Action {
    private static final String actionName = UnregisterStaCallbackAction.class.getSimpleName();
    private OnTaskStaListener listener;
    private WiFiProbeService probeService;

    public UnregisterStaCallbackAction(OnTaskStaListener listener,WiFiProbeService probeService) {
        this.listener = listener;
        this.probeService = probeService;
    }

    @Override
    public void execute(String param) {
        try {
            // With a null probe service nothing is unregistered, and no error is raised.
            if(probeService != null){
                probeService.unregisterStaCallback(listener);
            }
        } catch (RemoteException e) {
            // A binder failure is only printed. The caller cannot tell from execute whether the
            // listener was removed.
            e.printStackTrace();
        }

    }
}
