package com.dorsaza.upos.sdk.pinpad;

import com.dorsaza.upos.sdk.SdkListener;

/**
 * Wrap in MainThreadPinListener to receive these callbacks on the Android main thread.
 */
public interface OnInputPinListener extends SdkListener {
    /**
     * 输入按键回调接口
     *
     * @param key 按键值
     */
    void onInputKey(byte key);

    /**
     * PIN结果返回接口
     *
     * @param retCode 结果码
     */
    void onPinResult(int retCode, byte[] pinBlock);
}
