package com.dorsaza;

import com.dorsaza.anypay.service.IOnTransEndListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs on the UI thread when the pay service's connection drops during a transaction. It ends the
 * transaction: the end listener gets the result the service answered, or a connection error when
 * there is none, and the binding and per-call state are released.
 */
class BindErrorRunnable implements Runnable {

    @Override
    public void run() {
        IOnTransEndListener listener = AppHelper.endListener;
        String result = AppHelper.transResult;
        if (result == null) {
            JSONObject error = new JSONObject();
            try {
                error.put(AppHelper.TRANS_APP_NAME, AppHelper.appName);
                error.put(AppHelper.TRANS_BIZ_ID, AppHelper.transId);
                error.put(AppHelper.RESULT_CODE, -1);
                error.put(AppHelper.RESULT_MSG, "服务连接断开");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result = error.toString();
        }
        AppHelper.unbindservice();
        if (listener != null) {
            listener.onEnd(result);
        }
    }
}
