package com.dorsaza.upos.sdk.emv;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * EMV数据源.
 */
public enum  EmvDataSourceEnum implements ActionEnumBase {
    /**
     * Fromkernel emv data source enum.从底层获取.
     */
    FROMKERNEL(0),
    /**
     * Fromcard emv data source enum.从智能卡读取获取.
     */
    FROMCARD(1);

    private int mFrom;

    EmvDataSourceEnum(int from){
        mFrom = from;
    }

    /**
     * Returns the code stored with the constant: 0 for the kernel, 1 for reading from the card.
     */
    public int toInt() {
        return mFrom;
    }
}
