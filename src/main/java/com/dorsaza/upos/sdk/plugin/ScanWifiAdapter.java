/*
 * Turns a Wi-Fi scan result into a one-shot JavaScript callback carrying the access points that
 * were found.
 */
package com.dorsaza.upos.sdk.plugin;

import com.dorsaza.upos.sdk.hermes.JsCallbackContext;
import com.dorsaza.upos.sdk.network.ScanListener;
import com.dorsaza.upos.sdk.network.WifiSpotEntity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 适配器类 ScanWifi事件
 */
class ScanWifiAdapter implements ScanListener {
    final ConnectivityManager manager;
    ScanWifiAdapter(ConnectivityManager manager){
        this.manager = manager;
    }
    @Override
    public void onScanWifiResult(int resultCode, List list) {
        JsCallbackContext callbackContext = manager.getContext(this);
        // With no stored context it returns early, and the manager's state is left untouched.
        if(null == callbackContext){
            return;
        }
        manager.removeContext(this);
        JSONArray data = new JSONArray();
        JSONObject error = null;
        if(0 != resultCode){
            // A failing code still sends the list object in the second slot, next to the error.
            error = manager.buildCodeResult(resultCode);
        }
        data.put(error);
        JSONObject value = new JSONObject();
        JSONArray wifiData = new JSONArray();
        try{
            if(null != list){
                for(int index = 0;index < list.size();index++){
                    JSONObject wifiObj = new JSONObject();
                    // Each list element is cast to WifiSpotEntity.
                    WifiSpotEntity wifi = (WifiSpotEntity) list.get(index);
                    wifiObj.put("ssid",wifi.getSsid());
                    // The "mac" key holds the entry's BSSID.
                    wifiObj.put("mac",wifi.getBssid());
                    wifiData.put(wifiObj);
                }
            }
            // Two spots named A and B give [null, {data: [{ssid: "A", mac: ...}, {ssid: "B", mac:
            // ...}]}]; a null list gives an empty data array.
            value.put("data",wifiData);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // If JSON building fails partway, the value object is still sent as it stands.
        data.put(value);
        callbackContext.sendCallback(data);
    }
}
