/*
 * Stand-in for zhy okhttputils' GetBuilder: the params go into the query string.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.GetRequest;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    public RequestCall build() {
        String fullUrl = url;
        if (params != null && !params.isEmpty()) {
            HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
            fullUrl = builder.build().toString();
        }
        return new GetRequest(fullUrl, tag, headers, id).build();
    }

    public GetBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public GetBuilder addParams(String key, String val) {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
