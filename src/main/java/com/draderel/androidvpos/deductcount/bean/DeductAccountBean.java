package com.draderel.androidvpos.deductcount.bean;

/**
 * One count card of a member, as /com/CountConsume/GetCountList returns it. select, cutCount and
 * deductstaffguids are filled on the device while the user picks what to deduct.
 */
public class DeductAccountBean {

    private String goodsItemGuid;
    private String goodsItemName;
    private String ruleGuid;
    private String imagePath;
    private String barcode;
    /**
     * Counts left on the card; 0 means unlimited.
     */
    private int count;
    private String endDate;
    /**
     * The validity as the server words it for display, e.g. "2024-12-31" or "永久有效".
     */
    private String durationTime;

    private boolean select;
    /**
     * Counts to deduct now; starts at 1, the least the stepper allows.
     */
    private int cutCount = 1;
    private String deductstaffguids;

    public String getGoodsItemGuid() {
        return goodsItemGuid;
    }

    public void setGoodsItemGuid(String goodsItemGuid) {
        this.goodsItemGuid = goodsItemGuid;
    }

    public String getGoodsItemName() {
        return goodsItemName;
    }

    public void setGoodsItemName(String goodsItemName) {
        this.goodsItemName = goodsItemName;
    }

    public String getRuleGuid() {
        return ruleGuid;
    }

    public void setRuleGuid(String ruleGuid) {
        this.ruleGuid = ruleGuid;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(String durationTime) {
        this.durationTime = durationTime;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getCutCount() {
        return cutCount;
    }

    public void setCutCount(int cutCount) {
        this.cutCount = cutCount;
    }

    public String getDeductstaffguids() {
        return deductstaffguids;
    }

    public void setDeductstaffguids(String deductstaffguids) {
        this.deductstaffguids = deductstaffguids;
    }
}
