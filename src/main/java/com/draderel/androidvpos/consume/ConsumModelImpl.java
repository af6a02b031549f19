/*
 * Wraps the consume server endpoints for hang notes and goods lookups behind the ConsumModel
 * interface. Each method builds a URL from DnsUtil.getHttpDNS applied to the serverAddress string
 * resource plus a /com/Consume path, then either POSTs a JSON string in the form field data or
 * GETs with values in the path and query. Each reply is parsed by JsonGenericsSerializator into a
 * typed message and handed to the caller's CallbackListener: request failures go to onError,
 * replies with isSuccess false go to onFail with the server message, and other replies go to
 * onSuccess. The methods share no state, can be called in any order, and return before their
 * callback runs.
 */
package com.draderel.androidvpos.consume;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.consume.bean.GoodsAndTypeListBean;
import com.draderel.androidvpos.consume.bean.GoodsBean;
import com.draderel.androidvpos.consume.bean.GoodsListBean;
import com.draderel.androidvpos.consume.bean.HangGoodBean;
import com.draderel.androidvpos.consume.bean.SKUBean;
import com.draderel.androidvpos.utils.JsonParse;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.httputil.CheckoutJsonMessage;
import com.draderel.androidvpos.utils.httputil.ConsumJsonMessage;
import com.draderel.androidvpos.utils.httputil.JsonGenericsSerializator;
import com.draderel.androidvpos.utils.httputil.JsonMessage;
import com.draderel.androidvpos.utils.httputil.httpdns.DnsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * function: 销售模块Model实现类
 */

public class ConsumModelImpl implements ConsumModel {

    @Override
    public void AddHangNote(String note, String memberGuid, List<GoodsBean> goodsItemList, final CallbackListener callbackListener) {
        // The keys are sent verbatim as JSON field names, so the spellings meno, memberGuid and
        // goodsitemlist decide what the server receives; renaming one changes the request.
        Map<String,Object> params=new HashMap<>();
        params.put("meno",note);
        params.put("memberGuid",memberGuid);
        params.put("goodsitemlist",goodsItemList);
        // The whole map, goods list included, becomes one JSON string that is posted as the single
        // form field data, not as a JSON request body.
        String json= JsonParse.toJsonString(params);
        // The host is taken from HTTP DNS on the serverAddress resource, and every method in this
        // class builds its URL the same way.
        String url= DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress))+"/com/Consume/AddHangNote";
        OkHttpUtils.post().url(url)
                .addParams("data",json)
                .build().execute(new GenericsCallback<CheckoutJsonMessage<Object>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The exception is dropped; the listener only learns that the request failed, with
                // no message.
                callbackListener.onError();
            }

            @Override
            public void onResponse(CheckoutJsonMessage<Object> response, int id) {
                LogUtils.d("Consume/AddHangNote--------->>> response "+response.getMessage()
                        +" issuccess "+response.isSuccess() +" date = "+response.getData());
                // A reply that arrived but reports isSuccess false is a business failure and goes
                // to onFail with the server text, kept apart from transport errors in onError.
                if(response.isSuccess()){
                    // The payload type here is Object, so the listener gets whatever the
                    // serializer produced for the data field.
                    callbackListener.onSuccess(response.getData());
                }else{
                    callbackListener.onFail(response.getMessage());
                }
            }
        });
    }

    @Override
    public void ComplateUnHangNoteById(String url, final CallbackListener callbackListener) {
        Map<String,Object> params=new HashMap<>();
        // The argument named url holds the hang note id; it goes into the JSON under id and is
        // also appended below as the id query parameter, so the server gets it both ways.
        params.put("id",url);
        String json= JsonParse.toJsonString(params);
        String postUrl= DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress))+"/com/Consume/ComplateUnHangNoteById?id="+url;
        OkHttpUtils.post().url(postUrl)
                .addParams("data",json)
                .build().execute(new GenericsCallback<JsonMessage<GoodsListBean>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callbackListener.onError();
            }

            @Override
            public void onResponse(JsonMessage<GoodsListBean> response, int id) {
                LogUtils.d("Consume/ComplateUnHangNoteById--------->>> response "+response.getMessage()
                        +" issuccess "+response.isSuccess() +" date = "+response.getData());
                if(response.isSuccess()){
                    // On success the listener receives the GoodsListBean from data.
                    callbackListener.onSuccess(response.getData());
                }else{
                    callbackListener.onFail(response.getMessage());
                }
            }
        });

    }

    @Override
    public void GetGoodsItem(String code, final CallbackListener callbackListener) {
        Map<String,Object> params=new HashMap<>();
        // The scanned code is posted to PostScanCode, and a successful reply yields a single
        // GoodsBean.
        params.put("code",code);
        String json= JsonParse.toJsonString(params);
        String url= DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress))+"/com/Consume/PostScanCode";
        OkHttpUtils.post().url(url)
                .addParams("data",json)
                .build().execute(new GenericsCallback<CheckoutJsonMessage<GoodsBean>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callbackListener.onError();
            }

            @Override
            public void onResponse(CheckoutJsonMessage<GoodsBean> response, int id) {
                LogUtils.d("Consume/GetGoodsItem--------->>> response "+response.getMessage()
                        +" issuccess "+response.isSuccess() +" date = "+response.getData());
                if(response.isSuccess()){
                    callbackListener.onSuccess(response.getData());
                }else{
                    callbackListener.onFail(response.getMessage());
                }
            }
        });
    }

    @Override
    public void GetGoodsItemList(String url, int pageIndex,String searchvalue, final CallbackListener callbackListener) {
        // Here url is only a path segment; for example url abc, pageIndex 2 and searchvalue tea
        // give .../GetGoodsItemMsg/abc?pageindex=2&searchvalue=tea.
        String postUrl=DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress))+"/com/Consume/GetGoodsItemMsg/"+url
                +"?pageindex="+pageIndex+"&searchvalue="+searchvalue;
        LogUtils.i("----->>>　商品列表url = "+postUrl);
        OkHttpUtils.get().url(postUrl).build().execute(new GenericsCallback<ConsumJsonMessage<List<GoodsBean>>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callbackListener.onError();
            }

            @Override
            public void onResponse(ConsumJsonMessage response, int id) {
                LogUtils.d("Consume/GetGoodsItemList--------->>> response "+response.getMessage()
                        +" issuccess "+response.isSuccess() +" date = "+response.getData());
                if(response.isSuccess()){
                    // Unlike AddHangNote, GetGoodsItem and the other JsonMessage-based methods,
                    // onSuccess gets the whole ConsumJsonMessage rather than getData(), so the
                    // listener must unwrap the goods list itself.
                    callbackListener.onSuccess(response);
                }else{
                    callbackListener.onFail(response.getMessage());
                }
            }
        });

    }

    @Override
    public void GetGoodsItemSkuInfo(String goodItemGuid, final CallbackListener callbackListener) {
        // The goods item guid is the last path segment, and the request carries no query string.
        String url= DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress))+"/com/Consume/GetGoodsItemSkuInfo/"+goodItemGuid;
        OkHttpUtils.get().url(url).build().execute(new GenericsCallback<ConsumJsonMessage<SKUBean>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callbackListener.onError();
            }

            @Override
            public void onResponse(ConsumJsonMessage response, int id) {
                LogUtils.d("Consume/GetGoodsItemSkuInfo--------->>> response "+response.getMessage()
                        +" issuccess "+response.isSuccess() +" date = "+response.getData());
                if(response.isSuccess()){
                    // As in GetGoodsItemList, the listener receives the whole ConsumJsonMessage,
                    // with the SKUBean still inside it.
                    callbackListener.onSuccess(response);
                }else{
                    callbackListener.onFail(response.getMessage());
                }
            }
        });
    }

    @Override
    public void GetGoodsItemTypeList(final CallbackListener callbackListener) {
        // A single GET with no arguments returns goods and their types together as one
        // GoodsAndTypeListBean.
        String url= DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress))+"/com/Consume/GetGoodsMsg";
        OkHttpUtils.get().url(url).build()
                .execute(new GenericsCallback<JsonMessage<GoodsAndTypeListBean>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callbackListener.onError();
            }

            @Override
            public void onResponse(JsonMessage response, int id) {
                LogUtils.d("Consume/GetGoodsItemTypeList--------->>> response "+response.getMessage()
                        +" issuccess "+response.isSuccess() +" date = "+response.getData());
                if(response.isSuccess()){
                    callbackListener.onSuccess(response.getData());
                }else{
                    callbackListener.onFail(response.getMessage());
                }
            }
        });
    }

    @Override
    public void GetHangNoteInfoById(String id, final CallbackListener callbackListener) {
        // The id goes only in the query string; the reply data is a GoodsListBean, the same type
        // ComplateUnHangNoteById returns.
        String url= DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress))+
                         "/com/Consume/GetHangNoteInfoById?id="+id;
        OkHttpUtils.get().url(url).build().execute(new GenericsCallback<JsonMessage<GoodsListBean>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callbackListener.onError();
            }

            @Override
            public void onResponse(JsonMessage response, int id) {
                LogUtils.d("Consume/GetHangNoteInfoById--------->>> response "+response.getMessage()
                        +" issuccess "+response.isSuccess() +" date = "+response.getData());
                if(response.isSuccess()){
                    callbackListener.onSuccess(response.getData());
                }else{
                    callbackListener.onFail(response.getMessage());
                }
            }
        });
    }

    @Override
    public void GetHangNotePaged(String memberguid, int pageIndex, final CallbackListener callbackListener) {
        // The member guid is sent as the id query parameter; for example guid g1 and page 3 give
        // ...GetHangNotePaged?id=g1&pageIndex=3.
        String url= DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress))+
                "/com/Consume/GetHangNotePaged?id="+memberguid+"&pageIndex="+pageIndex;
        OkHttpUtils.get().url(url).build().execute(new GenericsCallback<JsonMessage<HangGoodBean>>(new JsonGenericsSerializator()){
            @Override
            public void onError(Call call, Exception e, int id) {
                callbackListener.onError();
            }

            @Override
            public void onResponse(JsonMessage<HangGoodBean> response, int id) {
                LogUtils.d("Consume/GetHangNotePaged--------->>> response "+response.getMessage()
                        +" issuccess "+response.isSuccess() +" date = "+response.getData());
                if(response.isSuccess()){
                    // On success the listener receives the HangGoodBean page from data.
                    callbackListener.onSuccess(response.getData());
                }else{
                    callbackListener.onFail(response.getMessage());
                }
            }
        });
    }
}
