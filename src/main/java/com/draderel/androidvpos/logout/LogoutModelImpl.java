/*
 * Implements LogoutModel over HTTP with OkHttpUtils. Each call resolves the server base from the
 * serverAddress string through DnsUtil.getHttpDNS, appends a UserManage path and runs
 * asynchronously, parsing the reply into JsonMessage<String>. All three map results the same way:
 * onError when the request yields no parsed reply, onSuccess with getData() when isSuccess() is
 * true, otherwise onFail with the server's message.
 */
package com.draderel.androidvpos.logout;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.utils.JsonParse;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.httputil.JsonGenericsSerializator;
import com.draderel.androidvpos.utils.httputil.JsonMessage;
import com.draderel.androidvpos.utils.httputil.httpdns.DnsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.util.Map;

import okhttp3.Call;

public class LogoutModelImpl implements LogoutModel {
    @Override
    public void getLogoutInfo(final CallbackListener listener) {
        // The base is resolved again on every call; nothing is cached in this class.
        String httpDns = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress));
        String url = httpDns + "/com/UserManage/GetBusinessMobile";
        OkHttpUtils.get().url(url).build().execute(new GenericsCallback<JsonMessage<String>>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(JsonMessage<String> response, int id) {
                if (response.isSuccess()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFail(response.getMessage());
                }
            }
        });
    }

    @Override
    public void getSmsCode(String phone, final CallbackListener listener) {
        String httpDns = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress));
        // The phone is appended as given as the last path segment, so the activity's validation is
        // the only check on its characters.
        String url = httpDns + "/com/UserManage/GetLogOutSmsCode/"+phone;
        OkHttpUtils.get().url(url).build().execute(new GenericsCallback<JsonMessage<String>>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(JsonMessage<String> response, int id) {
                if (response.isSuccess()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFail(response.getMessage());
                }
            }
        });
    }

    @Override
    public void logout(Map<String, String> params, final CallbackListener listener) {
        String httpDns = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress));
        String url = httpDns + "/com/UserManage/AccountLogout";

        // The whole map travels as one form field named data holding its JSON, e.g.
        // data={"account":"A100","smsCode":"1234"}, not as separate form fields.
        String jsonParams = JsonParse.toJsonString(params);
        OkHttpUtils.post().url(url).addParams("data", jsonParams).build().execute(new GenericsCallback<JsonMessage<String>>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(JsonMessage<String> response, int id) {
                LogUtils.d("AccountLogout--------->>> response "+response.getMessage()+" issuccess "+response.isSuccess()+" date = "+response.getData());

                if (response.isSuccess()) {
                    // LogoutActivity ignores this data and treats success only as the signal to
                    // tear down the session.
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFail(response.getMessage());
                }
            }
        });
    }
}
