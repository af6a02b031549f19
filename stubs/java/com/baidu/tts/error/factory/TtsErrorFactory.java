/*
 * Stand-in for the Baidu TTS SDK (com.baidu.tts), which no registry here serves. Builds TtsError
 * values.
 */
package com.baidu.tts.error.factory;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.constants.ErrorType;

public class TtsErrorFactory {
    private static final TtsErrorFactory INSTANCE = new TtsErrorFactory();

    private TtsErrorFactory() {
    }

    public static TtsErrorFactory getInstance() {
        return INSTANCE;
    }

    public TtsError createError(ErrorType type, int code, String message) {
        return new TtsError(type, code, message, null);
    }

    public TtsError createErrorWithCause(ErrorType type, int code, String message, Throwable cause) {
        return new TtsError(type, code, message, cause);
    }
}
