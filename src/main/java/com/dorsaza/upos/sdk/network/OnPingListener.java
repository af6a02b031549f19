/*
 * Callback through which NetworkManager.ping reports its outcome as an integer result code.
 */
package com.dorsaza.upos.sdk.network;

import com.dorsaza.upos.sdk.SdkListener;

public interface OnPingListener extends SdkListener {
    /**
     * ping结果反馈
     * @param resultCode 结果码
     */
    void onPingResult(int resultCode);
}
