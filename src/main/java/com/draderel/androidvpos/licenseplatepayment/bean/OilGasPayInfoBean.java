/*
 * Models the payment-info payload for an oil or gas payment. It holds two discount breakdowns with
 * one layout, DiscountCompose and MutexCompose, plus the point-discount rule parameters and two
 * integer codes, PayMutex and PayWayValue. Each breakdown has slots for activity, coupon, member,
 * member-value and point discounts, and every deduction amount is kept as text. The classes only
 * store and return values: nothing sums deductions, compares the two breakdowns or checks one
 * field against another. Reference fields start null and the int fields start at 0 until set.
 */
package com.draderel.androidvpos.licenseplatepayment.bean;

import java.util.List;

public class OilGasPayInfoBean {
    /**
     * Fields keep capitalized names while their accessors are getDiscountCompose and
     * setDiscountCompose. A JavaBeans-based mapper derives the property name discountCompose from
     * the accessors, while a field-based mapper uses DiscountCompose, so the two kinds of mapping
     * use different keys.
     */
    private DiscountComposeBean DiscountCompose;
    /**
     * Has the same five slots as DiscountCompose, but four of its nested classes are distinct
     * types. A value taken from one breakdown therefore cannot be passed to the other's setter,
     * and moving data across means copying field by field.
     */
    private MutexComposeBean MutexCompose;
    private PointDiscountParameterBean PointDiscountParameter;
    /**
     * PayMutex and PayWayValue are plain ints. They read 0 both when never set and when set to 0,
     * so this bean cannot tell those two cases apart.
     */
    private int PayMutex;
    private int PayWayValue;


    public DiscountComposeBean getDiscountCompose() {
        return DiscountCompose;
    }

    public MutexComposeBean getMutexCompose() {
        return MutexCompose;
    }

    public int getPayMutex() {
        return PayMutex;
    }

    public int getPayWayValue() {
        return PayWayValue;
    }

    public PointDiscountParameterBean getPointDiscountParameter() {
        return PointDiscountParameter;
    }

    public void setDiscountCompose(DiscountComposeBean discountCompose) {
        // The parameter is lower-case and the field upper-case, so this bare assignment reaches
        // the field without a this. qualifier. If the field were renamed to match the parameter,
        // the line would assign the parameter to itself and leave the field unchanged.
        DiscountCompose = discountCompose;
    }

    public void setMutexCompose(MutexComposeBean mutexCompose) {
        MutexCompose = mutexCompose;
    }

    public void setPayMutex(int payMutex) {
        PayMutex = payMutex;
    }

    public void setPayWayValue(int payWayValue) {
        PayWayValue = payWayValue;
    }

    public void setPointDiscountParameter(PointDiscountParameterBean pointDiscountParameter) {
        PointDiscountParameter = pointDiscountParameter;
    }

    /**
     * Point-discount rule parameters. Rates and the per-liter figure are text, so their precision
     * comes through unchanged and callers must parse them.
     */
    public static class PointDiscountParameterBean {

        /**
         * Mode code held as an int. Unset and an explicit 0 look the same.
         */
        private int DiscountMode;
        private String DiscountRate;
        /**
         * Rule identifier kept as text. Nothing here checks its format or whether it is present.
         */
        private String PointDiscountRuleGuid;
        private String PointPerLiter;
        private String PointRate;

        public int getDiscountMode() {
            return DiscountMode;
        }

        public String getDiscountRate() {
            return DiscountRate;
        }

        public String getPointDiscountRuleGuid() {
            return PointDiscountRuleGuid;
        }

        public String getPointPerLiter() {
            return PointPerLiter;
        }

        public String getPointRate() {
            return PointRate;
        }

        public void setDiscountMode(int discountMode) {
            DiscountMode = discountMode;
        }

        public void setDiscountRate(String discountRate) {
            DiscountRate = discountRate;
        }

        public void setPointDiscountRuleGuid(String pointDiscountRuleGuid) {
            PointDiscountRuleGuid = pointDiscountRuleGuid;
        }

        public void setPointPerLiter(String pointPerLiter) {
            PointPerLiter = pointPerLiter;
        }

        public void setPointRate(String pointRate) {
            PointRate = pointRate;
        }
    }

    /**
     * Each of the five slots may be null on its own. Nothing here limits how many are set at once
     * or relates them to PayMutex.
     */
    public static class MutexComposeBean {

        private ActivityDiscountBean ActivityDiscount;
        private CouponDiscountBean CouponDiscount;
        /**
         * MemberDiscountBean is not declared inside either compose class. This slot therefore uses
         * one shared type in both breakdowns, unlike the other four slots.
         */
        private MemberDiscountBean MemberDiscount;
        private MemberValueDiscountBean MemberValueDiscount;
        private PointDiscountBean PointDiscount;

        public ActivityDiscountBean getActivityDiscount() {
            return ActivityDiscount;
        }

        public CouponDiscountBean getCouponDiscount() {
            return CouponDiscount;
        }

        public MemberDiscountBean getMemberDiscount() {
            return MemberDiscount;
        }

        public MemberValueDiscountBean getMemberValueDiscount() {
            return MemberValueDiscount;
        }

        public PointDiscountBean getPointDiscount() {
            return PointDiscount;
        }

        public void setActivityDiscount(ActivityDiscountBean activityDiscount) {
            ActivityDiscount = activityDiscount;
        }

        public void setCouponDiscount(CouponDiscountBean couponDiscount) {
            CouponDiscount = couponDiscount;
        }

        public void setMemberDiscount(MemberDiscountBean memberDiscount) {
            MemberDiscount = memberDiscount;
        }

        public void setMemberValueDiscount(MemberValueDiscountBean memberValueDiscount) {
            MemberValueDiscount = memberValueDiscount;
        }

        public void setPointDiscount(PointDiscountBean pointDiscount) {
            PointDiscount = pointDiscount;
        }

        /**
         * Holds an activity identifier, a title and a deduction amount, all as text and all null
         * until set.
         */
        public static class ActivityDiscountBean {

            private String ActivityGuid;
            private String ActivityTitle;
            private String DeductionAmount;

            public String getActivityGuid() {
                return ActivityGuid;
            }

            public String getActivityTitle() {
                return ActivityTitle;
            }

            public String getDeductionAmount() {
                return DeductionAmount;
            }

            public void setActivityGuid(String activityGuid) {
                ActivityGuid = activityGuid;
            }

            public void setActivityTitle(String activityTitle) {
                ActivityTitle = activityTitle;
            }

            public void setDeductionAmount(String deductionAmount) {
                DeductionAmount = deductionAmount;
            }
        }

        /**
         * The available points, used points and deduction amount are stored separately. Nothing
         * ties them together, so used points above the available points, or an amount that does
         * not match them, is kept as given.
         */
        public static class PointDiscountBean {

            private String AvailablePoint;
            private String DeductionAmount;
            private String UsedPoint;

            public String getAvailablePoint() {
                return AvailablePoint;
            }

            public String getDeductionAmount() {
                return DeductionAmount;
            }

            public String getUsedPoint() {
                return UsedPoint;
            }

            public void setAvailablePoint(String availablePoint) {
                AvailablePoint = availablePoint;
            }

            public void setDeductionAmount(String deductionAmount) {
                DeductionAmount = deductionAmount;
            }

            public void setUsedPoint(String usedPoint) {
                UsedPoint = usedPoint;
            }
        }

        /**
         * AvailableCount is text and is not derived from Details, so it can disagree with
         * Details.size(). getDetails returns the stored list itself rather than a copy.
         */
        public static class CouponDiscountBean {

            private String AvailableCount;
            private String DeductionAmount;
            private List<CouponDetailBean> Details;

            public String getAvailableCount() {
                return AvailableCount;
            }

            public String getDeductionAmount() {
                return DeductionAmount;
            }

            public List<CouponDetailBean> getDetails() {
                return Details;
            }

            public void setAvailableCount(String availableCount) {
                AvailableCount = availableCount;
            }

            public void setDeductionAmount(String deductionAmount) {
                DeductionAmount = deductionAmount;
            }

            public void setDetails(List<CouponDetailBean> details) {
                Details = details;
            }
        }

        /**
         * Holds the available stored value and the amount deducted from it, both as text. No check
         * keeps the deduction within the available value.
         */
        public static class MemberValueDiscountBean {

            private String AvailableValue;
            private String DeductionAmount;

            public String getAvailableValue() {
                return AvailableValue;
            }

            public String getDeductionAmount() {
                return DeductionAmount;
            }

            public void setAvailableValue(String availableValue) {
                AvailableValue = availableValue;
            }

            public void setDeductionAmount(String deductionAmount) {
                DeductionAmount = deductionAmount;
            }
        }
    }

    /**
     * Matches MutexComposeBean slot for slot and field for field, but no shared type links the
     * two. A change to one layout has to be repeated in the other to keep them alike.
     */
    public static class DiscountComposeBean {

        private ActivityDiscountBean ActivityDiscount;
        private CouponDiscountBean CouponDiscount;
        private MemberDiscountBean MemberDiscount;
        private MemberValueDiscountBean MemberValueDiscount;
        private PointDiscountBean PointDiscount;

        public ActivityDiscountBean getActivityDiscount() {
            return ActivityDiscount;
        }

        public CouponDiscountBean getCouponDiscount() {
            return CouponDiscount;
        }

        public MemberDiscountBean getMemberDiscount() {
            return MemberDiscount;
        }

        public MemberValueDiscountBean getMemberValueDiscount() {
            return MemberValueDiscount;
        }

        public PointDiscountBean getPointDiscount() {
            return PointDiscount;
        }

        public void setActivityDiscount(ActivityDiscountBean activityDiscount) {
            ActivityDiscount = activityDiscount;
        }

        public void setCouponDiscount(CouponDiscountBean couponDiscount) {
            CouponDiscount = couponDiscount;
        }

        public void setMemberDiscount(MemberDiscountBean memberDiscount) {
            MemberDiscount = memberDiscount;
        }

        public void setMemberValueDiscount(MemberValueDiscountBean memberValueDiscount) {
            MemberValueDiscount = memberValueDiscount;
        }

        public void setPointDiscount(PointDiscountBean pointDiscount) {
            PointDiscount = pointDiscount;
        }

        /**
         * Same fields as the activity class under MutexComposeBean, but a separate class, so
         * instances of the two are not interchangeable.
         */
        public static class ActivityDiscountBean {

            private String ActivityGuid;
            private String ActivityTitle;
            private String DeductionAmount;

            public String getActivityGuid() {
                return ActivityGuid;
            }

            public String getActivityTitle() {
                return ActivityTitle;
            }

            public String getDeductionAmount() {
                return DeductionAmount;
            }

            public void setActivityGuid(String activityGuid) {
                ActivityGuid = activityGuid;
            }

            public void setActivityTitle(String activityTitle) {
                ActivityTitle = activityTitle;
            }

            public void setDeductionAmount(String deductionAmount) {
                DeductionAmount = deductionAmount;
            }
        }

        /**
         * Same point fields and the same lack of cross-checks as the point class under
         * MutexComposeBean.
         */
        public static class PointDiscountBean {

            private String AvailablePoint;
            private String DeductionAmount;
            private String UsedPoint;

            public String getAvailablePoint() {
                return AvailablePoint;
            }

            public String getDeductionAmount() {
                return DeductionAmount;
            }

            public String getUsedPoint() {
                return UsedPoint;
            }

            public void setAvailablePoint(String availablePoint) {
                AvailablePoint = availablePoint;
            }

            public void setDeductionAmount(String deductionAmount) {
                DeductionAmount = deductionAmount;
            }

            public void setUsedPoint(String usedPoint) {
                UsedPoint = usedPoint;
            }
        }

        /**
         * Same coupon fields as under MutexComposeBean. Here too the count text is not derived
         * from the Details list.
         */
        public static class CouponDiscountBean {

            private String AvailableCount;
            private String DeductionAmount;
            private List<CouponDetailBean> Details;

            public String getAvailableCount() {
                return AvailableCount;
            }

            public String getDeductionAmount() {
                return DeductionAmount;
            }

            public List<CouponDetailBean> getDetails() {
                return Details;
            }

            public void setAvailableCount(String availableCount) {
                AvailableCount = availableCount;
            }

            public void setDeductionAmount(String deductionAmount) {
                DeductionAmount = deductionAmount;
            }

            public void setDetails(List<CouponDetailBean> details) {
                Details = details;
            }
        }

        /**
         * Same member-value fields as under MutexComposeBean. Both the available value and the
         * deduction stay as unparsed text.
         */
        public static class MemberValueDiscountBean {

            private String AvailableValue;
            private String DeductionAmount;

            public String getAvailableValue() {
                return AvailableValue;
            }

            public String getDeductionAmount() {
                return DeductionAmount;
            }

            public void setAvailableValue(String availableValue) {
                AvailableValue = availableValue;
            }

            public void setDeductionAmount(String deductionAmount) {
                DeductionAmount = deductionAmount;
            }
        }
    }
}
