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
        // The path is fixed here; only the host part goes through DnsUtil.
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress))+ "/com/UserManage/AccountLogout";
        Map params = new HashMap<>();
        params.put("account", account);
        // The server reads one form field "data" holding JSON, e.g. {"account":"1001"}.
        String jsonData = JsonParse.toJsonString(params);
        OkHttpUtils.post().url(url).addParams("data", jsonData).build().execute(new GenericsCallback<JsonMessage<List<PrintBusinessBean>>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network or parse failures reach onError with no details; refusals reported by
                // the server go to onFail with its message.
                listener.onError();
            }

            @Override
            public void onResponse(JsonMessage response, int id) {
                LogUtils.d("AccountLogout--------->>> response "+response.getMessage()+" issuccess "+response.isSuccess()+" date = "+response.getData());
                // The data is passed on as parsed, typed by the callback's generic parameter.
                if (response.isSuccess()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFail(response.getMessage());
                }

            }
        });
    }
}
