/*
 * Bundles a page of goods items with the list of goods categories and a page count, matching the
 * sample keys goodsitem, goodstype and pagecount. It only stores values.
 */
package com.draderel.androidvpos.consume.bean;

import java.util.List;

public class GoodsAndTypeListBean {

    /**
     * goodsitem : [{"barcode":"993","chainstorenumber":"#","discount":null,"flag":0,"issku":true,"sku_guid":null,"skuguid":"","guid":"c7671be0-20e2-4897-af44-cb35c65d0e8b","sku_item_text":"2-1,3-2,4-3,绿-4","skuitemtext":"2-1,3-2,4-3,绿-4","imagepath":null,"isbargain":false,"lessalarmiscanconsume":true,"name":"皮筋","oldprice":3.33,"point":7,"price":2,"price2":10,"sectionprice":"0.10","warnnumber":0}]
     * goodstype : [{"index":0,"name":"全部商品","summary":"全部商品项","totalcount":27},{"index":1,"name":"美容","summary":"全部商品项分类","totalcount":3}]
     * pagecount : 3
     */

    private int pagecount;
    /**
     * Both lists are stored and returned by reference. Changes made through a getter's result
     * alter this bean.
     */
    private List<GoodsBean> goodsitem;
    private List<GoodsItemTypeBean> goodstype;

    public List<GoodsBean> getGoodsitem() {
        return goodsitem;
    }

    public List<GoodsItemTypeBean> getGoodstype() {
        return goodstype;
    }

    public int getPagecount() {
        return pagecount;
    }

    public void setGoodsitem(List<GoodsBean> goodsitem) {
        this.goodsitem = goodsitem;
    }

    public void setGoodstype(List<GoodsItemTypeBean> goodstype) {
        this.goodstype = goodstype;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

}
