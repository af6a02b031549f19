package com.draderel.androidvpos.billmanagement.bean;

import java.util.List;

/**
 * 旧单据详情 (GetBillDetailExtends): key/value lines of the bill, the payment lines (each with
 * its sub lines in T) and the goods of the bill.
 */
public class BillOldDetailBean {

    private List<BillDetailItemBean> billDetail;
    private List<PaidDetailBean> paidDetail;
    private List<GoodsItemListBean> goodsItemList;

    /**
     * Sections to show: bill and payment detail, and the goods when the bill has any.
     */
    public int getsize() {
        return goodsItemList != null && !goodsItemList.isEmpty() ? 3 : 2;
    }

    public Object getItem(int position) {
        switch (position) {
            case 0:
                return billDetail;
            case 1:
                return paidDetail;
            default:
                return goodsItemList;
        }
    }

    public List<BillDetailItemBean> getBillDetail() {
        return billDetail;
    }

    public List<PaidDetailBean> getPaidDetail() {
        return paidDetail;
    }

    public List<GoodsItemListBean> getGoodsItemList() {
        return goodsItemList;
    }

    public static class BillDetailItemBean {
        private String keyName;
        private String value;

        public String getKeyName() {
            return keyName;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * One payment line. T lists its sub lines; child is set on the client for flattened sub lines.
     */
    public static class PaidDetailBean {
        private String keyName;
        private String value;
        private List<TBeanX> T;
        private transient boolean child;

        public String getKeyName() {
            return keyName;
        }

        public void setKeyName(String keyName) {
            this.keyName = keyName;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<TBeanX> getT() {
            return T;
        }

        public boolean isChild() {
            return child;
        }

        public void setChild(boolean child) {
            this.child = child;
        }

        public static class TBeanX {
            private String keyName;
            private String value;

            public String getKeyName() {
                return keyName;
            }

            public String getValue() {
                return value;
            }
        }
    }

    public static class GoodsItemListBean {
        private String goodsItemName;
        private String number;
        private String paidMoney;

        public String getGoodsItemName() {
            return goodsItemName;
        }

        public String getNumber() {
            return number;
        }

        public String getPaidMoney() {
            return paidMoney;
        }
    }
}
