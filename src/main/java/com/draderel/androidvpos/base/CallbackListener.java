package com.draderel.androidvpos.base;

/**
 * Answer of a model call: exactly one of onSuccess (the parsed data), onFail (the server's
 * message when it refused the request) or onError (transport or parse failure).
 */
public interface CallbackListener<T> {
    void onSuccess(T t);

    void onFail(String message);

    void onError();
}
