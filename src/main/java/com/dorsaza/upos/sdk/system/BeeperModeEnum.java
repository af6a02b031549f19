/*
 * Beeper modes used by beep; toInt maps them in declaration order to codes 0 through 4, NORMAL to
 * 0 and ERROR to 4.
 */
package com.dorsaza.upos.sdk.system;

import com.dorsaza.upos.sdk.ActionEnumBase;

public enum BeeperModeEnum implements ActionEnumBase {
    NORMAL,
    /**
     * 成功响
     */
    SUCCESS,
    /**
     * 错误响
     */
    FAIL,
    /**
     * 间隔响
     */
    INTERVAL,
    ERROR;

    public int toInt() {
        int key = 0;
        // Every constant has a case, so the initial 0 is returned only for NORMAL.
        switch (this) {
            case NORMAL:
                key = 0;
                break;
            case SUCCESS:
                key = 1;
                break;
            case FAIL:
                key = 2;
                break;
            case INTERVAL:
                key = 3;
                break;
            case ERROR:
                key = 4;
                break;
        }
        return key;
    }
}
