/*
 * LED colours for setLed; toInt maps RED, GREEN, YELLOW and BLUE to 1 through 4.
 */
package com.dorsaza.upos.sdk.system;

import com.dorsaza.upos.sdk.ActionEnumBase;

public enum LightModeEnum implements ActionEnumBase {

    RED,

    GREEN,

    YELLOW,

    BLUE;

    public int toInt() {
        // Every constant has a case, so the starting value 0 is never returned.
        int key = 0;
        switch (this) {
            case RED:
                key = 1;
                break;
            case GREEN:
                key = 2;
                break;
            case YELLOW:
                key = 3;
                break;
            case BLUE:
                key = 4;
                break;
        }
        return key;
    }
}
