package com.dorsaza.upos.sdk.emv;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * EMV通道.
 */
public enum EmvChannelTypeEnum implements ActionEnumBase {
    /**
     * From icc emv channel type enum.接触式.
     */
    FROM_ICC(0),
    /**
     * From picc emv channel type enum.非接式.
     */
    FROM_PICC(1);
    private int mFrom;
    EmvChannelTypeEnum(int from){
        mFrom = from;
    }

    /**
     * Returns the code stored with the constant: 0 for contact (ICC), 1 for contactless (PICC).
     */
    public int toInt() {
        return mFrom;
    }
}
