package com.draderel.androidvpos.billmanagement.bean;

import java.util.List;

/**
 * 统一单据详情 (GetUnifyBillDetails). The server lays the bill out in three sections: the bill
 * section (key/value lines), the order section (payment lines, each with optional sub lines) and
 * the business section (consumed items). Every text comes with its own colour and size; "0" means
 * the layout default.
 */
public class BillDetailBean {

    private String billNumber;
    private String memberGuid;
    private String totalPaid;
    /** 0 not refunded, 1 partly refunded, 2 fully refunded */
    private int refundState;
    /** 2 means the third-party refund is still pending */
    private int thirdRefundState;
    private boolean isRefundPermission;
    private boolean supportGoodsItemRefund;
    private String printUrl;
    private List<BillSectionBean> billSection;
    private List<OrderSectionBean> orderSection;
    private List<BusinessSectionBean> businessSection;

    /**
     * Number of sections to show: the bill and payment sections, and the consumption section when
     * the bill has one.
     */
    public int getsize() {
        return businessSection != null && !businessSection.isEmpty() ? 3 : 2;
    }

    public Object getItem(int position) {
        switch (position) {
            case 0:
                return billSection;
            case 1:
                return orderSection;
            default:
                return businessSection.get(0);
        }
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getMemberGuid() {
        return memberGuid;
    }

    public String getTotalPaid() {
        return totalPaid;
    }

    public int getRefundState() {
        return refundState;
    }

    public int getThirdRefundState() {
        return thirdRefundState;
    }

    public boolean isIsRefundPermission() {
        return isRefundPermission;
    }

    public boolean isSupportGoodsItemRefund() {
        return supportGoodsItemRefund;
    }

    public String getPrintUrl() {
        return printUrl;
    }

    public List<BillSectionBean> getBillSection() {
        return billSection;
    }

    public List<OrderSectionBean> getOrderSection() {
        return orderSection;
    }

    public List<BusinessSectionBean> getBusinessSection() {
        return businessSection;
    }

    /**
     * A styled text: value, font colour ("#RRGGBB" or "0") and font size in sp ("0" = default).
     */
    public static class StyledTextBean {
        private String value;
        private String fontColor;
        private String fontSize;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getFontColor() {
            return fontColor;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public String getFontSize() {
            return fontSize;
        }

        public void setFontSize(String fontSize) {
            this.fontSize = fontSize;
        }
    }

    /**
     * One line of the bill section. filedName names the field, e.g. "MemberCardId".
     */
    public static class BillSectionBean {
        private String filedName;
        private boolean isUnderLine;
        private FieldDescBean fieldDesc;
        private FieldValueBean fieldValue;

        public String getFiledName() {
            return filedName;
        }

        public boolean isIsUnderLine() {
            return isUnderLine;
        }

        public FieldDescBean getFieldDesc() {
            return fieldDesc;
        }

        public FieldValueBean getFieldValue() {
            return fieldValue;
        }

        public static class FieldDescBean extends StyledTextBean {
        }

        public static class FieldValueBean extends StyledTextBean {
        }
    }

    /**
     * One payment line; fieldColspanModel holds its sub lines. child is set on the client only,
     * for sub lines flattened into the list.
     */
    public static class OrderSectionBean {
        private String fieldName;
        private boolean isUnderLine;
        private FieldDescBean fieldDesc;
        private FieldValueBean fieldValue;
        private List<FieldColspanModelBean> fieldColspanModel;
        private transient boolean child;

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public boolean isIsUnderLine() {
            return isUnderLine;
        }

        public void setIsUnderLine(boolean isUnderLine) {
            this.isUnderLine = isUnderLine;
        }

        public FieldDescBean getFieldDesc() {
            return fieldDesc;
        }

        public void setFieldDesc(FieldDescBean fieldDesc) {
            this.fieldDesc = fieldDesc;
        }

        public FieldValueBean getFieldValue() {
            return fieldValue;
        }

        public void setFieldValue(FieldValueBean fieldValue) {
            this.fieldValue = fieldValue;
        }

        public List<FieldColspanModelBean> getFieldColspanModel() {
            return fieldColspanModel;
        }

        public boolean isChild() {
            return child;
        }

        public void setChild(boolean child) {
            this.child = child;
        }

        public static class FieldDescBean extends StyledTextBean {
        }

        public static class FieldValueBean extends StyledTextBean {
        }

        public static class FieldColspanModelBean {
            private String fieldName;
            private boolean isUnderLine;
            private FieldDescBean fieldDesc;
            private FieldValueBean fieldValue;

            public String getFieldName() {
                return fieldName;
            }

            public boolean isIsUnderLine() {
                return isUnderLine;
            }

            public FieldDescBean getFieldDesc() {
                return fieldDesc;
            }

            public FieldValueBean getFieldValue() {
                return fieldValue;
            }
        }
    }

    /**
     * The consumption section: a header and one row per consumed item.
     */
    public static class BusinessSectionBean {
        private boolean isUnderLine;
        private HeaderTextBean headerText;
        private List<BusinessSectionColspansBean> businessSectionColspans;

        public boolean isIsUnderLine() {
            return isUnderLine;
        }

        public HeaderTextBean getHeaderText() {
            return headerText;
        }

        public List<BusinessSectionColspansBean> getBusinessSectionColspans() {
            return businessSectionColspans;
        }

        public static class HeaderTextBean extends StyledTextBean {
        }

        /**
         * One item row: fieldGroup is the item name, fieldDesc the quantity, fieldValue the money.
         */
        public static class BusinessSectionColspansBean {
            private boolean isUnderLine;
            private FieldGroupBean fieldGroup;
            private FieldDescBean fieldDesc;
            private FieldValueBean fieldValue;

            public boolean isIsUnderLine() {
                return isUnderLine;
            }

            public void setIsUnderLine(boolean isUnderLine) {
                this.isUnderLine = isUnderLine;
            }

            public FieldGroupBean getFieldGroup() {
                return fieldGroup;
            }

            public void setFieldGroup(FieldGroupBean fieldGroup) {
                this.fieldGroup = fieldGroup;
            }

            public FieldDescBean getFieldDesc() {
                return fieldDesc;
            }

            public FieldValueBean getFieldValue() {
                return fieldValue;
            }

            public static class FieldGroupBean extends StyledTextBean {
            }

            public static class FieldDescBean extends StyledTextBean {
            }

            public static class FieldValueBean extends StyledTextBean {
            }
        }
    }
}
