/*
 * Callback passed to installAppEx, taking an int result and a Bundle.
 */
package com.dorsaza.upos.sdk.system;

import android.os.Bundle;

import com.dorsaza.upos.sdk.SdkListener;

public interface OnInstallAppListenerImpl extends SdkListener {
    void onInstallAppResult(int result, Bundle bundle);
}
