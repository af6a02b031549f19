/*
 * Receives service status codes; bindDeviceService wraps it so calls arrive on the main thread.
 */
package com.dorsaza.upos.sdk.system;

import com.dorsaza.upos.sdk.SdkListener;

public interface OnServiceStatusListener extends SdkListener {
    void onStatus(int status);
}
