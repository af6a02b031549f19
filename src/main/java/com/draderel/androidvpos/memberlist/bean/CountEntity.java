/*
 * Describes one counted item: its name, guid, remaining and used counts and duration, all held as
 * plain String fields with matching getters and setters.
 */
package com.draderel.androidvpos.memberlist.bean;

public class CountEntity {

    private String goodsItemName;
    private String guid;
    /**
     * The counts are Strings, so a caller must parse them, e.g. Integer.parseInt("3"), before
     * doing arithmetic; an unset value is null and would make that parse throw.
     */
    private String lastCount;
    private String durationTime;
    private String usedCount;


    public String getGoodsItemName() {
        return goodsItemName;
    }

    public void setGoodsItemName(String goodsItemName) {
        this.goodsItemName = goodsItemName;
    }


    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getLastCount() {
        return lastCount;
    }

    public void setLastCount(String lastCount) {
        this.lastCount = lastCount;
    }

    public String getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(String durationTime) {
        this.durationTime = durationTime;
    }

    public String getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(String usedCount) {
        this.usedCount = usedCount;
    }
}
