package com.draderel.androidvpos.consume.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One first-level goods category of GetGoodsMsg. Field names match the server keys:
 * {"index":0,"name":"全部商品","summary":"全部商品项","totalcount":27,"goodstypeid":"...","secondgoodstype":[...]}.
 * The category lists read secondgoodstype().size() without a null check, so it starts empty.
 */
public class GoodsItemTypeBean {

    private int index;
    private String name;
    private String summary;
    private int totalcount;
    private String goodstypeid;
    private List<GoodTypeSecondBean> secondgoodstype = new ArrayList<>();

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public String getGoodstypeid() {
        return goodstypeid;
    }

    public void setGoodstypeid(String goodstypeid) {
        this.goodstypeid = goodstypeid;
    }

    public List<GoodTypeSecondBean> getSecondgoodstype() {
        if (secondgoodstype == null) {
            secondgoodstype = new ArrayList<>();
        }
        return secondgoodstype;
    }

    public void setSecondgoodstype(List<GoodTypeSecondBean> secondgoodstype) {
        this.secondgoodstype = secondgoodstype;
    }
}
