/*
 * Has the same shape as VerificationListBean: pagecount, total and a list of ListBean rows with
 * the same nine fields, differing only in field order and setter style. The two ListBean types are
 * distinct classes, so a row of one cannot go into a list of the other without copying each field
 * by hand. Counts default to 0 and the list to null.
 */
package com.draderel.androidvpos.coupon.bean;

import java.util.List;

public class VerificationListV1Bean {
    private int pagecount;
    private int total;
    private List<ListBean> list;

    /**
     * The list is null until setList runs, and the getter returns the stored reference.
     */
    public List<ListBean> getList() {
        return list;
    }



    public void setList(List<ListBean> list) {
        this.list = list;
    }
    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    /**
     * Despite matching fields, this is a separate type from VerificationListBean.ListBean.
     */
    public static class ListBean {

        private String Name;
        private String SN;
        private String CardId;
        private String UserAccount;
        private String VerifyTime;
        private String CouponType;
        private String BillNumber;
        /**
         * BillType and Number default to 0 when never set.
         */
        private int BillType;
        private int Number;

        public String getBillNumber() {
            return BillNumber;
        }

        public void setBillNumber(String billNumber) {
            // The parameter differs from the field BillNumber only in case, so the bare name on
            // the left refers to the field.
            BillNumber = billNumber;
        }

        public int getBillType() {
            return BillType;
        }

        public void setBillType(int billType) {
            BillType = billType;
        }

        public int getNumber() {
            return Number;
        }

        public void setNumber(int number) {
            Number = number;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getSN() {
            return SN;
        }

        public void setSN(String SN) {
            // Here the parameter has exactly the same name as the field SN, so the this. prefix is
            // needed to assign it.
            this.SN = SN;
        }

        public String getCardId() {
            return CardId;
        }

        public void setCardId(String cardId) {
            CardId = cardId;
        }

        public String getUserAccount() {
            return UserAccount;
        }

        public void setUserAccount(String userAccount) {
            UserAccount = userAccount;
        }

        public String getVerifyTime() {
            return VerifyTime;
        }

        public void setVerifyTime(String verifyTime) {
            VerifyTime = verifyTime;
        }

        public String getCouponType() {
            return CouponType;
        }

        public void setCouponType(String couponType) {
            CouponType = couponType;
        }
    }
}
