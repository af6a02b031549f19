/*
 * Lifecycle phases of the service binding, written by UposServiceManager, LoginTask and
 * ServiceConnectionImpl.
 */
package com.dorsaza.upos.sdk.action.base;

public enum  ConnectionState {
    LOGINING,
    LOGINED,
    LOGOUTING,
    LOGOUTED
}
