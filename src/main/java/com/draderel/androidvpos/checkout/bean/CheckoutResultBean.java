/*
 * Carries the result of a checkout as Parcelable data, covering receipt and order numbers, the
 * amount collected, member details and a breakdown of amounts by payment channel and discount
 * type. Identifying and display data are strings, while channel amounts and discounts are doubles.
 * The Parcel constructor and writeToParcel must keep the same field order: all strings first, then
 * all doubles. CREATOR rebuilds an instance from that stream, and the getters and setters do no
 * conversion or checking.
 */
package com.draderel.androidvpos.checkout.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckoutResultBean implements Parcelable {

    private String number; //小票号
    private String billNumber; //订单号
    private String operateTime; //操作时间

    private String qrcodeUrl; //二维码图片地址

    /**
     * The collected amount is a string, unlike the per-channel amounts below, which are doubles.
     */
    private String money; //收款金额

    private String paidtype; //付款方式

    /*会员信息*/
    private String memberGuid;
    /**
     * Member fields may be left null when no member was set; they pass through the Parcel as
     * written.
     */
    private String imagePath;
    private String trueName;
    private String cardId;
    private String mobile;
    private String registerTime;
    private String recommendMsg;//推荐信息

    private String thirdpayTypeDesc; //第三方支付方式描述

    /**
     * These doubles default to 0.0 when never set, so an unused channel or discount reads as zero
     * rather than null.
     */
    private double paidThirdpay; //第三方支付金额
    private double paidMoney; //现金支付金额
    private double paidOther; //其他抵用金额
    private double paidCard; //会员卡支付金额
    private double originalTotalMoney; //原总价

    private double pointPreferential;//积分优惠
    private double payMentPreferential;//固定支付方式优惠
    private double activityPreferential;//活动优惠
    private double couponPreferential;//优惠券优惠
    /**
     * Written and read last in the Parcel stream.
     */
    private double paidValue;



    /**
     * Reads 14 strings and then 10 doubles, in the same order writeToParcel writes them. If a
     * field is added to one method and not the other, every read after it gets the wrong value; a
     * string read where a double was written corrupts the rest of the stream.
     */
    protected CheckoutResultBean(Parcel in) {
        number = in.readString();
        billNumber = in.readString();
        operateTime = in.readString();
        qrcodeUrl = in.readString();
        money = in.readString();
        paidtype = in.readString();
        memberGuid = in.readString();
        imagePath = in.readString();
        trueName = in.readString();
        cardId = in.readString();
        mobile = in.readString();
        registerTime = in.readString();
        recommendMsg = in.readString();
        thirdpayTypeDesc = in.readString();
        paidThirdpay = in.readDouble();
        paidMoney = in.readDouble();
        paidOther = in.readDouble();
        paidCard = in.readDouble();
        originalTotalMoney = in.readDouble();
        pointPreferential = in.readDouble();
        payMentPreferential = in.readDouble();
        activityPreferential = in.readDouble();
        couponPreferential = in.readDouble();
        // Must remain the final read, matching the final write.
        paidValue = in.readDouble();
    }

    /**
     * The static creator Parcelable requires. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<CheckoutResultBean> CREATOR = new Creator<CheckoutResultBean>() {
        @Override
        public CheckoutResultBean createFromParcel(Parcel in) {
            return new CheckoutResultBean(in);
        }

        @Override
        public CheckoutResultBean[] newArray(int size) {
            return new CheckoutResultBean[size];
        }
    };

    /**
     * Plain getters follow, returning stored values with no derivation; totals are not computed
     * from the parts here.
     */
    public double getActivityPreferential() {
        return activityPreferential;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getCardId() {
        return cardId;
    }

    public double getCouponPreferential() {
        return couponPreferential;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getMemberGuid() {
        return memberGuid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMoney() {
        return money;
    }

    public String getNumber() {
        return number;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public double getOriginalTotalMoney() {
        return originalTotalMoney;
    }

    public double getPaidCard() {
        return paidCard;
    }

    public double getPaidMoney() {
        return paidMoney;
    }

    public double getPaidOther() {
        return paidOther;
    }

    public double getPaidThirdpay() {
        return paidThirdpay;
    }

    public double getPaidValue() {
        return paidValue;
    }

    public String getPaidtype() {
        return paidtype;
    }

    public double getPayMentPreferential() {
        return payMentPreferential;
    }

    public double getPointPreferential() {
        return pointPreferential;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public String getRecommendMsg() {
        return recommendMsg;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public String getThirdpayTypeDesc() {
        return thirdpayTypeDesc;
    }

    public String getTrueName() {
        return trueName;
    }

    /**
     * Leaves every string null and every double 0.0 until the setters fill them.
     */
    public CheckoutResultBean() {
    }

    /**
     * The setters store values as given, with no range or sign check on amounts.
     */
    public void setActivityPreferential(double activityPreferential) {
        this.activityPreferential = activityPreferential;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCouponPreferential(double couponPreferential) {
        this.couponPreferential = couponPreferential;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setMemberGuid(String memberGuid) {
        this.memberGuid = memberGuid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public void setOriginalTotalMoney(double originalTotalMoney) {
        this.originalTotalMoney = originalTotalMoney;
    }

    public void setPaidCard(double paidCard) {
        this.paidCard = paidCard;
    }

    public void setPaidMoney(double paidMoney) {
        this.paidMoney = paidMoney;
    }

    public void setPaidOther(double paidOther) {
        this.paidOther = paidOther;
    }

    public void setPaidThirdpay(double paidThirdpay) {
        this.paidThirdpay = paidThirdpay;
    }

    public void setPaidValue(double paidValue) {
        this.paidValue = paidValue;
    }

    public void setPaidtype(String paidtype) {
        this.paidtype = paidtype;
    }

    public void setPayMentPreferential(double payMentPreferential) {
        this.payMentPreferential = payMentPreferential;
    }

    public void setPointPreferential(double pointPreferential) {
        this.pointPreferential = pointPreferential;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public void setRecommendMsg(String recommendMsg) {
        this.recommendMsg = recommendMsg;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setThirdpayTypeDesc(String thirdpayTypeDesc) {
        this.thirdpayTypeDesc = thirdpayTypeDesc;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the Parcel holds only strings and doubles, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings come first, in the order number through thirdpayTypeDesc; the constructor
        // relies on this exact sequence.
        dest.writeString(number);
        dest.writeString(billNumber);
        dest.writeString(operateTime);
        dest.writeString(qrcodeUrl);
        dest.writeString(money);
        dest.writeString(paidtype);
        dest.writeString(memberGuid);
        dest.writeString(imagePath);
        dest.writeString(trueName);
        dest.writeString(cardId);
        dest.writeString(mobile);
        dest.writeString(registerTime);
        dest.writeString(recommendMsg);
        dest.writeString(thirdpayTypeDesc);
        // The doubles follow the strings and end with paidValue. Reordering any line here requires
        // the same change in the Parcel constructor.
        dest.writeDouble(paidThirdpay);
        dest.writeDouble(paidMoney);
        dest.writeDouble(paidOther);
        dest.writeDouble(paidCard);
        dest.writeDouble(originalTotalMoney);
        dest.writeDouble(pointPreferential);
        dest.writeDouble(payMentPreferential);
        dest.writeDouble(activityPreferential);
        dest.writeDouble(couponPreferential);
        dest.writeDouble(paidValue);
    }
}
