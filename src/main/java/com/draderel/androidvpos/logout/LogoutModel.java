/*
 * Contract for the account-logout network calls; each reports through CallbackListener as error,
 * fail or success.
 */
package com.draderel.androidvpos.logout;

import com.draderel.androidvpos.base.CallbackListener;

import java.util.Map;

public interface LogoutModel {
    void getLogoutInfo(CallbackListener listener);

    void getSmsCode(String phone, CallbackListener listener);

    void logout(Map<String, String> params, CallbackListener listener);
}
