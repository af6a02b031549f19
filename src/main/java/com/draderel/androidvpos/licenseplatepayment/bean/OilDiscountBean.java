package com.draderel.androidvpos.licenseplatepayment.bean;

/**
 * One line of the "more discounts" dialog: the discount's title, why it conflicts with others,
 * and whether it is the one applied.
 */
public class OilDiscountBean {
    private final String title;
    private final String desc;
    private final boolean select;

    public OilDiscountBean(String title, String desc, boolean select) {
        this.title = title;
        this.desc = desc;
        this.select = select;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isSelect() {
        return select;
    }
}
