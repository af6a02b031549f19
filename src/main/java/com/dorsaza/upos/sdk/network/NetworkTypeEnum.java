/*
 * Network kinds LAN, GPRS and WIFI, each carrying a fixed numeric code.
 */
package com.dorsaza.upos.sdk.network;

import com.dorsaza.upos.sdk.ActionEnumBase;

public enum NetworkTypeEnum  implements ActionEnumBase{
    /**
     * lan 网络
     */
    LAN(1),
    /**
     * gprs 网络
     */
    GPRS(2),
    /**
     * wifi 网络
     */
    WIFI(3);

    private int mType;

    NetworkTypeEnum(int type) {
        mType = type;
    }

    /**
     * Returns the assigned code, not the ordinal: GPRS gives 2 where ordinal() gives 1.
     */
    public int toInt() {
        return mType;
    }
}
