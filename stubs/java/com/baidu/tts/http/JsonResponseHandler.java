/*
 * Stand-in for the Baidu TTS SDK (com.baidu.tts), which no registry here serves. Receives an HTTP
 * reply whose body is a JSON object.
 */
package com.baidu.tts.http;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class JsonResponseHandler {

    /** A 2xx reply with its parsed body. */
    public abstract void onSuccess(int statusCode, Map<String, List<String>> headers, JSONObject response);

    /** A failed request; errorResponse is the parsed body when there was one. */
    public abstract void onFailure(int statusCode, Map<String, List<String>> headers, Throwable throwable, JSONObject errorResponse);
}
