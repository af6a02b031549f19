/*
 * Holds the result of a checkout payment, as member details in strings and per-channel amounts in
 * doubles, so Android can pass it between components as a Parcelable. Setters or the Parcel
 * constructor fill the fields. writeToParcel flattens them, and CREATOR rebuilds an instance
 * through that constructor. Twelve strings and then ten doubles travel in one fixed order, so the
 * writer and the reading constructor must always be edited together.
 */
package com.draderel.androidvpos.checkout.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ThirdPayResultBean implements Parcelable{
	/**
	 * Starts with a capital letter, unlike the other fields, and its setter assigns it without
	 * "this".
	 */
	private String OperateTime;      //操作时间
	private String billNumber;       //账单号码
	private String cardId;           //  会员卡号
	private String imagePath;        //  会员头像
	private String memberGuid;       //  会员Guid
	/**
	 * Stored as text, unlike the double amount fields below, so nothing in this class does
	 * arithmetic with it.
	 */
	private String money;            //  简述
	private String paidType;         //  支付类型
	private String trueName;         //  真实姓名
	private String mobile;           //  手机号
	private String registerTime;      // 注册时间
	private String recommendMsg;      // 推荐人信息  --- 会员消费使用
	private String thirdpayTypeDesc; // 第三方支付名称

	/**
	 * Unset amounts stay 0.0, so a zero here cannot tell "not set" apart from "paid nothing"
	 * through this channel.
	 */
	private double paidThirdpay;      // 第三方支付金额
	private double paidMoney;          // 现金
	private double paidOther;          // 其它支付：扫码等（二维码支付金额）
	private double paidCard;          //  刷卡
	private double originalTotalMoney; //  总金额---原总金额
	private double pointPreferential;  //  积分抵扣金额
	private double payMentPreferential; //优惠金额
	private double activityPreferential; //活动优惠金额
	private double couponPreferential;   //优惠券金额
	private double paidValue;            // 会员余额支付

	/**
	 * Leaves every string null and every amount 0.0 until setters run.
	 */
	public ThirdPayResultBean() {

	}
	/**
	 * A Parcel keeps no field names, only a byte sequence, so each value must be read in the exact
	 * order writeToParcel wrote it. If two reads were swapped, billNumber would land in
	 * OperateTime and every later string would shift by one. A string written as null comes back
	 * as null.
	 */
	protected ThirdPayResultBean(Parcel in) {
		this.OperateTime = in.readString();
		this.billNumber = in.readString();
		this.cardId = in.readString();
		this.imagePath = in.readString();
		this.memberGuid = in.readString();
		this.money = in.readString();
		this.paidType = in.readString();
		this.trueName = in.readString();
		this.mobile = in.readString();
		this.registerTime = in.readString();
		this.recommendMsg = in.readString();
		this.thirdpayTypeDesc = in.readString();
		// The doubles come only after all twelve strings. Moving one string below this point would
		// misalign every double that follows.
		this.paidThirdpay = in.readDouble();
		this.paidMoney = in.readDouble();
		this.paidOther = in.readDouble();
		this.paidCard = in.readDouble();
		this.originalTotalMoney = in.readDouble();
		this.pointPreferential = in.readDouble();
		this.payMentPreferential = in.readDouble();
		this.activityPreferential = in.readDouble();
		this.couponPreferential = in.readDouble();
		this.paidValue = in.readDouble();
	}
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
	public String getOperateTime() {
		return OperateTime;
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
	public String getPaidType() {
		return paidType;
	}
	public double getPaidValue() {
		return paidValue;
	}
	public double getPayMentPreferential() {
		return payMentPreferential;
	}
	public double getPointPreferential() {
		return pointPreferential;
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
	/**
	 * No "this" is needed because the parameter name differs from the field by the case of its
	 * first letter.
	 */
	public void setOperateTime(String operateTime) {
		OperateTime = operateTime;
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
	public void setPaidType(String paidType) {
		this.paidType = paidType;
	}
	public void setPaidValue(double paidValue) {
		this.paidValue = paidValue;
	}
	public void setPayMentPreferential(double payMentPreferential) {
		this.payMentPreferential = payMentPreferential;
	}
	public void setPointPreferential(double pointPreferential) {
		this.pointPreferential = pointPreferential;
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
		// Zero means the parcel carries no file descriptors or other special objects, only strings
		// and doubles.
		return 0;
	}

	/**
	 * flags is not consulted, so the same sequence is written in every context. Null strings are
	 * allowed and are restored as null by the reading constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(OperateTime);
		dest.writeString(billNumber);
		dest.writeString(cardId);
		dest.writeString(imagePath);
		dest.writeString(memberGuid);
		dest.writeString(money);
		dest.writeString(paidType);
		dest.writeString(trueName);
		dest.writeString(mobile);
		dest.writeString(registerTime);
		dest.writeString(recommendMsg);
		dest.writeString(thirdpayTypeDesc);
		// The first double, matching the constructor's read of paidThirdpay right after
		// thirdpayTypeDesc.
		dest.writeDouble(paidThirdpay);
		dest.writeDouble(paidMoney);
		dest.writeDouble(paidOther);
		dest.writeDouble(paidCard);
		dest.writeDouble(originalTotalMoney);
		dest.writeDouble(pointPreferential);
		dest.writeDouble(payMentPreferential);
		dest.writeDouble(activityPreferential);
		dest.writeDouble(couponPreferential);
		// Last value written. A new field must be appended here and read at the same position in
		// the constructor.
		dest.writeDouble(paidValue);
	}
	/**
	 * Android looks up this public static field by the name CREATOR to unmarshal the class.
	 * Renaming it or making it non-static breaks reading the object back from a Parcel.
	 */
	public static final Parcelable.Creator<ThirdPayResultBean> CREATOR = new Creator<ThirdPayResultBean>() {
		@Override
		public ThirdPayResultBean createFromParcel(Parcel in) {
			// Delegates to the protected constructor, which consumes the values in written order.
			return new ThirdPayResultBean(in);
		}

		@Override
		public ThirdPayResultBean[] newArray(int size) {
			// Returns an array of the requested size filled with nulls, and Android fills the
			// slots itself.
			return new ThirdPayResultBean[size];
		}
	};
}
