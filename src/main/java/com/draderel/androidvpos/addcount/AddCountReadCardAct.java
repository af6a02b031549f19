/*
 * Card-reading screen that starts the add-count flow. It reuses ReadCardAct's reading, and on
 * success puts the ReadCardInfo under "ReadCardInfo", opens AddCountAct and finishes itself. The
 * toolbar back icon opens MainAct and also finishes this screen.
 */
package com.draderel.androidvpos.addcount;

import android.os.Bundle;
import android.view.View;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.main.MainAct;
import com.draderel.androidvpos.readcard.ReadCardAct;
import com.draderel.androidvpos.readcard.bean.ReadCardInfo;

/**
 * 加推计次:登记计次
 */

public class AddCountReadCardAct extends ReadCardAct {

    @Override
    protected void initViews() {
        super.initViews();
        setToolbarLeftIcon(R.mipmap.basic_arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToActivity(AddCountReadCardAct.this, MainAct.class);
                AddCountReadCardAct.this.finish();
            }
        });

    }
    @Override
    public void readcardSuccess(ReadCardInfo readCardInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ReadCardInfo", readCardInfo);
        switchToActivity(AddCountReadCardAct.this, AddCountAct.class, bundle);
        AddCountReadCardAct.this.finish();
    }

    /**
     * A read failure does nothing here, so the screen stays open for another attempt.
     */
    @Override
    public void readcardFail(String message) {

    }
}
