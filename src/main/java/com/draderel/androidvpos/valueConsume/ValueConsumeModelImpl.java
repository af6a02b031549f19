package com.draderel.androidvpos.valueConsume;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.utils.JsonParse;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.httputil.JsonGenericsSerializator;
import com.draderel.androidvpos.utils.httputil.JsonMessage;
import com.draderel.androidvpos.utils.httputil.httpdns.DnsUtil;
import com.draderel.androidvpos.valueConsume.bean.Availablevaluebean;
import com.draderel.androidvpos.valueConsume.bean.ValueConsumeBean;
import com.draderel.androidvpos.valueConsume.bean.ValueConsumeSucBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import okhttp3.Call;

/**
 * Stored-value deduction against the server. A transport failure calls onError, a reply that is
 * not successful calls onFail with the server's message, otherwise onSuccess gets the data.
 */
public class ValueConsumeModelImpl implements ValueConsumeModel {

    /**
     * GET /com/Consume/GetAvailableValue/{memberGuid}: the member's stored value that can be spent.
     */
    @Override
    public void GetAvailableValue(String memberGuid, final CallbackListener<Availablevaluebean> callback) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Consume/GetAvailableValue/" + memberGuid;
        OkHttpUtils.get().url(url).build().execute(new GenericsCallback<JsonMessage<Availablevaluebean>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError();
            }

            @Override
            public void onResponse(JsonMessage<Availablevaluebean> response, int id) {
                LogUtils.d("Consume/GetAvailableValue--------->>> response " + response.getMessage()
                        + " issuccess " + response.isSuccess() + " date = " + response.getData());
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFail(response.getMessage());
                }
            }
        });
    }

    /**
     * POST /com/Consume/ValueConsume with {memberguid, meno, value} as JSON in the form field
     * "data"; the reply carries the bill number and time of the deduction.
     */
    @Override
    public void ValueConsume(ValueConsumeBean bean, final CallbackListener<ValueConsumeSucBean> callback) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Consume/ValueConsume";
        OkHttpUtils.post().url(url)
                .addParams("data", JsonParse.toJsonString(bean))
                .build().execute(new GenericsCallback<JsonMessage<ValueConsumeSucBean>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError();
            }

            @Override
            public void onResponse(JsonMessage<ValueConsumeSucBean> response, int id) {
                LogUtils.d("Consume/ValueConsume--------->>> response " + response.getMessage()
                        + " issuccess " + response.isSuccess() + " date = " + response.getData());
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFail(response.getMessage());
                }
            }
        });
    }
}
