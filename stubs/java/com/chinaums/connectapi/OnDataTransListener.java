/*
 * Stand-in for the ChinaUMS connect API (com.chinaums.connectapi), a vendor SDK that no registry
 * serves: only the members the project calls.
 */
package com.chinaums.connectapi;

/**
 * Receives the answer of one ConnectManager.send: 0 and the answer's data, or an error code and
 * its message with no data.
 */
public interface OnDataTransListener {
    void onResult(int retcode, String retmsg, byte[] revData);
}
