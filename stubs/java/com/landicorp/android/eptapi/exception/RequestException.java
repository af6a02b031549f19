/* Stand-in for the Landi device SDK (com.landicorp.android.eptapi): exception the device service raises. */
package com.landicorp.android.eptapi.exception;

public class RequestException extends Exception {
    public RequestException(String message) {
        super(message);
    }
}
