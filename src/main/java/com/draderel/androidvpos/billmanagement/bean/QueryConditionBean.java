/*
 * Groups four lists of Condition entries, named for operators, chain stores, bill types and
 * periods, as plain settable fields. Each list is null until its setter runs, and the getters
 * return the stored list itself, so edits made through a getter change the bean.
 */
package com.draderel.androidvpos.billmanagement.bean;

import java.util.List;

public class QueryConditionBean {


  private List<Condition> operatorlist;
  private List<Condition> chainstorelist;
  private List<Condition> billtype;
  private List<Condition> periodlist;

  public List<Condition> getOperatorlist() {
    return operatorlist;
  }

  public void setOperatorlist(List<Condition> operatorlist) {
    this.operatorlist = operatorlist;
  }

  public List<Condition> getChainstorelist() {
    return chainstorelist;
  }

  public void setChainstorelist(List<Condition> chainstorelist) {
    this.chainstorelist = chainstorelist;
  }


  public List<Condition> getBilltype() {
    return billtype;
  }

  public void setBilltype(
      List<Condition> billtype) {
    this.billtype = billtype;
  }

  public List<Condition> getPeriodlist() {
    return periodlist;
  }

  public void setPeriodlist(List<Condition> periodlist) {
    this.periodlist = periodlist;
  }
}
