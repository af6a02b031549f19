/*
 * Describes one sold line that can be returned: its consume-note item, goods item and SKU
 * identifiers, names and descriptions, money as strings and quantities as doubles, plus flags for
 * returned, bargain and selected state. Fields start as null, 0.0 or false and change only through
 * the setters; no method computes anything from them. consumeNoteItemGuid and goodsItemGuid carry
 * the same names as in ReturnConsumeItem.
 */
package com.draderel.androidvpos.billmanagement.bean;

/**
 * 退货信息
 */

public class ReturnInfoBean {

    private String consumeNoteItemGuid;
    private String goodsItemGuid;
    private String goodsItemSkuGuid;
    private String goodsItemName;
    private String goodsItemSkuDesc;
    private String barcode;
    /**
     * Money is held as text, so any arithmetic on paidMoney or oldPrice needs parsing first, and a
     * null or non-numeric value fails at that point, not here.
     */
    private String paidMoney;
    private String oldPrice;
    private String tasteDesc;
    /**
     * Both quantities are doubles, so fractional amounts are kept; no code here relates cutNumber
     * to number or keeps either one non-negative.
     */
    private double cutNumber;
    private double number;
    private boolean isReturnd;
    private boolean isBargain;


    public String getBarcode() {
        return this.barcode;
    }

    public String getConsumeNoteItemGuid() {
        return this.consumeNoteItemGuid;
    }

    public double getCutNumber() {
        return this.cutNumber;
    }

    public String getGoodsItemGuid() {
        return this.goodsItemGuid;
    }

    public String getGoodsItemName() {
        return this.goodsItemName;
    }

    public String getGoodsItemSkuDesc() {
        return this.goodsItemSkuDesc;
    }

    public String getGoodsItemSkuGuid() {
        return this.goodsItemSkuGuid;
    }

    public double getNumber() {
        return this.number;
    }

    public String getOldPrice() {
        return this.oldPrice;
    }

    public String getPaidMoney() {
        return this.paidMoney;
    }

    public String getTasteDesc() {
        return tasteDesc;
    }

    public boolean isIsBargain() {
        return this.isBargain;
    }

    public boolean isIsReturnd() {
        return this.isReturnd;
    }


    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setConsumeNoteItemGuid(String consumeNoteItemGuid) {
        this.consumeNoteItemGuid = consumeNoteItemGuid;
    }

    public void setCutNumber(double cutNumber) {
        this.cutNumber = cutNumber;
    }

    public void setGoodsItemGuid(String goodsItemGuid) {
        this.goodsItemGuid = goodsItemGuid;
    }

    public void setGoodsItemName(String goodsItemName) {
        this.goodsItemName = goodsItemName;
    }

    public void setGoodsItemSkuDesc(String goodsItemSkuDesc) {
        this.goodsItemSkuDesc = goodsItemSkuDesc;
    }

    public void setGoodsItemSkuGuid(String goodsItemSkuGuid) {
        this.goodsItemSkuGuid = goodsItemSkuGuid;
    }

    public void setIsBargain(boolean isBargain) {
        this.isBargain = isBargain;
    }

    public void setIsReturnd(boolean isReturnd) {
        this.isReturnd = isReturnd;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setPaidMoney(String paidMoney) {
        this.paidMoney = paidMoney;
    }

    public void setTasteDesc(String tasteDesc) {
        this.tasteDesc = tasteDesc;
    }
    /**
     * Declared after the setters but works like the other fields and starts false. It is separate
     * from isReturnd, so selecting a line does not mark it as returned.
     */
    private boolean isSelect;
    public boolean isSelect() {
        return this.isSelect;
    }

    public void setSelect(boolean selected) {
        this.isSelect = selected;
    }


}
