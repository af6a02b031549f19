/*
 * Carries the fields of one payment result as plain data: amounts, ids, codes and flags, plus one
 * item part, one top-up part, a list of coupon entries and a list of per-entry price cuts. Nothing
 * is computed or checked here. Each getter returns the field as last set, and each setter
 * overwrites it, so the values are only as consistent as the code that fills them. The outer class
 * and its four nested classes all implement Serializable, so the whole object graph can go through
 * Java serialization together, as long as the lists it holds are serializable too.
 */
package com.draderel.androidvpos.licenseplatepayment.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A flat holder, filled one setter at a time after the default constructor. No amount is tied to
 * another: for example, totalMoney is never compared with paidMoney plus preferentialMoney.
 */
public class ResultBean implements Serializable {

    /**
     * Declared and given accessors apart from the other fields, but handled the same way: plain
     * text, null until setActivityGuid is called.
     */
    private String activityGuid;

    private String billNumber;
    /**
     * Amounts in this class (changeMoney, depositedMoney, the paid* fields, payCash,
     * preferentialMoney and totalMoney) are Strings. They keep whatever text the setter received,
     * blank or null included, so any sum or comparison needs parsing first.
     */
    private String changeMoney;
    private String clientOrderNo;
    private String deductStaffGuids;
    private String depositedMoney;
    private String dynamicId;
    /**
     * Nested objects are held by reference. They are null until set, and changes to the object
     * passed in are also seen through the getter.
     */
    private GasAddValueModelBean gasAddValueModel;
    private GasItemBean gasItem;
    private String gunGuid;
    private String gunNo;
    /**
     * Primitive flags start false, so an unset flag reads the same as an explicit false. Their
     * accessors are isIsCarPlatePay and isIsFacePay.
     */
    private boolean isCarPlatePay;
    private boolean isFacePay;
    private String memberGuid;
    private String meno;
    private String oilOrderGuid;
    private String openId;
    private String otherPayType;
    private String paidCard;
    private String paidCoupon;
    private String paidDiscount;
    private String paidFullCut;
    private String paidLockOilPrice;
    private String paidMoney;
    private String paidOilDecrease;
    private String paidOther;
    private String paidPoint;
    private String paidThirdPay;
    private String paidValue;
    private String paidValueMemberGuid;
    private String password;
    private String payCash;
    /**
     * payWay, sourceCode and valuePaidType are ints that start at 0, so a 0 read back cannot tell
     * a zero that was set from a value never assigned.
     */
    private int payWay;
    private String preferentialMoney;
    private int sourceCode;
    private String sourceId;
    private String thirdPayType;
    private String totalMoney;
    private String tradeNo;
    private String userAccount;
    private int valuePaidType;

    /**
     * Starts null, not empty, so code that iterates it must check for null first.
     */
    private List<UseCouponItemBean> useCouponItem;

    public String getActivityGuid() {
        return activityGuid;
    }

    public void setActivityGuid(String activityGuid) {
        this.activityGuid = activityGuid;
    }

    /**
     * One entry of useCouponItem. Its number is an int while its value is text, so the count and
     * the value are kept in different types.
     */
    public static class UseCouponItemBean implements Serializable {

        private String couponGuid;
        private String couponSendNoteGuid;
        /**
         * Defaults to 0 until setNumber is called.
         */
        private int number;
        private String value;

        public String getCouponGuid() {
            return couponGuid;
        }

        public void setCouponGuid(String couponGuid) {
            this.couponGuid = couponGuid;
        }

        public String getCouponSendNoteGuid() {
            return couponSendNoteGuid;
        }

        public void setCouponSendNoteGuid(String couponSendNoteGuid) {
            this.couponSendNoteGuid = couponSendNoteGuid;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * An instance field of ResultBean even though it sits between the nested classes. Like
     * useCouponItem, it is null until set.
     */
    private List<ValueGasDecreaseListBean> valueGasDecreaseList;

    /**
     * One entry of valueGasDecreaseList. Its amounts are doubles, unlike the outer class's text
     * amounts, so binary rounding applies: adding 0.1 three times gives 0.30000000000000004, and
     * results need rounding before display or comparison.
     */
    public static class ValueGasDecreaseListBean implements Serializable {

        private String activityAddValueGuid;
        private double decraseValue;
        private String memberGuid;
        private double number;
        /**
         * A whole-number type code that reads 0 when unset.
         */
        private int oilDecreaseType;
        /**
         * A boolean, read through isOilDecreaseValue, that defaults to false.
         */
        private boolean oilDecreaseValue;
        private double oldPrice;
        private double perLiterDecrease;

        /**
         * Has the same name as the outer class's String field but is a double, so a value moving
         * between the two needs converting, e.g. with Double.parseDouble or String.valueOf.
         */
        private double preferentialMoney;

        public boolean isOilDecreaseValue() {
            return oilDecreaseValue;
        }

        public void setOilDecreaseValue(boolean oilDecreaseValue) {
            this.oilDecreaseValue = oilDecreaseValue;
        }

        public double getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(double oldPrice) {
            this.oldPrice = oldPrice;
        }

        public double getPerLiterDecrease() {
            return perLiterDecrease;
        }

        public void setPerLiterDecrease(double perLiterDecrease) {
            this.perLiterDecrease = perLiterDecrease;
        }

        public double getPreferentialMoney() {
            return preferentialMoney;
        }

        public void setPreferentialMoney(double preferentialMoney) {
            this.preferentialMoney = preferentialMoney;
        }

        /**
         * Declared after several accessors, yet an ordinary field of this class. getPrice and
         * setPrice, near the end of the class, read and write it.
         */
        private double price;


        public int getOilDecreaseType() {
            return oilDecreaseType;
        }

        public void setOilDecreaseType(int oilDecreaseType) {
            this.oilDecreaseType = oilDecreaseType;
        }

        public String getActivityAddValueGuid() {
            return activityAddValueGuid;
        }

        public void setActivityAddValueGuid(String activityAddValueGuid) {
            this.activityAddValueGuid = activityAddValueGuid;
        }

        public double getDecraseValue() {
            return decraseValue;
        }

        public void setDecraseValue(double decraseValue) {
            this.decraseValue = decraseValue;
        }

        public String getMemberGuid() {
            return memberGuid;
        }

        public void setMemberGuid(String memberGuid) {
            this.memberGuid = memberGuid;
        }

        public double getNumber() {
            return number;
        }

        public void setNumber(double number) {
            this.number = number;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }

    /**
     * The top-up part reached through gasAddValueModel. Every field is text, valueAddFirstTime
     * included, so nothing here is parsed or checked.
     */
    public static class GasAddValueModelBean implements Serializable {

        private String addValueRuleGuid;
        private String deductStaffGuids;
        private String memberGuid;
        private String paidCashAddValue;
        private String paidThirdPayAddValue;
        private String thirdPayTypeAddValue;
        private String valueAddFirstTime;

        public String getAddValueRuleGuid() {
            return addValueRuleGuid;
        }

        public void setAddValueRuleGuid(String addValueRuleGuid) {
            this.addValueRuleGuid = addValueRuleGuid;
        }

        public String getDeductStaffGuids() {
            return deductStaffGuids;
        }

        public void setDeductStaffGuids(String deductStaffGuids) {
            this.deductStaffGuids = deductStaffGuids;
        }

        public String getMemberGuid() {
            return memberGuid;
        }

        public void setMemberGuid(String memberGuid) {
            this.memberGuid = memberGuid;
        }

        public String getPaidCashAddValue() {
            return paidCashAddValue;
        }

        public void setPaidCashAddValue(String paidCashAddValue) {
            this.paidCashAddValue = paidCashAddValue;
        }

        public String getPaidThirdPayAddValue() {
            return paidThirdPayAddValue;
        }

        public void setPaidThirdPayAddValue(String paidThirdPayAddValue) {
            this.paidThirdPayAddValue = paidThirdPayAddValue;
        }

        public String getThirdPayTypeAddValue() {
            return thirdPayTypeAddValue;
        }

        public void setThirdPayTypeAddValue(String thirdPayTypeAddValue) {
            this.thirdPayTypeAddValue = thirdPayTypeAddValue;
        }

        public String getValueAddFirstTime() {
            return valueAddFirstTime;
        }

        public void setValueAddFirstTime(String valueAddFirstTime) {
            this.valueAddFirstTime = valueAddFirstTime;
        }
    }

    /**
     * The item part reached through gasItem. Most numbers are doubles, but discountMode is an int
     * and discountRate is a String while pointRate is a double, so the two rate fields need
     * different handling by callers.
     */
    public static class GasItemBean implements Serializable {

        private boolean allowBargainDiscount;
        private boolean allowBargainPoint;
        private int discountMode;
        private double discountPerLiter;
        private String discountRate;
        private String goodsItemGuid;
        /**
         * Read with isIsBargain and written with setIsBargain; false until set.
         */
        private boolean isBargain;
        private double number;
        private String pointDiscountRuleGuid;
        private double pointPerLiter;
        private double pointRate;
        private double price;

        public boolean isAllowBargainDiscount() {
            return allowBargainDiscount;
        }

        public void setAllowBargainDiscount(boolean allowBargainDiscount) {
            this.allowBargainDiscount = allowBargainDiscount;
        }

        public boolean isAllowBargainPoint() {
            return allowBargainPoint;
        }

        public void setAllowBargainPoint(boolean allowBargainPoint) {
            this.allowBargainPoint = allowBargainPoint;
        }

        public int getDiscountMode() {
            return discountMode;
        }

        public void setDiscountMode(int discountMode) {
            this.discountMode = discountMode;
        }

        public double getDiscountPerLiter() {
            return discountPerLiter;
        }

        public void setDiscountPerLiter(double discountPerLiter) {
            this.discountPerLiter = discountPerLiter;
        }

        public String getDiscountRate() {
            return discountRate;
        }

        public void setDiscountRate(String discountRate) {
            this.discountRate = discountRate;
        }

        public String getGoodsItemGuid() {
            return goodsItemGuid;
        }

        public void setGoodsItemGuid(String goodsItemGuid) {
            this.goodsItemGuid = goodsItemGuid;
        }

        public double getNumber() {
            return number;
        }

        public void setNumber(double number) {
            this.number = number;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public boolean isIsBargain() {
            return isBargain;
        }

        public void setIsBargain(boolean isBargain) {
            this.isBargain = isBargain;
        }


        public String getPointDiscountRuleGuid() {
            return pointDiscountRuleGuid;
        }

        public void setPointDiscountRuleGuid(String pointDiscountRuleGuid) {
            this.pointDiscountRuleGuid = pointDiscountRuleGuid;
        }

        public double getPointRate() {
            return pointRate;
        }

        public void setPointRate(double pointRate) {
            this.pointRate = pointRate;
        }

        public double getPointPerLiter() {
            return pointPerLiter;
        }

        public void setPointPerLiter(double pointPerLiter) {
            this.pointPerLiter = pointPerLiter;
        }
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this bean's list.
     */
    public List<UseCouponItemBean> getUseCouponItem() {
        return useCouponItem;
    }

    /**
     * Keeps the caller's list reference. For serialization to succeed, the list object's runtime
     * class must itself be serializable, as java.util.ArrayList is.
     */
    public void setUseCouponItem(List<UseCouponItemBean> useCouponItem) {
        this.useCouponItem = useCouponItem;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getChangeMoney() {
        return changeMoney;
    }

    public void setChangeMoney(String changeMoney) {
        this.changeMoney = changeMoney;
    }

    public String getClientOrderNo() {
        return clientOrderNo;
    }

    public void setClientOrderNo(String clientOrderNo) {
        this.clientOrderNo = clientOrderNo;
    }

    public String getDeductStaffGuids() {
        return deductStaffGuids;
    }

    public void setDeductStaffGuids(String deductStaffGuids) {
        this.deductStaffGuids = deductStaffGuids;
    }

    public String getDepositedMoney() {
        return depositedMoney;
    }

    public void setDepositedMoney(String depositedMoney) {
        this.depositedMoney = depositedMoney;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    /**
     * Returns the same nested object held in the field, or null if none was set.
     */
    public GasAddValueModelBean getGasAddValueModel() {
        return gasAddValueModel;
    }

    public void setGasAddValueModel(GasAddValueModelBean gasAddValueModel) {
        this.gasAddValueModel = gasAddValueModel;
    }

    public GasItemBean getGasItem() {
        return gasItem;
    }

    public void setGasItem(GasItemBean gasItem) {
        this.gasItem = gasItem;
    }

    public String getGunGuid() {
        return gunGuid;
    }

    public void setGunGuid(String gunGuid) {
        this.gunGuid = gunGuid;
    }

    public String getGunNo() {
        return gunNo;
    }

    public void setGunNo(String gunNo) {
        this.gunNo = gunNo;
    }

    public boolean isIsCarPlatePay() {
        return isCarPlatePay;
    }

    public void setIsCarPlatePay(boolean isCarPlatePay) {
        this.isCarPlatePay = isCarPlatePay;
    }

    public boolean isIsFacePay() {
        return isFacePay;
    }

    public void setIsFacePay(boolean isFacePay) {
        this.isFacePay = isFacePay;
    }

    public String getMemberGuid() {
        return memberGuid;
    }

    public void setMemberGuid(String memberGuid) {
        this.memberGuid = memberGuid;
    }

    public String getMeno() {
        return meno;
    }

    public void setMeno(String meno) {
        this.meno = meno;
    }

    public String getOilOrderGuid() {
        return oilOrderGuid;
    }

    public void setOilOrderGuid(String oilOrderGuid) {
        this.oilOrderGuid = oilOrderGuid;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOtherPayType() {
        return otherPayType;
    }

    public void setOtherPayType(String otherPayType) {
        this.otherPayType = otherPayType;
    }

    public String getPaidCard() {
        return paidCard;
    }

    public void setPaidCard(String paidCard) {
        this.paidCard = paidCard;
    }

    public String getPaidCoupon() {
        return paidCoupon;
    }

    public void setPaidCoupon(String paidCoupon) {
        this.paidCoupon = paidCoupon;
    }

    public String getPaidDiscount() {
        return paidDiscount;
    }

    public void setPaidDiscount(String paidDiscount) {
        this.paidDiscount = paidDiscount;
    }

    public String getPaidFullCut() {
        return paidFullCut;
    }

    public void setPaidFullCut(String paidFullCut) {
        this.paidFullCut = paidFullCut;
    }

    public String getPaidLockOilPrice() {
        return paidLockOilPrice;
    }

    public void setPaidLockOilPrice(String paidLockOilPrice) {
        this.paidLockOilPrice = paidLockOilPrice;
    }

    public String getPaidMoney() {
        return paidMoney;
    }

    public void setPaidMoney(String paidMoney) {
        this.paidMoney = paidMoney;
    }

    public String getPaidOilDecrease() {
        return paidOilDecrease;
    }

    public void setPaidOilDecrease(String paidOilDecrease) {
        this.paidOilDecrease = paidOilDecrease;
    }

    public String getPaidOther() {
        return paidOther;
    }

    public void setPaidOther(String paidOther) {
        this.paidOther = paidOther;
    }

    public String getPaidPoint() {
        return paidPoint;
    }

    public void setPaidPoint(String paidPoint) {
        this.paidPoint = paidPoint;
    }

    public String getPaidThirdPay() {
        return paidThirdPay;
    }

    public void setPaidThirdPay(String paidThirdPay) {
        this.paidThirdPay = paidThirdPay;
    }

    public String getPaidValue() {
        return paidValue;
    }

    public void setPaidValue(String paidValue) {
        this.paidValue = paidValue;
    }

    public String getPaidValueMemberGuid() {
        return paidValueMemberGuid;
    }

    public void setPaidValueMemberGuid(String paidValueMemberGuid) {
        this.paidValueMemberGuid = paidValueMemberGuid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPayCash() {
        return payCash;
    }

    public void setPayCash(String payCash) {
        this.payCash = payCash;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public String getPreferentialMoney() {
        return preferentialMoney;
    }

    public void setPreferentialMoney(String preferentialMoney) {
        this.preferentialMoney = preferentialMoney;
    }

    public int getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(int sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getThirdPayType() {
        return thirdPayType;
    }

    public void setThirdPayType(String thirdPayType) {
        this.thirdPayType = thirdPayType;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public Object getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public int getValuePaidType() {
        return valuePaidType;
    }

    public void setValuePaidType(int valuePaidType) {
        this.valuePaidType = valuePaidType;
    }

    /**
     * Returns the stored list, or null if setValueGasDecreaseList was never called.
     */
    public List<ValueGasDecreaseListBean> getValueGasDecreaseList() {
        return valueGasDecreaseList;
    }

    /**
     * Stores the reference as given, so a later change to that list shows through
     * getValueGasDecreaseList.
     */
    public void setValueGasDecreaseList(List<ValueGasDecreaseListBean> valueGasDecreaseList) {
        this.valueGasDecreaseList = valueGasDecreaseList;
    }
}
