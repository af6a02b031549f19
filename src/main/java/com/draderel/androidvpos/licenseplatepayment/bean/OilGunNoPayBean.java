/*
 * Holds one gun's identifiers, product name and a list of nested order records as plain mutable
 * fields with getters and setters. Unlike OilGunBean it implements neither Parcelable nor
 * Serializable, so it cannot be put into an Intent or Bundle as it stands; its order records share
 * the field names of OilGunBean's order records but are a separate type, so moving data between
 * the two means copying field by field.
 */
package com.draderel.androidvpos.licenseplatepayment.bean;

import java.util.List;

public class OilGunNoPayBean {
    private String oilGun;
    private String dcFpCode;
    private String oilName;
    private String oilGuid;
    private String oilGunGuid;
    private String oilMachinecode;
    /**
     * Null until setOilOrders is called; getOilOrders returns this same list object, so edits
     * through it change the bean.
     */
    private List<OilOrdersBean> oilOrders;

    /**
     * Money, number, price and time are all held as strings; this class never parses them, so
     * callers must handle empty or non-numeric values.
     */
    public static class OilOrdersBean {
        private String money;
        private String number;
        private String oilOrderGuid;
        private String price;
        private String staffGuid;
        private String time;

        /**
         * Explicit no-argument constructor; the class declares no other, and every field starts as
         * null.
         */
        public OilOrdersBean() {

        }

        public String getMoney() {
            return money;
        }

        public String getNumber() {
            return number;
        }

        public String getOilOrderGuid() {
            return oilOrderGuid;
        }

        public String getPrice() {
            return price;
        }

        public String getStaffGuid() {
            return staffGuid;
        }

        public String getTime() {
            return time;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOilOrderGuid(String oilOrderGuid) {
            this.oilOrderGuid = oilOrderGuid;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setStaffGuid(String staffGuid) {
            this.staffGuid = staffGuid;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    public String getDcFpCode() {
        return dcFpCode;
    }

    public String getOilGuid() {
        return oilGuid;
    }

    public String getOilGun() {
        return oilGun;
    }

    public String getOilGunGuid() {
        return oilGunGuid;
    }

    public String getOilMachinecode() {
        return oilMachinecode;
    }

    public String getOilName() {
        return oilName;
    }

    public List<OilOrdersBean> getOilOrders() {
        return oilOrders;
    }

    public void setDcFpCode(String dcFpCode) {
        this.dcFpCode = dcFpCode;
    }

    public void setOilGuid(String oilGuid) {
        this.oilGuid = oilGuid;
    }

    public void setOilGun(String oilGun) {
        this.oilGun = oilGun;
    }

    public void setOilGunGuid(String oilGunGuid) {
        this.oilGunGuid = oilGunGuid;
    }

    public void setOilMachinecode(String oilMachinecode) {
        this.oilMachinecode = oilMachinecode;
    }

    public void setOilName(String oilName) {
        this.oilName = oilName;
    }

    public void setOilOrders(List<OilOrdersBean> oilOrders) {
        this.oilOrders = oilOrders;
    }
}
