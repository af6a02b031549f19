/*
 * Asks the WiFi probe service to close the WiFi STA probe. It passes along the OnSwitchListener,
 * which the service uses to report the switch result.
 */
package com.dorsaza.upos.sdk.action.wifiprobe;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.uapi.device.wifiprobe.OnSwitchListener;
import com.dorsaza.upos.uapi.device.wifiprobe.WiFiProbeService;

public class CloseWifiStaProbeAction extends Action {
    private static final String actionName = CloseWifiStaProbeAction.class.getSimpleName();
    private OnSwitchListener listener;
    private WiFiProbeService probeService;

    public CloseWifiStaProbeAction(OnSwitchListener listener,WiFiProbeService probeService) {
        this.listener = listener;
        this.probeService = probeService;
    }

    @Override
    public void execute(String param) {
        try {
            // With a null probe service the call is skipped, and this code never notifies the
            // listener.
            if(probeService != null){
                probeService.closeWifiStaProbe(listener);
            }
        } catch (RemoteException e) {
            // A binder failure is only printed. execute throws nothing, and this code does not
            // notify the listener.
            e.printStackTrace();
        }

    }
}
