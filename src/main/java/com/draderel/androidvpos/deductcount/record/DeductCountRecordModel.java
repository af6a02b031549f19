package com.draderel.androidvpos.deductcount.record;

import com.draderel.androidvpos.base.CallbackListener;

/**
 * Server calls of the count-deduction history. Results arrive through the CallbackListener.
 */
public interface DeductCountRecordModel {
    //扣次记录的筛选条件(时间段、工号)
    void GetQueryCondition(CallbackListener listener);

    //分页查询扣次记录, params 为已拼好的查询串
    void GetDeductCountList(String params, CallbackListener listener);

    //扣次记录详情
    void GetDeductCountDetail(String guid, CallbackListener listener);

    //撤销扣次
    void RevokeDeductCount(String guid, CallbackListener listener);
}
