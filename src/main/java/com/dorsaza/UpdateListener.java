package com.dorsaza;

/**
 * Receives the states of an update run through MasterInterfaceHelper.update: a code (negative for
 * errors, UPDATE_START, UPDATE_END) and its text.
 */
public interface UpdateListener {
    void onState(int state, String msg);
}
