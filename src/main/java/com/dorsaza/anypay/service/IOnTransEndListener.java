package com.dorsaza.anypay.service;

/**
 * Receives the end of a transaction started through AppHelper.callTrans, with its result JSON
 * (appName, transId, resultCode, resultMsg, transData).
 */
public interface IOnTransEndListener {
    void onEnd(String result);
}
