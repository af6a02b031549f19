package com.draderel.androidvpos.menu.bean;

import java.util.List;

/**
 * A shift note (/com/ShiftLogin/GetUnifyShiftNoteV1 for the open shift, GetUnifyShiftNoteDetailsV1 for a past one):
 * takings and discounts of the shift, the cash box (last balance, cash taken, cash handed up/down,
 * balance), the memo, the amounts per payment way and the url of its receipt.
 */
public class ShiftNoteBean {
    private String guid;
    private String userAccount;
    private String shiftTimeFormart;
    private String totalOrderMoney;
    private String totalPaid;
    private String activityPreferential;
    private String couponPreferential;
    private String pointPreferential;
    private String payMentPreferential;
    private String lastShiftTotalMoney;
    private String totalCashIn;
    private String moneyUp;
    private String moneyDown;
    private String meno;
    private String currentTotalMoney;
    private String totalMoneyIn;
    private String totalRevoke;
    private String printUrl;
    private CheckOutTypeListBean checkOutTypeList;

    public String getGuid() {
        return guid;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getShiftTimeFormart() {
        return shiftTimeFormart;
    }

    public String getTotalOrderMoney() {
        return totalOrderMoney;
    }

    public String getTotalPaid() {
        return totalPaid;
    }

    public String getActivityPreferential() {
        return activityPreferential;
    }

    public String getCouponPreferential() {
        return couponPreferential;
    }

    public String getPointPreferential() {
        return pointPreferential;
    }

    public String getPayMentPreferential() {
        return payMentPreferential;
    }

    public String getLastShiftTotalMoney() {
        return lastShiftTotalMoney;
    }

    public String getTotalCashIn() {
        return totalCashIn;
    }

    public String getMoneyUp() {
        return moneyUp;
    }

    public String getMoneyDown() {
        return moneyDown;
    }

    public String getMeno() {
        return meno;
    }

    public String getCurrentTotalMoney() {
        return currentTotalMoney;
    }

    public String getTotalMoneyIn() {
        return totalMoneyIn;
    }

    public String getTotalRevoke() {
        return totalRevoke;
    }

    public String getPrintUrl() {
        return printUrl;
    }

    public CheckOutTypeListBean getCheckOutTypeList() {
        return checkOutTypeList;
    }

    /**
     * Amounts per payment way, in three groups: normal (cash, card, value...), third-party and other.
     */
    public static class CheckOutTypeListBean {
        private List<NormalPayDetailsBean> normalPayDetails;
        private List<ThirdPayDetailsBean> thirdPayDetails;
        private List<OtherPayDetailsBean> otherPayDetails;

        public List<NormalPayDetailsBean> getNormalPayDetails() {
            return normalPayDetails;
        }

        public List<ThirdPayDetailsBean> getThirdPayDetails() {
            return thirdPayDetails;
        }

        public List<OtherPayDetailsBean> getOtherPayDetails() {
            return otherPayDetails;
        }

        /**
         * A normal payment way.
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
        }

        /**
         * A third-party payment way.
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
        }

        /**
         * Any other payment way.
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
        }
    }
}
