package com.draderel.androidvpos.giftexchange.bean;

import java.util.List;

/**
 * A gift category. text and value come from the server; list, pagecount and selectcount cache
 * the gifts loaded for it, so switching back to it needs no new request.
 */
public class GiftTypeBean {

    private String text;
    private String value;
    private List<GiftBean> list;
    private int pagecount;
    /**
     * Pages of this category already loaded.
     */
    private int selectcount;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<GiftBean> getList() {
        return list;
    }

    public void setList(List<GiftBean> list) {
        this.list = list;
    }

    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

    public int getSelectcount() {
        return selectcount;
    }

    public void setSelectcount(int selectcount) {
        this.selectcount = selectcount;
    }
}
