/*
 * Two EMV blacklist check outcomes, each carrying the string code that toString returns: IN gives
 * "1", NOT_IN gives "0".
 */
package com.dorsaza.upos.sdk.emv;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * EMV黑名单验证结果.
 */
public enum BlackListEnum implements ActionEnumBase {

    /**
     * 存在于emv内部黑名单
     */
    IN("1"),
    /**
     * 不存在于emv内部黑名单
     */
    NOT_IN("0");

    private String mType;

    BlackListEnum(String type) {
        mType = type;
    }

    @Override
    public String toString() {
        return mType;
    }
}
