/*
 * Callback through which NetworkManager.open reports its outcome as an integer result code.
 */
package com.dorsaza.upos.sdk.network;

import com.dorsaza.upos.sdk.SdkListener;

public interface OnOpenNetworkListener extends SdkListener {
    /**
     * 打开网络结果反馈
     * @param resultCode 结果码
     */
    void onOpenResult(int resultCode);
}
