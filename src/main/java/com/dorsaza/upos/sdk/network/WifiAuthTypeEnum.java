/*
 * Wi-Fi authentication types, each carrying a numeric code.
 */
package com.dorsaza.upos.sdk.network;

import com.dorsaza.upos.sdk.ActionEnumBase;

public enum WifiAuthTypeEnum implements ActionEnumBase{
    /**
     * 开放网络
     */
    OPEN(1),
    /**
     * WEP类型
     */
    WEP(2),
    /**
     * WPA_EAP 类型
     */
    WPA2(4),
    /**
     * wifi的WPA-PSK WPA2-PSK 类型
     */
    WPA2_PSK(3);

    private int mType;

    WifiAuthTypeEnum(int type) {
        mType = type;
    }

    /**
     * Codes do not follow declaration order: WPA2 returns 4 and WPA2_PSK returns 3, while their
     * ordinals are 2 and 3.
     */
    public int toInt() {
        return mType;
    }
}
