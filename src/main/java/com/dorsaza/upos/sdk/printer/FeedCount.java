/*
 * Mutable request for a paper feed: a count, default 0, and a unit, default LINE.
 * PrinterManager.feedPaper skips the service call when the count is 0 and rejects a null unit.
 */
package com.dorsaza.upos.sdk.printer;

import com.dorsaza.upos.sdk.ActionEnumBase;

public class FeedCount implements ActionEnumBase {
    private int num = 0;
    private FeedUnitEnum unit = FeedUnitEnum.LINE;

    public int getNum() {
        return num;
    }

    public FeedUnitEnum getUnit() {
        return unit;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setUnit(FeedUnitEnum unit) {
        this.unit = unit;
    }
}
