package com.draderel.androidvpos.menu.bean;

import com.draderel.androidvpos.billmanagement.bean.Condition;

import java.util.List;

/**
 * Filters of the shift list (/com/ShiftLogin/QueryShiftNoteCondition): the periods and the operators.
 */
public class ShiftNoteConditionBean {
    private List<Condition> periodList;
    private List<Condition> operatorList;

    public List<Condition> getPeriodList() {
        return periodList;
    }

    public List<Condition> getOperatorList() {
        return operatorList;
    }
}
