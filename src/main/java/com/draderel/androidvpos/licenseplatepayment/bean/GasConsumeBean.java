/*
 * Holds one fuel-purchase payment order and passes it between Android components through a Parcel.
 * The amounts, identifiers and nested beans are all kept as plain values. Callers build it with
 * the no-argument constructor and setters. The framework then calls writeToParcel, and the
 * receiving side rebuilds the bean through CREATOR and the Parcel constructor, which must read
 * fields in exactly the order they were written. Four nested static classes hold the fuel line,
 * the stored-value top-up data, each used coupon and each stored-value fuel reduction, and each
 * one serialises itself the same way. Nothing here does arithmetic or validation, so amounts stay
 * text from setter to receiver.
 */
package com.draderel.androidvpos.licenseplatepayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcel layout of the order: twenty-four strings in field order, then the car-plate flag as one
 * byte, then the two nested beans with their class names, then the coupon list and the reduction
 * list without class names.
 */
public class GasConsumeBean implements Parcelable {


    /**
     * Parcelable requires a public static field named exactly CREATOR. The Parcel reading methods
     * look it up by that name to rebuild instances, so renaming it or dropping static breaks
     * unparcelling.
     */
    public static final Creator<GasConsumeBean> CREATOR = new Creator<GasConsumeBean>() {
        @Override
        public GasConsumeBean createFromParcel(Parcel in) {
            // Delegates to the protected constructor, so the field-reading code sits in one place
            // next to the write method it has to mirror.
            return new GasConsumeBean(in);
        }

        @Override
        public GasConsumeBean[] newArray(int size) {
            // Returns an array of nulls of the requested size. The framework fills it when it
            // reads a whole array of these beans.
            return new GasConsumeBean[size];
        }
    };
    /**
     * 密码 String
     */
    private String password;
    /**
     * paidValueMemberGuid：用储值扣款的会员的GUID，用储值时不允许为空（即储值支付时，一定不能有切卡的情况发生） String
     */
    private String paidValueMemberGuid;
    /**
     * 账户储值支付的类型 String
     */
    private String valuePaidType;
    /**
     * 枪Id String
     */
    private String gunGuid;
    /**
     * 活动Id String
     */
    private String activityGuid;
    /**
     * 车牌号 String
     */
    private String dynamicId;
    /**
     * 微信OpenId String
     */
    private String openId;
    /**
     * 现金抵帐 String
     */
    private String paidThirdPay;
    /**
     * 油抵值 String
     */
    private String paidOilDecrease;
    /**
     * 锁油抵值 String
     */
    private String paidLockOilPrice;
    /**
     * 优惠券优惠 String
     */
    private String paidCoupon;
    /**
     * 储值支付 String
     */
    private String paidValue;
    /**
     * 现金收入 String
     */
    private String paidMoney;
    /**
     * 积分兑换 String
     */
    private String paidPoint;
    /**
     * 满减优惠 String
     */
    private String paidFullCut;
    /**
     * 现金折扣 String
     */
    private String paidDiscount;
    /**
     * 订单应收总金额 String
     */
    private String totalMoney;
    /**
     * 优惠总额 String
     */
    private String preferentialMoney;
    /**
     * 会员Id String
     */
    private String memberGuid;
    /**
     * 第三方支付类型 String
     */
    private String thirdPayType;
    /**
     * 订单编号 String
     */
    private String oilOrderGuid;
    /**
     * 员工Id String
     */
    private String deductStaffGuids;
    /**
     * 订单号 String
     */
    private String clientOrderNo;
    /**
     * 备注 String
     */
    private String meno;
    /**
     * 是否是车牌支付
     */
    private boolean isCarPlatePay;

    /**
     * "gasItem": {
     * "goodsItemGuid": "",
     * "number": "23.3",
     * "price": "6.49",
     * "discountRate": "0",
     * "pointRate": "1",
     * "discountPerLiter": "0",
     * "pointPerLiter": "1",
     * "discountMode": 0,
     * "isBargain": false,
     * "allowBargainDiscount": false,
     * "allowBargainPoint": false,
     * "pointDiscountRuleGuid": ""
     * }
     * gasItem：加油项目
     */
    private GasItemBean gasItem;
    /**
     * "gasAddValueModel": {
     * "addValueRuleGuid": "",
     * "memberGuid": "",
     * "deductStaffGuids": "",
     * "valueAddFirstTime": "1901-01-01T00:00:00",
     * "paidThirdPayAddValue": 0,
     * "thirdPayTypeAddValue": "Cash",
     * "paidCashAddValue": 0
     * },
     * gasAddValueModel：储值内容
     */
    private GasAddValueModelBean gasAddValueModel;

    /**
     * "useCouponItem": [
     * {
     * "couponSendNoteGuid": "",
     * "couponGuid": "",
     * "value": 0,
     * "name": "",
     * "number": 0
     * }
     * ]
     * useCouponItem ： 使用的优惠券
     */
    private List<UseCouponItemBean> useCouponItem;

    /**
     * "valueGasDecreaseList": [
     * {
     * "memberValueNoteGuid": "",
     * "activityAddValueGuid": "",
     * "memberGuid": "",
     * "oilDecreaseType": 0,
     * "oilDecreaseValue": false,
     * "decraseValue": 0,
     * "perLiterDecrease": 0,
     * "number": 0,
     * "oldPrice": 0,
     * "price": 0,
     * "preferentialMoney": 0
     * }
     * ]
     * valueGasDecreaseList：抵值抵油
     */
    private List<ValueGasDecreaseListBean> valueGasDecreaseList;


    /**
     * Leaves every field at its Java default. Strings, nested beans and lists are null and
     * isCarPlatePay is false, so a bean sent without any setter calls arrives with those same
     * nulls.
     */
    public GasConsumeBean() {
    }

    /**
     * A Parcel stores values without names, so this constructor has to read in the exact sequence
     * writeToParcel writes. If one side inserts, drops or reorders a field, every later read lands
     * on the wrong value, usually with no error.
     */
    protected GasConsumeBean(Parcel in) {
        // readString gives back null wherever null was written, so an unset string stays null
        // after the round trip instead of turning into an empty string.
        password = in.readString();
        paidValueMemberGuid = in.readString();
        valuePaidType = in.readString();
        gunGuid = in.readString();
        activityGuid = in.readString();
        dynamicId = in.readString();
        openId = in.readString();
        paidThirdPay = in.readString();
        paidOilDecrease = in.readString();
        paidLockOilPrice = in.readString();
        paidCoupon = in.readString();
        paidValue = in.readString();
        paidMoney = in.readString();
        paidPoint = in.readString();
        paidFullCut = in.readString();
        paidDiscount = in.readString();
        totalMoney = in.readString();
        preferentialMoney = in.readString();
        memberGuid = in.readString();
        thirdPayType = in.readString();
        oilOrderGuid = in.readString();
        deductStaffGuids = in.readString();
        clientOrderNo = in.readString();
        meno = in.readString();
        // The flag comes back from a single byte. A written 1 reads as true and a written 0 reads
        // as false, and because the test is != 0, any other nonzero byte would also read as true.
        isCarPlatePay = in.readByte() != 0;
        // writeParcelable records the concrete class name before the data, so reading needs a
        // class loader that can resolve that name. The nested class's own loader is used. A null
        // gasItem on the sending side arrives as null.
        gasItem = in.readParcelable(GasItemBean.class.getClassLoader());
        // Same mechanism as the line above. This read must stay directly after gasItem, because
        // the two nested beans were written in this order.
        gasAddValueModel = in.readParcelable(GasAddValueModelBean.class.getClassLoader());
        // Typed lists carry no class names, so the CREATOR passed here fixes the element type. A
        // list written as null comes back null, and an empty list comes back as an empty
        // ArrayList.
        useCouponItem = in.createTypedArrayList(UseCouponItemBean.CREATOR);
        // Last read in the constructor, matching the last write in writeToParcel. Anything
        // appended to the write side must also be appended after this line.
        valueGasDecreaseList = in.createTypedArrayList(ValueGasDecreaseListBean.CREATOR);
    }

    /**
     * Returning 0 means the content holds no file descriptors. That fits because every field is a
     * string, a primitive or another bean from this file.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getActivityGuid() {
        return activityGuid;
    }

    public String getClientOrderNo() {
        return clientOrderNo;
    }

    public String getDeductStaffGuids() {
        return deductStaffGuids;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public GasAddValueModelBean getGasAddValueModel() {
        return gasAddValueModel;
    }

    public GasItemBean getGasItem() {
        return gasItem;
    }

    public String getGunGuid() {
        return gunGuid;
    }

    public String getMemberGuid() {
        return memberGuid;
    }

    public String getMeno() {
        return meno;
    }

    public String getOilOrderGuid() {
        return oilOrderGuid;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPaidCoupon() {
        return paidCoupon;
    }

    public String getPaidDiscount() {
        return paidDiscount;
    }

    public String getPaidFullCut() {
        return paidFullCut;
    }

    public String getPaidLockOilPrice() {
        return paidLockOilPrice;
    }

    public String getPaidMoney() {
        return paidMoney;
    }

    public String getPaidOilDecrease() {
        return paidOilDecrease;
    }

    public String getPaidPoint() {
        return paidPoint;
    }

    public String getPaidThirdPay() {
        return paidThirdPay;
    }

    public String getPaidValue() {
        return paidValue;
    }

    public String getPaidValueMemberGuid() {
        return paidValueMemberGuid;
    }

    public String getPassword() {
        return password;
    }

    public String getPreferentialMoney() {
        return preferentialMoney;
    }

    public String getThirdPayType() {
        return thirdPayType;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller who edits it changes what this bean
     * will later write.
     */
    public List<UseCouponItemBean> getUseCouponItem() {
        return useCouponItem;
    }

    public List<ValueGasDecreaseListBean> getValueGasDecreaseList() {
        return valueGasDecreaseList;
    }

    public String getValuePaidType() {
        return valuePaidType;
    }

    /**
     * The getter keeps the is prefix, but the matching setter below is named setCarPlatePay
     * without it.
     */
    public boolean isCarPlatePay() {
        return isCarPlatePay;
    }

    public void setActivityGuid(String activityGuid) {
        this.activityGuid = activityGuid;
    }

    public void setCarPlatePay(boolean carPlatePay) {
        isCarPlatePay = carPlatePay;
    }

    public void setClientOrderNo(String clientOrderNo) {
        this.clientOrderNo = clientOrderNo;
    }

    public void setDeductStaffGuids(String deductStaffGuids) {
        this.deductStaffGuids = deductStaffGuids;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    /**
     * Keeps the caller's reference. writeToParcel serialises whatever this object holds at write
     * time, so later edits through that reference are included.
     */
    public void setGasAddValueModel(GasAddValueModelBean gasAddValueModel) {
        this.gasAddValueModel = gasAddValueModel;
    }

    public void setGasItem(GasItemBean gasItem) {
        this.gasItem = gasItem;
    }

    public void setGunGuid(String gunGuid) {
        this.gunGuid = gunGuid;
    }

    public void setMemberGuid(String memberGuid) {
        this.memberGuid = memberGuid;
    }

    public void setMeno(String meno) {
        this.meno = meno;
    }

    public void setOilOrderGuid(String oilOrderGuid) {
        this.oilOrderGuid = oilOrderGuid;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPaidCoupon(String paidCoupon) {
        this.paidCoupon = paidCoupon;
    }

    public void setPaidDiscount(String paidDiscount) {
        this.paidDiscount = paidDiscount;
    }

    public void setPaidFullCut(String paidFullCut) {
        this.paidFullCut = paidFullCut;
    }

    public void setPaidLockOilPrice(String paidLockOilPrice) {
        this.paidLockOilPrice = paidLockOilPrice;
    }

    public void setPaidMoney(String paidMoney) {
        this.paidMoney = paidMoney;
    }

    public void setPaidOilDecrease(String paidOilDecrease) {
        this.paidOilDecrease = paidOilDecrease;
    }

    public void setPaidPoint(String paidPoint) {
        this.paidPoint = paidPoint;
    }

    public void setPaidThirdPay(String paidThirdPay) {
        this.paidThirdPay = paidThirdPay;
    }

    public void setPaidValue(String paidValue) {
        this.paidValue = paidValue;
    }

    public void setPaidValueMemberGuid(String paidValueMemberGuid) {
        this.paidValueMemberGuid = paidValueMemberGuid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPreferentialMoney(String preferentialMoney) {
        this.preferentialMoney = preferentialMoney;
    }

    public void setThirdPayType(String thirdPayType) {
        this.thirdPayType = thirdPayType;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    /**
     * Stores the list reference as given. Passing null is kept, and it travels as a null list
     * rather than an empty one.
     */
    public void setUseCouponItem(List<UseCouponItemBean> useCouponItem) {
        this.useCouponItem = useCouponItem;
    }

    public void setValueGasDecreaseList(List<ValueGasDecreaseListBean> valueGasDecreaseList) {
        this.valueGasDecreaseList = valueGasDecreaseList;
    }

    public void setValuePaidType(String valuePaidType) {
        this.valuePaidType = valuePaidType;
    }

    /**
     * The mirror of the Parcel constructor. To add a field, add it at the same position in both
     * methods. The compiler cannot catch a mismatch between the two.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(password);
        dest.writeString(paidValueMemberGuid);
        dest.writeString(valuePaidType);
        dest.writeString(gunGuid);
        dest.writeString(activityGuid);
        dest.writeString(dynamicId);
        dest.writeString(openId);
        dest.writeString(paidThirdPay);
        dest.writeString(paidOilDecrease);
        dest.writeString(paidLockOilPrice);
        dest.writeString(paidCoupon);
        dest.writeString(paidValue);
        dest.writeString(paidMoney);
        dest.writeString(paidPoint);
        dest.writeString(paidFullCut);
        dest.writeString(paidDiscount);
        dest.writeString(totalMoney);
        dest.writeString(preferentialMoney);
        dest.writeString(memberGuid);
        dest.writeString(thirdPayType);
        dest.writeString(oilOrderGuid);
        dest.writeString(deductStaffGuids);
        dest.writeString(clientOrderNo);
        dest.writeString(meno);
        // Writes the flag as one byte, 1 for true and 0 for false, to pair with the readByte() !=
        // 0 test in the constructor.
        dest.writeByte((byte) (isCarPlatePay ? 1 : 0));
        // Passes the caller's flags on so the nested bean sees the same write context.
        // writeParcelable also writes the class name first, and writes a null marker when gasItem
        // is null.
        dest.writeParcelable(gasItem, flags);
        dest.writeParcelable(gasAddValueModel, flags);
        // writeTypedList writes the element count, then each element through its own
        // writeToParcel, with no class names. A null list is written as a marker that
        // createTypedArrayList turns back into null.
        dest.writeTypedList(useCouponItem);
        dest.writeTypedList(valueGasDecreaseList);
    }

    /**
     * The fuel line of the order. Litres, unit price and the rate fields are strings, discountMode
     * is an int code, and the three bargain booleans travel as bytes. Parcel layout: seven
     * strings, one int, three bytes, then one final string.
     */
    public static class GasItemBean implements Parcelable {


        /**
         * This CREATOR is not used by name lookup for gasItem. The outer constructor reaches it
         * through readParcelable, which resolves the recorded class name and then finds this
         * field.
         */
        public static final Creator<GasItemBean> CREATOR = new Creator<GasItemBean>() {
            @Override
            public GasItemBean createFromParcel(Parcel in) {
                return new GasItemBean(in);
            }

            @Override
            public GasItemBean[] newArray(int size) {
                return new GasItemBean[size];
            }
        };
        /**
         * 项目Id
         */
        private String goodsItemGuid;
        /**
         * 升数
         */
        private String number;
        /**
         * 单价
         */
        private String price;
        /**
         * 单元折扣（判断是否是原价交易）
         */
        private String discountRate;
        /**
         * 单元积分规则
         */
        private String pointRate;
        /**
         * 折扣
         */
        private String discountPerLiter;
        /**
         * 积分
         */
        private String pointPerLiter;
        /**
         * 0表示无，1代表按比例，2代表优惠单价  可空
         */
        private int discountMode;
        /**
         * bool类型，如果折扣规则和积分规则都允许议价，那么减免提交时判断值，不允许为空
         */
        private boolean isBargain;
        /**
         * 折扣规则是否允许议价  不允许为空
         */
        private boolean allowBargainDiscount;
        /**
         * 积分规则是否允许议价  不允许为空
         */
        private boolean allowBargainPoint;
        /**
         * 可为空
         */
        private String pointDiscountRuleGuid;


        /**
         * Reads the seven strings, the discountMode int, the three flag bytes and
         * pointDiscountRuleGuid, in the order writeToParcel below writes them.
         */
        protected GasItemBean(Parcel in) {
            goodsItemGuid = in.readString();
            number = in.readString();
            price = in.readString();
            discountRate = in.readString();
            pointRate = in.readString();
            discountPerLiter = in.readString();
            pointPerLiter = in.readString();
            // Read as a raw int with no range check, so any code the sender put here comes through
            // unchanged, including values outside the ones listed on the field.
            discountMode = in.readInt();
            // The three flags are all single bytes. Swapping two of these lines, or their writes,
            // gives no error and just exchanges the flag values, for example isBargain with
            // allowBargainDiscount.
            isBargain = in.readByte() != 0;
            allowBargainDiscount = in.readByte() != 0;
            allowBargainPoint = in.readByte() != 0;
            // The last string follows the flag bytes. It must stay after them here and after them
            // in writeToParcel.
            pointDiscountRuleGuid = in.readString();
        }

        /**
         * Used when a fuel line is built by setters. All strings start null, discountMode starts
         * at 0 and the three flags start false.
         */
        public GasItemBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public int getDiscountMode() {
            return discountMode;
        }

        public String getDiscountPerLiter() {
            return discountPerLiter;
        }

        public String getDiscountRate() {
            return discountRate;
        }

        public String getGoodsItemGuid() {
            return goodsItemGuid;
        }

        public String getNumber() {
            return number;
        }

        public String getPointDiscountRuleGuid() {
            return pointDiscountRuleGuid;
        }

        public String getPointPerLiter() {
            return pointPerLiter;
        }

        public String getPointRate() {
            return pointRate;
        }

        public String getPrice() {
            return price;
        }

        public boolean isAllowBargainDiscount() {
            return allowBargainDiscount;
        }

        public boolean isAllowBargainPoint() {
            return allowBargainPoint;
        }

        public boolean isIsBargain() {
            return isBargain;
        }

        public void setAllowBargainDiscount(boolean allowBargainDiscount) {
            this.allowBargainDiscount = allowBargainDiscount;
        }

        public void setAllowBargainPoint(boolean allowBargainPoint) {
            this.allowBargainPoint = allowBargainPoint;
        }

        public void setDiscountMode(int discountMode) {
            this.discountMode = discountMode;
        }

        public void setDiscountPerLiter(String discountPerLiter) {
            this.discountPerLiter = discountPerLiter;
        }

        public void setDiscountRate(String discountRate) {
            this.discountRate = discountRate;
        }

        public void setGoodsItemGuid(String goodsItemGuid) {
            this.goodsItemGuid = goodsItemGuid;
        }

        public void setIsBargain(boolean isBargain) {
            this.isBargain = isBargain;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPointDiscountRuleGuid(String pointDiscountRuleGuid) {
            this.pointDiscountRuleGuid = pointDiscountRuleGuid;
        }

        public void setPointPerLiter(String pointPerLiter) {
            this.pointPerLiter = pointPerLiter;
        }

        public void setPointRate(String pointRate) {
            this.pointRate = pointRate;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Mirrors the Parcel constructor field by field. The int and the bytes sit between the
         * string groups, so moving one string across them misaligns both groups.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(goodsItemGuid);
            dest.writeString(number);
            dest.writeString(price);
            dest.writeString(discountRate);
            dest.writeString(pointRate);
            dest.writeString(discountPerLiter);
            dest.writeString(pointPerLiter);
            // writeInt keeps the full int, so discountMode round-trips exactly, negative values
            // included.
            dest.writeInt(discountMode);
            // Each boolean becomes byte 1 or 0, in the same three-flag order the constructor
            // reads.
            dest.writeByte((byte) (isBargain ? 1 : 0));
            dest.writeByte((byte) (allowBargainDiscount ? 1 : 0));
            dest.writeByte((byte) (allowBargainPoint ? 1 : 0));
            dest.writeString(pointDiscountRuleGuid);
        }
    }

    /**
     * The stored-value top-up data attached to the order. It has seven string fields and no
     * primitives, so its parcel layout is just those seven strings in declaration order.
     */
    public static class GasAddValueModelBean implements Parcelable {


        /**
         * Found through readParcelable in the outer constructor, which needs this class's loader
         * to resolve the name written by writeParcelable.
         */
        public static final Creator<GasAddValueModelBean> CREATOR = new Creator<GasAddValueModelBean>() {
            @Override
            public GasAddValueModelBean createFromParcel(Parcel in) {
                return new GasAddValueModelBean(in);
            }

            @Override
            public GasAddValueModelBean[] newArray(int size) {
                return new GasAddValueModelBean[size];
            }
        };
        /**
         * 储值规则Id String
         */
        private String addValueRuleGuid;
        /**
         * 会员Id String
         */
        private String memberGuid;
        /**
         * 员工Id String
         */
        private String deductStaffGuids;
        /**
         * 首次储值时间 String
         */
        private String valueAddFirstTime;
        /**
         * 第三方支付金额 String
         */
        private String paidThirdPayAddValue;
        /**
         * 第三方支付类型 String
         */
        private String thirdPayTypeAddValue;
        /**
         * 现金预存金额 String
         */
        private String paidCashAddValue;


        /**
         * All seven values are strings, so a reordering on either side throws nothing. It silently
         * swaps values, for example paidThirdPayAddValue with paidCashAddValue. Keep this sequence
         * identical to writeToParcel.
         */
        protected GasAddValueModelBean(Parcel in) {
            addValueRuleGuid = in.readString();
            memberGuid = in.readString();
            deductStaffGuids = in.readString();
            valueAddFirstTime = in.readString();
            paidThirdPayAddValue = in.readString();
            thirdPayTypeAddValue = in.readString();
            paidCashAddValue = in.readString();
        }

        /**
         * Starts with all seven strings null. Callers fill the fields they need through the
         * setters before the outer bean is written.
         */
        public GasAddValueModelBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getAddValueRuleGuid() {
            return addValueRuleGuid;
        }

        public String getDeductStaffGuids() {
            return deductStaffGuids;
        }

        public String getMemberGuid() {
            return memberGuid;
        }

        public String getPaidCashAddValue() {
            return paidCashAddValue;
        }

        public String getPaidThirdPayAddValue() {
            return paidThirdPayAddValue;
        }

        public String getThirdPayTypeAddValue() {
            return thirdPayTypeAddValue;
        }

        public String getValueAddFirstTime() {
            return valueAddFirstTime;
        }

        public void setAddValueRuleGuid(String addValueRuleGuid) {
            this.addValueRuleGuid = addValueRuleGuid;
        }

        public void setDeductStaffGuids(String deductStaffGuids) {
            this.deductStaffGuids = deductStaffGuids;
        }

        public void setMemberGuid(String memberGuid) {
            this.memberGuid = memberGuid;
        }

        public void setPaidCashAddValue(String paidCashAddValue) {
            this.paidCashAddValue = paidCashAddValue;
        }

        public void setPaidThirdPayAddValue(String paidThirdPayAddValue) {
            this.paidThirdPayAddValue = paidThirdPayAddValue;
        }

        public void setThirdPayTypeAddValue(String thirdPayTypeAddValue) {
            this.thirdPayTypeAddValue = thirdPayTypeAddValue;
        }

        public void setValueAddFirstTime(String valueAddFirstTime) {
            this.valueAddFirstTime = valueAddFirstTime;
        }

        /**
         * Writes the seven strings in the same declaration order the constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(addValueRuleGuid);
            dest.writeString(memberGuid);
            dest.writeString(deductStaffGuids);
            dest.writeString(valueAddFirstTime);
            dest.writeString(paidThirdPayAddValue);
            dest.writeString(thirdPayTypeAddValue);
            dest.writeString(paidCashAddValue);
        }
    }

    /**
     * One coupon used on the order, sent as an element of the outer useCouponItem list. Its layout
     * is four strings followed by the int count, with no class name, because writeTypedList omits
     * it.
     */
    public static class UseCouponItemBean implements Parcelable {


        /**
         * Passed directly to createTypedArrayList in the outer constructor. That is how each list
         * element is rebuilt without a recorded class name.
         */
        public static final Creator<UseCouponItemBean> CREATOR = new Creator<UseCouponItemBean>() {
            @Override
            public UseCouponItemBean createFromParcel(Parcel in) {
                return new UseCouponItemBean(in);
            }

            @Override
            public UseCouponItemBean[] newArray(int size) {
                return new UseCouponItemBean[size];
            }
        };
        /**
         * couponSendNoteGuid
         * String
         */
        private String couponSendNoteGuid;
        /**
         * couponGuid：对应赠出优惠券的电子与实体
         * String
         */
        private String couponGuid;
        /**
         * value：优惠券的值（现金券即为现金值，折扣券即为折扣值，会员价券无意义）
         * String
         */
        private String value;
        /**
         * name:该券的名称
         * String
         */
        private String name;
        /**
         * number：用券的数量
         * int
         */
        private int number;

        /**
         * Reads the four strings, then the count, in the order writeToParcel below writes them.
         */
        protected UseCouponItemBean(Parcel in) {
            couponSendNoteGuid = in.readString();
            couponGuid = in.readString();
            value = in.readString();
            name = in.readString();
            // The count is an int. When the no-argument constructor was used and setNumber was
            // never called, it arrives as 0.
            number = in.readInt();
        }

        public UseCouponItemBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getCouponGuid() {
            return couponGuid;
        }

        public String getCouponSendNoteGuid() {
            return couponSendNoteGuid;
        }

        public String getName() {
            return name;
        }

        public int getNumber() {
            return number;
        }

        public String getValue() {
            return value;
        }

        public void setCouponGuid(String couponGuid) {
            this.couponGuid = couponGuid;
        }

        public void setCouponSendNoteGuid(String couponSendNoteGuid) {
            this.couponSendNoteGuid = couponSendNoteGuid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Writes the four strings, then the int count, matching the read order above.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(couponSendNoteGuid);
            dest.writeString(couponGuid);
            dest.writeString(value);
            dest.writeString(name);
            dest.writeInt(number);
        }
    }

    /**
     * One stored-value fuel reduction, sent as an element of valueGasDecreaseList. Its layout is
     * three strings, the int type, the boolean as a byte, then six strings.
     */
    public static class ValueGasDecreaseListBean implements Parcelable {

        /**
         * Handed to createTypedArrayList in the outer constructor, so list elements are rebuilt
         * through this CREATOR without class names.
         */
        public static final Creator<ValueGasDecreaseListBean> CREATOR = new Creator<ValueGasDecreaseListBean>() {
            @Override
            public ValueGasDecreaseListBean createFromParcel(Parcel in) {
                return new ValueGasDecreaseListBean(in);
            }

            @Override
            public ValueGasDecreaseListBean[] newArray(int size) {
                return new ValueGasDecreaseListBean[size];
            }
        };
        /**
         * memberValueNoteGuid：会员账户操作Id String
         */
        private String memberValueNoteGuid;
        /**
         * activityAddValueGuid：储值赠送Id String
         */
        private String activityAddValueGuid;
        /**
         * memberGuid：会员Id String
         */
        private String memberGuid;
        /**
         * oilDecreaseType：0 表示无效 1.表示抵单价 2.表示抵升数 int
         */
        private int oilDecreaseType;
        /**
         * oilDecreaseValue：假如为抵单价时，true 表示固定抵单价，false 表示按比例固定抵单价 bool
         */
        private boolean oilDecreaseValue;
        /**
         * decraseValue：抵消值 String
         */
        private String decraseValue;
        /**
         * perLiterDecrease：item基价下，升抵扣数量 String
         */
        private String perLiterDecrease;
        /**
         * number：item的升数 String
         */
        private String number;
        /**
         * oldPrice：item的老价格 String
         */
        private String oldPrice;
        /**
         * price：item的抵扣后的价格 String
         */
        private String price;
        /**
         * preferentialMoney：item的优惠金额 String
         */
        private String preferentialMoney;

        /**
         * Reads the three identifier strings, then the int type and the flag byte, then the six
         * value strings, in the order writeToParcel writes them.
         */
        protected ValueGasDecreaseListBean(Parcel in) {
            memberValueNoteGuid = in.readString();
            activityAddValueGuid = in.readString();
            memberGuid = in.readString();
            // The type code is read as a raw int with no range check, so any value sent comes back
            // unchanged.
            oilDecreaseType = in.readInt();
            // Byte 1 reads back as true and byte 0 as false. Any other nonzero byte would also
            // read as true.
            oilDecreaseValue = in.readByte() != 0;
            // Six consecutive strings follow. A swap among them raises no error and just moves
            // values, for example oldPrice and price.
            decraseValue = in.readString();
            perLiterDecrease = in.readString();
            number = in.readString();
            oldPrice = in.readString();
            price = in.readString();
            preferentialMoney = in.readString();
        }

        /**
         * All strings start null, oilDecreaseType starts at 0 and oilDecreaseValue starts false
         * until the setters run.
         */
        public ValueGasDecreaseListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getActivityAddValueGuid() {
            return activityAddValueGuid;
        }

        public String getDecraseValue() {
            return decraseValue;
        }

        public String getMemberGuid() {
            return memberGuid;
        }

        public String getMemberValueNoteGuid() {
            return memberValueNoteGuid;
        }

        public String getNumber() {
            return number;
        }

        public int getOilDecreaseType() {
            return oilDecreaseType;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public String getPerLiterDecrease() {
            return perLiterDecrease;
        }

        public String getPreferentialMoney() {
            return preferentialMoney;
        }

        public String getPrice() {
            return price;
        }

        public boolean isOilDecreaseValue() {
            return oilDecreaseValue;
        }

        public void setActivityAddValueGuid(String activityAddValueGuid) {
            this.activityAddValueGuid = activityAddValueGuid;
        }

        public void setDecraseValue(String decraseValue) {
            this.decraseValue = decraseValue;
        }

        public void setMemberGuid(String memberGuid) {
            this.memberGuid = memberGuid;
        }

        public void setMemberValueNoteGuid(String memberValueNoteGuid) {
            this.memberValueNoteGuid = memberValueNoteGuid;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOilDecreaseType(int oilDecreaseType) {
            this.oilDecreaseType = oilDecreaseType;
        }

        public void setOilDecreaseValue(boolean oilDecreaseValue) {
            this.oilDecreaseValue = oilDecreaseValue;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }

        public void setPerLiterDecrease(String perLiterDecrease) {
            this.perLiterDecrease = perLiterDecrease;
        }

        public void setPreferentialMoney(String preferentialMoney) {
            this.preferentialMoney = preferentialMoney;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Mirrors the Parcel constructor: three strings, the int, the flag byte, then six strings.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(memberValueNoteGuid);
            dest.writeString(activityAddValueGuid);
            dest.writeString(memberGuid);
            dest.writeInt(oilDecreaseType);
            // Writes 1 for true and 0 for false, which pairs with the != 0 test on the read side.
            dest.writeByte((byte) (oilDecreaseValue ? 1 : 0));
            dest.writeString(decraseValue);
            dest.writeString(perLiterDecrease);
            dest.writeString(number);
            dest.writeString(oldPrice);
            dest.writeString(price);
            dest.writeString(preferentialMoney);
        }
    }
}
