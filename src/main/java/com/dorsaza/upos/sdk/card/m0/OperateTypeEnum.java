/*
 * Names three block operations, each bound to a fixed integer code that toInt returns.
 */
package com.dorsaza.upos.sdk.card.m0;

import com.dorsaza.upos.sdk.ActionEnumBase;

public enum OperateTypeEnum implements ActionEnumBase {
    PLUS(0),
    SUB(1),
    BACKUP(2);


    public int toInt() {
        return mType;
    }

    OperateTypeEnum(int type) {
        mType = type;
    }
    private int mType;
}
