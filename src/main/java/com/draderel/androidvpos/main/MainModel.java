/*
 * Contract for the main screen's server calls: update checks and notes, dashboard statistics,
 * keep-alive, remote monitor sessions, and SDK secret and model download requests. Every method
 * reports asynchronously through the given CallbackListener instead of returning a value.
 */
package com.draderel.androidvpos.main;

import com.draderel.androidvpos.base.CallbackListener;

import java.util.HashMap;
import java.util.Map;

public interface MainModel {
    void addUpdateNote(Map<String,String> params, CallbackListener listener);

    void checkUpDate(Map<String,String> uParam, CallbackListener listener);

    void getBusinessData(CallbackListener listener);

    void KeepAlive(boolean isAliInit,CallbackListener listener);

    void UpdateRemoteMonitorStatus(String sessionId,String sessionStatusName,CallbackListener listener);

    void AddRemoteMonitorSession(HashMap<String, String> params,CallbackListener listener);

    void getBuiduSDKSecret(String snCode,CallbackListener listener);

    void downloadBaiduModel(Map params,CallbackListener listener);
}
