package com.draderel.androidvpos.valueConsume;

import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.valueConsume.bean.Availablevaluebean;
import com.draderel.androidvpos.valueConsume.bean.ValueConsumeBean;
import com.draderel.androidvpos.valueConsume.bean.ValueConsumeSucBean;

/**
 * Server calls of the stored-value deduction (扣费).
 */
public interface ValueConsumeModel {
    /*获取会员可用储值*/
    public void GetAvailableValue(String memberGuid, CallbackListener<Availablevaluebean> callback);

    /*储值扣费*/
    public void ValueConsume(ValueConsumeBean bean, CallbackListener<ValueConsumeSucBean> callback);
}
