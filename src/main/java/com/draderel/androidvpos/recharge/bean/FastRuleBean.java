/*
 * One range rule: begin and end amounts, a rate, a name and ids, all stored as strings. No
 * arithmetic happens here, so turning the rate into a bonus is left to callers.
 */
package com.draderel.androidvpos.recharge.bean;

public class FastRuleBean {
    /**
     * Guid : ff8080814e6dfc41014ee6b210d6008b
     * MemberGroupGuid : ff8080814e63bcbd014e645a12bf002c
     * ValueBegin : 10
     * ValueEnd : 100
     * PresentationRate : 10
     * Id : eeeeeeeeeee
     * RuleName : fast10
     */

    private String Guid;
    private String MemberGroupGuid;
    /**
     * Bounds are text. A caller must parse them, for example "10" and "100", before comparing an
     * amount.
     */
    private String ValueBegin;
    private String ValueEnd;
    /**
     * The rate is stored as given, such as "20". This class does not decide whether it means a
     * percentage.
     */
    private String PresentationRate;
    private String Id;
    private String RuleName;

    public String getGuid() {
        return Guid;
    }

    public String getId() {
        return Id;
    }

    public String getMemberGroupGuid() {
        return MemberGroupGuid;
    }

    public String getPresentationRate() {
        return PresentationRate;
    }

    public String getRuleName() {
        return RuleName;
    }

    public String getValueBegin() {
        return ValueBegin;
    }

    public String getValueEnd() {
        return ValueEnd;
    }

    /**
     * The parameter names are lowercase and the fields are capitalised, so each setter assigns the
     * field directly without this.
     */
    public void setGuid(String guid) {
        Guid = guid;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setMemberGroupGuid(String memberGroupGuid) {
        MemberGroupGuid = memberGroupGuid;
    }

    public void setPresentationRate(String presentationRate) {
        PresentationRate = presentationRate;
    }

    public void setRuleName(String ruleName) {
        RuleName = ruleName;
    }

    public void setValueBegin(String valueBegin) {
        ValueBegin = valueBegin;
    }

    public void setValueEnd(String valueEnd) {
        ValueEnd = valueEnd;
    }
}
