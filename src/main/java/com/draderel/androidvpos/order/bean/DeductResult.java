package com.draderel.androidvpos.order.bean;

/**
 * 订单提成: the order guid and the staff chosen for it (staffItem: their guids, comma separated, filled by the deduct list).
 */
public class DeductResult {
    private String guid;
    private String staffItem;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getStaffItem() {
        return staffItem;
    }

    public void setStaffItem(String staffItem) {
        this.staffItem = staffItem;
    }
}
