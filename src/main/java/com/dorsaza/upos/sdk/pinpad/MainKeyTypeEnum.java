/*
 * Tells how a master key is injected by int code: 0 is direct loading and 1 is injection through
 * TMS.
 */
package com.dorsaza.upos.sdk.pinpad;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * <p>
 * 灌主密钥方式
 * </p>
 *
 */
public enum MainKeyTypeEnum implements ActionEnumBase {
    MAIN_KEY(0), // 灌主密钥
    TMS_MAIN_KEY(1); //通过TMS注入主钥
    private int mType;

    MainKeyTypeEnum(int type) {
        mType = type;
    }

    public int toInt() {
        return mType;
    }
}
