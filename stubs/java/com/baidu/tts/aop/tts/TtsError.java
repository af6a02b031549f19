/*
 * Stand-in for the Baidu TTS SDK (com.baidu.tts), which no registry here serves. A failure of a
 * TTS step: its kind, the code the server or HTTP layer gave, a message and the cause.
 */
package com.baidu.tts.aop.tts;

import com.baidu.tts.constants.ErrorType;

public class TtsError {
    private final ErrorType errorType;
    private final int code;
    private final String message;
    private final Throwable throwable;

    public TtsError(ErrorType errorType, int code, String message, Throwable throwable) {
        this.errorType = errorType;
        this.code = code;
        this.message = message;
        this.throwable = throwable;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
