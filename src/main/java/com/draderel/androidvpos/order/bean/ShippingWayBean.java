/*
 * Holds one shipping method's display name and type code as two Strings with plain accessors and
 * no checks.
 */
package com.draderel.androidvpos.order.bean;

//        wayName       中文名称
//        wayType       标识
public class ShippingWayBean {
    private String wayName;
    /**
     * A String, unlike ListBean's int shippingWay.
     */
    private String wayType;

    public ShippingWayBean() {
    }

    public String getWayName() {
        return wayName;
    }

    public void setWayName(String wayName) {
        this.wayName = wayName;
    }

    public String getWayType() {
        return wayType;
    }

    public void setWayType(String wayType) {
        this.wayType = wayType;
    }
}
