/*
 * Names one returned line by the consume-note item GUID and the goods item GUID it refers to, plus
 * the quantity to return. returnNumber is a double, so a fractional quantity such as 0.5 passes
 * through unchanged; nothing here checks that it is positive or within what was sold.
 */
package com.draderel.androidvpos.billmanagement.bean;

public class ReturnConsumeItem {
    /**
     * consumeNoteItemGuid : 2b79f40c-33b5-4c8a-9f6c-43033125a43b
     * goodsItemGuid : bc3efe3c-96a8-498f-bdeb-8ac189635bca
     * returnNumber : 1
     */


    private String consumeNoteItemGuid;
    private String goodsItemGuid;
    private double returnNumber;

    public String getConsumeNoteItemGuid() {
        return consumeNoteItemGuid;
    }

    public String getGoodsItemGuid() {
        return goodsItemGuid;
    }

    public double getReturnNumber() {
        return returnNumber;
    }

    public void setConsumeNoteItemGuid(String consumeNoteItemGuid) {
        this.consumeNoteItemGuid = consumeNoteItemGuid;
    }

    public void setGoodsItemGuid(String goodsItemGuid) {
        this.goodsItemGuid = goodsItemGuid;
    }

    public void setReturnNumber(double returnNumber) {
        this.returnNumber = returnNumber;
    }

}
