/*
 * Declares the data calls the consume screens use: goods types, paged and single goods lookups,
 * SKU info, and adding, paging, fetching and cancelling hang notes. Every method delivers its
 * result through a CallbackListener instead of a return value, so implementations can answer
 * asynchronously.
 */
package com.draderel.androidvpos.consume;

import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.consume.bean.GoodsBean;

import java.util.List;

public interface ConsumModel {
    //获取商品类型
    public void GetGoodsItemTypeList(CallbackListener callback);
    //根据商品类型获取商品列表
    public void GetGoodsItemList(String goodsTypeGuid,int PageIndex,String key,CallbackListener callback);
    //获取商品信息
    public void GetGoodsItem(String goodsItemGuid,CallbackListener<GoodsBean> callback);
    /*散装或者套餐判断*/
    public void GetGoodsItemSkuInfo(String ItemSkuInfoGuid,CallbackListener callback);
    /*添加挂单的接口*/
    public void AddHangNote(String note,String memberGuid,List<GoodsBean> list,CallbackListener callback);
    /*获取挂单列表*/
    public void GetHangNotePaged(String key, int pageindex, CallbackListener callback);
    /*获取挂单信息*/
    public void GetHangNoteInfoById(String hangnoteid,CallbackListener callback);
    /*通知服务器根据这个hangnoteid挂单信息已经取消*/
    public void ComplateUnHangNoteById(String guid,CallbackListener callback);
}
