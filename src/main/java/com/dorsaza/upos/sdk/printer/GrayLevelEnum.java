package com.dorsaza.upos.sdk.printer;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * Print darkness from LEVEL_0 (lightest) to LEVEL_10, exposed through toInt as 0 to 10.
 */
public enum GrayLevelEnum implements ActionEnumBase {
    LEVEL_0(0),
    LEVEL_1(1),
    LEVEL_2(2),
    LEVEL_3(3),
    LEVEL_4(4),
    LEVEL_5(5),
    LEVEL_6(6),
    LEVEL_7(7),
    LEVEL_8(8),
    LEVEL_9(9),
    LEVEL_10(10),;

    private int mLevel;

    private GrayLevelEnum(int level) {
        this.mLevel = level;
    }

    public int toInt() {
        return mLevel;
    }
}
