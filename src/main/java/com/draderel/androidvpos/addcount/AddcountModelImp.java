package com.draderel.androidvpos.addcount;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.consume.bean.DeductStaff;
import com.draderel.androidvpos.consume.bean.GoodsAndTypeListBean;
import com.draderel.androidvpos.consume.bean.GoodsBean;
import com.draderel.androidvpos.consume.bean.RuleCount;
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
 * 增次(充次) Model. Like ConsumModelImpl: a transport failure goes to onError, an unsuccessful reply
 * to onFail with the server message. The goods page hands over the whole ConsumJsonMessage, since
 * its caller needs the page count; every other call hands over the data only.
 */
public class AddcountModelImp implements AddCountModel {

    private static String host() {
        return DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress));
    }

    @Override
    public void GetGoodsItemTypeList(final CallbackListener listener) {
        String url = host() + "/com/CountAdd/GetGoodsMsg";
        OkHttpUtils.get().url(url).build().execute(new GenericsCallback<JsonMessage<GoodsAndTypeListBean>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(JsonMessage<GoodsAndTypeListBean> response, int id) {
                LogUtils.d("CountAdd/GetGoodsMsg--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess());
                if (response.isSuccess()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFail(response.getMessage());
                }
            }
        });
    }

    @Override
    public void GetGoodsItem(String memberGuid, final CallbackListener listener) {
        String url = host() + "/com/CountAdd/GetMemberCountGoods/" + memberGuid;
        OkHttpUtils.get().url(url).build().execute(new GenericsCallback<JsonMessage<List<GoodsBean>>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(JsonMessage<List<GoodsBean>> response, int id) {
                LogUtils.d("CountAdd/GetMemberCountGoods--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess());
                if (response.isSuccess()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFail(response.getMessage());
                }
            }
        });
    }

    @Override
    public void GetGoodsItemList(String typeGuid, int pageIndex, String goodsName, String memberGuid, final CallbackListener listener) {
        // The type guid is a path segment, the rest go in the query as given, as in
        // ConsumModelImpl.GetGoodsItemList.
        String url = host() + "/com/CountAdd/GetGoodsItemMsg/" + typeGuid
                + "?pageindex=" + pageIndex + "&searchvalue=" + goodsName + "&memberguid=" + memberGuid;
        OkHttpUtils.get().url(url).build().execute(new GenericsCallback<ConsumJsonMessage<List<GoodsBean>>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(ConsumJsonMessage<List<GoodsBean>> response, int id) {
                LogUtils.d("CountAdd/GetGoodsItemMsg--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess());
                if (response.isSuccess()) {
                    listener.onSuccess(response);
                } else {
                    listener.onFail(response.getMessage());
                }
            }
        });
    }

    @Override
    public void GetCountAddRuleList(String memberGuid, final CallbackListener listener) {
        // The caller passes the member guid: the rules offered depend on the member's level.
        String url = host() + "/com/CountAdd/GetCountAddRuleList/" + memberGuid;
        OkHttpUtils.get().url(url).build().execute(new GenericsCallback<JsonMessage<RuleCount>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(JsonMessage<RuleCount> response, int id) {
                LogUtils.d("CountAdd/GetCountAddRuleList--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess());
                if (response.isSuccess()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFail(response.getMessage());
                }
            }
        });
    }

    @Override
    public void GetAddCountDeductStaff(String goodsGuids, final CallbackListener listener) {
        postDeductStaff("/com/DeductStaff/GetCountAddDeductStaff", "goodsitemguids", goodsGuids, listener);
    }

    @Override
    public void GetCountAddByRuleDeductStaff(String ruleGuids, final CallbackListener listener) {
        // The caller passes the chosen rule guids, comma separated.
        postDeductStaff("/com/DeductStaff/GetCountAddByRuleDeductStaff", "ruleguids", ruleGuids, listener);
    }

    /**
     * Posts {key: guids} as the form field "data", as DeductAccountModelImpl does for the
     * count-consume staff, and hands over one DeductStaff per goods item or rule.
     */
    private void postDeductStaff(String path, String key, String guids, final CallbackListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, guids);
        OkHttpUtils.post().url(host() + path).addParams("data", JsonParse.toJsonString(params)).build()
                .execute(new GenericsCallback<CheckoutJsonMessage<List<DeductStaff>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(CheckoutJsonMessage<List<DeductStaff>> response, int id) {
                        LogUtils.d(path + "--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess());
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }
}
