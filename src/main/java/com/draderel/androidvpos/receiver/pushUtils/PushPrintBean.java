package com.draderel.androidvpos.receiver.pushUtils;

/**
 * Content of a "new order" push: the text shown in the notification and the bill to open or
 * print.
 */
public class PushPrintBean {
    private String text;
    private ParamsBean params;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public static class ParamsBean {
        private String billType;
        private String billNumber;
        private String recordguid;
        private String totalPaid;

        public String getBillType() {
            return billType;
        }

        public void setBillType(String billType) {
            this.billType = billType;
        }

        public String getBillNumber() {
            return billNumber;
        }

        public void setBillNumber(String billNumber) {
            this.billNumber = billNumber;
        }

        public String getRecordguid() {
            return recordguid;
        }

        public void setRecordguid(String recordguid) {
            this.recordguid = recordguid;
        }

        public String getTotalPaid() {
            return totalPaid;
        }

        public void setTotalPaid(String totalPaid) {
            this.totalPaid = totalPaid;
        }
    }
}
