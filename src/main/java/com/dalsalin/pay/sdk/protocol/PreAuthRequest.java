/*
 * Has the same fields and toString as SaleRequest; the parse overloads only make fastjson build
 * and accept this subclass type.
 */
package com.dalsalin.pay.sdk.protocol;

import com.alibaba.fastjson.JSON;

public class PreAuthRequest extends SaleRequest {
    public static PreAuthRequest parse(String jsonString) {
        return JSON.parseObject(jsonString, PreAuthRequest.class);
    }

    public static String parse(PreAuthRequest response) {
        return JSON.toJSONString(response);
    }
}
