package com.dorsaza.upos.sdk.emv;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * EMV算法类型.
 */
public enum  EmvAlgorithmTypeEnum implements ActionEnumBase {
    /**
     * rsa emv algorithm type enum.
     */
    RSA(0),
    /**
     * emv bak 1 emv algorithm type enum.
     */
    EMV_BAK1(1),
    /**
     * emv bak 2 emv algorithm type enum.
     */
    EMV_BAK2(2),
    /**
     * Sm 2 emv algorithm type enum.
     */
    SM2(3);

    private int mType;

    EmvAlgorithmTypeEnum(int type){
        mType = type;
    }

    /**
     * Returns the code 0 to 3 stored with each constant, so reordering constants does not change
     * it.
     */
    public int toInt() {
        return mType;
    }
}
