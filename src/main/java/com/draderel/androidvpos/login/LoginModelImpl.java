/*
 * Wraps each login and registration server call behind the LoginModel interface. Every method
 * follows the same path: build the URL from the resolved server host plus an endpoint path, send
 * it through OkHttpUtils, parse the body into a JsonMessage, and report back through the caller's
 * CallbackListener. A request uses one of two shapes. It is either a GET with a single value
 * appended to the path, or a POST whose whole payload is one JSON string in the form field "data".
 * The class keeps no state, so each call stands alone.
 */
package com.draderel.androidvpos.login;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.login.bean.BroadcastBean;
import com.draderel.androidvpos.login.bean.LoginBean;
import com.draderel.androidvpos.login.bean.PermitionBean;
import com.draderel.androidvpos.login.bean.ResetPasswordBean;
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

/**
 * Has no fields, so the activities can each create their own instance and call any method in any
 * order.
 */
public class LoginModelImpl implements LoginModel {

    @Override
    public void SetBroadcast(Map<String, String> parames, final CallbackListener callbackListener) {
        // The host is resolved on every call by passing the server address string resource through
        // DnsUtil.getHttpDNS, and the endpoint path is then appended to that result.
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Setting/SetBroadcastNew";

        // The whole map becomes a single JSON string. The request therefore carries one form field
        // named data instead of one field per map entry.
        String data = JsonParse.toJsonString(parames);

        OkHttpUtils
                .post()
                .url(url)
                .addParams("data",data)
                .build()
                .execute(new GenericsCallback<JsonMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id){
                       callbackListener.onError();

                    }

                    @Override
                    public void onResponse(JsonMessage messages, int id) {
                        LogUtils.d( "--------->>> response " +
                                messages.getMessage() +
                                " issuccess " + messages.isSuccess() +
                                " date = " + messages.getData());

                        // The outcome is chosen by the success flag inside the body. A reply that
                        // parses but reports failure goes to onFail with the server's message, and
                        // only a successful one passes its data on.
                        if (messages.isSuccess()) {
                            callbackListener.onSuccess(messages.getData());

                        }else {
                            callbackListener.onFail(messages.getMessage());

                        }
                    }
                });
    }



    @Override
    public void GetBroadcastParameter( final CallbackListener callbackListener) {
        // Takes no parameters, so this is a plain GET with nothing added to the path.
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Setting/GetBroadcastParameter";


        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<BroadcastBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id){
                        callbackListener.onError();

                    }

                    @Override
                    public void onResponse(JsonMessage<BroadcastBean> messages, int id) {


                        if (messages.isSuccess()) {
                            callbackListener.onSuccess(messages.getData());

                        }else {
                            callbackListener.onFail(messages.getMessage());

                        }
                    }
                });
    }

    @Override
    public void addBusiness(Map<String, String> parames, final CallbackListener callbackListener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/User/AddBusiness";
        // SetPasswordAct builds this map with six keys: account, smscode, firstpassword,
        // secondpassword, company and contact. All of them travel inside the single data field.
        String data = JsonParse.toJsonString(parames);

        OkHttpUtils
                .post()
                .url(url)
                .addParams("data",data)
                .build()
                .execute(new GenericsCallback<JsonMessage<PermitionBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id){
                       callbackListener.onError();

                    }

                    @Override
                    public void onResponse(JsonMessage messages, int id) {
                        LogUtils.d( "--------->>> User/AddBusiness " +
                                messages.getMessage() +
                                " issuccess " + messages.isSuccess() +
                                " date = " + messages.getData());

                        if (messages.isSuccess()) {
                            callbackListener.onSuccess(messages.getData());

                        }else {
                            callbackListener.onFail(messages.getMessage());

                        }
                    }
                });
    }

    @Override
    public void checkSmsCheckCode(final String param, final CallbackListener callbackListener) {
        // The code is appended as-is as the last path segment of a GET. VerificationCodeAct passes
        // the digits the user typed.
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/User/CheckSmsCheckCode/" + param;
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<String>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id){
                        callbackListener.onError();

                    }

                    @Override
                    public void onResponse(JsonMessage<String> messages, int id) {
                        LogUtils.d( "--------->>> User/CheckSmsCheckCode " +
                                messages.getMessage() +
                                " issuccess " + messages.isSuccess() +
                                " date = " + messages.getData());

                        if (messages.isSuccess()) {
                            callbackListener.onSuccess(messages.getData());

                        }else {
                            callbackListener.onFail(messages.getMessage());

                        }
                    }
                });
    }

    @Override
    public void getSmsCheckCode(final String param, final CallbackListener callbackListener) {
        // The phone number is appended as-is to the path. LoginRegisterAct calls this before
        // opening the code entry screen.
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/User/GetSmsCheckCode/" + param;
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<String>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id){
                        callbackListener.onError();

                    }

                    @Override
                    public void onResponse(JsonMessage<String> messages, int id) {
                        LogUtils.d( "--------->>> User/GetSmsCheckCode " +
                                messages.getMessage() +
                                " issuccess " + messages.isSuccess() +
                                " date = " + messages.getData());

                        if (messages.isSuccess()) {
                            callbackListener.onSuccess(messages.getData());

                        }else {
                            callbackListener.onFail(messages.getMessage());

                        }
                    }
                });
    }


    @Override
    public void getVerification(String account, final CallbackListener callbackListener) {
        // The account text is appended as-is to the path. ResetPasswordAct calls this when the
        // countdown button is pressed.
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/User/GetResetSmsCheckCode/" + account;
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<String>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id){
                        callbackListener.onError();

                    }

                    @Override
                    public void onResponse(JsonMessage<String> messages, int id) {


                        if (messages.isSuccess()) {
                            // Unlike every other method here, success passes the server's message
                            // text, not getData. ResetPasswordAct shows that text directly.
                            callbackListener.onSuccess(messages.getMessage());
                        }else {
                            callbackListener.onFail(messages.getMessage());

                        }
                    }
                });
    }

    @Override
    public void login(LoginBean loginBean, final CallbackListener callbackListener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/User/CheckLogin";


        // The LoginBean is serialized as a whole object into the data field, not built up from a
        // map.
        String data = JsonParse.toJsonString(loginBean);

        OkHttpUtils.post()
                .url(url)
                .addParams("data",data)
                .build()
                .execute(new GenericsCallback<JsonMessage<PermitionBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id){
                        callbackListener.onError();

                    }

                    @Override
                    public void onResponse(JsonMessage jsonMessage, int id) {
                        LogUtils.d( "--------->>> response " +
                                jsonMessage.getMessage() +
                                " issuccess " + jsonMessage.isSuccess() +
                                " date = " + jsonMessage.getData());

                        if (jsonMessage.isSuccess()) {
                          callbackListener.onSuccess(jsonMessage.getData());

                        }else {
                            callbackListener.onFail(jsonMessage.getMessage());

                        }
                    }
                });
    }

    @Override
    public void reSetPassWord(ResetPasswordBean bean, final CallbackListener callbackListener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/User/ResetUserPassword";


        // The ResetPasswordBean's account, code and both passwords are serialized together.
        // ResetPasswordAct ignores the success payload and only closes the screen.
        String data = JsonParse.toJsonString(bean);

        OkHttpUtils.post()
                .url(url)
                .addParams("data",data)
                .build()
                .execute(new GenericsCallback<JsonMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id){
                        callbackListener.onError();

                    }

                    @Override
                    public void onResponse(JsonMessage jsonMessage, int id) {
                        LogUtils.d( "--------->>> response " +
                                jsonMessage.getMessage() +
                                " issuccess " + jsonMessage.isSuccess() +
                                " date = " + jsonMessage.getData());

                        if (jsonMessage.isSuccess()) {
                            callbackListener.onSuccess(jsonMessage.getData());

                        }else {
                            callbackListener.onFail(jsonMessage.getMessage());

                        }
                    }
                });
    }
}
