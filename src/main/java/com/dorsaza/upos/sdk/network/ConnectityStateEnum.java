/*
 * Three connection states: fully up, physical link established only, and down.
 */
package com.dorsaza.upos.sdk.network;

import com.dorsaza.upos.sdk.ActionEnumBase;

public enum ConnectityStateEnum implements ActionEnumBase{
    /**
     * 已连接
     */
    UP,
    /**
     * 已建立物理链接
     */
    UP_WITH_LINKED,
    /**
     * 已断开
     */
    DOWN
}
