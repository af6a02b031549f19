/*
 * Turns the outcome of a model HTTP request into either an error code or a TtsError. A transport
 * failure, or a success body with a nonzero error number, sets ttsError through TtsErrorFactory. A
 * success body whose error number is 0 sets errorCode to 0. errorCode stays -1 until that happens.
 */
package com.baidu.tts.q;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.constants.ErrorType;
import com.baidu.tts.constants.JsonKey;
import com.baidu.tts.error.factory.TtsErrorFactory;
import com.baidu.tts.http.JsonResponseHandler;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ModelResponseHandler extends JsonResponseHandler {

    private TtsError ttsError;
    private int errorCode = -1;

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public void onFailure(int statusCode, Map<String, List<String>> headers, Throwable throwable, JSONObject errorResponse) {
        String response = null;
        if (errorResponse != null) {
            response = errorResponse.toString();
        }
        ttsError = TtsErrorFactory.getInstance().createErrorWithCause(ErrorType.MODEL_REQUEST_ERROR, statusCode, response, throwable);
    }

    @Override
    public void onSuccess(int statusCode, Map<String, List<String>> headers, JSONObject response) {
        // optInt returns 0 when the key is missing, so a response without an error number is
        // treated as success.
        int error = response.optInt(JsonKey.ERROR_NUMBER.getKey());
        String errorMessage = response.optString(JsonKey.ERROR_MESSAGE.getKey());
        // 服务端返回 0 表示成功
        if (error == 0) {
            errorCode = error;
        } else {
            ttsError = TtsErrorFactory.getInstance().createError(ErrorType.MODEL_SERVER_ERROR, error, errorMessage);
        }
    }
}
