/*
 * Merges one pull-refresh page into the activity's existing MemberListBean, so the adapter built
 * from that bean sees the change. Page 0 clears the list first, and other pages append to it.
 * onError ignores the failure, while onFail shows the message.
 */
package com.draderel.androidvpos.memberlist;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.memberlist.bean.MemberListBean;

class PageLoadCallback implements CallbackListener<MemberListBean> {
    final MemberListAct.GetDataTask task;

    PageLoadCallback(MemberListAct.GetDataTask getDataTask) {
        this.task = getDataTask;
    }

    public void onSuccess(MemberListBean memberListBean) {
        if (this.task.page == 0) {
            this.task.act.memberListBean.getList().clear();
        }
        this.task.act.memberListBean.getList().addAll(memberListBean.getList());
        this.task.act.memberListBean.setIndexsize(memberListBean.getIndexsize());
        this.task.act.memberListBean.setTotal(memberListBean.getTotal());
        this.task.act.adapter.notifyDataSetChanged();
        // Advances the page counter, so page 2 leaves papgerFlag at 3.
        this.task.act.papgerFlag = this.task.page + 1;
    }

    public void onError() {
    }

    public void onFail(String msg) {
        new SweetAlertDialog(this.task.act).setTitleText("提示").setContentText(msg).show();
    }
}
