package com.draderel.androidvpos.setting;

import com.draderel.androidvpos.base.CallbackListener;

/**
 * Setting actions; results come back through CallbackListener, not return values.
 */
public interface SettingModel {
    /**
     * 账户退出
     */
    void accountLogout(String account, CallbackListener listener);
}
