/*
 * Holds one page of verification records: pagecount and total as ints, plus a list of ListBean
 * rows. Each row has bill, name, card, account, time and coupon-type strings, along with int
 * BillType and Number fields. The counts default to 0 and the list to null. VerificationListV1Bean
 * has the same fields in separate classes.
 */
package com.draderel.androidvpos.coupon.bean;

import java.util.List;

public class VerificationListBean {

    /**
     * Nothing ties pagecount to total. For example, total 0 with pagecount 3 is accepted as is.
     */
    private int pagecount;
    private int total;
    /**
     * The list is null until setList runs, and getList returns the stored list itself.
     */
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * Setter parameters here use the same capitalised names as the fields, so each setter
         * needs this. to reach its field.
         */
        private String BillNumber;
        private String Name;
        private String SN;
        private String CardId;
        private String UserAccount;
        /**
         * VerifyTime is an unparsed string, so comparing times needs parsing first.
         */
        private String VerifyTime;
        private String CouponType;
        /**
         * BillType and Number are ints that default to 0. Their codes are not defined in this
         * class.
         */
        private int BillType;
        private int Number;

        public String getBillNumber() {
            return BillNumber;
        }

        public void setBillNumber(String BillNumber) {
            this.BillNumber = BillNumber;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getSN() {
            return SN;
        }

        public void setSN(String SN) {
            this.SN = SN;
        }

        public String getCardId() {
            return CardId;
        }

        public void setCardId(String CardId) {
            this.CardId = CardId;
        }

        public String getUserAccount() {
            return UserAccount;
        }

        public void setUserAccount(String UserAccount) {
            this.UserAccount = UserAccount;
        }

        public String getVerifyTime() {
            return VerifyTime;
        }

        public void setVerifyTime(String VerifyTime) {
            this.VerifyTime = VerifyTime;
        }

        public String getCouponType() {
            return CouponType;
        }

        public void setCouponType(String CouponType) {
            this.CouponType = CouponType;
        }

        public int getBillType() {
            return BillType;
        }

        public void setBillType(int BillType) {
            this.BillType = BillType;
        }

        public int getNumber() {
            return Number;
        }

        public void setNumber(int Number) {
            this.Number = Number;
        }
    }
}
