/*
 * Every outcome closes the loading dialog opened by getMemberList. onFail shows the message in an
 * alert, while onError shows nothing. After either failure memberListBean stays null, so
 * searchMember does nothing and no refresh listener is ever attached.
 */
package com.draderel.androidvpos.memberlist;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.memberlist.bean.MemberListBean;

/**
 * Callback for the first load: stores the result and only then builds the list views.
 */
class LoadMemberListCallback implements CallbackListener<MemberListBean> {
    final MemberListAct act;

    LoadMemberListCallback(MemberListAct memberListAct) {
        this.act = memberListAct;
    }

    public void onSuccess(MemberListBean memberListBean) {
        this.act.dissMissDialoge();
        this.act.memberListBean = memberListBean;
        this.act.initMemberList();
    }

    public void onError() {
        this.act.dissMissDialoge();
    }

    public void onFail(String msg) {
        this.act.dissMissDialoge();
        new SweetAlertDialog(this.act).setTitleText("提示").setContentText(msg).show();
    }
}
