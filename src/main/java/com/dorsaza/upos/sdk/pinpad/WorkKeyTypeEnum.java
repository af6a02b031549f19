/*
 * Numbers the work key kinds 0 to 5. PIN, MAC and TD keys take 0 to 2, and their SM4 variants take
 * 3 to 5 in the same order.
 */
package com.dorsaza.upos.sdk.pinpad;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * <p>
 * 工作密钥类型枚举类
 * </p>
 *
 */
public enum WorkKeyTypeEnum implements ActionEnumBase {
    PINKEY(0), MACKEY(1), TDKEY(2), PINKEY_SM4(3), MACKEY_SM4(4), TDKEY_SM4(5);
    private int mType;

    WorkKeyTypeEnum(int type) {
        mType = type;
    }

    public int toInt() {
        return mType;
    }
}
