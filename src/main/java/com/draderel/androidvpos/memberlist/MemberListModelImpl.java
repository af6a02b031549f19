/*
 * Sends member-account requests to the backend and reports each outcome through a
 * CallbackListener. Every method builds an endpoint URL from the server-address string resource,
 * resolved through DnsUtil.getHttpDNS. Writes go out as a POST whose single form field "data"
 * holds the JSON of the arguments; reads go out as a GET with the guid in the path and any paging
 * in the query. The reply is parsed into a JsonMessage and sorted three ways: onError when the
 * call fails without a message, onSuccess when isSuccess is true, and onFail with the server
 * message otherwise. The class keeps no state, so calls are independent and need no order.
 */
package com.draderel.androidvpos.memberlist;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.memberlist.bean.ConsumeDetailBean;
import com.draderel.androidvpos.memberlist.bean.DelayRulesBean;
import com.draderel.androidvpos.memberlist.bean.MemberCountListBean;
import com.draderel.androidvpos.memberlist.bean.MemberCouponBean;
import com.draderel.androidvpos.memberlist.bean.MemberDetailBean;
import com.draderel.androidvpos.memberlist.bean.MemberEditBean;
import com.draderel.androidvpos.memberlist.bean.MemberListBean;
import com.draderel.androidvpos.memberlist.bean.MemberPointOrValueDetailBean;
import com.draderel.androidvpos.memberlist.bean.PointDetailBean;
import com.draderel.androidvpos.memberlist.bean.ValueDetailBean;
import com.draderel.androidvpos.memberlist.bean.VerifyResult;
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
 * Has no fields, so one instance can serve any number of overlapping requests. Each listener is
 * captured only by its own anonymous callback.
 */
public class MemberListModelImpl implements MemberListModel {

    /**
     * Posts the params map as JSON. On success the listener gets the whole JsonMessage rather than
     * only its data, so the caller reads both message and data from it.
     */
    @Override
    public void BingdingGiftCard(Map<String, Object> params, final CallbackListener listener) {
        // The base address is looked up again on every call, so whatever DnsUtil.getHttpDNS
        // returns at that moment is used for this request only.
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Member/BingdingGiftCard";
        String JsonString = JsonParse.toJsonString(params);
        // The JSON goes in a form parameter named "data", not in the request body. The server side
        // must read that field, and renaming it breaks every POST in this class the same way.
        OkHttpUtils.post().url(url).addParams("data", JsonString).build().
                execute(new GenericsCallback<JsonMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        // Logs message, success flag and data for every parsed reply, whether it
                        // succeeded or not. The label "date" prints the data field.
                        LogUtils.d("Member/BingdingGiftCard--------->>> response " + response.getMessage()
                                + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        // A parsed reply is not enough for success; only the server's isSuccess
                        // flag chooses between onSuccess and onFail.
                        if (response.isSuccess()) {
                            listener.onSuccess(response);
                        } else {
                            // Server-side rejections reach the caller as the message text only;
                            // the data field is not passed on.
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Same POST shape as the other writes, but a success hands the listener only
     * response.getData().
     */
    @Override
    public void ChangePassword(Map<String, Object> params, final CallbackListener listener) {
        String url =DnsUtil.getHttpDNS( UIUtils.getString(R.string.serverAddress)) + "/com/Member/ChangePassword";
        String JsonString = JsonParse.toJsonString(params);
        OkHttpUtils.post().url(url).addParams("data", JsonString).build().
                execute(new GenericsCallback<JsonMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("Member/ChangePassword--------->>> response " + response.getMessage()
                                + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void CheckGiftCard(Map<String, Object> params, final CallbackListener listener) {
        // Checks a gift card by POSTing the params map, unlike the reads that put a guid in the
        // URL.
        String url =DnsUtil.getHttpDNS( UIUtils.getString(R.string.serverAddress)) + "/com/Member/CheckGiftCard";
        String JsonString = JsonParse.toJsonString(params);
        OkHttpUtils.post().url(url).addParams("data", JsonString).build().
                execute(new GenericsCallback<JsonMessage<VerifyResult>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("Member/CheckGiftCard--------->>> response " + response.getMessage()
                                + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            // The whole message goes to the listener here, so the caller must call
                            // getData itself to reach the VerifyResult.
                            listener.onSuccess(response);
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void DeductPoint(Map<String, Object> params, final CallbackListener listener) {
        // The endpoint path is DeductMemberPoint, not the method's name, so a search for the
        // method name will not find the server route.
        String url =DnsUtil.getHttpDNS( UIUtils.getString(R.string.serverAddress)) + "/com/Member/DeductMemberPoint";
        String JsonString = JsonParse.toJsonString(params);
        OkHttpUtils.post().url(url).addParams("data", JsonString).build().
                execute(new GenericsCallback<JsonMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("Member/DeductMemberPoint--------->>> response " + response.getMessage()
                                + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            // Only the data part reaches the listener on success.
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Takes a bare guid and wraps it as the single key "guid", so callers need not build a map.
     */
    @Override
    public void Delete(String guid, final CallbackListener listener) {
        String url =DnsUtil.getHttpDNS( UIUtils.getString(R.string.serverAddress)) + "/com/Member/Delete";
        Map<String, Object> params = new HashMap<>();
        // The key must be exactly "guid" for the server to find the member. A null guid still gets
        // put under this key.
        params.put("guid",guid);
        String JsonString = JsonParse.toJsonString(params);
        OkHttpUtils.post().url(url).addParams("data", JsonString).build().
                execute(new GenericsCallback<JsonMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("Member/Delete--------->>> response " + response.getMessage()
                                + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            // A successful delete reports the server message text, not data, so
                            // the caller gets a String here.
                            listener.onSuccess(response.getMessage());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Unlike the map-based writes, the whole MemberEditBean is serialized, so every field the JSON
     * serializer emits for the bean is sent.
     */
    @Override
    public void Edit(MemberEditBean bean, final CallbackListener listener) {
        String url =DnsUtil.getHttpDNS( UIUtils.getString(R.string.serverAddress)) + "/com/Member/Edit";
        String JsonString = JsonParse.toJsonString(bean);
        String paramsText = "params:"+JsonString;
        // Only JsonString is sent; paramsText plays no part in the request.
        OkHttpUtils.post().url(url).addParams("data", JsonString).build().
                execute(new GenericsCallback<JsonMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("Member/Edit--------->>> response " + response.getMessage()
                                + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            // Success is reported with the message text, matching Delete,
                            // LockedMember and UnLockedMember.
                            listener.onSuccess(response.getMessage());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts the params map and hands only the data part to the listener on success.
     */
    @Override
    public void ExchangeCardId(Map<String, Object> params, final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Member/ExchangeCardId";
        String JsonString = JsonParse.toJsonString(params);
        OkHttpUtils.post().url(url).addParams("data", JsonString).build().
                execute(new GenericsCallback<JsonMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("Member/ExchangeCardId--------->>> response " + response.getMessage()
                                + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void GetConsumeRecord(String guid,int pageIndex, final CallbackListener listener) {
        // Page size is fixed at 20. For guid "g1" and pageIndex 2 the URL ends in
        // "/GetConsumeRecord/g1?pageIndex=2&pageSize=20". The guid is joined into the path as
        // given.
        String url =DnsUtil.getHttpDNS( UIUtils.getString(R.string.serverAddress)) + "/com/Member/GetConsumeRecord/"
                +guid + "?pageIndex=" + pageIndex +"&pageSize=20";
        OkHttpUtils.get().url(url).build().
                execute(new GenericsCallback<JsonMessage<ConsumeDetailBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("Member/GetConsumeRecord--------->>> response " + response.getMessage()
                                + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * The route is GetMemberCountByGuid, not the method's name. The guid is the last path segment.
     */
    @Override
    public void GetMemberCountNote(String guid, final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Member/GetMemberCountByGuid/" +guid;
        // MemberCountListBean is the declared data type, and success hands over only that data.
        OkHttpUtils.get().url(url).build().execute(new GenericsCallback<JsonMessage<MemberCountListBean>>
                (new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(JsonMessage response, int id) {
                LogUtils.d("Member/GetMemberCountByGuid--------->>> response " + response.getMessage()
                        + " issuccess " + response.isSuccess() + " date = " + response.getData());
                if (response.isSuccess()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFail(response.getMessage());
                }
            }
        });
    }

    /**
     * Goes to the Coupon controller, not Member, though the base address is the same.
     */
    @Override
    public void GetMemberCouponDetail(String guid, final CallbackListener listener) {
        // For guid "g1" the path is "/com/Coupon/GetMemberCouponDetail/g1", with no query string.
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) +
                "/com/Coupon/GetMemberCouponDetail/" +guid;
        OkHttpUtils.get().url(url).build().execute(new GenericsCallback<JsonMessage<MemberCouponBean>>
                (new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(JsonMessage response, int id) {
                LogUtils.d("Coupon/GetMemberCouponDetail--------->>> response " + response.getMessage()
                        + " issuccess " + response.isSuccess() + " date = " + response.getData());
                if (response.isSuccess()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFail(response.getMessage());
                }
            }
        });
    }

    /**
     * Reads the delay rules for one member, with the guid as the last path segment and
     * DelayRulesBean as the declared data type.
     */
    @Override
    public void GetMemberDelayRule(String guid, final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Member/GetMemberDelayRule/" +guid;
        OkHttpUtils.get().url(url).build().execute(new GenericsCallback<JsonMessage<DelayRulesBean>>
                (new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(JsonMessage response, int id) {
                LogUtils.d("Member/GetMemberDelayRule--------->>> response " + response.getMessage()
                        + " issuccess " + response.isSuccess() + " date = " + response.getData());
                if (response.isSuccess()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFail(response.getMessage());
                }
            }
        });
    }

    /**
     * Loads one member's detail as MemberDelayRule does: a GET by guid that hands the
     * MemberDetailBean data to the listener.
     */
    @Override
    public void GetMemberInfoByGuid(String guid, final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Member/GetMemberInfoByGuid/" +guid;
        OkHttpUtils.get().url(url).build().execute(new GenericsCallback<JsonMessage<MemberDetailBean>>
                (new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(JsonMessage response, int id) {
                LogUtils.d("Member/GetMemberInfoByGuid--------->>> response " + response.getMessage()
                        + " issuccess " + response.isSuccess() + " date = " + response.getData());
                if (response.isSuccess()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFail(response.getMessage());
                }
            }
        });
    }

    /**
     * Reads the member list, 20 rows per page, with the sort field and direction passed through as
     * given. For keyword "g1", pageIndex 1, orderBy "x" and sorting "desc" the URL ends in
     * "/GetMemberList/g1?pageIndex=1&pageSize=20&orderby=x&sorting=desc".
     */
    @Override
    public void GetMemberList(String keyword, int pageIndex, String orderBy, String sorting , final CallbackListener listener) {
        // keyword, orderBy and sorting are joined into the URL as plain text, so a null shows up
        // as the word "null" in the path or query.
        String url =DnsUtil.getHttpDNS( UIUtils.getString(R.string.serverAddress)) + "/com/Member/GetMemberList/" +
                keyword + "?pageIndex=" + pageIndex +"&pageSize=20" + "&orderby=" + orderBy + "&sorting="+sorting;
        OkHttpUtils.get().url(url).build().
                execute(new GenericsCallback<JsonMessage<MemberListBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("Member/GetMemberList--------->>> response " + response.getMessage()
                                + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            // The listener gets only the MemberListBean data; the message text is
                            // passed on only when the server reports failure.
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Same paging shape as GetConsumeRecord: the guid goes in the path, pageIndex comes from the
     * caller, and pageSize is fixed at 20.
     */
    @Override
    public void GetMemberPointNote(String guid,int pageIndex, final CallbackListener listener) {
        // For guid "g1" and pageIndex 1 the URL ends in
        // "/GetMemberPointNote/g1?pageIndex=1&pageSize=20".
        String url =DnsUtil.getHttpDNS( UIUtils.getString(R.string.serverAddress)) + "/com/Member/GetMemberPointNote/"
                +guid + "?pageIndex=" + pageIndex +"&pageSize=20";
        OkHttpUtils.get().url(url).build().
                execute(new GenericsCallback<JsonMessage<PointDetailBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("Member/GetMemberPointNote--------->>> response " + response.getMessage()
                                + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Reads the details of one point note from the BillManagement controller. The guid names the
     * note passed in, and the route takes no paging.
     */
    @Override
    public void GetMemberPointNoteDetails(String guid, final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/BillManagement/GetMemberPointNoteDetails/"+guid;
        OkHttpUtils.get().url(url).build().
                execute(new GenericsCallback<JsonMessage<MemberPointOrValueDetailBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("BillManagement/GetMemberPointNoteDetails--------->>> response " + response.getMessage()
                                + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Pages through value notes 20 at a time, in the same shape as the point and consume lists.
     */
    @Override
    public void GetMemberValueNote(String guid,int pageIndex, final CallbackListener listener) {
        // For guid "g1" and pageIndex 3 the URL ends in
        // "/GetMemberValueNote/g1?pageIndex=3&pageSize=20".
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress))
                + "/com/Member/GetMemberValueNote/" + guid + "?pageIndex=" + pageIndex +"&pageSize=20";
        OkHttpUtils.get().url(url).build().
                execute(new GenericsCallback<JsonMessage<ValueDetailBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("Member/GetMemberValueNote--------->>> response " + response.getMessage()
                                + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Value-note counterpart of GetMemberPointNoteDetails, sent to the BillManagement route with
     * the same bean type.
     */
    @Override
    public void GetMemberValueNoteDetails(String guid, final CallbackListener listener) {
        String url =  DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress))
                + "/com/BillManagement/GetMemberValueNoteDetails/"+guid;
        OkHttpUtils.get().url(url).build()
                .execute(new GenericsCallback<JsonMessage<MemberPointOrValueDetailBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("BillManagement/GetMemberValueNoteDetails--------->>> response " + response.getMessage()
                                + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts the params map to GivePoint and passes only the data on success. The keys are whatever
     * the caller put in the map.
     */
    @Override
    public void GivePoint(Map<String, Object> params, final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress))
                + "/com/Member/GivePoint";
        String JsonString = JsonParse.toJsonString(params);
        OkHttpUtils.post().url(url).addParams("data", JsonString).build().
                execute(new GenericsCallback<JsonMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("Member/GivePoint--------->>> response " + response.getMessage()
                                + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds its own two-key map from the arguments, so callers pass plain strings rather than a
     * map.
     */
    @Override
    public void LockedMember(String guid,String reason, final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress))
                + "/com/Member/LockedMember";
        // The 2 is only an initial capacity hint. It does not limit or change the keys put in.
        Map<String, Object> params = new HashMap<>(2);
        params.put("guid", guid);
        // "reason" is sent even when null, under the same name the server expects beside "guid".
        params.put("reason", reason);
        String JsonString = JsonParse.toJsonString(params);
        OkHttpUtils.post().url(url).addParams("data", JsonString).build().
                execute(new GenericsCallback<JsonMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("Member/LockedMember--------->>> response " + response.getMessage()
                                + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            // Success reports the message text, so callers of LockedMember and
                            // UnLockedMember both receive a String.
                            listener.onSuccess(response.getMessage());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts the params map. Like BingdingGiftCard and MemberTransfer, it hands the whole
     * JsonMessage to the listener on success.
     */
    @Override
    public void MemberDelay(Map<String, Object> params, final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Member/MemberDelay";
        String JsonString = JsonParse.toJsonString(params);
        OkHttpUtils.post().url(url).addParams("data", JsonString).build().
                execute(new GenericsCallback<JsonMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("Member/MemberDelay--------->>> response " + response.getMessage()
                                + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            listener.onSuccess(response);
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts the params map to MemberTransfer; the caller gets the full message on success and only
     * its text on failure.
     */
    @Override
    public void MemberTransfer(Map<String, Object> params,final CallbackListener listener) {
        String url =DnsUtil.getHttpDNS( UIUtils.getString(R.string.serverAddress)) + "/com/Member/MemberTransfer";
        String JsonString = JsonParse.toJsonString(params);
        OkHttpUtils.post().url(url).addParams("data", JsonString).build().
                execute(new GenericsCallback<JsonMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("Member/MemberTransfer--------->>> response " + response.getMessage()
                                + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            listener.onSuccess(response);
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts the params map and hands only the data to the listener on success, the same way
     * ChangePassword does.
     */
    @Override
    public void ResetPassword(Map<String, Object> params, final CallbackListener listener) {
        String url =DnsUtil.getHttpDNS( UIUtils.getString(R.string.serverAddress)) + "/com/Member/ResetPassword";
        String JsonString = JsonParse.toJsonString(params);
        OkHttpUtils.post().url(url).addParams("data", JsonString).build().
                execute(new GenericsCallback<JsonMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("Member/ResetPassword--------->>> response " + response.getMessage()
                                + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts the params map to SendValue and passes the data part on success. Errors with no
     * message go to onError with no cause.
     */
    @Override
    public void SendValue(Map<String, Object> params, final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Member/SendValue";
        String JsonString = JsonParse.toJsonString(params);
        OkHttpUtils.post().url(url).addParams("data", JsonString).build().
                execute(new GenericsCallback<JsonMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("Member/SendValue--------->>> response " + response.getMessage()
                                + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Wraps the guid as the only key of a new map, the undo of LockedMember but without a reason
     * field.
     */
    @Override
    public void UnLockedMember(String guid, final CallbackListener listener) {
        String url =DnsUtil.getHttpDNS( UIUtils.getString(R.string.serverAddress)) + "/com/Member/UnLockedMember";
        Map<String, Object> params = new HashMap<>(1);
        params.put("guid", guid);
        String JsonString = JsonParse.toJsonString(params);
        OkHttpUtils.post().url(url).addParams("data", JsonString).build().
                execute(new GenericsCallback<JsonMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        // Logs the same fields as the other callbacks, written on one line here.
                        LogUtils.d("Member/UnLockedMember--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getMessage());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts the params map to the ModifyMemberGroup route; the capitalised route differs from the
     * method's lower-case name.
     */
    @Override
    public void modifyMemberGroup(Map<String,Object> params,final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress))+ "/com/Member/ModifyMemberGroup";
        String jsonstring = JsonParse.toJsonString(params);
        OkHttpUtils.post().url(url).addParams("data",jsonstring).build().execute(new GenericsCallback<JsonMessage>(new
                JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError();
            }

            @Override
            public void onResponse(JsonMessage response, int id) {
                LogUtils.d("Member/ModifyMemberGroup--------->>> response " + response.getMessage() + " issuccess " +
                        response.isSuccess() + " date = " + response.getData());
                if (response.isSuccess()) {
                    // The whole JsonMessage goes to the listener, so callers read the data from it
                    // themselves.
                    listener.onSuccess(response);
                } else {
                    listener.onFail(response.getMessage());
                }
            }
        });
    }
}
