/*
 * Applies search results in place by swapping the bean's list, total and index size, so the
 * existing adapter redraws when notified. papgerFlag returns to 1, so the next pull-up requests
 * page 1. Every outcome closes the 搜索中 dialog, and onFail also shows the message.
 */
package com.draderel.androidvpos.memberlist;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.memberlist.bean.MemberListBean;

class SearchMemberCallback implements CallbackListener<MemberListBean> {
    final MemberListAct act;

    SearchMemberCallback(MemberListAct memberListAct) {
        this.act = memberListAct;
    }

    public void onSuccess(MemberListBean memberListBean) {
        this.act.dissMissDialoge();
        this.act.memberListBean.setList(memberListBean.getList());
        this.act.memberListBean.setTotal(memberListBean.getTotal());
        this.act.memberListBean.setIndexsize(memberListBean.getIndexsize());
        this.act.adapter.notifyDataSetChanged();
        this.act.papgerFlag = 1;
    }

    public void onError() {
        this.act.dissMissDialoge();
    }

    public void onFail(String msg) {
        this.act.dissMissDialoge();
        new SweetAlertDialog(this.act).setTitleText("提示").setContentText(msg).show();
    }
}
