package com.draderel.androidvpos.consume.bean;

/**
 * One line of GetConsumeDetails_New: the goods with the price it is sold at after member discounts
 * (price), its list price (oldprice) and the quantity bought (selectCount). Amounts are kept as the
 * strings the ArithHelper helpers compare.
 */
public class GoodsDetailBean {

    private String name;
    private String barcode;
    private String imagepath;
    private String price;
    private String oldprice;
    private String selectCount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOldprice() {
        return oldprice;
    }

    public void setOldprice(String oldprice) {
        this.oldprice = oldprice;
    }

    public String getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(String selectCount) {
        this.selectCount = selectCount;
    }
}
