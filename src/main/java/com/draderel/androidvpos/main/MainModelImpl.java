/*
 * Implements MainModel with asynchronous OkHttpUtils requests that report back through
 * CallbackListener. Two kinds of endpoint are used: fixed management URLs that carry a Host header
 * taken from the managementAddress string, and paths under the base that DnsUtil.getHttpDNS
 * resolves from serverAddress. JsonGenericsSerializator parses replies into UpDateJsonMessage for
 * the two update calls and into JsonMessage otherwise, with success read from getSuccess() or
 * isSuccess() respectively. Some methods pass the whole parsed reply to onSuccess and others only
 * getData(), so each caller must cast to the type its method delivers.
 */
package com.draderel.androidvpos.main;

import android.os.Build;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.main.bean.BaiduSdkSecretBean;
import com.draderel.androidvpos.main.bean.DefaultStatisticBean;
import com.draderel.androidvpos.main.bean.UpdateBean;
import com.draderel.androidvpos.utils.JsonParse;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.httputil.JsonGenericsSerializator;
import com.draderel.androidvpos.utils.httputil.JsonMessage;
import com.draderel.androidvpos.utils.httputil.UpDateJsonMessage;
import com.draderel.androidvpos.utils.httputil.httpdns.DnsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MainModelImpl implements MainModel {
    /**
     * Sends uparams as separate form fields, not as one JSON field, to the update handler.
     */
    @Override
    public void addUpdateNote(Map<String, String> uparams, final CallbackListener listener) {
        String httpurl = "http://www.membership-host.example/Interface/MobileClient/UpdateHandler.ashx";
        Map<String, String> headers = new HashMap<>();
        // The Host header is set explicitly, so the server sees the managementAddress name rather
        // than the host written in the URL.
        headers.put("Host", UIUtils.getString(R.string.managementAddress));
        OkHttpUtils
                .post()
                .url(httpurl)
                .headers(headers)
                .params(uparams)
                .build()
                .execute(new GenericsCallback<UpDateJsonMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(UpDateJsonMessage response, int id) {
                        LogUtils.d("MobileClient/UpdateHandler--------->>> response " + response.getSuccess() + " updateInfo " + response.getUpdateInfo()+" filePath "+response.getFilePath());
                        // On success the listener gets the whole UpDateJsonMessage, including
                        // getUpdateInfo() and getFilePath(), rather than a data field.
                        if (response.getSuccess()) {
                            listener.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * Uses the same handler, headers and form shape as addUpdateNote; success delivers the whole
     * UpDateJsonMessage and any other reply goes to onFail with getMessage().
     */
    @Override
    public void checkUpDate(Map<String, String> uparams, final CallbackListener listener) {
        String httpurl = "http://www.membership-host.example/Interface/MobileClient/UpdateHandler.ashx";
        Map<String, String> headers = new HashMap<>();
        headers.put("Host", UIUtils.getString(R.string.managementAddress));
        OkHttpUtils
                .post()
                .url(httpurl)
                .headers(headers)
                .params(uparams)
                .build()
                .execute(new GenericsCallback<UpDateJsonMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(UpDateJsonMessage response, int id) {
                        LogUtils.d("MobileClient/UpdateHandler--------->>> response " + response.getSuccess() + " updateInfo " + response.getUpdateInfo()+" filePath "+response.getFilePath());
                        if (response.getSuccess()) {
                            listener.onSuccess(response);
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getBusinessData(final CallbackListener listener) {
        // The base is resolved per call; onSuccess receives the DefaultStatisticBean unwrapped
        // from JsonMessage.
        String httpDns = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress));
        String url = httpDns + "/com/Init/GetDefaultStatistic";
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<DefaultStatisticBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage<DefaultStatisticBean> response, int id) {
                        LogUtils.d("Init/GetDefaultStatistic--------->>> response "+response.getMessage()+" issuccess "+response.isSuccess()+" date = "+response.getData());
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }


    @Override
    public void KeepAlive(boolean isAliInit,final CallbackListener listener) {
        String httpDns = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress));
        // The device serial and the push-init flag go in the query, and the boolean prints as true
        // or false, e.g. isAliInit true ends the URL with &isAliPushInit=true.
        String url = httpDns +"/com/keepAlive?sn="+ Build.SERIAL+"&isAliPushInit="+isAliInit;
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<String>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    // The reply is declared as a raw JsonMessage, so getData() reaches the
                    // listener as a plain Object with no type check.
                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void UpdateRemoteMonitorStatus(String sessionId,String sessionStatusName,final CallbackListener listener) {
        // sessionId and sessionStatusName are appended to the query as given, with no encoding
        // step; unlike the other management calls, no Host header is set.
        String httpurl = "http://www.membership-host.example/Interface/CustomServiceHandler.ashx?action=UpdateRemoteMonitorStatus&Guid=" + sessionId + "&statusName=" + sessionStatusName;
        OkHttpUtils.get().url(httpurl).build().execute(new GenericsCallback<JsonMessage<String>>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(JsonMessage<String> response, int id) {
                LogUtils.d("InternalInterface/UpdateRemoteMonitorStatus--------->>> response " + response.isSuccess());
            }
        });
    }

    /**
     * Posts params as form fields with the management Host header; the reply's isSuccess() chooses
     * between onSuccess and onFail.
     */
    @Override
    public void AddRemoteMonitorSession(HashMap<String, String> params,final CallbackListener listener) {
        String httpurl = "http://www.membership-host.example/Interface/CustomServiceHandler.ashx";
        Map<String, String> headers = new HashMap<>();
        headers.put("Host", UIUtils.getString(R.string.managementAddress));
        // The action entry is written into the caller's own map, so that map holds
        // action=AddRemoteMonitorSession after the call and any action value the caller put in is
        // overwritten.
        params.put("action", "AddRemoteMonitorSession");
        OkHttpUtils
                .post()
                .url(httpurl)
                .headers(headers)
                .params(params)
                .build()
                .execute(new GenericsCallback<JsonMessage<String>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage<String> response, int id) {
                        LogUtils.d("InternalInterface/CustomServiceHandler--------->>> response " +response.isSuccess());
                        if (response.isSuccess()) {
                            // The whole JsonMessage goes to onSuccess, not getData().
                            listener.onSuccess(response);
                        }else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });

    }

    @Override
    public void getBuiduSDKSecret(String snCode,final CallbackListener listener) {

        String httpDns = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress));
        // snCode is appended to the query as given; the data is parsed as a BaiduSdkSecretBean.
        String url = httpDns + "/com/Setting/GetBuiduSDKSecret?snCode="+snCode;
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<BaiduSdkSecretBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        // Success passes getData(), which for this reply is the parsed
                        // BaiduSdkSecretBean, typed as Object through the raw JsonMessage.
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void downloadBaiduModel(Map params,final CallbackListener listener) {
        String httpUrl = "http://www.membership-host.example/InternalInterface/AppUpgradeHandler.ashx";
        Map<String, String> headers = new HashMap<>();
        headers.put("Host", UIUtils.getString(R.string.managementAddress));
        // The raw Map is serialized as is, so keys and values keep whatever types the caller put
        // in.
        String jsonParams = JsonParse.toJsonString(params);
        OkHttpUtils
                .post()
                .url(httpUrl)
                .headers(headers)
                .addParams("data", jsonParams)
                .build()
                .execute(new GenericsCallback<JsonMessage<UpdateBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage<UpdateBean> response, int id) {
                        LogUtils.d("downloadBaiduModel--------->>> response " +response.isSuccess());
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        }else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });

    }
}
