package com.dorsaza.upos.sdk.action;

import com.dorsaza.upos.sdk.exception.CallServiceException;

/**
 * One call to the device service. A manager creates the action, runs {@link #execute(String)}
 * and reads the answer back with {@link #getRet()}.
 */
public abstract class Action {
    /** The answer of the last execute; null until one has stored it. */
    protected Object mRet;

    public abstract void execute(String param) throws CallServiceException;

    public Object getRet() {
        return this.mRet;
    }
}
