/*
 * Sends the three count-deduction requests with OkHttpUtils to a base address that DnsUtil
 * resolves from the serverAddress string resource. Each call reports transport failures through
 * onError. For a parsed reply it calls onSuccess when isSuccess is true, or onFail with the server
 * message otherwise. The member lookup puts the id in the query string, and both posts send one
 * form field named data that holds JSON built by JsonParse.
 */
package com.draderel.androidvpos.deductcount;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.consume.bean.DeductStaff;
import com.draderel.androidvpos.deductcount.bean.CountConsumeBean;
import com.draderel.androidvpos.deductcount.bean.DeductAccountBean;
import com.draderel.androidvpos.utils.JsonParse;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.httputil.CheckoutJsonMessage;
import com.draderel.androidvpos.utils.httputil.JsonGenericsSerializator;
import com.draderel.androidvpos.utils.httputil.JsonMessage;
import com.draderel.androidvpos.utils.httputil.httpdns.DnsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class DeductAccountModelImpl implements DeductAccountModel {
    @Override
    public void GetDeductAccount(String memberguids, final CallbackListener callbackListener) {
        String httpDNS = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress));
        String url = httpDNS + "/com/CountConsume/GetCountList/?memberguid="+memberguids;
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<List<DeductAccountBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors reported by OkHttpUtils reach the listener as onError with no
                        // message or exception.
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("SignIn/GetSignInNoteList/-------->>> response "+response.getMessage()
                                +" issuccess "+response.isSuccess()+" date = "+response.getData());
                        if (response.isSuccess()) {
                            callbackListener.onSuccess(response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }


    @Override
    public void GetCountConsumeDeductStaff(String goodsitemguids, final CallbackListener callbackListener) {
        // The id string is wrapped under the key goodsitemguids, so the posted data field is a
        // JSON object with that one key.
        Map<String,Object> db = new HashMap<>();
        db.put("goodsitemguids",goodsitemguids);
        String json = JsonParse.toJsonString(db);
        String httpDNS = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress));
        String url = httpDNS + "/com/DeductStaff/GetCountConsumeDeductStaff";
        OkHttpUtils.post()
                .url(url)
                .addParams("data",json)
                .build()
                .execute(new GenericsCallback<CheckoutJsonMessage<List<DeductStaff>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(CheckoutJsonMessage<List<DeductStaff>> response, int id) {
                        LogUtils.d("Consume/GetGoodsItem--------->>> response "+response.getMessage()
                                +" issuccess "+response.isSuccess()+" date = "+response.getData()+"");
                        if (response.isSuccess()) {
                            // Success passes the DeductStaff list from the data field.
                            callbackListener.onSuccess(response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }


    @Override
    public void CountConsume(CountConsumeBean bean, final CallbackListener callbackListener) {
        String httpDNS = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress));
        String url = httpDNS + "/com/CountConsume/CountConsume";
        // The whole bean is serialized to JSON and posted as the data form field.
        String json = JsonParse.toJsonString(bean);
        OkHttpUtils.post()
                .url(url)
                .addParams("data",json)
                .build()
                .execute(new GenericsCallback<JsonMessage<JsonMessage>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("CountConsume/CountConsume--------->>> response "+response.getMessage()+" issuccess "
                                +response.isSuccess()+" date = "+response.getData());
                        if (response.isSuccess()) {
                            // Unlike the other two calls, success passes the full response and not
                            // getData().
                            callbackListener.onSuccess(response);
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }
}
