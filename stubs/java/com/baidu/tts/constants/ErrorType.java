/*
 * Stand-in for the Baidu TTS SDK (com.baidu.tts), which no registry here serves. Only the kinds
 * the project's code names.
 */
package com.baidu.tts.constants;

public enum ErrorType {
    /** The model download request failed on the way (HTTP or network). */
    MODEL_REQUEST_ERROR,
    /** The model server answered with an error number. */
    MODEL_SERVER_ERROR
}
