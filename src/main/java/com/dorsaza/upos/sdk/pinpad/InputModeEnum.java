/*
 * Selects between the two PIN input modes by int code: 0 is the secure mode and 1 is the plain
 * mode.
 */
package com.dorsaza.upos.sdk.pinpad;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 *
 * <p>
 * 输入模式
 * </p>
 *
 */
public enum InputModeEnum implements ActionEnumBase {
    PWD(0), // 安全模式
    PLAIN(1); // 明文模式
    private int mType;

    InputModeEnum(int pwd) {
        mType = pwd;
    }

    public int toInt() {
        return mType;
    }
}
