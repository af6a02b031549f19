/*
 * Opens the member detail screen for a successfully read card and passes its member GUID under the
 * "guid" key; failed reads do nothing.
 */
package com.draderel.androidvpos.readcard;

import android.os.Bundle;

import com.draderel.androidvpos.memberlist.MemberDetailAct;
import com.draderel.androidvpos.readcard.bean.ReadCardInfo;

public class MemberReadCardAct extends ReadCardAct {
    @Override
    public void readcardSuccess(ReadCardInfo info) {
        String guid = info.getMemberGuid();
        //打开会员详情
        Bundle bundle = new Bundle();
        bundle.putString("guid",guid);
        switchToActivity(MemberReadCardAct.this, MemberDetailAct.class, bundle);
        // Finishing after the launch removes this screen from the back stack, so pressing back on
        // the detail screen skips it.
        finish();
    }

    @Override
    public void readcardFail(String msg) {

    }
}
