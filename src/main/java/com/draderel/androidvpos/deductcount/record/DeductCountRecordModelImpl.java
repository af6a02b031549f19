package com.draderel.androidvpos.deductcount.record;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.billmanagement.bean.QueryConditionNewBean;
import com.draderel.androidvpos.deductcount.record.bean.DeductCountRecordBean;
import com.draderel.androidvpos.deductcount.record.detail.bean.DeductCountRecordDetailBean;
import com.draderel.androidvpos.utils.JsonParse;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.httputil.JsonGenericsSerializator;
import com.draderel.androidvpos.utils.httputil.JsonMessage;
import com.draderel.androidvpos.utils.httputil.httpdns.DnsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Each call resolves the server through DnsUtil and hands the listener only the data of a
 * successful reply; an unsuccessful one goes to onFail with the server message.
 */
public class DeductCountRecordModelImpl implements DeductCountRecordModel {

    @Override
    public void GetQueryCondition(final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/CountConsume/GetCountConsumeQueryCondition";
        OkHttpUtils.get().url(url).build().execute(new GenericsCallback<JsonMessage<QueryConditionNewBean>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(JsonMessage<QueryConditionNewBean> response, int id) {
                LogUtils.d("CountConsume/GetCountConsumeQueryCondition--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess());
                if (response.isSuccess()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFail(response.getMessage());
                }
            }
        });
    }

    @Override
    public void GetDeductCountList(String params, final CallbackListener listener) {
        // params is the query string built by BillSearchNewBean.getDeductCountConditionStr and is
        // appended after "/?" as it is.
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/CountConsume/GetCountConsumePagedList/?" + params;
        OkHttpUtils.get().url(url).build().execute(new GenericsCallback<JsonMessage<DeductCountRecordBean>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(JsonMessage<DeductCountRecordBean> response, int id) {
                LogUtils.d("CountConsume/GetCountConsumePagedList--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess());
                if (response.isSuccess()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFail(response.getMessage());
                }
            }
        });
    }

    @Override
    public void GetDeductCountDetail(String guid, final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/CountConsume/GetCountConsumeDetail/" + guid;
        OkHttpUtils.get().url(url).build().execute(new GenericsCallback<JsonMessage<DeductCountRecordDetailBean>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(JsonMessage<DeductCountRecordDetailBean> response, int id) {
                LogUtils.d("CountConsume/GetCountConsumeDetail--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess());
                if (response.isSuccess()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFail(response.getMessage());
                }
            }
        });
    }

    @Override
    public void RevokeDeductCount(String guid, final CallbackListener listener) {
        // Same form as the other posts: one field "data" holding the JSON.
        Map<String, Object> params = new HashMap<>();
        params.put("guid", guid);
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/CountConsume/RevokeCountConsume";
        OkHttpUtils.post().url(url).addParams("data", JsonParse.toJsonString(params)).build()
                .execute(new GenericsCallback<JsonMessage<Object>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage<Object> response, int id) {
                        LogUtils.d("CountConsume/RevokeCountConsume--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess());
                        if (response.isSuccess()) {
                            // The message is what the screen shows, e.g. "撤销成功".
                            listener.onSuccess(response.getMessage());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }
}
