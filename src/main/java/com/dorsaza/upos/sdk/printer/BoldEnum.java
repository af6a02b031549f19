/*
 * Bold on or off for text printing; toBool returns the flag each constant carries, true only for
 * BOLD.
 */
package com.dorsaza.upos.sdk.printer;

import com.dorsaza.upos.sdk.ActionEnumBase;

public enum BoldEnum implements ActionEnumBase {
    BOLD(true),
    NOT_BOLD(false),;
    
    private boolean mNeeded;
    
    private BoldEnum(boolean needed) {
        this.mNeeded = needed;
    }
    
    public boolean toBool() {
        return mNeeded;
    }
}
