/*
 * Six connection states held by StateHolder, from connected and connecting through disconnected,
 * disconnecting and suspended to unknown.
 */
package com.dorsaza.upos.sdk.network;

import com.dorsaza.upos.sdk.ActionEnumBase;

public enum StateEnum implements ActionEnumBase{
    /**
     * 已连接
     */
    CONNECTED,
    /**
     * 正在连接
     */
    CONNECTING,
    /**
     * 已断开
     */
    DISCONNECTED,
    /**
     * 正在断开
     */
    DISCONNECTING,
    /**
     * 暂停
     */
    SUSPENDED,
    /**
     * 未知
     */
    UNKNOWN
}
