/*
 * Models the checkout discount data for an oil purchase: a group of five discount-item slots, a
 * result object, and the list of payment-mutex descriptions. The nested classes only store and
 * return values. No method validates, computes a total or reads another field, so any rule about
 * which discounts combine is left to callers. Every reference field starts null and every boolean
 * starts false until its setter runs. Setters store the reference they are given, so a list or
 * nested bean passed in stays shared with the caller. Amounts are kept as text and are never
 * parsed here.
 */
package com.draderel.androidvpos.licenseplatepayment.bean;

import java.util.List;

public class OilCheckOutDiscountBean {

    /**
     * Holds the five discount-item slots. It is null until setDiscounts runs, so callers reading a
     * slot through getDiscounts() must check this first or they will get a NullPointerException.
     */
    private DiscountsBean discounts;
    /**
     * Stored and returned as the same reference, with no check on its content; null when never
     * set.
     */
    private ResultBean result;
    /**
     * 支付方式互斥列表
     */
    private List<PayMutexDesc> payMutexDescList;

    public DiscountsBean getDiscounts() {
        return discounts;
    }


    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean. Null means the list was never set, and an empty list means it was set
     * with no entries.
     */
    public List<PayMutexDesc> getPayMutexDescList() {
        return payMutexDescList;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Replaces the whole group at once. Passing null makes all five slots unreachable through
     * getDiscounts, not just one.
     */
    public void setDiscounts(DiscountsBean discounts) {
        this.discounts = discounts;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getPayMutexDescList.
     */
    public void setPayMutexDescList(List<PayMutexDesc> payMutexDescList) {
        this.payMutexDescList = payMutexDescList;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Each of the five slots is set independently and any subset may be null. Nothing here limits
     * how many are filled or marked at once, so any exclusivity between discount kinds has to be
     * enforced by the code that fills or reads them.
     */
    public static class DiscountsBean {

        private DiscountItemBean activity;
        private DiscountItemBean coupon;
        private DiscountItemBean point;
        private DiscountItemBean discount;
        /**
         * Fifth DiscountItemBean slot, read and written only through getValueForDevice and
         * setValueForDevice. It is a different type from the nested ValueBean class below.
         */
        private DiscountItemBean valueForDevice;


        public DiscountItemBean getActivity() {
            return activity;
        }

        public DiscountItemBean getCoupon() {
            return coupon;
        }

        public DiscountItemBean getPoint() {
            return point;
        }

        public DiscountItemBean getDiscount() {
            return discount;
        }

        public DiscountItemBean getValueForDevice() {
            return valueForDevice;
        }

        public void setActivity(DiscountItemBean activity) {
            this.activity = activity;
        }

        public void setCoupon(DiscountItemBean coupon) {
            this.coupon = coupon;
        }

        public void setPoint(DiscountItemBean point) {
            this.point = point;
        }

        public void setDiscount(DiscountItemBean discount) {
            this.discount = discount;
        }

        public void setValueForDevice(DiscountItemBean valueForDevice) {
            this.valueForDevice = valueForDevice;
        }

        /**
         * Shares the eight-field shape of ActivityBean, CouponBean, PointBean and DiscountBean. It
         * differs only in that params is a typed ParamsBeanX. The five are unrelated classes, so a
         * value of one cannot be assigned where another is expected and must be copied field by
         * field.
         */
        public static class ValueBean {

            /**
             * enabled and checked are separate flags. Setting one never changes the other, so a
             * checked but disabled state can be stored as given.
             */
            private boolean enabled;
            private boolean checked;
            /**
             * The discount amount is kept as text, with no parsing or rounding here. A caller
             * converting it must handle null and non-numeric text itself.
             */
            private String discount;
            /**
             * The accessor pair isIsMutex/setIsMutex gives the JavaBeans property name isMutex,
             * which matches this field's name. Property-based and field-based mapping therefore
             * agree on this key.
             */
            private boolean isMutex;
            private String title;
            private String subTitle;
            private String message;
            /**
             * Null until setParams runs. Once set, it holds an add-value rule and a mother-card
             * entry, and either of those may still be null.
             */
            private ParamsBeanX params;

            public boolean isEnabled() {
                return enabled;
            }

            public boolean isChecked() {
                return checked;
            }

            public String getDiscount() {
                return discount;
            }

            public boolean isIsMutex() {
                return isMutex;
            }

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public Object getMessage() {
                return message;
            }

            public ParamsBeanX getParams() {
                return params;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public void setIsMutex(boolean isMutex) {
                this.isMutex = isMutex;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setParams(ParamsBeanX params) {
                this.params = params;
            }

            /**
             * Holds two independent sub-entries. Setting one leaves the other untouched, and each
             * is returned as the stored reference.
             */
            public static class ParamsBeanX {
                private ValueRuleBean addValue;
                private MotherCardBean motherCardInfo;

                public ValueRuleBean getAddValue() {
                    return addValue;
                }

                public MotherCardBean getMotherCardInfo() {
                    return motherCardInfo;
                }

                public void setAddValue(ValueRuleBean addValue) {
                    this.addValue = addValue;
                }

                public void setMotherCardInfo(MotherCardBean motherCardInfo) {
                    this.motherCardInfo = motherCardInfo;
                }

                /**
                 * Has the same seven flag and text fields as ValueBean but no params, so nesting
                 * stops at this level.
                 */
                public static class MotherCardBean {

                    private boolean enabled;
                    private boolean checked;
                    private String discount;
                    /**
                     * Here the accessors are isMutex and setMutex, whose JavaBeans property name
                     * is mutex, while the field is isMutex. A property-based mapper and a
                     * field-based mapper therefore use different keys for this one value.
                     */
                    private boolean isMutex;
                    private String title;
                    private String subTitle;
                    /**
                     * Message text, stored and returned unchanged. Null until setMessage runs.
                     */
                    private String message;

                    public boolean isEnabled() {
                        return enabled;
                    }

                    public boolean isChecked() {
                        return checked;
                    }

                    public String getDiscount() {
                        return discount;
                    }

                    public boolean isMutex() {
                        return isMutex;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getSubTitle() {
                        return subTitle;
                    }

                    public String getMessage() {
                        return message;
                    }

                    public void setEnabled(boolean enabled) {
                        this.enabled = enabled;
                    }

                    public void setChecked(boolean checked) {
                        this.checked = checked;
                    }

                    public void setDiscount(String discount) {
                        this.discount = discount;
                    }

                    public void setMutex(boolean isMutex) {
                        this.isMutex = isMutex;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public void setSubTitle(String subTitle) {
                        this.subTitle = subTitle;
                    }

                    public void setMessage(String message) {
                        this.message = message;
                    }
                }
            }
        }

        /**
         * params is typed Object, so whatever is stored comes back untyped. A caller must check
         * its runtime type before casting, since a wrong cast throws ClassCastException.
         */
        public static class ActivityBean {

            private boolean enabled;
            private boolean checked;
            private String discount;
            private boolean isMutex;
            private String title;
            private String subTitle;
            private String message;
            /**
             * Accepts any object or null. Nothing here records or checks what type was stored.
             */
            private Object params;

            public boolean isEnabled() {
                return enabled;
            }

            public boolean isChecked() {
                return checked;
            }

            public String getDiscount() {
                return discount;
            }

            public boolean isIsMutex() {
                return isMutex;
            }

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getMessage() {
                return message;
            }

            public Object getParams() {
                return params;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public void setIsMutex(boolean isMutex) {
                this.isMutex = isMutex;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setParams(Object params) {
                this.params = params;
            }
        }

        /**
         * The only sibling whose params is typed, holding the coupon list through ParamsBean.
         */
        public static class CouponBean {

            private boolean enabled;
            private boolean checked;
            private String discount;
            private boolean isMutex;
            private String title;
            private String subTitle;
            private String message;
            /**
             * Null until setParams runs, so reaching the coupon list takes two null checks: params
             * first, then the list.
             */
            private ParamsBean params;

            public boolean isEnabled() {
                return enabled;
            }

            public boolean isChecked() {
                return checked;
            }

            public String getDiscount() {
                return discount;
            }

            public boolean isIsMutex() {
                return isMutex;
            }

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public Object getMessage() {
                return message;
            }

            public ParamsBean getParams() {
                return params;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public void setIsMutex(boolean isMutex) {
                this.isMutex = isMutex;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setParams(ParamsBean params) {
                this.params = params;
            }

            /**
             * Wraps the coupon list. getCouponList returns the stored list itself, so changes made
             * through it change this bean.
             */
            public static class ParamsBean {
                private List<CouponListBean> couponList;

                public List<CouponListBean> getCouponList() {
                    return couponList;
                }

                public void setCouponList(List<CouponListBean> couponList) {
                    this.couponList = couponList;
                }
            }
        }

        /**
         * Same shape as ActivityBean, including the untyped Object params and its casting caveat.
         */
        public static class PointBean {

            private boolean enabled;
            private boolean checked;
            private String discount;
            private boolean isMutex;
            private String title;
            private String subTitle;
            private String message;
            private Object params;

            public boolean isEnabled() {
                return enabled;
            }

            public boolean isChecked() {
                return checked;
            }

            public String getDiscount() {
                return discount;
            }

            public boolean isIsMutex() {
                return isMutex;
            }

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getMessage() {
                return message;
            }

            public Object getParams() {
                return params;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public void setIsMutex(boolean isMutex) {
                this.isMutex = isMutex;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setParams(Object params) {
                this.params = params;
            }
        }

        /**
         * Same shape as ActivityBean, with params also held as Object.
         */
        public static class DiscountBean {

            private boolean enabled;
            private boolean checked;
            /**
             * Discount kept as text, like its siblings. Nothing here relates it to enabled or
             * checked.
             */
            private String discount;
            private boolean isMutex;
            private String title;
            private String subTitle;
            private String message;
            private Object params;

            public boolean isEnabled() {
                return enabled;
            }

            public boolean isChecked() {
                return checked;
            }

            public String getDiscount() {
                return discount;
            }

            public boolean isIsMutex() {
                return isMutex;
            }

            public Object getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getMessage() {
                return message;
            }

            public Object getParams() {
                return params;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public void setIsMutex(boolean isMutex) {
                this.isMutex = isMutex;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setParams(Object params) {
                this.params = params;
            }
        }

    }


}
