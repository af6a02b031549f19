/*
 * Stand-in for the Baidu TTS SDK (com.baidu.tts), which no registry here serves. Keys of the
 * server's JSON replies that the project's code reads.
 */
package com.baidu.tts.constants;

public enum JsonKey {
    ERROR_NUMBER("err_no"),
    ERROR_MESSAGE("err_msg");

    private final String key;

    JsonKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
