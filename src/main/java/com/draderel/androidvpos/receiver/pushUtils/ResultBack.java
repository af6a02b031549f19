package com.draderel.androidvpos.receiver.pushUtils;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Carries a generic target type for Gson: create it as an anonymous subclass,
 * {@code new ResultBack<JsonBean<PushPrintBean>>(){}}, and JsonParse.getBean reads mType.
 */
public abstract class ResultBack<T> {
    public final Type mType;

    protected ResultBack() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("ResultBack needs a type argument");
        }
        mType = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }
}
