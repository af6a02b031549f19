/*
 * Carries one consumed goods line: item spec GUID, quantity, unit price and subtotal.
 */
package com.draderel.androidvpos.licenseplatepayment.bean;

public class ConsumeItemsBean {

    /**
     * goodsItemGuid : 商品规格Guid
     * number : 数量
     * price : 单价
     * totalMoney : 小计
     */

    private String goodsItemGuid;
    /**
     * All values are strings, so nothing parses them or checks that totalMoney equals number times
     * price. Number "2" and price "3.5" stay text, and the subtotal is whatever was set.
     */
    private String number;
    private String price;
    private String totalMoney;

    public String getGoodsItemGuid() {
        return goodsItemGuid;
    }

    public String getNumber() {
        return number;
    }

    public String getPrice() {
        return price;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setGoodsItemGuid(String goodsItemGuid) {
        this.goodsItemGuid = goodsItemGuid;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }
}
