/*
 * Shares every field of SaleVoidRequest; its own parse overloads make fastjson deserialize into
 * PreAuthVoidRequest rather than the parent type.
 */
package com.dalsalin.pay.sdk.protocol;

import com.alibaba.fastjson.JSON;

public class PreAuthVoidRequest extends SaleVoidRequest {

    public static PreAuthVoidRequest parse(String jsonString) {
        return JSON.parseObject(jsonString, PreAuthVoidRequest.class);
    }

    public static String parse(PreAuthVoidRequest response) {
        return JSON.toJSONString(response);
    }
}
