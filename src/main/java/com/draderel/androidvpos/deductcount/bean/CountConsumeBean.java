package com.draderel.androidvpos.deductcount.bean;

import java.util.List;

/**
 * Request body of /com/CountConsume/CountConsume: the member and the counts to deduct.
 */
public class CountConsumeBean {

    private String memberguid;
    private String meno;
    private List<CountConsumeItemBean> countgoodslist;

    public String getMemberguid() {
        return memberguid;
    }

    public void setMemberguid(String memberguid) {
        this.memberguid = memberguid;
    }

    public String getMeno() {
        return meno;
    }

    public void setMeno(String meno) {
        this.meno = meno;
    }

    public List<CountConsumeItemBean> getCountgoodslist() {
        return countgoodslist;
    }

    public void setCountgoodslist(List<CountConsumeItemBean> countgoodslist) {
        this.countgoodslist = countgoodslist;
    }
}
