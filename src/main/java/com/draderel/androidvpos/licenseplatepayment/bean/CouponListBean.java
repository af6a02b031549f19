/*
 * Models one coupon shown in a selectable list: its identity, title and value, validity dates,
 * minimum-consume and goods limits, counts, optional value sections, and view state such as
 * checked, position and tempNumber. It extends BaseObservable, but only setChecked and
 * setTempNumber announce changes, so those are the two values bound views track live; every other
 * setter just stores its argument. ValueSectionList rows hold a percent with a sub-value range.
 */
package com.draderel.androidvpos.licenseplatepayment.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.List;

public class CouponListBean extends BaseObservable {

    private String couponGuid;
    private String title;
    private String couponValue;
    private int number;
    private String startDate;
    private String endDate;
    /**
     * minConsumeValue and maxDeductValue are strings, so comparing them with amounts needs
     * parsing.
     */
    private String minConsumeValue;
    private String subTitle;
    private int couponType;
    private String typeTitle;
    /**
     * backRes and position are plain ints with no change event, so a view showing them needs an
     * explicit refresh.
     */
    private int backRes;


    private int minConsumeType;
    /**
     * selectedNumber, availableNumber, number and tempNumber are separate counters. No setter
     * keeps them consistent or bounds one by another; for example, setSelectedNumber(5) with
     * availableNumber 2 is stored as is.
     */
    private int selectedNumber;
    private int availableNumber;
    private String couponSendNoteGuid;
    private String limitGoodsDesc;
    /**
     * The list is held by reference: the setter stores the caller's list and the getter hands back
     * the same object, so changes made on either side show in both.
     */
    private List<String> limitGoodsItemGuidList;
    private String maxDeductValue;
    /**
     * Null until set, so readers must check before iterating.
     */
    private List<ValueSectionList> valueSectionList;
    private boolean checked;
    /**
     * isAvailable is stored but is not bindable and fires no event, unlike checked.
     */
    private boolean isAvailable;
    private int position;
    private int tempNumber;
    private String limitConsumeItemName;

    public String getCouponGuid() {
        return couponGuid;
    }

    public int getSelectedNumber() {
        return selectedNumber;
    }

    public void setSelectedNumber(int selectedNumber) {
        this.selectedNumber = selectedNumber;
    }

    public int getAvailableNumber() {
        return availableNumber;
    }

    public void setAvailableNumber(int availableNumber) {
        this.availableNumber = availableNumber;
    }

    public String getMaxDeductValue() {
        return maxDeductValue;
    }

    public void setMaxDeductValue(String maxDeductValue) {
        this.maxDeductValue = maxDeductValue;
    }

    public List<ValueSectionList> getValueSectionList() {
        return valueSectionList;
    }

    public void setValueSectionList(List<ValueSectionList> valueSectionList) {
        this.valueSectionList = valueSectionList;
    }

    public String getLimitConsumeItemName() {
        return limitConsumeItemName;
    }

    public void setLimitConsumeItemName(String limitConsumeItemName) {
        this.limitConsumeItemName = limitConsumeItemName;
    }

    public String getMinConsumeValue() {
        return minConsumeValue;
    }

    public String getLimitGoodsDesc() {
        return limitGoodsDesc;
    }

    public int getMinConsumeType() {
        return minConsumeType;
    }

    public void setMinConsumeType(int minConsumeType) {
        this.minConsumeType = minConsumeType;
    }

    public void setLimitGoodsDesc(String limitGoodsDesc) {
        this.limitGoodsDesc = limitGoodsDesc;
    }

    public void setMinConsumeValue(String minConsumeValue) {
        this.minConsumeValue = minConsumeValue;
    }

    public void setCouponGuid(String couponGuid) {
        this.couponGuid = couponGuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    public String getCouponSendNoteGuid() {
        return couponSendNoteGuid;
    }

    public void setCouponSendNoteGuid(String couponSendNoteGuid) {
        this.couponSendNoteGuid = couponSendNoteGuid;
    }

    /**
     * Bindable under the property name checked, the same property that setChecked announces.
     */
    @Bindable
    public boolean isChecked() {
        return checked;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    /**
     * Listeners receive the fixed id passed below, so it has to stay equal to the generated
     * binding id for checked, or bound views will not update.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        // data binding id of checked
        notifyPropertyChanged(3);
    }

    public int getBackRes() {
        return backRes;
    }

    public void setBackRes(int backRes) {
        this.backRes = backRes;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Bindable
    public int getTempNumber() {
        return tempNumber;
    }

    /**
     * Announces a change the same way setChecked does, under the id generated for tempNumber.
     * Setting an equal value still fires the event.
     */
    public void setTempNumber(int tempNumber) {
        this.tempNumber = tempNumber;
        // data binding id of tempNumber
        notifyPropertyChanged(15);
    }

    public List<String> getLimitGoodsItemGuidList() {
        return limitGoodsItemGuidList;
    }

    public void setLimitGoodsItemGuidList(List<String> limitGoodsItemGuidList) {
        this.limitGoodsItemGuidList = limitGoodsItemGuidList;
    }

    /**
     * One section row: a percent plus subValueMin and subValueMax, stored as doubles with no check
     * that the minimum is below the maximum.
     */
    public static class ValueSectionList {
        private double percent;
        private double subValueMax;
        private double subValueMin;

        public double getPercent() {
            return percent;
        }

        public void setPercent(double percent) {
            this.percent = percent;
        }

        public double getSubValueMax() {
            return subValueMax;
        }

        public void setSubValueMax(double subValueMax) {
            this.subValueMax = subValueMax;
        }

        public double getSubValueMin() {
            return subValueMin;
        }

        public void setSubValueMin(double subValueMin) {
            this.subValueMin = subValueMin;
        }
    }
}
