/*
 * Sends the sign-in requests over HTTP with OkHttpUtils. Each method builds its URL from
 * DnsUtil.getHttpDNS applied to the serverAddress string resource, plus a fixed path. It sends the
 * request, parses the body into a JsonMessage through JsonGenericsSerializator, and logs it. The
 * outcome then goes to exactly one listener method: onError when the call fails, onFail with the
 * server message when isSuccess is false, and onSuccess otherwise. What onSuccess receives differs
 * by method: the whole JsonMessage for the record list and member sign-in, and only getData for
 * the type list and card lookup.
 */
package com.draderel.androidvpos.siginIn;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.readcard.bean.ReadCardInfo;
import com.draderel.androidvpos.siginIn.bean.SiginRecordItemBean;
import com.draderel.androidvpos.siginIn.bean.SiginTypeBean;
import com.draderel.androidvpos.utils.JsonParse;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.httputil.JsonGenericsSerializator;
import com.draderel.androidvpos.utils.httputil.JsonMessage;
import com.draderel.androidvpos.utils.httputil.httpdns.DnsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SiginModelImpl implements SiginModel {
    @Override
    public void GetSignInNoteList(String paramter, final CallbackListener listener) {

        // paramter is appended as-is after a slash, so the caller must supply it already formed.
        // With SiginRecordAct's "?pageindex=0&search=" the URL ends in
        // "/GetSignInNoteList/?pageindex=0&search=".
        String url = DnsUtil.getHttpDNS( UIUtils.getString(R.string.serverAddress))+"/com/SignIn/GetSignInNoteList/"+paramter;
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<List<SiginRecordItemBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("SignIn/GetSignInNoteList/-------->>> response "+response.getMessage()+" issuccess "+response.isSuccess()+" date = "+response.getData() );
                        // Passes the whole message rather than its data, so the record screen can
                        // also read getPagecount from it.
                        if(response.isSuccess())
                            listener.onSuccess(response);
                        else
                            listener.onFail(response.getMessage());
                    }
                });
    }

    @Override
    public void GetSignInType(final CallbackListener listener)  {
        String url = DnsUtil.getHttpDNS( UIUtils.getString(R.string.serverAddress))+"/com/SignIn/GetSignInType";
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<List<SiginTypeBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("SignIn/GetSignInType--------->>> response "+response.getMessage()+" issuccess "+response.isSuccess()+" date = "+response.getData() );
                        // Hands over only the parsed type list; the message text and any paging
                        // fields are not passed on.
                        if(response.isSuccess())
                            listener.onSuccess(response.getData());
                        else
                            listener.onFail(response.getMessage());
                    }
                });
    }

    @Override
    public void MemberSignIn(String paramter, final CallbackListener listener) {
        // Here paramter follows a '?', so it is read as the query string and must already be in
        // key=value form joined by '&'.
        String url = DnsUtil.getHttpDNS( UIUtils.getString(R.string.serverAddress))+"/com/SignIn/MemberSignIn?" + paramter;
        OkHttpUtils.post()
                .url(url)
                .addParams("data","")
                .build()
                .execute(new GenericsCallback<JsonMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("MemberSignIn--------->>> response "+response.getMessage()+" issuccess "+response.isSuccess()+" date = "+response.getData() );
                        if(response.isSuccess())
                            listener.onSuccess(response);
                        else
                            listener.onFail(response.getMessage());
                    }
                });
    }

    @Override
    public void checkCardId(Map<String,Object> map, final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS( UIUtils.getString(R.string.serverAddress))+"/com/Member/GetMemberByCardIdorMobile";
        // The lookup map is serialised to JSON and posted as the data form field, the same field
        // name MemberSignIn sends empty.
        String json =JsonParse.toJsonString(map);
        OkHttpUtils.post()
                .url(url)
                .addParams("data",json)
                .build()
                .execute(new GenericsCallback<JsonMessage<List<ReadCardInfo> >>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("Member/GetMemberByCardIdorMobile--------->>> response "+response.getMessage()+" issuccess "+response.isSuccess()+" date = "+response.getData() );
                        // On success the listener receives getData, which the callback's type
                        // declares as a list of ReadCardInfo.
                        if(response.isSuccess())
                            listener.onSuccess(response.getData());
                        else
                            listener.onFail(response.getMessage());
                    }
                });
    }
}
