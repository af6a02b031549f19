package com.draderel.androidvpos.consume.bean;

import java.util.List;

/**
 * The count-recharge rules a member can buy (GetCountAddRuleList). Each rule sells a number of
 * uses (totalcount) of one count item for money, valid for totaltext, with usage limits described
 * in limittext. ischeck and deductstaffguids are filled on the device: the first by the rule list,
 * the second by the deduct staff popup.
 *
 * list : [{"guid":"...","ruleTitle":"十次卡","name":"洗车","limittext":"每天1次","totalcount":"10","totaltext":"一年","money":100}]
 */
public class RuleCount {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String guid;
        private String ruleTitle;
        private String name;
        private String limittext;
        private String totalcount;
        private String totaltext;
        private double money;
        private boolean ischeck;
        private String deductstaffguids;

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getRuleTitle() {
            return ruleTitle;
        }

        public void setRuleTitle(String ruleTitle) {
            this.ruleTitle = ruleTitle;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLimittext() {
            return limittext;
        }

        public void setLimittext(String limittext) {
            this.limittext = limittext;
        }

        public String getTotalcount() {
            return totalcount;
        }

        public void setTotalcount(String totalcount) {
            this.totalcount = totalcount;
        }

        public String getTotaltext() {
            return totaltext;
        }

        public void setTotaltext(String totaltext) {
            this.totaltext = totaltext;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public boolean ischeck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }

        public String getDeductstaffguids() {
            return deductstaffguids;
        }

        public void setDeductstaffguids(String deductstaffguids) {
            this.deductstaffguids = deductstaffguids;
        }
    }
}
