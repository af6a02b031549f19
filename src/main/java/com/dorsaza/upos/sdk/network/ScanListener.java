package com.dorsaza.upos.sdk.network;

import com.dorsaza.upos.sdk.SdkListener;

import java.util.List;

/**
 * resultList is a raw List. NetworkManager.scanWifiID delivers it on the main thread.
 */
public interface ScanListener extends SdkListener {
    /**
     * 扫描反馈结果回调
     * @param resultCode    错误码
     * @param resultList    扫描结果集
     */
    void onScanWifiResult(int resultCode, List resultList);
}
