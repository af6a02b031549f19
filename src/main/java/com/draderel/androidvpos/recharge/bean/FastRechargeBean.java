/*
 * Pairs a choice string with a list of FastRuleBean range rules. It has getters and setters only,
 * with no sorting, validation or lookup.
 */
package com.draderel.androidvpos.recharge.bean;

import java.util.List;

public class FastRechargeBean {


    /**
     * ConsumeMoneyIndexChoice : 1
     * fastRule : [{"Guid":"ff8080814e6dfc41014ee6b210d6008b","MemberGroupGuid":"ff8080814e63bcbd014e645a12bf002c","ValueBegin":"10","ValueEnd":"100","PresentationRate":"10","Id":"eeeeeeeeeee","RuleName":"fast10"},{"Guid":"ff8080814e6e0cb5014ee6b4982b018f","MemberGroupGuid":"ff8080814e63bcbd014e645a12bf002c","ValueBegin":"100","ValueEnd":"200","PresentationRate":"20","Id":"aaaaaa","RuleName":"fast 100-200 送 20%"},{"Guid":"ff8080814e705f91014eb153b65d032f","MemberGroupGuid":"ff8080814e63bcbd014e645a12bf002c","ValueBegin":"200","ValueEnd":"1000","PresentationRate":"10","Id":"aaaaaa","RuleName":"ddddddddddd"}]
     */

    private String ConsumeMoneyIndexChoice;
    /**
     * Null until set. Entries keep the order they are given in. In the sample, ranges such as
     * 10–100 and 100–200 share an endpoint, and nothing here decides which rule owns 100.
     */
    private List<FastRuleBean> fastRule;

    public String getConsumeMoneyIndexChoice() {
        return ConsumeMoneyIndexChoice;
    }

    public List<FastRuleBean> getFastRule() {
        return fastRule;
    }

    /**
     * The parameter has the same name as the field, so this. is needed to assign the field.
     */
    public void setConsumeMoneyIndexChoice(String ConsumeMoneyIndexChoice) {
        this.ConsumeMoneyIndexChoice = ConsumeMoneyIndexChoice;
    }

    public void setFastRule(List<FastRuleBean> fastRule) {
        this.fastRule = fastRule;
    }


}
