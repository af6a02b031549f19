/*
 * Holds one goods category with a page of its items: the category id and name, a count, the page
 * and selection counts, and the GoodsBean items. Fields mirror the sample response above, in which
 * the item list key is secondList. Values are stored as given, with no validation or derived
 * counts.
 */
package com.draderel.androidvpos.consume.bean;

import java.util.List;

public class GoodTypeSecondBean {

    /**
     * count : 1
     * goodstypeid : 425a3818-cf8d-47c4-8ede-eb6ab6182968
     * name : 超市
     * secondList : [{"barcode":"","chainstorenumber":null,"discount":null,"flag":0,"issku":false,"sku_guid":null,"skuguid":"","guid":"da0eca18-49aa-4e0c-8119-8d6caf9a5b1a","sku_item_text":null,"skuitemtext":"","imagepath":null,"isbargain":false,"lessalarmiscanconsume":false,"name":"测试","oldprice":0.01,"point":0,"price":0.01,"price2":0.01,"sectionprice":null,"warnnumber":0}]
     * secondPagecount : 1
     * secondSelectcount : 1
     */

    private int count;
    private String goodstypeid;
    private String name;
    /**
     * secondPagecount and secondSelectcount are separate fields from count; nothing here computes
     * one from another or from the list size.
     */
    private int secondPagecount;
    private int secondSelectcount;
    /**
     * The setter keeps the caller's list itself, and the getter returns that same list.
     */
    private List<GoodsBean> secondList;

    public int getCount() {
        return count;
    }

    public String getGoodstypeid() {
        return goodstypeid;
    }

    public String getName() {
        return name;
    }

    public int getSecondPagecount() {
        return secondPagecount;
    }

    public int getSecondSelectcount() {
        return secondSelectcount;
    }

    public List<GoodsBean> getSecondList() {
        return secondList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGoodstypeid(String goodstypeid) {
        this.goodstypeid = goodstypeid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecondPagecount(int secondPagecount) {
        this.secondPagecount = secondPagecount;
    }

    public void setSecondSelectcount(int secondSelectcount) {
        this.secondSelectcount = secondSelectcount;
    }

    public void setSecondList(List<GoodsBean> secondList) {
        this.secondList = secondList;
    }

}
