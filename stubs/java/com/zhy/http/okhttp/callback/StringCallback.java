/*
 * Stand-in for zhy okhttputils' StringCallback: hands the body over as text.
 */
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }

    @Override
    @SuppressWarnings("rawtypes")
    public void checkResponseCode(Object response, Callback callback, int id, int code, Call call) {
        super.checkResponseCode(response, callback, id, code, call);
        dispatchByCode(response, callback, id, code, call);
    }

    @Override
    @SuppressWarnings("rawtypes")
    public void checkErrorResponseCode(Call call, Exception e, Callback callback, Callback innerCallback, int id) {
        super.checkErrorResponseCode(call, e, callback, innerCallback, id);
        callback.onError(call, e, id);
    }
}
