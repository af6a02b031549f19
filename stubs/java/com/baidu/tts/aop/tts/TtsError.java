/*
 * Stand-in for the Baidu TTS SDK (com.baidu.tts), which no registry here serves. A failure of a
 * TTS step; the project's code keeps it but reads nothing from it.
 */
package com.baidu.tts.aop.tts;

import com.baidu.tts.constants.ErrorType;

public class TtsError {
    public TtsError(ErrorType errorType, int code, String message, Throwable throwable) {
    }
}
