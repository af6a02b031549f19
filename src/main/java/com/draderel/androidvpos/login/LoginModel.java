package com.draderel.androidvpos.login;

import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.login.bean.LoginBean;
import com.draderel.androidvpos.login.bean.ResetPasswordBean;

import java.util.Map;

/**
 * M层: login, registration, password reset and the broadcast (voice notice) settings.
 */
public interface LoginModel {
    /** 保存播报设置 */
    void SetBroadcast(Map<String, String> parames, CallbackListener callbackListener);

    /** 获取播报设置 */
    void GetBroadcastParameter(CallbackListener callbackListener);

    /** 注册商家 */
    void addBusiness(Map<String, String> parames, CallbackListener callbackListener);

    /** 校验注册验证码 */
    void checkSmsCheckCode(String param, CallbackListener callbackListener);

    /** 获取注册验证码 */
    void getSmsCheckCode(String param, CallbackListener callbackListener);

    /** 获取重置密码验证码 */
    void getVerification(String account, CallbackListener callbackListener);

    /** 登录 */
    void login(LoginBean loginBean, CallbackListener callbackListener);

    /** 重置密码 */
    void reSetPassWord(ResetPasswordBean bean, CallbackListener callbackListener);
}
