/*
 * Tells the WiFi probe service to start getting STA probe info. The action takes no listener and
 * sets no result, so execute itself reports nothing.
 */
package com.dorsaza.upos.sdk.action.wifiprobe;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.uapi.device.wifiprobe.WiFiProbeService;

public class StartGetStaProbeInfoAction extends Action {
    private static final String actionName = StartGetStaProbeInfoAction.class.getSimpleName();
    private WiFiProbeService probeService;

    public StartGetStaProbeInfoAction(WiFiProbeService probeService) {
        this.probeService = probeService;
    }

    @Override
    public void execute(String param) {
        try {
            // There is no null check here, so probeService must be set before execute.
            probeService.startGetStaProbeInfo();
        } catch (RemoteException e) {
            // A binder failure is only printed, and execute throws nothing.
            e.printStackTrace();
        }

    }
}
