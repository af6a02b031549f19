/*
 * Callback through which NetworkManager.close reports its outcome as an integer result code.
 */
package com.dorsaza.upos.sdk.network;

import com.dorsaza.upos.sdk.SdkListener;

public interface OnCloseNetworkListener extends SdkListener {
    /**
     * 关闭网络结果反馈
     * @param resultCode 结果码
     */
    void onCloseResult(int resultCode);
}
