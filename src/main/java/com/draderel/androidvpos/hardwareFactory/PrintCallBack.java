/*
 * Adapts the HTTP callback so a print request gets the raw OkHttp Response rather than a parsed
 * body, and routes results by HTTP status. Status 200 reaches the callback's onResponse. Any other
 * status reaches onError with a message-less Exception and also posts an ErrorEvent on the default
 * EventBus. Subclasses supply onResponse and onError.
 */
package com.draderel.androidvpos.hardwareFactory;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.utils.ErrorEvent;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public abstract class PrintCallBack extends Callback<Response> {
    @Override
    public Response parseNetworkResponse(Response response, int id) {
        return response;
    }

    @Override
    public void checkErrorResponseCode(Call call, Exception e, Callback callback, Callback innerCallback, int id) {
        // The superclass hook runs first; the failure is then forwarded to the callback passed in,
        // which need not be this instance.
        super.checkErrorResponseCode(call, e, callback, innerCallback, id);
        callback.onError(call, e, id);
    }

    @Override
    public void checkResponseCode(Object response, Callback callback, int id, int code, Call call) {
        // The base check runs before the dispatch below, so whatever it does happens ahead of
        // onError or onResponse.
        super.checkResponseCode(response, callback, id, code, call);
        if (code != 200) {
            switch (code) {
                case 220://服务端异常
                    callback.onError(call, new Exception(), id);
                    // The second ErrorEvent argument is 3 for 220, 500 and the default branch, and
                    // 1 for 210 and 211; the default message carries the code itself, so a 404
                    // posts text ending in 404.
                    EventBus.getDefault().post(new ErrorEvent(code + "服务端异常", 3));
                    break;
                case 500:
                    callback.onError(call, new Exception(), id);
                    EventBus.getDefault().post(new ErrorEvent(code + "服务端请求异常", 3));
                    break;
                case 210://账号其他地方登录
                    callback.onError(call, new Exception(), id);
                    EventBus.getDefault().post(new ErrorEvent("您的账号在其他地方登陆，请重新登陆", 1));
                    break;
                case 211://会话超时
                    callback.onError(call, new Exception(), id);
                    EventBus.getDefault().post(new ErrorEvent("会话超时，请重新登陆", 1));
                    break;
                default:
                    callback.onError(call, new Exception(), id);
                    EventBus.getDefault().post(new ErrorEvent("状态码:" + code, 3));
                    break;
            }


        } else {
            callback.onResponse(response, id);
        }
    }

}
