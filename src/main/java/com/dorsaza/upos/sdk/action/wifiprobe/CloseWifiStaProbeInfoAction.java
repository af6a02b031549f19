/*
 * Asks the WiFi probe service to run closeWifiStaProbeInfo. The given OnSwitchListener is passed
 * along so the service can report the switch result.
 */
package com.dorsaza.upos.sdk.action.wifiprobe;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.uapi.device.wifiprobe.OnSwitchListener;
import com.dorsaza.upos.uapi.device.wifiprobe.WiFiProbeService;

public class CloseWifiStaProbeInfoAction extends Action {
    private static final String actionName = CloseWifiStaProbeInfoAction.class.getSimpleName();
    private OnSwitchListener listener;
    private WiFiProbeService probeService;

    public CloseWifiStaProbeInfoAction(OnSwitchListener listener,WiFiProbeService probeService) {
        this.listener = listener;
        this.probeService = probeService;
    }

    @Override
    public void execute(String param) {
        try {
            // There is no null check here, unlike in CloseWifiStaProbeAction, so probeService must
            // be set before execute.
            probeService.closeWifiStaProbeInfo(listener);
        } catch (RemoteException e) {
            // A binder failure is only printed. execute throws nothing, and this code does not
            // notify the listener.
            e.printStackTrace();
        }

    }
}
