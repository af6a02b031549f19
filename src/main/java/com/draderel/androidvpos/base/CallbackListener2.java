package com.draderel.androidvpos.base;

/**
 * Like {@link CallbackListener}, but a refusal hands back the whole reply instead of its message,
 * so the caller can still read the status the server returned.
 */
public interface CallbackListener2<T> {
    void onSuccess(T t);

    void onFail(T t);

    void onError();
}
