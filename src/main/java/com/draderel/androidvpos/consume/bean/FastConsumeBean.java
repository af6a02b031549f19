/*
 * Holds only the guid of the staff member credited with a quick sale, with a getter and setter.
 */
package com.draderel.androidvpos.consume.bean;

public class FastConsumeBean {

    /**
     * deductStaffGuid : 7c8d9f5b-4d9c-48a4-820d-941a0cffdb4c
     */

    private String deductStaffGuid;

    public String getDeductStaffGuid() {
        return deductStaffGuid;
    }

    public void setDeductStaffGuid(String deductStaffGuid) {
        this.deductStaffGuid = deductStaffGuid;
    }
}
