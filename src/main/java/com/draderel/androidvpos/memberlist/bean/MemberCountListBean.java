/*
 * Groups a member's CountEntity items into available, overdate and used lists, each with its own
 * total. The totals are separate ints set through their own setters and are not derived from the
 * list sizes, so availableTotal can differ from availableCountList.size(). The lists are null
 * until set.
 */
package com.draderel.androidvpos.memberlist.bean;

import java.util.List;

public class MemberCountListBean {

    private int availableTotal;
    private int overdateTotal;
    private int usedTotal;
    /**
     * Each list getter returns the stored list itself, so code that edits the returned list
     * changes this bean too.
     */
    private List<CountEntity> availableCountList;
    private List<CountEntity> overdateCountList;
    private List<CountEntity> usedCountList;

    public int getAvailableTotal() {
        return availableTotal;
    }

    public void setAvailableTotal(int availableTotal) {
        this.availableTotal = availableTotal;
    }

    public int getOverdateTotal() {
        return overdateTotal;
    }

    public void setOverdateTotal(int overdateTotal) {
        this.overdateTotal = overdateTotal;
    }

    public int getUsedTotal() {
        return usedTotal;
    }

    public void setUsedTotal(int usedTotal) {
        this.usedTotal = usedTotal;
    }

    public List<CountEntity> getAvailableCountList() {
        return availableCountList;
    }

    public void setAvailableCountList(List<CountEntity> availableCountList) {
        this.availableCountList = availableCountList;
    }

    public List<CountEntity> getOverdateCountList() {
        return overdateCountList;
    }

    public void setOverdateCountList(List<CountEntity> overdateCountList) {
        this.overdateCountList = overdateCountList;
    }

    public List<CountEntity> getUsedCountList() {
        return usedCountList;
    }

    public void setUsedCountList(List<CountEntity> usedCountList) {
        this.usedCountList = usedCountList;
    }
}
