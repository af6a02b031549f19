package com.draderel.androidvpos.main.bean;

/**
 * Business part of /com/Init/GetDefaultStatistic: names of the business and store and the
 * operator's account.
 */
public class BusinessInfo {
    private String businessname;
    private String storename;
    private String useraccount;

    public String getBusinessname() {
        return businessname;
    }

    public void setBusinessname(String businessname) {
        this.businessname = businessname;
    }

    public String getStorename() {
        return storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    public String getUseraccount() {
        return useraccount;
    }

    public void setUseraccount(String useraccount) {
        this.useraccount = useraccount;
    }
}
