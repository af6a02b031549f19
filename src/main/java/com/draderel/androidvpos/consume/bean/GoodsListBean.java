package com.draderel.androidvpos.consume.bean;

import com.draderel.androidvpos.readcard.bean.ReadCardInfo;

import java.util.ArrayList;

/**
 * The goods of one held order (GetHangNoteInfoById / ComplateUnHangNoteById) and the member it was
 * held for. memberinfo is null or carries an empty guid when the order was held without a member.
 * list is an ArrayList because the hang screens hand it on as a parcelable list extra.
 */
public class GoodsListBean {

    private ArrayList<GoodsBean> list;
    private ReadCardInfo memberinfo;

    public ArrayList<GoodsBean> getList() {
        return list;
    }

    public void setList(ArrayList<GoodsBean> list) {
        this.list = list;
    }

    public ReadCardInfo getMemberinfo() {
        return memberinfo;
    }

    public void setMemberinfo(ReadCardInfo memberinfo) {
        this.memberinfo = memberinfo;
    }
}
