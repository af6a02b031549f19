package com.draderel.androidvpos.readcard;

import android.os.Bundle;

import com.draderel.androidvpos.readcard.bean.ReadCardInfo;
import com.draderel.androidvpos.recharge.RechargeAct;

/**
 * 充值-读卡: the member found opens the recharge screen, and this screen closes so Back from
 * recharge does not return to card entry.
 */
public class RechargeReadCardAct extends ReadCardAct {

    @Override
    protected void initViews() {
        super.initViews();
        setToolbarTitle("充值", true);
    }

    @Override
    public void readcardSuccess(ReadCardInfo info) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ReadCardInfo", info);
        switchToActivity(this, RechargeAct.class, bundle);
        finish();
    }

    @Override
    public void readcardFail(String msg) {
        // A failed read leaves the screen open for another card.
    }
}
