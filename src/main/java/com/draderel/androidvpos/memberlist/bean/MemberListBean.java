/*
 * Groups a list of Member entries with two int counters, indexsize and total. The setters accept
 * these as given, with no check that either matches the list's size.
 */
package com.draderel.androidvpos.memberlist.bean;

import java.util.List;

public class MemberListBean {

    private int indexsize;
    private int total;
    private List<Member> list;

    public int getIndexsize() {
        return indexsize;
    }

    public void setIndexsize(int indexsize) {
        this.indexsize = indexsize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Member> getList() {
        return list;
    }

    public void setList(List<Member> list) {
        this.list = list;
    }


}
