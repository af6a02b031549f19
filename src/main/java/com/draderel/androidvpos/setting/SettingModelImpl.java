/*
 * Sends the settings requests through OkHttpUtils to paths under the server address resolved by
 * DnsUtil. POST requests carry their JSON in a single form parameter named "data".
 * JsonGenericsSerializator parses each reply into a JsonMessage. A transport error calls onError,
 * a reply whose isSuccess is false calls onFail with the server message, and any other reply calls
 * onSuccess. Every method returns at once, and the listener is called later from the OkHttp
 * callback.
 */
package com.draderel.androidvpos.setting;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.setting.bean.PrintBusinessBean;
import com.draderel.androidvpos.utils.JsonParse;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.httputil.JsonGenericsSerializator;
import com.draderel.androidvpos.utils.httputil.JsonMessage;
import com.draderel.androidvpos.utils.httputil.httpdns.DnsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SettingModelImpl implements SettingModel {

    @Override
    public void accountLogout(String account, final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress))+ "/com/UserManage/AccountLogout";
        // The only key is "account", so the posted data is a JSON object holding that single
        // field.
        Map params = new HashMap<>();
        params.put("account", account);
        String jsonData = JsonParse.toJsonString(params);
        OkHttpUtils.post().url(url).addParams("data", jsonData).build().execute(new GenericsCallback<JsonMessage<List<PrintBusinessBean>>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(JsonMessage response, int id) {
                // This is the only request whose log line also includes the returned data.
                LogUtils.d("AccountLogout--------->>> response "+response.getMessage()+" issuccess "+response.isSuccess()+" date = "+response.getData());
                if (response.isSuccess()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFail(response.getMessage());
                }

            }
        });
    }

    @Override
    public void getPrintBusiness(final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Setting/GetPrintBusiness";
        // This is a plain GET with no parameters. Because the reply is typed as
        // JsonMessage<PrintBusinessBean>, onSuccess hands the listener the parsed
        // PrintBusinessBean.
        OkHttpUtils.get().url(url).build().execute(new GenericsCallback<JsonMessage<PrintBusinessBean>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(JsonMessage<PrintBusinessBean> response, int id) {
                LogUtils.d("GetPrintBusiness--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess());
                if (response.isSuccess()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFail(response.getMessage());
                }
            }
        });
    }

    @Override
    public void setPrintBusiness(PrintBusinessBean bean, final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Setting/SetPrintBusiness";
        // The whole bean is serialized. It includes each item's isSelect flag and the select-all
        // status that the adapters change, so the current on-screen selection is what gets sent.
        String jsonData = JsonParse.toJsonString(bean);
        // The reply is typed as a raw JsonMessage. Unlike the other requests, success passes the
        // server message string to the listener rather than the data.
        OkHttpUtils.post().url(url).addParams("data", jsonData).build().execute(new GenericsCallback<JsonMessage>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(JsonMessage response, int id) {
                LogUtils.d("SetPrintBusiness--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess());
                if (response.isSuccess()) {
                    listener.onSuccess(response.getMessage());
                } else {
                    listener.onFail(response.getMessage());
                }
            }
        });
    }
}
