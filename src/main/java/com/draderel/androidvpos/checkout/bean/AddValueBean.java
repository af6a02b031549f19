/*
 * Holds the fields of a stored-value top-up payment as strings plus one boolean, and can be passed
 * through an Android Parcel. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, since a Parcel carries no field names. CREATOR rebuilds instances from that
 * stream. Amounts are kept as plain strings with no parsing or validation here.
 */
package com.draderel.androidvpos.checkout.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 储值付款实体类
 */
public class AddValueBean implements Parcelable {

    /**
     * The default "1" applies only to the no-argument constructor; the Parcel constructor
     * overwrites it with the value that was written.
     */
    private String paidType = "1";//默认 paidType=1
    private String memberGuid;//会员的GUID
    private String addValue;//储值金额
    private String plusValue;//赠送金额
    private String totalPaid;//付款总金额
    private String paidMoney;//现金
    private String paidCard;//会员卡内余额支付金额
    private String paidOther;//其他支付金额
    private String meno;//备注
    private String paidThirdpay;//第三方支付金额
    private String thirdpayType;//第三方支付类型
    private String addValueRuleGuid;//储值规则的GUID
    private String dynamicId;
    private String otherPayType;//其他支付类型ID
    private String deductstaffguids;//员工ID
    /**
     * Carried through the Parcel as a single byte.
     */
    private boolean isMatch;

    public AddValueBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. paidType comes 13th here, not first,
     * because that is where it is written. Adding a field means inserting it at the same slot in
     * both methods, or every later read is shifted.
     */
    protected AddValueBean(Parcel in) {
        memberGuid = in.readString();
        addValue = in.readString();
        plusValue = in.readString();
        totalPaid = in.readString();
        paidMoney = in.readString();
        paidCard = in.readString();
        paidOther = in.readString();
        meno = in.readString();
        paidThirdpay = in.readString();
        thirdpayType = in.readString();
        addValueRuleGuid = in.readString();
        dynamicId = in.readString();
        paidType = in.readString();
        otherPayType = in.readString();
        deductstaffguids = in.readString();
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        isMatch = in.readByte() != 0;
    }

    /**
     * Parcelable requires this static field; it builds single instances from a Parcel and
     * allocates empty arrays for bulk reads.
     */
    public static final Creator<AddValueBean> CREATOR = new Creator<AddValueBean>() {
        @Override
        public AddValueBean createFromParcel(Parcel in) {
            return new AddValueBean(in);
        }

        @Override
        public AddValueBean[] newArray(int size) {
            return new AddValueBean[size];
        }
    };

    public String getAddValue() {
        return addValue;
    }

    public String getAddValueRuleGuid() {
        return addValueRuleGuid;
    }

    public String getDeductstaffguids() {
        return deductstaffguids;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public String getMemberGuid() {
        return memberGuid;
    }

    public String getMeno() {
        return meno;
    }

    public String getOtherPayType() {
        return otherPayType;
    }

    public String getPaidCard() {
        return paidCard;
    }

    public String getPaidMoney() {
        return paidMoney;
    }

    public String getPaidOther() {
        return paidOther;
    }

    public String getPaidThirdpay() {
        return paidThirdpay;
    }

    public String getPaidType() {
        return paidType;
    }

    public String getPlusValue() {
        return plusValue;
    }

    public String getThirdpayType() {
        return thirdpayType;
    }

    public String getTotalPaid() {
        return totalPaid;
    }

    public boolean isMatch() {
        return isMatch;
    }

    public void setAddValue(String addValue) {
        this.addValue = addValue;
    }

    public void setAddValueRuleGuid(String addValueRuleGuid) {
        this.addValueRuleGuid = addValueRuleGuid;
    }

    public void setDeductstaffguids(String deductstaffguids) {
        this.deductstaffguids = deductstaffguids;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    /**
     * Sets the isMatch field; the getter is isMatch().
     */
    public void setMatch(boolean match) {
        isMatch = match;
    }

    public void setMemberGuid(String memberGuid) {
        this.memberGuid = memberGuid;
    }

    public void setMeno(String meno) {
        this.meno = meno;
    }

    public void setOtherPayType(String otherPayType) {
        this.otherPayType = otherPayType;
    }

    public void setPaidCard(String paidCard) {
        this.paidCard = paidCard;
    }

    public void setPaidMoney(String paidMoney) {
        this.paidMoney = paidMoney;
    }

    public void setPaidOther(String paidOther) {
        this.paidOther = paidOther;
    }

    public void setPaidThirdpay(String paidThirdpay) {
        this.paidThirdpay = paidThirdpay;
    }

    public void setPaidType(String paidType) {
        this.paidType = paidType;
    }

    public void setPlusValue(String plusValue) {
        this.plusValue = plusValue;
    }

    public void setThirdpayType(String thirdpayType) {
        this.thirdpayType = thirdpayType;
    }

    public void setTotalPaid(String totalPaid) {
        this.totalPaid = totalPaid;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format; it must match the constructor read by read, ending
        // with the isMatch byte.
        dest.writeString(memberGuid);
        dest.writeString(addValue);
        dest.writeString(plusValue);
        dest.writeString(totalPaid);
        dest.writeString(paidMoney);
        dest.writeString(paidCard);
        dest.writeString(paidOther);
        dest.writeString(meno);
        dest.writeString(paidThirdpay);
        dest.writeString(thirdpayType);
        dest.writeString(addValueRuleGuid);
        dest.writeString(dynamicId);
        dest.writeString(paidType);
        dest.writeString(otherPayType);
        dest.writeString(deductstaffguids);
        // A boolean is encoded as the byte 1 for true and 0 for false.
        dest.writeByte((byte) (isMatch ? 1 : 0));
    }
}
