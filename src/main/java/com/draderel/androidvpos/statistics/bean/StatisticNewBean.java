/*
 * Holds a statistics result as a tree of plain value objects. It has a set of totals and
 * preferential amounts kept as text, a breakdown of pay types split into three lists, and a flat
 * list of checkout ways. Each class only stores and returns what it is given, with no parsing,
 * totals or cross-checks, so no sum here is recomputed from the lists. Nested classes are static
 * and hold no reference to an outer instance.
 */
package com.draderel.androidvpos.statistics.bean;

import java.util.List;

public class StatisticNewBean {

    /**
     * A single object despite the List in its name; it wraps the three pay-detail lists below.
     */
    private CheckOutTypeListBean checkOutTypeList;
    /**
     * All amounts are Strings, so a missing value reads null rather than zero, and comparing or
     * adding them needs parsing first.
     */
    private String activityPreferential;
    private String totalDiscount;
    private String totalRevenue;
    private String totalMoneyIn;
    private String couponPreferential;
    private String totalReceived;
    private String discountPreferential;
    private String pointPreferential;
    private String payMentPreferential;
    private String orderTotalMoney;
    private String totalReceipt;
    private String totalThirdPay;
    private String orderTotalPaid;
    private String totalRevoke;
    private String totalServiceCharge;
    /**
     * Each element carries an int checkOutWay alongside its pay-way texts; the list itself is
     * stored as given and may be null.
     */
    private List<CheckOutWayListBean> checkOutWayList;

    public String getActivityPreferential() {
        return activityPreferential;
    }

    /**
     * Returns null until setCheckOutTypeList runs, so callers reaching into the pay-detail lists
     * have to guard both levels.
     */
    public CheckOutTypeListBean getCheckOutTypeList() {
        return checkOutTypeList;
    }

    /**
     * Returns the stored list, not a copy; edits through it change this bean.
     */
    public List<CheckOutWayListBean> getCheckOutWayList() {
        return checkOutWayList;
    }

    public String getCouponPreferential() {
        return couponPreferential;
    }

    public String getDiscountPreferential() {
        return discountPreferential;
    }

    /**
     * orderTotalMoney and orderTotalPaid are separate texts, and no link between them is enforced.
     */
    public String getOrderTotalMoney() {
        return orderTotalMoney;
    }

    public String getOrderTotalPaid() {
        return orderTotalPaid;
    }

    public String getPayMentPreferential() {
        return payMentPreferential;
    }

    public String getPointPreferential() {
        return pointPreferential;
    }

    public String getTotalDiscount() {
        return totalDiscount;
    }

    public String getTotalMoneyIn() {
        return totalMoneyIn;
    }

    public String getTotalReceipt() {
        return totalReceipt;
    }

    public String getTotalReceived() {
        return totalReceived;
    }

    public String getTotalRevenue() {
        return totalRevenue;
    }

    public String getTotalRevoke() {
        return totalRevoke;
    }

    public String getTotalServiceCharge() {
        return totalServiceCharge;
    }

    public String getTotalThirdPay() {
        return totalThirdPay;
    }

    public void setActivityPreferential(String activityPreferential) {
        this.activityPreferential = activityPreferential;
    }

    public void setCheckOutTypeList(CheckOutTypeListBean checkOutTypeList) {
        this.checkOutTypeList = checkOutTypeList;
    }

    /**
     * Stores the caller's list reference, so later changes to that list appear here.
     */
    public void setCheckOutWayList(List<CheckOutWayListBean> checkOutWayList) {
        this.checkOutWayList = checkOutWayList;
    }

    public void setCouponPreferential(String couponPreferential) {
        this.couponPreferential = couponPreferential;
    }

    public void setDiscountPreferential(String discountPreferential) {
        this.discountPreferential = discountPreferential;
    }

    public void setOrderTotalMoney(String orderTotalMoney) {
        this.orderTotalMoney = orderTotalMoney;
    }

    public void setOrderTotalPaid(String orderTotalPaid) {
        this.orderTotalPaid = orderTotalPaid;
    }

    public void setPayMentPreferential(String payMentPreferential) {
        this.payMentPreferential = payMentPreferential;
    }

    public void setPointPreferential(String pointPreferential) {
        this.pointPreferential = pointPreferential;
    }

    public void setTotalDiscount(String totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public void setTotalMoneyIn(String totalMoneyIn) {
        this.totalMoneyIn = totalMoneyIn;
    }

    public void setTotalReceipt(String totalReceipt) {
        this.totalReceipt = totalReceipt;
    }

    public void setTotalReceived(String totalReceived) {
        this.totalReceived = totalReceived;
    }

    public void setTotalRevenue(String totalRevenue) {
        this.totalRevenue = totalRevenue;
    }

    public void setTotalRevoke(String totalRevoke) {
        this.totalRevoke = totalRevoke;
    }

    /**
     * Like every amount here, this is set on its own, with no other total kept in sync.
     */
    public void setTotalServiceCharge(String totalServiceCharge) {
        this.totalServiceCharge = totalServiceCharge;
    }

    public void setTotalThirdPay(String totalThirdPay) {
        this.totalThirdPay = totalThirdPay;
    }

    /**
     * Splits pay details into three lists whose element classes have the same three fields but are
     * distinct types, so one list cannot be assigned to another field without copying.
     */
    public static class CheckOutTypeListBean {
        private List<NormalPayDetailsBean> normalPayDetails;
        private List<OtherPayDetailsBean> otherPayDetails;
        private List<ThirdPayDetailsBean> thirdPayDetails;

        public List<NormalPayDetailsBean> getNormalPayDetails() {
            return normalPayDetails;
        }

        public List<OtherPayDetailsBean> getOtherPayDetails() {
            return otherPayDetails;
        }

        public List<ThirdPayDetailsBean> getThirdPayDetails() {
            return thirdPayDetails;
        }

        public void setNormalPayDetails(List<NormalPayDetailsBean> normalPayDetails) {
            // Keeps the given list reference; passing null makes getNormalPayDetails return null.
            this.normalPayDetails = normalPayDetails;
        }

        public void setOtherPayDetails(List<OtherPayDetailsBean> otherPayDetails) {
            this.otherPayDetails = otherPayDetails;
        }

        public void setThirdPayDetails(List<ThirdPayDetailsBean> thirdPayDetails) {
            this.thirdPayDetails = thirdPayDetails;
        }

        /**
         * The third field is named payWayValue, not payTypeValue, in all three detail classes.
         */
        public static class NormalPayDetailsBean {

            private String payTypeDesc;
            private String payTypeName;
            private String payWayValue;

            public String getPayTypeDesc() {
                return payTypeDesc;
            }

            public String getPayTypeName() {
                return payTypeName;
            }

            public String getPayWayValue() {
                return payWayValue;
            }

            public void setPayTypeDesc(String payTypeDesc) {
                this.payTypeDesc = payTypeDesc;
            }

            public void setPayTypeName(String payTypeName) {
                this.payTypeName = payTypeName;
            }

            public void setPayWayValue(String payWayValue) {
                this.payWayValue = payWayValue;
            }
        }

        /**
         * Same fields as NormalPayDetailsBean, yet a separate type, so objects are not
         * interchangeable between the lists.
         */
        public static class OtherPayDetailsBean {

            private String payTypeDesc;
            private String payTypeName;
            private String payWayValue;

            public String getPayTypeDesc() {
                return payTypeDesc;
            }

            public String getPayTypeName() {
                return payTypeName;
            }

            public String getPayWayValue() {
                return payWayValue;
            }

            public void setPayTypeDesc(String payTypeDesc) {
                this.payTypeDesc = payTypeDesc;
            }

            public void setPayTypeName(String payTypeName) {
                this.payTypeName = payTypeName;
            }

            public void setPayWayValue(String payWayValue) {
                this.payWayValue = payWayValue;
            }
        }

        /**
         * Element type of the third list, again with the same three text fields; a change to one
         * detail class is not carried over to the other two.
         */
        public static class ThirdPayDetailsBean {

            private String payTypeDesc;
            private String payTypeName;
            private String payWayValue;

            public String getPayTypeDesc() {
                return payTypeDesc;
            }

            public String getPayTypeName() {
                return payTypeName;
            }

            public String getPayWayValue() {
                return payWayValue;
            }

            public void setPayTypeDesc(String payTypeDesc) {
                this.payTypeDesc = payTypeDesc;
            }

            public void setPayTypeName(String payTypeName) {
                this.payTypeName = payTypeName;
            }

            public void setPayWayValue(String payWayValue) {
                this.payWayValue = payWayValue;
            }
        }
    }

    /**
     * One checkout way: an int code and three payWay texts. The int reads 0 until set, so 0 cannot
     * be told apart from an unset code.
     */
    public static class CheckOutWayListBean {

        private String payWayDesc;
        private String payWayName;
        private String payWayValue;
        private int checkOutWay;

        public int getCheckOutWay() {
            return checkOutWay;
        }

        public String getPayWayDesc() {
            return payWayDesc;
        }

        public String getPayWayName() {
            return payWayName;
        }

        public String getPayWayValue() {
            return payWayValue;
        }

        /**
         * Accepts any int, with no range or known-code check.
         */
        public void setCheckOutWay(int checkOutWay) {
            this.checkOutWay = checkOutWay;
        }

        public void setPayWayDesc(String payWayDesc) {

            this.payWayDesc = payWayDesc;
        }

        public void setPayWayName(String payWayName) {
            this.payWayName = payWayName;
        }

        public void setPayWayValue(String payWayValue) {
            this.payWayValue = payWayValue;
        }
    }

}
