/*
 * Card-entry screen for deducting counts: a successful read either opens DeductAccount or goes
 * back to the caller. The toolbar's right text opens the deduction record screen. Failed reads do
 * nothing.
 */
package com.draderel.androidvpos.readcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.draderel.androidvpos.deductcount.DeductAccount;
import com.draderel.androidvpos.deductcount.record.DeductCountRecordAct;
import com.draderel.androidvpos.readcard.bean.ReadCardInfo;
import com.draderel.androidvpos.utils.Utils;

/**
 * 扣减次数-录入卡号
 */
public class DeductAccountReadCardAct extends ReadCardAct {
    @Override
    public void readcardSuccess(ReadCardInfo info) {
        Intent intent = getIntent();
        // Opened without asking for a result (no calling activity), the card goes straight to
        // DeductAccount. Otherwise it is returned to the caller.
        if(getCallingActivity() == null){
            //扣减
            Bundle bundle = new Bundle();
            // Uses the same "ReadCardInfo" key as the result branch, so both kinds of receiver
            // read the card under one name.
            bundle.putParcelable("ReadCardInfo",info);
            switchToActivity(DeductAccountReadCardAct.this, DeductAccount.class, bundle);
        }else {
            //返回卡信息给调用方
            intent.putExtra("ReadCardInfo", info);
            setResult(RESULT_OK, intent);
        }
        // Runs in both branches, so this screen closes after launching DeductAccount and also
        // after setting the result.
        finish();
    }

    @Override
    public void readcardFail(String msg) {

    }

    @Override
    protected void initViews() {
        super.initViews();
        setToolbarRightText("扣次记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转扣次记录
                Utils.showSoftInputFromWindow(DeductAccountReadCardAct.this, edtCardID);
                switchToActivity(DeductAccountReadCardAct.this, DeductCountRecordAct.class);
            }
        });
    }
}
