/*
 * Delivers a barcode scan result to the JavaScript context captured when the listener was made.
 */
package com.dorsaza.upos.sdk.plugin;

import android.util.Base64;

import com.dorsaza.upos.sdk.hermes.JsCallbackContext;
import com.dorsaza.upos.sdk.scanner.OnScanListener;

import org.json.JSONArray;

class ScanResultAdapter implements OnScanListener{
    final ScannerEntry scanner;
    private final JsCallbackContext context;
    ScanResultAdapter(ScannerEntry scanner,JsCallbackContext context){
        this.scanner = scanner;
        this.context = context;
    }
    @Override
    public void onScanResult(int retCode, byte[] data) {
        JSONArray scanData = new JSONArray();
        // The context is held directly, so this removal only drops the manager's entry for this
        // listener.
        scanner.removeContext(this);
        // On 0 the raw bytes are sent Base64-encoded as [null, text]; any other retCode is passed
        // through as the error code with "startScan failed".
        if(retCode == 0){
            scanData.put(null);
            String value = Base64.encodeToString(data, Base64.DEFAULT);
            scanData.put(value);
            context.sendCallback(scanData);
        }else{
            String log = "startScan failed: retCode="+retCode+" callbackContext:"+context;
            scanner.sendErrorResult(context, retCode, "startScan failed");
        }
    }
}
