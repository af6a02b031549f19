/*
 * Stand-in for zhy okhttputils' GenericsCallback: parses the body into the type argument of the
 * anonymous subclass (new GenericsCallback<JsonMessage<X>>(serializator) {...}).
 */
package com.zhy.http.okhttp.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public abstract class GenericsCallback<T> extends Callback<T> {
    private final IGenericsSerializator mGenericsSerializator;

    public GenericsCallback(IGenericsSerializator serializator) {
        mGenericsSerializator = serializator;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String string = response.body().string();
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (type == String.class) {
            return (T) string;
        }
        return mGenericsSerializator.transform(string, type);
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
