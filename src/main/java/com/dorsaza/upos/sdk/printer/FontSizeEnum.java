/*
 * Three font sizes, each carrying the int code toInt returns: SMALL is 0, MIDDLE is 1 and BIG is
 * 2.
 */
package com.dorsaza.upos.sdk.printer;

import com.dorsaza.upos.sdk.ActionEnumBase;

public enum FontSizeEnum implements ActionEnumBase {
    SMALL(0),
    MIDDLE(1),
    BIG(2),;
    
    private int mType;
    
    private FontSizeEnum(int type) {
        this.mType = type;
    }

    public int toInt() {
        return  mType;
    }
    
}
