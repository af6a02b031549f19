/*
 * Carries everything a checkout submits for one bill: amounts held as strings, per-method payment
 * figures, cart lines, used coupons, member data and two promotion entities. The bundle can travel
 * between Android components as a Parcelable. Callers fill it through the setters. The platform
 * flattens it with writeToParcel and rebuilds it through CREATOR, which calls the Parcel
 * constructor. That constructor must read values in exactly the order writeToParcel writes them,
 * and each nested Parcelable type must keep its own write and read in step in the same way.
 */
package com.draderel.androidvpos.checkout.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.draderel.androidvpos.consume.bean.CartBean;
import com.draderel.androidvpos.consume.bean.ConsumeDeductPreferentialEntity;
import com.draderel.androidvpos.consume.bean.DiscountPreferentialEntity;
import com.draderel.androidvpos.memberlist.bean.EditMemberGroupInfo;
import com.draderel.androidvpos.memberlist.bean.MemberDelayEntity;
import com.draderel.androidvpos.register.bean.RegisterBean;

import java.util.List;

/**
 * 结算付款的信息
 */
public class ConsumeInfoBean implements Parcelable {

    private int billtype;  //单据类型
    private String memberGuid;  //会员Guid 非必填
    private String originaltotalmoney;//原始总额
    private String totalMoney;  //优惠后的金额
    private String totalPaid;  //本次实收金额(非优惠后的金额）
    private String paidType;  //付款方式IDs
    private String paidMoney;  //现金付款金额
    private String paidCard;   //储值卡付款金额
    private String paidOther;  //刷卡其他
    private String paidPoint;  //积分抵扣使用积分数量
    private String paidCoupon; //优惠券抵扣使用张数
    private String paidValue;  //快捷抵扣使用储值金额
    /**
     * Travels through the parcel as one byte, 1 for true and 0 for false. Any non-zero byte reads
     * back as true.
     */
    private boolean isplastekcardpaid;//是否使用塑料卡境像
    private String paidThirdpay;//第三方支付金额
    private String thirdpayType;//第三方支付方式
    private String point;  //本次结算获取积分
    private String dynamicId;  //动态消费时的临时单据GUID
    private String meno; //备注消息
    private String otherPayType;//记体名称

    /**
     * Declared before couponInfo but parcelled after it. What must match between writeToParcel and
     * the Parcel constructor is the parcel order, not the declaration order.
     */
    private List<CartBean> goodsitemlist;  //商品明细
    private List<CouponInfoBean> couponInfo;//优惠券信息
    private EditMemberGroupInfo editMemberGroupInfo;
    private RegisterBean memberinfo; //会员信息，用来上传购买过程中使用的会员信息
    private MemberDelayEntity memberDelayInfo;
    private String deductStaffGuid;
    /**
     * This field and the next use the consume.bean types, not the same-named nested classes in
     * ConsumeParameterBean or ConsumeRealMoneyBean. Values from those classes cannot be assigned
     * here directly and need converting first.
     */
    private DiscountPreferentialEntity discountPreferentialEntity;
    private ConsumeDeductPreferentialEntity consumeDeductPreferentialEntity;


    /**
     * Leaves every object field null, the flag false and billtype zero. It is meant for building a
     * bill by hand and then filling it with the setters; the Parcel constructor is the one CREATOR
     * uses.
     */
    public ConsumeInfoBean() {
    }

    /**
     * Rebuilds a bill by reading the same sequence writeToParcel wrote: the int first, then the
     * strings with the flag byte after paidValue, the two typed lists, the three member objects,
     * deductStaffGuid and the two promotion entities. Reading one value out of turn shifts every
     * later read onto the wrong bytes. Adding a field therefore means inserting it at the same
     * position in both methods.
     */
    protected ConsumeInfoBean(Parcel in) {
        billtype = in.readInt();
        memberGuid = in.readString();
        originaltotalmoney = in.readString();
        totalMoney = in.readString();
        totalPaid = in.readString();
        paidType = in.readString();
        paidMoney = in.readString();
        paidCard = in.readString();
        paidOther = in.readString();
        paidPoint = in.readString();
        paidCoupon = in.readString();
        paidValue = in.readString();
        isplastekcardpaid = in.readByte() != 0;
        paidThirdpay = in.readString();
        thirdpayType = in.readString();
        point = in.readString();
        dynamicId = in.readString();
        meno = in.readString();
        otherPayType = in.readString();
        // createTypedArrayList builds a new ArrayList using CouponInfoBean.CREATOR, or returns
        // null when writeTypedList was given null. A null couponInfo therefore comes back as null,
        // not as an empty list.
        couponInfo = in.createTypedArrayList(CouponInfoBean.CREATOR);
        goodsitemlist = in.createTypedArrayList(CartBean.CREATOR);
        // readParcelable looks up the creator from the class name that writeParcelable stored,
        // resolving it through the given class loader. A field that was null on the sending side
        // comes back as null.
        memberinfo = in.readParcelable(RegisterBean.class.getClassLoader());
        editMemberGroupInfo = in.readParcelable(EditMemberGroupInfo.class.getClassLoader());
        memberDelayInfo = in.readParcelable(MemberDelayEntity.class.getClassLoader());
        deductStaffGuid = in.readString();
        discountPreferentialEntity = in.readParcelable(DiscountPreferentialEntity.class.getClassLoader());
        consumeDeductPreferentialEntity = in.readParcelable(ConsumeDeductPreferentialEntity.class.getClassLoader());
    }

    /**
     * The platform finds this field by name when rebuilding instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<ConsumeInfoBean> CREATOR = new Creator<ConsumeInfoBean>() {
        @Override
        public ConsumeInfoBean createFromParcel(Parcel in) {
            return new ConsumeInfoBean(in);
        }

        @Override
        public ConsumeInfoBean[] newArray(int size) {
            return new ConsumeInfoBean[size];
        }
    };

    public int getBilltype() {
        return billtype;
    }

    public ConsumeDeductPreferentialEntity getConsumeDeductPreferentialEntity() {
        return consumeDeductPreferentialEntity;
    }

    public List<CouponInfoBean> getCouponInfo() {
        return couponInfo;
    }

    public String getDeductStaffGuid() {
        return deductStaffGuid;
    }

    public DiscountPreferentialEntity getDiscountPreferentialEntity() {
        return discountPreferentialEntity;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public EditMemberGroupInfo getEditMemberGroupInfo() {
        return editMemberGroupInfo;
    }

    public List<CartBean> getGoodsitemlist() {
        return goodsitemlist;
    }

    public MemberDelayEntity getMemberDelayInfo() {
        return memberDelayInfo;
    }

    public String getMemberGuid() {
        return memberGuid;
    }

    public RegisterBean getMemberinfo() {
        return memberinfo;
    }

    public String getMeno() {
        return meno;
    }

    public String getOriginaltotalmoney() {
        return originaltotalmoney;
    }

    public String getOtherPayType() {
        return otherPayType;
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

    public String getPaidOther() {
        return paidOther;
    }

    public String getPaidPoint() {
        return paidPoint;
    }

    public String getPaidThirdpay() {
        return paidThirdpay;
    }

    public String getPaidType() {
        return paidType;
    }

    public String getPaidValue() {
        return paidValue;
    }

    public String getPoint() {
        return point;
    }

    public String getThirdpayType() {
        return thirdpayType;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getTotalPaid() {
        return totalPaid;
    }

    public boolean isIsplastekcardpaid() {
        return isplastekcardpaid;
    }

    public void setBilltype(int billtype) {
        this.billtype = billtype;
    }

    public void setConsumeDeductPreferentialEntity(ConsumeDeductPreferentialEntity consumeDeductPreferentialEntity) {
        this.consumeDeductPreferentialEntity = consumeDeductPreferentialEntity;
    }

    public void setCouponInfo(List<CouponInfoBean> couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setDeductStaffGuid(String deductStaffGuid) {
        this.deductStaffGuid = deductStaffGuid;
    }

    public void setDiscountPreferentialEntity(DiscountPreferentialEntity discountPreferentialEntity) {
        this.discountPreferentialEntity = discountPreferentialEntity;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setEditMemberGroupInfo(EditMemberGroupInfo editMemberGroupInfo) {
        this.editMemberGroupInfo = editMemberGroupInfo;
    }

    public void setGoodsitemlist(List<CartBean> goodsitemlist) {
        this.goodsitemlist = goodsitemlist;
    }

    public void setIsplastekcardpaid(boolean isplastekcardpaid) {
        this.isplastekcardpaid = isplastekcardpaid;
    }

    public void setMemberDelayInfo(MemberDelayEntity memberDelayInfo) {
        this.memberDelayInfo = memberDelayInfo;
    }

    public void setMemberGuid(String memberGuid) {
        this.memberGuid = memberGuid;
    }

    public void setMemberinfo(RegisterBean memberinfo) {
        this.memberinfo = memberinfo;
    }

    public void setMeno(String meno) {
        this.meno = meno;
    }

    public void setOriginaltotalmoney(String originaltotalmoney) {
        this.originaltotalmoney = originaltotalmoney;
    }

    public void setOtherPayType(String otherPayType) {
        this.otherPayType = otherPayType;
    }

    public void setPaidCard(String paidCard) {
        this.paidCard = paidCard;
    }

    public void setPaidCoupon(String paidCoupon) {
        this.paidCoupon = paidCoupon;
    }

    public void setPaidMoney(String paidMoney) {
        this.paidMoney = paidMoney;
    }

    public void setPaidOther(String paidOther) {
        this.paidOther = paidOther;
    }

    public void setPaidPoint(String paidPoint) {
        this.paidPoint = paidPoint;
    }

    public void setPaidThirdpay(String paidThirdpay) {
        this.paidThirdpay = paidThirdpay;
    }

    public void setPaidType(String paidType) {
        this.paidType = paidType;
    }

    public void setPaidValue(String paidValue) {
        this.paidValue = paidValue;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setThirdpayType(String thirdpayType) {
        this.thirdpayType = thirdpayType;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setTotalPaid(String totalPaid) {
        this.totalPaid = totalPaid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(billtype);
        dest.writeString(memberGuid);
        dest.writeString(originaltotalmoney);
        dest.writeString(totalMoney);
        dest.writeString(totalPaid);
        dest.writeString(paidType);
        dest.writeString(paidMoney);
        dest.writeString(paidCard);
        dest.writeString(paidOther);
        dest.writeString(paidPoint);
        dest.writeString(paidCoupon);
        dest.writeString(paidValue);
        dest.writeByte((byte) (isplastekcardpaid ? 1 : 0));
        dest.writeString(paidThirdpay);
        dest.writeString(thirdpayType);
        dest.writeString(point);
        dest.writeString(dynamicId);
        dest.writeString(meno);
        dest.writeString(otherPayType);
        // writeTypedList writes the element count, or -1 for a null list, and then each element's
        // own writeToParcel output without its class name. That is why the reader must name
        // CouponInfoBean.CREATOR explicitly.
        dest.writeTypedList(couponInfo);
        dest.writeTypedList(goodsitemlist);
        // Unlike the typed lists, each writeParcelable call records the object's class name first,
        // and the matching readParcelable uses that name to pick a creator.
        dest.writeParcelable(memberinfo, flags);
        dest.writeParcelable(editMemberGroupInfo, flags);
        dest.writeParcelable(memberDelayInfo, flags);
        dest.writeString(deductStaffGuid);
        dest.writeParcelable(discountPreferentialEntity, flags);
        dest.writeParcelable(consumeDeductPreferentialEntity, flags);
    }
}
