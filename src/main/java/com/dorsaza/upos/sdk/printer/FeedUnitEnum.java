/*
 * Units for a paper feed, lines or points, each carrying the int code toInt returns: LINE is 0 and
 * POINT is 1.
 */
package com.dorsaza.upos.sdk.printer;

import com.dorsaza.upos.sdk.ActionEnumBase;

public enum FeedUnitEnum implements ActionEnumBase {
    LINE(0),
    POINT(1),;
    
    private int mUnit;
    
    private FeedUnitEnum(int unit) {
        this.mUnit = unit;
    }
    
    public int toInt() {
        return mUnit;
    }

}
