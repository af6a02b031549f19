package com.draderel.androidvpos.utils.httputil;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.IGenericsSerializator;

import java.lang.reflect.Type;

/**
 * Turns a reply body into the callback's declared type with Gson, generic arguments included
 * (JsonMessage&lt;List&lt;X&gt;&gt; gets a list of X).
 */
public class JsonGenericsSerializator implements IGenericsSerializator {
    private final Gson gson = new Gson();

    @Override
    public <T> T transform(String response, Type type) {
        return gson.fromJson(response, type);
    }
}
