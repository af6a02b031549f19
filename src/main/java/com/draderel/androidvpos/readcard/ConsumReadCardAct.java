/*
 * Returns a successfully read card to the calling activity as the "ReadCardInfo" extra with
 * RESULT_OK, then closes; failed reads leave the screen open.
 */
package com.draderel.androidvpos.readcard;

import android.content.Intent;

import com.draderel.androidvpos.readcard.bean.ReadCardInfo;

public class ConsumReadCardAct extends ReadCardAct {
    @Override
    public void readcardSuccess(ReadCardInfo info) {
        Intent intent = getIntent();
        intent.putExtra("ReadCardInfo",info);
        setResult(RESULT_OK,intent);
        finish();
    }
    @Override
    public void readcardFail(String msg) {

    }
}
