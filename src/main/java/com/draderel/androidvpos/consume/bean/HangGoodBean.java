package com.draderel.androidvpos.consume.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of held orders from GetHangNotePaged: the rows, the number of pages (indexsize) and the
 * number of held orders in all (total). The list adapter reads list without a null check, so it
 * starts empty.
 */
public class HangGoodBean {

    private int indexsize;
    private int total;
    private List<HandGood> list = new ArrayList<>();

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

    public List<HandGood> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<HandGood> list) {
        this.list = list;
    }
}
