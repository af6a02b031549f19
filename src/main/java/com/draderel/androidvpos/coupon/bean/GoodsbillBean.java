/*
 * Models a goods bill as a type string plus one InfoBean. The InfoBean nests four parts: pickup
 * details, paid amounts, basic bill and buyer fields, and the list of goods lines. Callers reach
 * data through getInfo() and then getSelfPickUpInfo, getPaidInfo, getBasicInfo or getItems. Any of
 * these steps can return null if that part was never set. Paid amounts and item price are doubles,
 * while item counts and old prices stay strings.
 */
package com.draderel.androidvpos.coupon.bean;

import java.util.List;

public class GoodsbillBean {

    /**
     * info is a single object here, whereas CouponBean keeps its info as a list.
     */
    private InfoBean info;
    private String type;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class InfoBean {

        /**
         * Each of these four parts can be null on its own. The class does not require them to be
         * set together.
         */
        private SelfPickUpInfoBean selfPickUpInfo;
        private PaidInfoBean paidInfo;
        private BasicInfoBean basicInfo;
        private List<ItemsBean> items;

        public SelfPickUpInfoBean getSelfPickUpInfo() {
            return selfPickUpInfo;
        }

        public void setSelfPickUpInfo(SelfPickUpInfoBean selfPickUpInfo) {
            this.selfPickUpInfo = selfPickUpInfo;
        }

        public PaidInfoBean getPaidInfo() {
            return paidInfo;
        }

        public void setPaidInfo(PaidInfoBean paidInfo) {
            this.paidInfo = paidInfo;
        }

        public BasicInfoBean getBasicInfo() {
            return basicInfo;
        }

        public void setBasicInfo(BasicInfoBean basicInfo) {
            this.basicInfo = basicInfo;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class SelfPickUpInfoBean {

            private String selfPickUpStoreName;
            /**
             * The pickup time is kept as an unparsed string, and no format is enforced here.
             */
            private String selfPickUpTime;

            public String getSelfPickUpStoreName() {
                return selfPickUpStoreName;
            }

            public void setSelfPickUpStoreName(String selfPickUpStoreName) {
                this.selfPickUpStoreName = selfPickUpStoreName;
            }

            public String getSelfPickUpTime() {
                return selfPickUpTime;
            }

            public void setSelfPickUpTime(String selfPickUpTime) {
                this.selfPickUpTime = selfPickUpTime;
            }
        }

        public static class PaidInfoBean {

            /**
             * Paid amounts are doubles that default to 0.0, so a field that was never set looks
             * the same as a real zero payment.
             */
            private double paidValue;
            private double paidPoint;
            private double paidCoupon;
            /**
             * thirdpayType is an int that defaults to 0. Its values are not defined in this class.
             */
            private int thirdpayType;
            /**
             * These amounts are binary floating point, so sums can drift. For example, 0.1 + 0.2
             * gives 0.30000000000000004, so round the result before showing or comparing it.
             */
            private double paidThirdpay;

            public double getPaidValue() {
                return paidValue;
            }

            public void setPaidValue(double paidValue) {
                this.paidValue = paidValue;
            }

            public double getPaidPoint() {
                return paidPoint;
            }

            public void setPaidPoint(double paidPoint) {
                this.paidPoint = paidPoint;
            }

            public double getPaidCoupon() {
                return paidCoupon;
            }

            public void setPaidCoupon(double paidCoupon) {
                this.paidCoupon = paidCoupon;
            }

            public int getThirdpayType() {
                return thirdpayType;
            }

            public void setThirdpayType(int thirdpayType) {
                this.thirdpayType = thirdpayType;
            }

            public double getPaidThirdpay() {
                return paidThirdpay;
            }

            public void setPaidThirdpay(double paidThirdpay) {
                this.paidThirdpay = paidThirdpay;
            }
        }

        public static class BasicInfoBean {

            /**
             * Every basic-info field is a string, including submitTime, so comparing times needs
             * parsing first.
             */
            private String trueName;
            private String billNumber;
            /**
             * Keeping mobile as a string preserves leading zeros that a numeric type would drop.
             * For example, "0123" would become 123.
             */
            private String mobile;
            private String statusName;
            private String submitTime;

            public String getTrueName() {
                return trueName;
            }

            public void setTrueName(String trueName) {
                this.trueName = trueName;
            }

            public String getBillNumber() {
                return billNumber;
            }

            public void setBillNumber(String billNumber) {
                this.billNumber = billNumber;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            public String getSubmitTime() {
                return submitTime;
            }

            public void setSubmitTime(String submitTime) {
                this.submitTime = submitTime;
            }
        }

        public static class ItemsBean {

            private String imagepath;
            /**
             * SkuItemsText is capitalised, unlike its sibling fields. Its setter parameter has the
             * same name, so the setter must assign through this.
             */
            private String SkuItemsText;
            private String name;
            private String barcode;
            /**
             * price is a double but oldprice is a string, so comparing them needs oldprice parsed
             * first. For example, Double.parseDouble("12.5") gives 12.5, which can then be checked
             * against a price of 10.0.
             */
            private double price;
            private String isbargain;
            /**
             * selectCount is a string, so counts must be parsed before summing. Integer.parseInt
             * throws on null or "" values.
             */
            private String selectCount;
            private String oldprice;

            public String getImagepath() {
                return imagepath;
            }

            public void setImagepath(String imagepath) {
                this.imagepath = imagepath;
            }

            public String getSkuItemsText() {
                return SkuItemsText;
            }

            public void setSkuItemsText(String SkuItemsText) {
                // The parameter shadows the field. Without the this. prefix, the assignment would
                // only change the parameter and leave the field null.
                this.SkuItemsText = SkuItemsText;
            }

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

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getIsbargain() {
                return isbargain;
            }

            public void setIsbargain(String isbargain) {
                this.isbargain = isbargain;
            }

            public String getSelectCount() {
                return selectCount;
            }

            public void setSelectCount(String selectCount) {
                this.selectCount = selectCount;
            }

            public String getOldprice() {
                return oldprice;
            }

            public void setOldprice(String oldprice) {
                this.oldprice = oldprice;
            }
        }
    }
}
