package com.draderel.androidvpos.licenseplatepayment.bean;

import java.util.List;

/**
 * Request of GetGasConsumePayInfo: what is bought, by whom, and which discounts the cashier
 * picked. With autoPick the server picks the discounts and discounts is left out.
 */
public class DiscountRequestBean {

    private List<ConsumeItemsBean> consumeItems;
    private String memberGuid;
    private boolean autoPick;
    private DiscountsBean discounts;

    public void setConsumeItems(List<ConsumeItemsBean> consumeItems) {
        this.consumeItems = consumeItems;
    }

    public void setMemberGuid(String memberGuid) {
        this.memberGuid = memberGuid;
    }

    public boolean isAutoPick() {
        return autoPick;
    }

    public void setAutoPick(boolean autoPick) {
        this.autoPick = autoPick;
    }

    public DiscountsBean getDiscounts() {
        return discounts;
    }

    public void setDiscounts(DiscountsBean discounts) {
        this.discounts = discounts;
    }

    /**
     * The cashier's choice per discount slot: enabled is whether the slot may be used, checked
     * whether it is picked.
     */
    public static class DiscountsBean {
        private ActivityBean activity;
        private CouponBean coupon;
        private DiscountBean discount;
        private PointBean point;
        private ValueBean value;

        public void setActivity(ActivityBean activity) {
            this.activity = activity;
        }

        public CouponBean getCoupon() {
            return coupon;
        }

        public void setCoupon(CouponBean coupon) {
            this.coupon = coupon;
        }

        public void setDiscount(DiscountBean discount) {
            this.discount = discount;
        }

        public void setPoint(PointBean point) {
            this.point = point;
        }

        public void setValue(ValueBean value) {
            this.value = value;
        }

        public static class ActivityBean {
            private boolean enabled;
            private boolean checked;

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

        public static class DiscountBean {
            private boolean enabled;
            private boolean checked;

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

        public static class PointBean {
            private boolean enabled;
            private boolean checked;

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

        /**
         * With autoSelect the server picks the coupons; otherwise seleteCouponList holds the
         * picked ones with their counts.
         */
        public static class CouponBean {
            private boolean enabled;
            private boolean checked;
            private boolean autoSelect;
            private List<CouponUseItem> seleteCouponList;

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public void setAutoSelect(boolean autoSelect) {
                this.autoSelect = autoSelect;
            }

            public void setSeleteCouponList(List<CouponUseItem> seleteCouponList) {
                this.seleteCouponList = seleteCouponList;
            }
        }

        /**
         * Stored value: pay from the mother card or the own card, and the add-value rule picked
         * (null lets the server choose).
         */
        public static class ValueBean {
            private boolean enabled;
            private boolean checked;
            private boolean isPickMotherCard;
            private String pickedAddValueGuid;

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public boolean isIsPickMotherCard() {
                return isPickMotherCard;
            }

            public void setIsPickMotherCard(boolean isPickMotherCard) {
                this.isPickMotherCard = isPickMotherCard;
            }

            public void setPickedAddValueGuid(String pickedAddValueGuid) {
                this.pickedAddValueGuid = pickedAddValueGuid;
            }
        }
    }
}
