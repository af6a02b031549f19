/*
 * Implements the coupon operations as HTTP calls made through OkHttpUtils. Each call starts from
 * the server address string resource, passed through DnsUtil.getHttpDNS, and uses
 * JsonGenericsSerializator to parse the reply into the wrapper type named in its GenericsCallback.
 * Each method maps the outcome onto the listener in the same way. A transport failure calls
 * onError with no details. A parsed reply whose isSuccess is false calls onFail with the server
 * message. Any other reply calls onSuccess. The class has no fields, so calls share no state and
 * may be made in any order.
 */
package com.draderel.androidvpos.coupon;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.coupon.bean.CouponQueryListBean;
import com.draderel.androidvpos.coupon.bean.SendCouponBean;
import com.draderel.androidvpos.coupon.bean.VerificationCouponBean;
import com.draderel.androidvpos.coupon.bean.VerificationListBean;
import com.draderel.androidvpos.coupon.bean.VerificationListV1Bean;
import com.draderel.androidvpos.utils.JsonParse;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.httputil.ConsumJsonMessage;
import com.draderel.androidvpos.utils.httputil.JsonGenericsSerializator;
import com.draderel.androidvpos.utils.httputil.JsonMessage;
import com.draderel.androidvpos.utils.httputil.SendCouponJsonMessage;
import com.draderel.androidvpos.utils.httputil.VerificationJsonMessage;
import com.draderel.androidvpos.utils.httputil.httpdns.DnsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CouponModelImpl implements CouponModel{
    @Override
    public void GetCanSendCouponSendPaged(int pageIndex, final CallbackListener listener) {
        // pageIndex is appended as given. SendCouponAct passes its one-based counter minus one, so
        // its first load requests pageindex=0.
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Coupon/GetCanSendCouponSendPaged/?pageindex=" + pageIndex;
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new GenericsCallback<ConsumJsonMessage<List<SendCouponBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception is dropped, so the listener only learns that the request
                        // failed, not why.
                        listener.onError();
                    }

                    @Override
                    public void onResponse(ConsumJsonMessage<List<SendCouponBean>> response, int id) {
                        LogUtils.d("Coupon/GetCanSendCouponSendPaged--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            // The whole wrapper is handed on, not just the list, so the caller can
                            // read both the data and the page count.
                            listener.onSuccess(response);
                        }else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void GetCouponQueryList(final CallbackListener listener) {
        // Takes no parameters: the request is a plain GET of the fixed path.
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Coupon/GetCouponQueryList";
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<CouponQueryListBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage<CouponQueryListBean> response, int id) {
                        LogUtils.d("Coupon/GetCouponQueryList--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            listener.onSuccess(response);
                        }else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void GetCouponSendByMemberGuid(String id, final CallbackListener listener) {
        // id is joined into the query string without encoding, so it must already be valid inside
        // a URL.
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Coupon/GetCouponSendByMemberGuid?id="+id;
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new GenericsCallback<VerificationJsonMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(VerificationJsonMessage response, int id) {
                        LogUtils.d("Coupon/GetCouponSendByMemberGuid--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            listener.onSuccess(response);
                        }else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void GetCouponSendPaged(String id, final CallbackListener listener) {
        // Unlike GetCouponSendByMemberGuid, the id here is a path segment rather than a query
        // parameter, although both parse into VerificationJsonMessage.
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Coupon/GetCouponSendPaged/"+id;
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new GenericsCallback<VerificationJsonMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(VerificationJsonMessage response, int id) {
                        LogUtils.d("Coupon/GetCanSendCouponSendPaged--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            listener.onSuccess(response);
                        }else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void GetVerificationList(String id, int pageIndex, final CallbackListener listener) {
        // The page size is fixed at 20. pageIndex is sent unchanged, with no base adjustment made
        // here.
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Coupon/GetVerifyList?id="+id+"&pageIndex="+pageIndex+"&pageSize=20";
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<VerificationListBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("Coupon/GetVerifyList--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            // On success the listener receives the whole JsonMessage, and the
                            // caller must unwrap the VerificationListBean itself.
                            listener.onSuccess(response);
                        }else {
                            listener.onFail(response.getMessage());
                        }

                    }
                });
    }

    @Override
    public void GetVerificationList(Map<String, Object> request, final CallbackListener listener) {
        // Builds the V1 query from the map entries. A missing key produces the text null, because
        // Map.get returns null and string concatenation prints it. orderBy and pageSize are always
        // sent with empty values. For example, a map holding only id 7 and pageIndex 2 gives
        // id=7&orderBy=&pageIndex=2&pageSize=&couponType=null, with null also for userAccount,
        // datePeriod, startTime and endTime.
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Coupon/GetVerifyListV1?" +
                "id="+request.get("id")+"" +
                "&orderBy="+
                "&pageIndex="+request.get("pageIndex")+
                "&pageSize="+
                "&couponType="+request.get("couponType")+
                "&userAccount="+request.get("userAccount")+
                "&datePeriod="+request.get("datePeriod")+
                "&startTime="+request.get("startTime")+
                "&endTime="+request.get("endTime")
                ;

        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<VerificationListV1Bean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage<VerificationListV1Bean> response, int id) {
                        LogUtils.d("Coupon/GetVerifyListV1--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            // Success passes on the wrapper holding a VerificationListV1Bean.
                            listener.onSuccess(response);
                        }else {
                            listener.onFail(response.getMessage());
                        }

                    }
                });
    }

    @Override
    public void SendCoupon(Map<String, Object> request, final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Coupon/SendCoupon";
        // The whole request map is serialised into one JSON string and posted as a single form
        // field named data, not as separate form fields.
        String json = JsonParse.toJsonString(request);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("data", json)
                .build()
                .execute(new GenericsCallback<SendCouponJsonMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(SendCouponJsonMessage response, int id) {
                        LogUtils.d("Coupon/SendCoupon--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() + " time = " + response.getTime());
                        if (response.isSuccess()) {
                            // Only the time string from the reply reaches the listener.
                            // SendCouponAct stores it in the notice bundle through toString().
                            listener.onSuccess(response.getTime());
                        }else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void SubSendCoupon(Map<String, Object> request, final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Coupon/SubSendCoupon";
        // Uses the same data-field encoding as SendCoupon. The reply is parsed into a
        // VerificationCouponBean payload.
        String json = JsonParse.toJsonString(request);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("data", json)
                .build()
                .execute(new GenericsCallback<JsonMessage<VerificationCouponBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("Coupon/SubSendCoupon--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() + " data = " + response.getData());
                        if (response.isSuccess()) {
                            // Unlike SendCoupon, success passes the whole JsonMessage wrapper
                            // rather than one field.
                            listener.onSuccess(response);
                        }else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }
}
