/*
 * Holds a durationTime string and a list of RuleListBean entries, each a delay option made of
 * months, a value and a rule guid, all kept as Strings with plain getters and setters.
 */
package com.draderel.androidvpos.memberlist.bean;

import java.util.List;

public class DelayRulesBean {

    private String durationTime;
    private List<RuleListBean> ruleList;

    public String getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(String durationTime) {
        this.durationTime = durationTime;
    }

    public List<RuleListBean> getRuleList() {
        return ruleList;
    }

    public void setRuleList(List<RuleListBean> ruleList) {
        this.ruleList = ruleList;
    }

    /**
     * A static nested class, so rules can be built on their own. Its only constructor takes months
     * and value, which leaves delayRuleGuid null until setDelayRuleGuid is called, and there is no
     * no-argument constructor.
     */
    public static class RuleListBean {

        private String delayMonths;
        private String delayValue;
        private String delayRuleGuid;

        public String getDelayMonths() {
            return delayMonths;
        }

        public void setDelayMonths(String delayMonths) {
            this.delayMonths = delayMonths;
        }

        public String getDelayValue() {
            return delayValue;
        }

        public void setDelayValue(String delayValue) {
            this.delayValue = delayValue;
        }

        public String getDelayRuleGuid() {
            return delayRuleGuid;
        }

        public void setDelayRuleGuid(String delayRuleGuid) {
            this.delayRuleGuid = delayRuleGuid;
        }

        public RuleListBean(String delayMonths, String delayValue) {
            this.delayMonths = delayMonths;
            this.delayValue = delayValue;
        }
    }
}
