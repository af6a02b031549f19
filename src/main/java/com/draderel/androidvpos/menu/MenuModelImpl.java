/*
 * Sends the menu screens' requests to the back end and reports each outcome through a
 * CallbackListener. Every method builds its URL from DnsUtil.getHttpDNS applied to the
 * serverAddress string resource plus a fixed path, then issues one asynchronous GET or POST
 * through OkHttpUtils. GenericsCallback with JsonGenericsSerializator turns the body into a
 * JsonMessage. Each callback then routes the result one of three ways: onError when the library
 * reports a failed call, onSuccess when isSuccess is true, and onFail with the server message
 * otherwise. The class keeps no fields, so calls are independent and need no particular order.
 */
package com.draderel.androidvpos.menu;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.menu.bean.ShiftNoteBean;
import com.draderel.androidvpos.menu.bean.ShiftNoteConditionBean;
import com.draderel.androidvpos.menu.bean.ShiftNoteListBean;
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
 * What onSuccess receives differs per method: the data map, the message string, the whole
 * JsonMessage or a typed bean. Callers must cast the Object to what the method they call actually
 * passes.
 */
public class MenuModelImpl implements MenuModel {

    @Override
    public void GetUserInfo(final CallbackListener callbackListener) {
        // The base address is looked up again on every call, so whatever DnsUtil returns at call
        // time is used. The path starts with a slash, so the base is expected without a trailing
        // one.
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) +"/com/UserManage/GetUserInfo";
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<Map<String, String>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        // The values are joined by string concatenation, so a null message or data
                        // prints as "null" instead of throwing.
                        LogUtils.d("UserManage/GetUserInfo"+"--------->>> response " + response.getMessage() + " issuccess "+response.isSuccess()+" date = "+response.getData());
                        if (response.isSuccess()) {
                            JsonMessage<Map<String, String>> jsonMessage = (JsonMessage<Map<String, String>>) response;
                            // Only the data map goes to the listener; the message and success flag
                            // stay behind.
                            callbackListener.onSuccess(jsonMessage.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }

                });
    }

    @Override
    public void GetUserEmail(final CallbackListener callbackListener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) +"/com/UserManage/GetUserEmail";
        // A POST with no form parameters. Because the callback uses the raw JsonMessage type, the
        // data reaches the listener with no declared type.
        OkHttpUtils
                .post()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("UserManage/GetUserEmail"+"--------->>> response " + response.getMessage() + " issuccess "+response.isSuccess()+" date = "+response.getData());
                        if (response.isSuccess()) {
                            // Here onSuccess gets the data object itself, not the message.
                            callbackListener.onSuccess(response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }

                });

    }

    @Override
    public void SetUserEmail(Map<String, Object> param, final CallbackListener callbackListener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) +"/com/UserManage/SetUserEmail";
        // The whole map becomes one string through JsonParse.toJsonString. It is sent below as the
        // single form field named data, so the server reads every entry from that one field.
        String params = JsonParse.toJsonString(param);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("data", params)
                .build()
                .execute(new GenericsCallback<JsonMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("UserManage/SetUserEmail"+"--------->>> response " + response.getMessage() + " issuccess "+response.isSuccess()+" date = "+response.getData());
                        if (response.isSuccess()) {
                            // On success the listener receives the message text, not the data.
                            callbackListener.onSuccess(response.getMessage());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }

                });
    }

    @Override
    public void ChangePassword(Map<String, String> param, final CallbackListener callbackListener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) +"/com/UserManage/ChangePassword";
        // The three keys that ModifyPassWordAct puts in the map (oldpassword, firstpassword,
        // secondpassword) all travel inside the one data field.
        String params = JsonParse.toJsonString(param);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("data", params)
                .build()
                .execute(new GenericsCallback<JsonMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("UserManage/ChangePassword"+"--------->>> response " + response.getMessage() + " issuccess "+response.isSuccess()+" date = "+response.getData());
                        if (response.isSuccess()) {
                            // ModifyPassWordAct shows this object through toString in its dialog,
                            // so the server's message text is what the user reads after a change.
                            callbackListener.onSuccess(response.getMessage());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }

                });
    }

    @Override
    public void AddShiftNote(Map<String, String> param, final CallbackListener callbackListener) {
        // Posted the same way as the user calls: the map is converted to one string and sent as
        // the data field.
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) +"/com/ShiftLogin/AddShiftNote";
        String params = JsonParse.toJsonString(param);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("data", params)
                .build()
                .execute(new GenericsCallback<JsonMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("ShiftLogin/AddShiftNote"+"--------->>> response " + response.getMessage() + " issuccess "+response.isSuccess()+" date = "+response.getData());
                        if (response.isSuccess()) {
                            // The whole JsonMessage is passed on, so the listener reads message
                            // and data from it itself.
                            callbackListener.onSuccess(response);
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }

                });
    }

    @Override
    public void QueryLastShiftNote(final CallbackListener callbackListener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) +"/com/ShiftLogin/QueryLastShiftNote";
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<String>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage<String> response, int id) {
                        LogUtils.d("ShiftLogin/QueryLastShiftNote"+"--------->>> response " + response.getMessage() + " issuccess "+response.isSuccess()+" date = "+response.getData());
                        if (response.isSuccess()) {
                            // As in AddShiftNote, the full response is handed over rather than
                            // only the string data.
                            callbackListener.onSuccess(response);
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }

                });
    }

    @Override
    public void getContact(final CallbackListener callbackListener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) +"/com/Init/GetContact";
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<Map<String, String>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("Init/GetContact"+"--------->>> response " + response.getMessage() + " issuccess "+response.isSuccess()+" date = "+response.getData());
                        if (response.isSuccess()) {
                            // Same unpacking as GetUserInfo: cast from the raw type, then only the
                            // map goes to onSuccess.
                            JsonMessage<Map<String, String>> jsonMessage = (JsonMessage<Map<String, String>>) response;
                            callbackListener.onSuccess(jsonMessage.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }

                });
    }

    @Override
    public void EditUserInfo(Map<String, String> param, final CallbackListener callbackListener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) +"/com/usermanage/EditUserInfo";

        // Converted and sent as the single data field, like the other POST calls.
        String params = JsonParse.toJsonString(param);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("data", params)
                .build()
                .execute(new GenericsCallback<JsonMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("usermanage/EditUserInfo"+"--------->>> response " + response.getMessage() + " issuccess "+response.isSuccess()+" date = "+response.getData());
                        if (response.isSuccess()) {
                            // The listener gets the message string on success, matching
                            // SetUserEmail and ChangePassword.
                            callbackListener.onSuccess(response.getMessage());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }

                });
    }

    @Override
    public void getHandOverData(final CallbackListener callbackListener) {
        // Parses the data into a ShiftNoteBean. getHandOverDetail parses the same bean type for a
        // single note chosen by id.
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) +"/com/ShiftLogin/GetUnifyShiftNoteV1";
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<ShiftNoteBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage<ShiftNoteBean> response, int id) {
                        LogUtils.d("ShiftLogin/GetUnifyShiftNote"+"--------->>> response " + response.getMessage() + " issuccess "+response.isSuccess()+" date = "+response.getData());
                        if (response.isSuccess()) {
                            // The bean is passed on by itself; a body whose data is absent reaches
                            // onSuccess as null.
                            callbackListener.onSuccess(response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }

                });
    }

    @Override
    public void getHandOverDetail(final String id,final CallbackListener callbackListener) {
        // The id is appended as a path segment without encoding, so it must be URL-safe. For id 42
        // the path ends in GetUnifyShiftNoteDetailsV1/42; a null id produces .../null.
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) +"/com/ShiftLogin/GetUnifyShiftNoteDetailsV1/"+id;
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<ShiftNoteBean>>(new JsonGenericsSerializator()) {
                    // Inside these callback methods the int parameter id shadows the method's
                    // String id, so id here is the request id from the library.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage<ShiftNoteBean> response, int id) {
                        LogUtils.d("ShiftLogin/GetUnifyShiftNote"+"--------->>> response " + response.getMessage() + " issuccess "+response.isSuccess()+" date = "+response.getData());
                        if (response.isSuccess()) {
                            callbackListener.onSuccess(response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }

                });
    }

    @Override
    public void getShiftNoteCondition(final CallbackListener callbackListener) {
        // The data is parsed into ShiftNoteConditionBean and handed alone to onSuccess.
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) +"/com/ShiftLogin/QueryShiftNoteCondition";
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<ShiftNoteConditionBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage<ShiftNoteConditionBean> response, int id) {
                        LogUtils.d("ShiftLogin/QueryShiftNoteCondition"+"--------->>> response " + response.getMessage() + " issuccess "+response.isSuccess()+" date = "+response.getData());
                        if (response.isSuccess()) {
                            callbackListener.onSuccess(response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }

                });
    }

    @Override
    public void getShiftNoteList(String condition, final CallbackListener callbackListener) {
        // The condition string follows the question mark as it stands, so it must be a ready,
        // encoded query string with no leading question mark. For example, page=1&size=20 gives
        // GetUnifyShiftNotePaged?page=1&size=20, and an empty string leaves a bare trailing
        // question mark.
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) +"/com/ShiftLogin/GetUnifyShiftNotePaged?"+condition;
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<ShiftNoteListBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage<ShiftNoteListBean> response, int id) {
                        LogUtils.d("ShiftLogin/GetUnifyShiftNotePaged"+"--------->>> response " + response.getMessage() + " issuccess "+response.isSuccess()+" date = "+response.getData());
                        if (response.isSuccess()) {
                            // The listener receives the parsed ShiftNoteListBean.
                            callbackListener.onSuccess(response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }

                });
    }

    @Override
    public void CreateWorkOrder(Map<String,Object> param, final CallbackListener callbackListener) {
        // The path is sent with its fixed final segment exactly as written.
        String urlPram = "/com/KF5/CreateWorkOrder/0";
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + urlPram;
        // Values may be any object; they are folded into the one data string like the other POST
        // calls.
        String params = JsonParse.toJsonString(param);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("data", params)
                .build()
                .execute(new GenericsCallback<JsonMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("usermanage/EditUserInfo" + "--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            // Success passes the message string, as the edit and password calls
                            // do.
                            callbackListener.onSuccess(response.getMessage());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }

                });
    }

}
