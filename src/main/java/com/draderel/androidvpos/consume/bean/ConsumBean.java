/*
 * Holds one page of goods within a category: the count, pagecount and selectcount, the category
 * itself as type, and the GoodsBean items on the page. Field names match the keys in the sample
 * response below. The class only stores values and is not Parcelable.
 */
package com.draderel.androidvpos.consume.bean;

import java.util.List;

public class ConsumBean {

    /**
     * count : 16
     * list : [{"barcode":null,"chainstorenumber":null,"discount":null,"flag":0,"issku":false,"sku_guid":null,"skuguid":"","guid":"72dfde2d-cbc1-439b-901c-08c20a7690d5","sku_item_text":null,"skuitemtext":"","imagepath":null,"isbargain":false,"lessalarmiscanconsume":true,"name":"一次","oldprice":0,"point":23,"price":1,"price2":4.4,"sectionprice":null,"warnnumber":0}]
     * pagecount : 16
     * selectcount : 1
     * type : {"index":0,"name":"卡券","summary":"全部商品项分类","totalcount":16}
     */

    private int            count;
    private int            pagecount;
    private int            selectcount;
    private GoodsItemTypeBean    type;
    /**
     * Getter and setter hand the list over by reference, so editing the returned list changes this
     * bean's contents.
     */
    private List<GoodsBean> list;

    public int getCount() {
        return count;
    }

    public List<GoodsBean> getList() {
        return list;
    }

    public int getPagecount() {
        return pagecount;
    }

    public int getSelectcount() {
        return selectcount;
    }

    public GoodsItemTypeBean getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<GoodsBean> list) {
        this.list = list;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

    public void setSelectcount(int selectcount) {
        this.selectcount = selectcount;
    }

    public void setType(GoodsItemTypeBean type) {
        this.type = type;
    }
}
