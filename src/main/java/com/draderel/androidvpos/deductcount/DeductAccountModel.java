/*
 * Declares the three count-deduction server calls, loading a member's count items, loading staff
 * for goods and submitting a deduction, with results sent to a CallbackListener.
 */
package com.draderel.androidvpos.deductcount;

import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.deductcount.bean.CountConsumeBean;

public interface DeductAccountModel {
    void  GetDeductAccount(String memberGuid, CallbackListener callbackListener);

    void  GetCountConsumeDeductStaff(String goodsItemGuids, CallbackListener callbackListener);

    void  CountConsume(CountConsumeBean bean, CallbackListener callbackListener);
}
