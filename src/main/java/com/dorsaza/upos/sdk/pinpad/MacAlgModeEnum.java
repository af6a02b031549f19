/*
 * Gives the two MAC algorithm modes the int codes that toInt returns: ECB is 0 and CBC is 1.
 */
package com.dorsaza.upos.sdk.pinpad;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * @类功能说明 MAC加密类型
 */
public enum MacAlgModeEnum implements ActionEnumBase {
    ECB(0), CBC(1);
    private int mMode;

    MacAlgModeEnum(int mode) {
        this.mMode = mode;
    }

    public int toInt() {
        return mMode;
    }
}
