/*
 * Tells the built-in pin pad (code 0) from an external one (code 1). toInt returns that code.
 */
package com.dorsaza.upos.sdk.pinpad;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 *
 * <p>
 * PinPad类型
 * </p>
 *
 */
public enum PinPadTypeEnum implements ActionEnumBase {
    INNER(0), OUTER(1);

    private int mTypeInt;

    PinPadTypeEnum(int type) {
        mTypeInt = type;
    }

    /**
     * 取类型int值
     */
    public int toInt() {
        return mTypeInt;
    }
}
