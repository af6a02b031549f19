/*
 * Names the cipher and digest kinds by the int code that toInt returns, from DES as 0 to SM4 as 6.
 */
package com.dorsaza.upos.sdk.pinpad;

import com.dorsaza.upos.sdk.ActionEnumBase;

public enum EncryptTypeEnum implements ActionEnumBase {
    DES(0), TDES(1), RSA(2), SHA1(3), SHA2(4), MD5(5), SM4(6);
    private int mType;

    EncryptTypeEnum(int type) {
        mType = type;
    }

    public int toInt() {
        return mType;
    }
}
