/* Stand-in for the Sunmi printer SDK (com.sunmi): result callback of the built-in printer. */
package com.sunmi.controller;

public interface ICallback {
    /** A transaction (or a single command) has run; success is false when the printer failed. */
    void onRunResult(boolean success);

    void onReturnString(String value);

    void onRaiseException(int code, String msg);
}
