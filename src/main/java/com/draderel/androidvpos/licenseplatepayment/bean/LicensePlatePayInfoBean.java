/*
 * Holds the amounts and payment options of a payment as strings, a flag and an int, and lets them
 * be passed between Android components as a Parcelable. The getters and setters only read and
 * write fields. writeToParcel writes the fourteen strings, then the password flag as a byte, then
 * passwordMode as an int. The Parcel constructor, reached through CREATOR, reads them back in that
 * same order. The parcel order is what must match, not the declaration order: totalPaid is
 * declared last but goes third in the parcel.
 */
package com.draderel.androidvpos.licenseplatepayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LicensePlatePayInfoBean implements Parcelable {

    private String needPaid;// 需要支付的金额
    private String totalMoney;
    private String paidCoupon;// 已经支付的优惠券金额
    private String paidPoint;// 已经支付的积分金额
    private String paidValue;// 已经支付的会员储值金额
    private String paidThirdpay;// 已经支付的第三方支付金额
    private String paidCash;// 已经支付的现金金额
    private String coupons;// 单据支付信息中实际用到的优惠券信息
    private String memberDiscountUpayCash;// 使用了会员卡打折方案或U付方案优惠的金额
    private String consumeNoteItems;
    private String uPayDiscount;// U付优惠方案
    private String goodsDiscountMoney;// 使用了商品打折方案优惠的金额
    private String pointDiscountRuleGuid;// 积分方案GUID
    private boolean isConsumeUsedPassword;// 消费是否需要密码
    private int passwordMode;// 密码模式

    public String getConsumeNoteItems() {
        return consumeNoteItems;
    }

    public String getCoupons() {
        return coupons;
    }

    public String getGoodsDiscountMoney() {
        return goodsDiscountMoney;
    }

    public String getMemberDiscountUpayCash() {
        return memberDiscountUpayCash;
    }

    public String getNeedPaid() {
        return needPaid;
    }

    public String getPaidCash() {
        return paidCash;
    }

    public String getPaidCoupon() {
        return paidCoupon;
    }

    public String getPaidPoint() {
        return paidPoint;
    }

    public String getPaidThirdpay() {
        return paidThirdpay;
    }

    public String getPaidValue() {
        return paidValue;
    }

    public int getPasswordMode() {
        return passwordMode;
    }

    public String getPointDiscountRuleGuid() {
        return pointDiscountRuleGuid;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getTotalPaid() {
        return totalPaid;
    }

    public String getUPayDiscount() {
        return uPayDiscount;
    }

    public boolean isConsumeUsedPassword() {
        return isConsumeUsedPassword;
    }

    public void setConsumeNoteItems(String consumeNoteItems) {
        this.consumeNoteItems = consumeNoteItems;
    }

    /**
     * The parameter name differs from the field name isConsumeUsedPassword, so the plain
     * assignment reaches the field without a this qualifier.
     */
    public void setConsumeUsedPassword(boolean consumeUsedPassword) {
        isConsumeUsedPassword = consumeUsedPassword;
    }

    public void setCoupons(String coupons) {
        this.coupons = coupons;
    }

    public void setGoodsDiscountMoney(String goodsDiscountMoney) {
        this.goodsDiscountMoney = goodsDiscountMoney;
    }

    public void setMemberDiscountUpayCash(String memberDiscountUpayCash) {
        this.memberDiscountUpayCash = memberDiscountUpayCash;
    }

    public void setNeedPaid(String needPaid) {
        this.needPaid = needPaid;
    }

    public void setPaidCash(String paidCash) {
        this.paidCash = paidCash;
    }

    public void setPaidCoupon(String paidCoupon) {
        this.paidCoupon = paidCoupon;
    }

    public void setPaidPoint(String paidPoint) {
        this.paidPoint = paidPoint;
    }

    public void setPaidThirdpay(String paidThirdpay) {
        this.paidThirdpay = paidThirdpay;
    }

    public void setPaidValue(String paidValue) {
        this.paidValue = paidValue;
    }

    public void setPasswordMode(int passwordMode) {
        this.passwordMode = passwordMode;
    }

    public void setPointDiscountRuleGuid(String pointDiscountRuleGuid) {
        this.pointDiscountRuleGuid = pointDiscountRuleGuid;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setTotalPaid(String totalPaid) {
        this.totalPaid = totalPaid;
    }

    /**
     * The parameter UPayDiscount differs from the field uPayDiscount only in the case of its first
     * letter, so the plain assignment reaches the field.
     */
    public void setUPayDiscount(String UPayDiscount) {
        uPayDiscount = UPayDiscount;
    }

    /**
     * Declared after the accessors, but written and read third in the parcel, right after
     * totalMoney.
     */
    private String totalPaid;// 已经支付的总金额


    public LicensePlatePayInfoBean() {
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. A
     * Parcel carries no field names, so moving, adding or dropping one read here without the
     * matching write shifts every later value into the wrong field.
     */
    protected LicensePlatePayInfoBean(Parcel in) {
        needPaid = in.readString();
        totalMoney = in.readString();
        totalPaid = in.readString();
        paidCoupon = in.readString();
        paidPoint = in.readString();
        paidValue = in.readString();
        paidThirdpay = in.readString();
        paidCash = in.readString();
        coupons = in.readString();
        memberDiscountUpayCash = in.readString();
        consumeNoteItems = in.readString();
        uPayDiscount = in.readString();
        goodsDiscountMoney = in.readString();
        pointDiscountRuleGuid = in.readString();
        // Any nonzero byte reads back as true; writeToParcel writes only 1 or 0.
        isConsumeUsedPassword = in.readByte() != 0;
        passwordMode = in.readInt();
    }

    /**
     * Required by Parcelable: the framework looks up this static CREATOR field to unparcel
     * instances and to allocate typed arrays of them.
     */
    public static final Creator<LicensePlatePayInfoBean> CREATOR = new Creator<LicensePlatePayInfoBean>() {
        @Override
        public LicensePlatePayInfoBean createFromParcel(Parcel in) {
            return new LicensePlatePayInfoBean(in);
        }

        @Override
        public LicensePlatePayInfoBean[] newArray(int size) {
            return new LicensePlatePayInfoBean[size];
        }
    };

    /**
     * Zero means the parcel holds no file descriptors; every field here is a string, a boolean or
     * an int.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(needPaid);
        dest.writeString(totalMoney);
        dest.writeString(totalPaid);
        dest.writeString(paidCoupon);
        dest.writeString(paidPoint);
        dest.writeString(paidValue);
        dest.writeString(paidThirdpay);
        dest.writeString(paidCash);
        dest.writeString(coupons);
        dest.writeString(memberDiscountUpayCash);
        dest.writeString(consumeNoteItems);
        dest.writeString(uPayDiscount);
        dest.writeString(goodsDiscountMoney);
        dest.writeString(pointDiscountRuleGuid);
        // The flag goes out as a single byte, 1 for true and 0 for false, to match the != 0 test
        // in the Parcel constructor.
        dest.writeByte((byte) (isConsumeUsedPassword ? 1 : 0));
        dest.writeInt(passwordMode);
    }
}
