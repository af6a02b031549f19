/*
 * Declares three asynchronous settings requests: logging out an account, reading the
 * print-business selection and saving it. Each reports its outcome through a CallbackListener
 * instead of returning a value.
 */
package com.draderel.androidvpos.setting;

import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.setting.bean.PrintBusinessBean;

public interface SettingModel {
    /**
     * 账户退出
     */
    void accountLogout(String account, CallbackListener listener);

    /**
     * 打印业务: which businesses print on this terminal
     */
    void getPrintBusiness(CallbackListener listener);

    /**
     * 保存打印业务
     */
    void setPrintBusiness(PrintBusinessBean bean, CallbackListener listener);
}
