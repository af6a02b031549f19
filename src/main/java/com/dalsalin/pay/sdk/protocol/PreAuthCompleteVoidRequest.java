/*
 * Takes all fields from SaleVoidRequest and adds only JSON conversion typed to this class, so
 * parse returns a PreAuthCompleteVoidRequest.
 */
package com.dalsalin.pay.sdk.protocol;

import com.alibaba.fastjson.JSON;

public class PreAuthCompleteVoidRequest extends SaleVoidRequest {
    public static PreAuthCompleteVoidRequest parse(String jsonString) {
        return JSON.parseObject(jsonString, PreAuthCompleteVoidRequest.class);
    }

    public static String parse(PreAuthCompleteVoidRequest response) {
        return JSON.toJSONString(response);
    }
}
