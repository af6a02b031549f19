package com.dorsaza.plugin;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

/**
 * Cordova host of the UPos web pages: loads the start page of the app's Cordova config, whose web
 * view creates the UPosPlugin that the pages call.
 */
public class UmsWebActivity extends CordovaActivity {

    /**
     * The UPosPlugin most recently created; its constructor sets it.
     */
    public static UPosPlugin uposPlugIn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUrl(launchUrl);
    }
}
