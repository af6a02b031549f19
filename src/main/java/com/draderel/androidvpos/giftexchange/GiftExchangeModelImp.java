/*
 * Implements the gift-exchange calls over HTTP with OkHttpUtils. Each method builds a URL from the
 * configured server address, resolved through DnsUtil, and sends the request. It parses the JSON
 * reply into a message wrapper and maps it onto the listener. A request failure calls onError, a
 * reply whose success flag is false calls onFail with the server message, and a successful reply
 * calls onSuccess. Each method returns at once, and the listener is invoked later from the HTTP
 * library's callback.
 */
package com.draderel.androidvpos.giftexchange;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.giftexchange.bean.CheckOutBean;
import com.draderel.androidvpos.giftexchange.bean.CheckOutResult;
import com.draderel.androidvpos.giftexchange.bean.GiftExchangeBean;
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

public class GiftExchangeModelImp implements GiftExchangeModel {

    @Override
    public void GetGiftList(String memberGuid, String giftTypeGuid, int pageIndex, String searchVlaue, final CallbackListener listener) {
        // Values are appended to the query as they are; for example, pageIndex 2 and search "tea"
        // end the URL with &pageindex=2&searchvalue=tea. A null search becomes the text "null".
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/GiftExchange/GetGiftList/" + memberGuid + "?gifttypeguid=" + giftTypeGuid + "&pageindex=" + pageIndex + "&searchvalue=" + searchVlaue;
        OkHttpUtils.get().url(url)
                .build()
                .execute(new GenericsCallback<ConsumJsonMessage<GiftExchangeBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The listener gets no exception details, only the onError signal.
                        listener.onError();
                    }

                    @Override
                    public void onResponse(ConsumJsonMessage response, int id) {
                        LogUtils.d("Consume/GetGoodsItemList--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            // The whole wrapper is passed on, not just its data, so the caller
                            // unwraps the gift list itself.
                            listener.onSuccess(response);
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void GetGiftMsg(String memberGuid, final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/GiftExchange/GetGiftMsg/" + memberGuid;
        OkHttpUtils.get().url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<GiftExchangeBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("Consume/GetGoodsItem--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            // Unlike the other two calls, only the data payload reaches onSuccess.
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void GiftExchange(String memberGuid, List<CheckOutBean> giftitemlist, final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/GiftExchange/GiftExchange";
        Map<String, Object> params = new HashMap<>();
        params.put("memberguid", memberGuid);
        params.put("giftitemlist", giftitemlist);
        // The member guid and the item list are serialized together into one JSON object.
        String json = JsonParse.toJsonString(params);
        OkHttpUtils.post()
                .url(url)
                .addParams("data", json)
                .build()
                .execute(new GenericsCallback<CheckoutJsonMessage<CheckOutResult>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(CheckoutJsonMessage<CheckOutResult> response, int id) {
                        LogUtils.d("Consume/Consume--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            // As with the gift list, the whole CheckoutJsonMessage is passed on.
                            listener.onSuccess(response);
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }
}
