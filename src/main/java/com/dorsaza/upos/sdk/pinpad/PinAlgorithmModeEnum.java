/*
 * Numbers the PIN block formats 0 to 7. The four plain formats take 0 to 3, and their SM4 variants
 * take 4 to 7 in the same order.
 */
package com.dorsaza.upos.sdk.pinpad;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 *
 * <p>
 * PIN算法模式
 * </p>
 *
 */
public enum PinAlgorithmModeEnum implements ActionEnumBase {
    ISO9564FMT1(0), ISO9564FMT2(1), ISO9564FMT3(2), HKEPS(3),ISO9564FMT1_SM4(4),ISO9564FMT2_SM4(5),ISO9564FMT3_SM4(6), HKEPS_SM4(7);
    private int mMode;

    PinAlgorithmModeEnum(int pinMode) {
        mMode = pinMode;
    }

    public int toInt() {
        return mMode;
    }
}
