/*
 * Sends member-registration requests to the server and hands each outcome to a CallbackListener.
 * Each method builds its URL the same way: it resolves the serverAddress string resource through
 * DnsUtil.getHttpDNS and appends an endpoint path. It then sends the request asynchronously
 * through OkHttpUtils. Bodies and queries carry data in one of two ways: POST calls send a
 * RegisterBean or an already-built JSON string as the single form field "data", while GET calls
 * put any argument straight into the query string. Each response is decoded into a JsonMessage or
 * CheckoutJsonMessage envelope and routed to exactly one of the listener's three methods.
 */
package com.draderel.androidvpos.register;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.consume.bean.DeductStaff;
import com.draderel.androidvpos.register.bean.MemberGroupAndExtension;
import com.draderel.androidvpos.register.bean.MemberGroupLevel;
import com.draderel.androidvpos.register.bean.RegisterBean;
import com.draderel.androidvpos.register.bean.VerifyCardBean;
import com.draderel.androidvpos.utils.JsonParse;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.httputil.CheckoutJsonMessage;
import com.draderel.androidvpos.utils.httputil.JsonGenericsSerializator;
import com.draderel.androidvpos.utils.httputil.JsonMessage;
import com.draderel.androidvpos.utils.httputil.httpdns.DnsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class RegisterModelImpl implements RegisterModel {
    @Override
    public void Add(RegisterBean bean, final CallbackListener callbackListener) {
        // The base address is re-resolved through DnsUtil on every call, so a change in resolution
        // takes effect on the next request without rebuilding this object.
        final String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Member/Add";
        // The whole bean is serialized to one JSON string, and the server receives it as the value
        // of the "data" form parameter rather than as a raw request body.
        String json = JsonParse.toJsonString(bean);

        OkHttpUtils
                .post()
                .url(url)
                .addParams("data", json)
                .build()
                .execute(new GenericsCallback<JsonMessage<Map<String, Object>>>(new JsonGenericsSerializator()) {
                    // Transport or parsing failures reach the listener as a bare onError() with no
                    // message, so callers cannot tell a network fault from a malformed reply.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    // onResponse takes the raw JsonMessage type, so getData() arrives as Object
                    // and the listener must cast it to the map declared in the callback's generic
                    // type.
                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("Member/Add--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        // Only the envelope's success flag picks the branch: true passes the
                        // decoded payload to onSuccess, and false passes the server's message text
                        // to onFail even when HTTP itself succeeded.
                        if (response.isSuccess()) {
                            callbackListener.onSuccess(response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void AddImage(String json, final CallbackListener callbackListener) {
        final String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Member/AddImage";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("data", json)
                .build()
                .execute(new GenericsCallback<JsonMessage<String>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("Member/AddImage--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            callbackListener.onSuccess(response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void GetMemberGroupAndExtension(final CallbackListener callbackListener) {
        // A GET with no parameters; the response data is decoded into a MemberGroupAndExtension
        // object before being handed to onSuccess.
        final String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Member/GetMemberGroupAndExtension";
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<MemberGroupAndExtension>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("MemberGroup/GetMemberGroupList--------->>> response " + response.getMessage() + " issuccess " +
                                response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            callbackListener.onSuccess(response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void GetMemberGroupList(final CallbackListener callbackListener) {
        // A parameterless GET whose payload is decoded as a list of MemberGroupLevel entries; an
        // empty list still goes to onSuccess if the success flag is set.
        final String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/MemberGroup/GetMemberGroupList";

        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<List<MemberGroupLevel>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("MemberGroup/GetMemberGroupList--------->>> response " + response.getMessage() + " issuccess " +
                                response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            callbackListener.onSuccess(response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });

    }

    @Override
    public void GetMemberRegisterDeductStaff(String memberGroupGuid, final CallbackListener callbackListener) {
        // The group guid is concatenated into the query string exactly as passed, so the caller
        // must supply a value that is already valid in a URL; a null guid would be sent as the
        // text "null".
        final String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/DeductStaff/GetMemberRegisterDeductStaff/?membergroupguid=" + memberGroupGuid;

        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new GenericsCallback<CheckoutJsonMessage<List<DeductStaff.ListBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(CheckoutJsonMessage<List<DeductStaff.ListBean>> response, int id) {
                        LogUtils.d("RegisterModelImpl/GetMemberRegisterDeductStaff--------->>> response " + response.getMessage() + " issuccess " +
                                response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            callbackListener.onSuccess(response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });

    }

    @Override
    public void IsGiftCard(final String cardId, final CallbackListener callbackListener) {
        // The card id goes into the query verbatim, as with the guid above, and a successful reply
        // yields a VerifyCardBean.
        final String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Member/IsGiftCard/?cardId=" + cardId;

        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<VerifyCardBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage<VerifyCardBean> response, int id) {
                        LogUtils.d("RegisterModelImpl/GetMemberRegisterDeductStaff--------->>> response " + response.getMessage() + " issuccess " +
                                response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            callbackListener.onSuccess(response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void checkMemberinfo(RegisterBean bean, final CallbackListener callbackListener) {
        // Posts the same "data" JSON form as Add but to CheckRegister, so a bean can be validated
        // by the server before the Add call creates the member.
        final String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Member/CheckRegister";
        String json = JsonParse.toJsonString(bean);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("data", json)
                .build()
                .execute(new GenericsCallback<JsonMessage<Map<String, Object>>>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("Member/CheckRegister--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            callbackListener.onSuccess(response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }
}
