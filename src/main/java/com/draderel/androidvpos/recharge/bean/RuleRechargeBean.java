/*
 * Flat holder for one recharge rule with nine string fields. It does no parsing, validation or
 * defaulting, so each field stays null until set and each number is text that callers convert.
 */
package com.draderel.androidvpos.recharge.bean;

/**
 * Guid : ff8080814e6dfc41014ee6b2eb19008c
 * MemberGroupGuid : ff8080814e63bcbd014e645a12bf002c
 * RuleName : dfdsf
 * ValueAdd : 1000
 * ValuePlus : 500
 * IntervalCount : 0
 * IntervalDays : 0
 * IntervalPlus : 20
 * PointPlus : 0
 */
public class RuleRechargeBean {
    private String Guid;
    private String MemberGroupGuid;
    private String RuleName;
    /**
     * Amount fields are kept as text. With "1000" and "500", any sum or comparison happens outside
     * this class.
     */
    private String ValueAdd;
    private String ValuePlus;
    /**
     * The interval fields are also strings. A value of "0" is stored as text, not as a number.
     */
    private String IntervalCount;
    private String IntervalDays;
    private String IntervalPlus;
    private String PointPlus;

    public String getGuid() {
        return Guid;
    }

    public String getIntervalCount() {
        return IntervalCount;
    }

    public String getIntervalDays() {
        return IntervalDays;
    }

    public String getIntervalPlus() {
        return IntervalPlus;
    }

    public String getMemberGroupGuid() {
        return MemberGroupGuid;
    }

    public String getPointPlus() {
        return PointPlus;
    }

    public String getRuleName() {
        return RuleName;
    }

    public String getValueAdd() {
        return ValueAdd;
    }

    public String getValuePlus() {
        return ValuePlus;
    }

    /**
     * Each parameter shares its field's name, so every setter here needs this. to assign the
     * field.
     */
    public void setGuid(String Guid) {
        this.Guid = Guid;
    }

    public void setIntervalCount(String IntervalCount) {
        this.IntervalCount = IntervalCount;
    }

    public void setIntervalDays(String IntervalDays) {
        this.IntervalDays = IntervalDays;
    }

    public void setIntervalPlus(String IntervalPlus) {
        this.IntervalPlus = IntervalPlus;
    }

    public void setMemberGroupGuid(String MemberGroupGuid) {
        this.MemberGroupGuid = MemberGroupGuid;
    }

    public void setPointPlus(String PointPlus) {
        this.PointPlus = PointPlus;
    }

    public void setRuleName(String RuleName) {
        this.RuleName = RuleName;
    }

    public void setValueAdd(String ValueAdd) {
        this.ValueAdd = ValueAdd;
    }

    public void setValuePlus(String ValuePlus) {
        this.ValuePlus = ValuePlus;
    }
}
