/*
 * Plain holder for one deduction entry of an activity: type and limit codes, descriptions,
 * activity and rule GUIDs, and availability and selection flags. It has no constructor or logic,
 * so a new instance starts with 0 codes, null strings and both flags false until its setters run.
 */
package com.draderel.androidvpos.licenseplatepayment.bean;

public class ConsumeDeductResListBean {

    /**
     * Numeric codes are stored as given; nothing here checks them against a fixed set.
     */
    private int activityConsumeDeductType;
    private String activityDesc;
    private String activityGuid;
    private String activityRuleGuid;
    private String conflictDesc;
    private int consumeLimitType;
    /**
     * The flags are plain fields with no change events, so a view showing isSelect must be
     * refreshed by whoever calls setSelect.
     */
    private boolean isAvailable;
    private boolean isSelect;

    public int getActivityConsumeDeductType() {
        return activityConsumeDeductType;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public String getActivityGuid() {
        return activityGuid;
    }

    public String getActivityRuleGuid() {
        return activityRuleGuid;
    }

    public String getConflictDesc() {
        return conflictDesc;
    }

    public int getConsumeLimitType() {
        return consumeLimitType;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setActivityConsumeDeductType(int activityConsumeDeductType) {
        this.activityConsumeDeductType = activityConsumeDeductType;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public void setActivityGuid(String activityGuid) {
        this.activityGuid = activityGuid;
    }

    public void setActivityRuleGuid(String activityRuleGuid) {
        this.activityRuleGuid = activityRuleGuid;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public void setConflictDesc(String conflictDesc) {
        this.conflictDesc = conflictDesc;
    }

    public void setConsumeLimitType(int consumeLimitType) {
        this.consumeLimitType = consumeLimitType;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
