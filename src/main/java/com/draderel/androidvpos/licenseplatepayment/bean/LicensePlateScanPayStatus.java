/*
 * Carries the result of a scan payment: an int status, several string fields such as order and
 * bill numbers and a failure reason, and a nested PayInfoBean with the amount breakdown.
 * Everything is Parcelable, so it can be put in a Bundle or an Intent. The outer writeToParcel
 * writes status and five strings, hands payInfo to Parcel.writeParcelable, and ends with
 * billNumber and goodsItemFormark. The Parcel constructor reads that same sequence back.
 * PayInfoBean follows the same pattern with seventeen amount strings of its own.
 */
package com.draderel.androidvpos.licenseplatepayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LicensePlateScanPayStatus implements Parcelable {

    /**
     * Held as an int and written first, before all the strings; this class gives no meaning to
     * particular values.
     */
    private int status;
    private String orderno;
    private String printUrl;
    private String broadCast;
    private String failReason;
    private String operateTime;
    /**
     * May be null; writeParcelable and readParcelable carry a null nested object through as null.
     */
    private PayInfoBean payInfo;
    /**
     * Declared among the leading fields but written and read after payInfo, near the end of the
     * parcel.
     */
    private  String billNumber;
    private String goodsItemFormark;

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public LicensePlateScanPayStatus() {
    }

    /**
     * Reads status, five strings, payInfo, billNumber and goodsItemFormark, in the exact order
     * writeToParcel writes them. Parcel stores values by position, so any mismatch puts every
     * later value in the wrong field.
     */
    protected LicensePlateScanPayStatus(Parcel in) {
        status = in.readInt();
        orderno = in.readString();
        printUrl = in.readString();
        broadCast = in.readString();
        failReason = in.readString();
        operateTime = in.readString();
        // The class loader lets readParcelable resolve the PayInfoBean class name that
        // writeParcelable stored, and find its CREATOR.
        payInfo = in.readParcelable(PayInfoBean.class.getClassLoader());
        billNumber=in.readString();
        goodsItemFormark=in.readString();
    }

    /**
     * Static CREATOR that the framework uses to rebuild instances and typed arrays from a parcel.
     */
    public static final Creator<LicensePlateScanPayStatus> CREATOR = new Creator<LicensePlateScanPayStatus>() {
        @Override
        public LicensePlateScanPayStatus createFromParcel(Parcel in) {
            return new LicensePlateScanPayStatus(in);
        }

        @Override
        public LicensePlateScanPayStatus[] newArray(int size) {
            return new LicensePlateScanPayStatus[size];
        }
    };

    public String getBroadCast() {
        return broadCast;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public String getOrderno() {
        return orderno;
    }

    public PayInfoBean getPayInfo() {
        return payInfo;
    }

    public String getPrintUrl() {
        return printUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setBroadCast(String broadCast) {
        this.broadCast = broadCast;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setPayInfo(PayInfoBean payInfo) {
        this.payInfo = payInfo;
    }

    public void setPrintUrl(String printUrl) {
        this.printUrl = printUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGoodsItemFormark() {
        return goodsItemFormark;
    }

    public void setGoodsItemFormark(String goodsItemFormark) {
        this.goodsItemFormark = goodsItemFormark;
    }

    /**
     * Zero: neither this object nor its nested PayInfoBean writes file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; flags is passed on to the
     * nested payInfo write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(orderno);
        dest.writeString(printUrl);
        dest.writeString(broadCast);
        dest.writeString(failReason);
        dest.writeString(operateTime);
        // Writes the nested object's class name and then its own writeToParcel output, or a null
        // marker when payInfo is null.
        dest.writeParcelable(payInfo, flags);
        dest.writeString(billNumber);
        dest.writeString(goodsItemFormark);
    }

    /**
     * Amount breakdown nested in the status. Every amount is a string, so callers must parse it
     * before doing arithmetic. Being static, it holds no reference to an outer instance and can be
     * parcelled on its own.
     */
    public static class PayInfoBean implements Parcelable {
        /**
         * originalTotalMoney : 0.01
         * discountMoney : 0.00
         * preferentMoney : 0.00
         * totalPaid : 0.01
         * totalMoney : 0.01
         * paidPoint : 0.00
         * paidCard : 0.00
         * paidCoupon : 0.00
         * paidValue : 0.00
         * alipay : 0.01
         * weiXinpay : 0.00
         * unionpay : 0.00
         * bestpay : 0.00
         * creditpay : 0.00
         * gasPay : 0.00
         * otherThirdPay : 0.00
         * paidMoney : 0.00
         */

        private String originalTotalMoney;
        private String discountMoney;
        private String preferentMoney;
        private String totalPaid;
        private String totalMoney;
        private String paidPoint;
        private String paidCard;
        private String paidCoupon;
        private String paidValue;
        private String alipay;
        private String weiXinpay;
        private String unionpay;
        private String bestpay;
        private String creditpay;
        private String gasPay;
        private String otherThirdPay;
        private String paidMoney;

        public PayInfoBean() {
        }

        /**
         * Reads the seventeen strings in the order writeToParcel emits them, starting with
         * originalTotalMoney and ending with paidMoney.
         */
        protected PayInfoBean(Parcel in) {
            originalTotalMoney = in.readString();
            discountMoney = in.readString();
            preferentMoney = in.readString();
            totalPaid = in.readString();
            totalMoney = in.readString();
            paidPoint = in.readString();
            paidCard = in.readString();
            paidCoupon = in.readString();
            paidValue = in.readString();
            alipay = in.readString();
            weiXinpay = in.readString();
            unionpay = in.readString();
            bestpay = in.readString();
            creditpay = in.readString();
            gasPay = in.readString();
            otherThirdPay = in.readString();
            paidMoney = in.readString();
        }

        /**
         * Found by readParcelable in the outer class through the class name that writeParcelable
         * wrote.
         */
        public static final Creator<PayInfoBean> CREATOR = new Creator<PayInfoBean>() {
            @Override
            public PayInfoBean createFromParcel(Parcel in) {
                return new PayInfoBean(in);
            }

            @Override
            public PayInfoBean[] newArray(int size) {
                return new PayInfoBean[size];
            }
        };

        public String getAlipay() {
            return alipay;
        }

        public String getBestpay() {
            return bestpay;
        }

        public String getCreditpay() {
            return creditpay;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public String getGasPay() {
            return gasPay;
        }

        public String getOriginalTotalMoney() {
            return originalTotalMoney;
        }

        public String getOtherThirdPay() {
            return otherThirdPay;
        }

        public String getPaidCard() {
            return paidCard;
        }

        public String getPaidCoupon() {
            return paidCoupon;
        }

        public String getPaidMoney() {
            return paidMoney;
        }

        public String getPaidPoint() {
            return paidPoint;
        }

        public String getPaidValue() {
            return paidValue;
        }

        public String getPreferentMoney() {
            return preferentMoney;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public String getTotalPaid() {
            return totalPaid;
        }

        public String getUnionpay() {
            return unionpay;
        }

        public String getWeiXinpay() {
            return weiXinpay;
        }

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }

        public void setBestpay(String bestpay) {
            this.bestpay = bestpay;
        }

        public void setCreditpay(String creditpay) {
            this.creditpay = creditpay;
        }

        public void setDiscountMoney(String discountMoney) {
            this.discountMoney = discountMoney;
        }

        public void setGasPay(String gasPay) {
            this.gasPay = gasPay;
        }

        public void setOriginalTotalMoney(String originalTotalMoney) {
            this.originalTotalMoney = originalTotalMoney;
        }

        public void setOtherThirdPay(String otherThirdPay) {
            this.otherThirdPay = otherThirdPay;
        }

        public void setPaidCard(String paidCard) {
            this.paidCard = paidCard;
        }

        public void setPaidCoupon(String paidCoupon) {
            this.paidCoupon = paidCoupon;
        }

        /**
         * Stores the value that getPaidMoney returns and that goes last into the parcel.
         */
        public void setPaidMoneyy(String paidMoney) {
            this.paidMoney = paidMoney;
        }

        public void setPaidPoint(String paidPoint) {
            this.paidPoint = paidPoint;
        }

        public void setPaidValue(String paidValue) {
            this.paidValue = paidValue;
        }

        public void setPreferentMoney(String preferentMoney) {
            this.preferentMoney = preferentMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public void setTotalPaid(String totalPaid) {
            this.totalPaid = totalPaid;
        }

        public void setUnionpay(String unionpay) {
            this.unionpay = unionpay;
        }

        public void setWeiXinpay(String weiXinpay) {
            this.weiXinpay = weiXinpay;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the values in field declaration order, which is also the read order of the Parcel
         * constructor. flags is unused because nothing nested is written.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(originalTotalMoney);
            dest.writeString(discountMoney);
            dest.writeString(preferentMoney);
            dest.writeString(totalPaid);
            dest.writeString(totalMoney);
            dest.writeString(paidPoint);
            dest.writeString(paidCard);
            dest.writeString(paidCoupon);
            dest.writeString(paidValue);
            dest.writeString(alipay);
            dest.writeString(weiXinpay);
            dest.writeString(unionpay);
            dest.writeString(bestpay);
            dest.writeString(creditpay);
            dest.writeString(gasPay);
            dest.writeString(otherThirdPay);
            dest.writeString(paidMoney);
        }
    }
}
