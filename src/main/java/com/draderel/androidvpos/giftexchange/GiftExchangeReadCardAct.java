/*
 * Reuses the card-reading screen for gift exchange. On a successful read it passes the card info
 * to the gift exchange screen under "ReadCardInfo" and closes itself. Its back arrow returns to
 * the main screen.
 */
package com.draderel.androidvpos.giftexchange;

import android.os.Bundle;
import android.view.View;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.main.MainAct;
import com.draderel.androidvpos.readcard.ReadCardAct;
import com.draderel.androidvpos.readcard.bean.ReadCardInfo;

public class GiftExchangeReadCardAct extends ReadCardAct {

    @Override
    protected void initViews() {
        super.initViews();
        // Set after super.initViews runs, so this handler is the last one set on the left icon.
        setToolbarLeftIcon(R.mipmap.basic_arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToActivity(GiftExchangeReadCardAct.this, MainAct.class);
                finish();
            }
        });
    }

    @Override
    public void readcardFail(String failreason) {
    }

    @Override
    public void readcardSuccess(ReadCardInfo cardInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ReadCardInfo", cardInfo);
        switchToActivity(this, GiftExchangeAct.class, bundle);
        finish();
    }

}
