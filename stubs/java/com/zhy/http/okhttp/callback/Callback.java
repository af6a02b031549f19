/*
 * Stand-in for zhy okhttputils' Callback, with the app fork's status-code hooks
 * (checkResponseCode, checkErrorResponseCode).
 */
package com.zhy.http.okhttp.callback;

import android.util.Log;

import com.zhy.http.okhttp.utils.ErrorEvent;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {
    private static final String TAG = "OkHttpUtils";

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    /** Runs on the network thread; the result goes to checkResponseCode. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /**
     * Hook on the main thread for every answer of the server: response is the parsed body (null
     * when the status was not 2xx). The base only logs the status; subclasses pass the answer on
     * (see {@link #dispatchByCode}).
     */
    @SuppressWarnings("rawtypes")
    public void checkResponseCode(Object response, Callback callback, int id, int code, Call call) {
        Log.d(TAG, call.request().url() + " -> " + code);
    }

    /**
     * Hook on the main thread for a transport or parse failure; callback is the one to answer,
     * innerCallback the one the request was executed with. The base only logs it.
     */
    @SuppressWarnings("rawtypes")
    public void checkErrorResponseCode(Call call, Exception e, Callback callback, Callback innerCallback, int id) {
        Log.w(TAG, call.request().url() + " failed: " + e);
    }

    /**
     * Passes an answer on: 200 goes to onResponse; any other code goes to onError and posts an
     * ErrorEvent (210 logged in elsewhere and 211 session timeout at level 1, others level 3).
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected static void dispatchByCode(Object response, Callback callback, int id, int code, Call call) {
        if (code == 200) {
            callback.onResponse(response, id);
            return;
        }
        callback.onError(call, new Exception("status " + code), id);
        switch (code) {
            case 210:
                EventBus.getDefault().post(new ErrorEvent("您的账号在其他地方登陆，请重新登陆", 1));
                break;
            case 211:
                EventBus.getDefault().post(new ErrorEvent("会话超时，请重新登陆", 1));
                break;
            default:
                EventBus.getDefault().post(new ErrorEvent("状态码:" + code, 3));
                break;
        }
    }

    /** Used when a request is executed without a callback: the answer is only logged. */
    @SuppressWarnings("rawtypes")
    public static final Callback CALLBACK_DEFAULT = new Callback() {
        @Override
        public Object parseNetworkResponse(Response response, int id) {
            return null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(Object response, int id) {
        }
    };
}
