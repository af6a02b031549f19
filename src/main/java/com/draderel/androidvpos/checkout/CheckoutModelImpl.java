/*
 * Sends checkout-related requests to the server and hands each reply to the caller's listener:
 * password and token checks, order status, coupon lookup and discount calculation, pay amounts,
 * consume details, top-ups, barcode and auth-code consumption, and staff deduction lists. Each
 * method builds its URL from the host that DnsUtil.getHttpDNS returns for the serverAddress string
 * resource. It turns its arguments into JSON with JsonParse and sends the request through
 * OkHttpUtils, usually as one form field named data. JsonGenericsSerializator parses each reply
 * into a wrapper type chosen per endpoint, which is then logged and routed by its isSuccess flag.
 * The class keeps no state, so calls are independent and results arrive only through the listener
 * once the request finishes.
 */
package com.draderel.androidvpos.checkout;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.base.CallbackListener2;
import com.draderel.androidvpos.checkout.bean.AddValueBean;
import com.draderel.androidvpos.checkout.bean.CheckoutResultBean;
import com.draderel.androidvpos.checkout.bean.ConsumeInfoBean;
import com.draderel.androidvpos.checkout.bean.ConsumeParameterBean;
import com.draderel.androidvpos.checkout.bean.ConsumeRealMoneyBean;
import com.draderel.androidvpos.checkout.bean.ThirdPayResultBean;
import com.draderel.androidvpos.consume.bean.CartBean;
import com.draderel.androidvpos.consume.bean.ConsumeDetailBean;
import com.draderel.androidvpos.consume.bean.DeductStaff;
import com.draderel.androidvpos.consume.bean.GoodsDetailBean;
import com.draderel.androidvpos.coupon.bean.CouponCalBean;
import com.draderel.androidvpos.coupon.bean.CouponCalReBean;
import com.draderel.androidvpos.coupon.bean.UseCouponBean;
import com.draderel.androidvpos.utils.JsonParse;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.httputil.CheckoutJsonMessage;
import com.draderel.androidvpos.utils.httputil.GoodsDetailJsonMessage;
import com.draderel.androidvpos.utils.httputil.JsonGenericsSerializator;
import com.draderel.androidvpos.utils.httputil.JsonMessage;
import com.draderel.androidvpos.utils.httputil.UseCouponJsonMessage;
import com.draderel.androidvpos.utils.httputil.httpdns.DnsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The class has no fields, so one instance can serve any number of calls. The two listener kinds
 * differ only on failure: CallbackListener.onFail receives the server's message text, while
 * CallbackListener2.onFail receives the whole parsed response. Both onError methods take no
 * arguments.
 */
public class CheckoutModelImpl implements CheckoutModel {
    @Override
    public void CheckPassword(String guid, String password, final CallbackListener listener) {
        // The host is resolved again on every call, so any change in what getHttpDNS returns takes
        // effect from the next request.
        String httpUrl = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Consume/CheckPassword";

        Map<String, String> json1 = new HashMap<>();
        json1.put("memberGuid", guid);
        json1.put("password", password);
        // The JSON object has the keys memberGuid and password, in that exact case. Other
        // endpoints here use lowercase memberguid, so keys must not be copied between methods.
        String json1String = JsonParse.toJsonString(json1);

        // The JSON goes out as the value of a form parameter named data, not as a raw request
        // body.
        OkHttpUtils
                .post()
                .url(httpUrl)
                .addParams("data", json1String)
                .build()
                .execute(new GenericsCallback<CheckoutJsonMessage<CheckoutResultBean>>(new JsonGenericsSerializator()) {
                    // In OkHttpUtils, transport failures, non-2xx status codes and exceptions
                    // thrown while parsing all end up here. The exception is dropped, so the
                    // listener only learns that an error happened.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(CheckoutJsonMessage<CheckoutResultBean> response, int id) {
                        LogUtils.d("Consume/CheckPassword--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess()
                                + " date = " + response.getData());
                        // A reply that parses but has isSuccess false is a business failure,
                        // separate from onError. On success the whole wrapper is passed, so the
                        // caller can read both the message and the data.
                        if (response.isSuccess()) {
                            listener.onSuccess(response);
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void GetOrderStatus(String orderNo, final CallbackListener2 listener) {
        // orderNo is added as a path segment without encoding. For orderNo "A100" the URL ends in
        // /com/Cashier/GetOrderStatusV1/A100.
        String httpUrl = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Cashier/GetOrderStatusV1/" + orderNo;
        // This is one of only two GET requests in the class. It is the only one that sets a read
        // timeout, 20000 ms (20 seconds), and that setting applies to this call alone.
        OkHttpUtils
                .get()
                .url(httpUrl)
                .build()
                .readTimeOut(20000)
                .execute(new GenericsCallback<CheckoutJsonMessage<ThirdPayResultBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(CheckoutJsonMessage response, int id) {
                        LogUtils.d("Cashier/GetOrderStatus--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess()
                                + " date = " + response.getData());
                        // Both branches pass the whole response through CallbackListener2, so the
                        // caller can inspect the ThirdPayResultBean even when isSuccess is false.
                        if (response.isSuccess()) {
                            listener.onSuccess(response);
                        } else {
                            listener.onFail(response);
                        }
                    }
                });
    }

    @Override
    public void PayCompleted(String orderNo, final CallbackListener listener) {
        String httpUrl = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Consume/PayCompleted";
        // The body holds a single key, lowercase orderno. GetOrderStatus sends its order number as
        // a path segment instead.
        Map<String, String> map = new HashMap<>();
        map.put("orderno", orderNo);
        String jsonStr = JsonParse.toJsonString(map);
        OkHttpUtils
                .post()
                .url(httpUrl)
                .addParams("data", jsonStr)
                .build()
                .execute(new GenericsCallback<CheckoutJsonMessage<ThirdPayResultBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(CheckoutJsonMessage<ThirdPayResultBean> response, int id) {
                        LogUtils.d("Consume/PayCompleted--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess()
                                + " date = " + response.getData());
                        // Only the ThirdPayResultBean payload is passed on here, not the wrapper
                        // as in GetOrderStatus. A failure gives only the message text.
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void GetCoupon(Map map, final CallbackListener listener) {
        String httpUrl = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Coupon/GetCouponV1";
        // The map is serialized exactly as the caller built it, so its keys and value types alone
        // decide the JSON the coupon endpoint receives.
        String jsonStr = JsonParse.toJsonString(map);
        OkHttpUtils
                .post()
                .url(httpUrl)
                .addParams("data", jsonStr)
                .build()
                .execute(new GenericsCallback<UseCouponJsonMessage<List<UseCouponBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(UseCouponJsonMessage response, int id) {
                        LogUtils.d("Coupon/GetCouponV1--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess()
                                + " date = " + response.getList());
                        // UseCouponJsonMessage carries its payload in a list field, so success
                        // passes getList(), the list of UseCouponBean, to the listener. The log
                        // line prints that same list.
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getList());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void GetMemberConsumeParameterInfo(String totalMoney, int type, String memberGuid, final CallbackListener listener) {
        // The values are concatenated into the query without encoding. A null totalMoney or
        // memberGuid becomes the literal text "null" in the URL.
        String httpUrl = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Consume/GetMemberConsumeParameterInfo/" + totalMoney + "?type=" + type + "&memberguid=" + memberGuid;
        // This overload sends no form parameters, so every input travels in the URL. The overload
        // further down uses the same URL and also posts the cart list as data.
        OkHttpUtils
                .post()
                .url(httpUrl)
                .build()
                .execute(new GenericsCallback<JsonMessage<ConsumeParameterBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("Consume/GetMemberConsumeParameterInfo--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess()
                                + " date = " + response.getData());
                        if (response.isSuccess()) {
                            // The caller receives the ConsumeParameterBean payload itself, not the
                            // wrapper.
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void GetCalcCouponDiscountMoney(CouponCalBean bean, final CallbackListener listener) {
        // No calculation happens on the client. The bean is serialized to one JSON object, and the
        // CouponCalReBean that the endpoint returns is passed on unchanged.
        String jsonStr = JsonParse.toJsonString(bean);
        String httpUrl = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Consume/GetCalcCouponDiscountMoneyV1";
        OkHttpUtils.post()
                .url(httpUrl)
                .addParams("data", jsonStr)
                .build()
                .execute(new GenericsCallback<CheckoutJsonMessage<CouponCalReBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(CheckoutJsonMessage<CouponCalReBean> response, int id) {
                        LogUtils.d("Consume/GetGoodsItem--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess()
                                + " date = " + response.getData());
                        // On success only the CouponCalReBean payload reaches the listener. On
                        // failure only the message text does.
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * The caller must pass jsonStr already serialized, since it is posted unchanged. The int
     * billType is sent under the query key "type". For example, totalMoney "12.50" and billType 1
     * give ".../GetPayMoneyV1/12.50?type=1".
     */
    @Override
    public void NewConsuemCheckOut(String jsonStr, int billType, String totalMoney,final CallbackListener listener) {
        String httpUrl = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Consume/GetPayMoneyV1/" + totalMoney + "?type="+billType;
        OkHttpUtils.post()
                .url(httpUrl)
                .addParams("data", jsonStr)
                .build()
                .execute(new GenericsCallback<JsonMessage<ConsumeRealMoneyBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage<ConsumeRealMoneyBean> response, int id) {
                        LogUtils.d("onsume/GetPayMoneyV1--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess()
                                + " date = " + response.getData());
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }


    @Override
    public void GetDynamicPassword(String memberguid,final CallbackListener listener) {
        // The request posts to Member/CreateDYMemberPassword with a body holding only memberguid,
        // in lowercase.
        String httpUrl = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Member/CreateDYMemberPassword";
        Map<String, String> json1 = new HashMap<>();
        json1.put("memberguid", memberguid);
        String json1String = JsonParse.toJsonString(json1);
        OkHttpUtils
                .post()
                .url(httpUrl)
                .addParams("data", json1String)
                .build()
                .execute(new GenericsCallback<CheckoutJsonMessage<CheckoutResultBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(CheckoutJsonMessage<CheckoutResultBean> response, int id) {
                        LogUtils.d("Consume/CheckPassword--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess()
                                + " date = " + response.getData());
                        // The whole CheckoutResultBean wrapper goes to onSuccess, as in
                        // CheckPassword. A failure gives only the message.
                        if (response.isSuccess()) {
                            listener.onSuccess(response);
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * The values map to the query keys as follows: guid to "memberguid", type to "type",
     * amount to "totalvalue". The list of detail beans is serialized as the body. A null or empty
     * list is still serialized and sent.
     */
    @Override
    public void GetConsumeDetails_New(List<ConsumeDetailBean> data, String guid, String type, String amount, final CallbackListener listener) {
        // For guid "M1", type "2" and amount "50", the URL ends in
        // /GetConsumeDetails_New/?memberguid=M1&type=2&totalvalue=50. The slash before the
        // question mark is part of the path. None of the values are encoded.
        String httpUrl = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Consume/GetConsumeDetails_New/?memberguid=" + guid + "&type=" + type + "&totalvalue=" + amount;
        String jsonStr = JsonParse.toJsonString(data);
        OkHttpUtils
                .post()
                .url(httpUrl)
                .addParams("data", jsonStr)
                .build()
                .execute(new GenericsCallback<GoodsDetailJsonMessage<List<GoodsDetailBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(GoodsDetailJsonMessage<List<GoodsDetailBean>> response, int id) {
                        LogUtils.d("Consume/GetConsumeDetails_New--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess()
                                + " date = " + response.getData());
                        if (response.isSuccess()) {
                            listener.onSuccess(response);
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void AuthCodeConsume(String dymamic, String amount, final CallbackListener2 listener) {

        // The body uses the capitalized key DynamicId and the camel-case key totalCash, and both
        // values are sent as strings. For amount "9.90" the JSON holds the text "9.90", not a
        // number.
        Map<String, String> json = new HashMap<>();
        json.put("DynamicId", dymamic);
        json.put("totalCash", amount);
        String jsonStr = JsonParse.toJsonString(json);
        String httpUrl = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Consume/AuthCodeConsume";

        OkHttpUtils
                .post()
                .url(httpUrl)
                .addParams("data", jsonStr)
                .build()
                .execute(new GenericsCallback<CheckoutJsonMessage<CheckoutResultBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(CheckoutJsonMessage<CheckoutResultBean> response, int id) {
                        LogUtils.d("Consume/AuthCodeConsume--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess()
                                + " date = " + response.getData());
                        // Both branches pass the full wrapper through CallbackListener2, so a
                        // rejected consumption still gives the caller its CheckoutResultBean and
                        // message.
                        if (response.isSuccess()) {
                            listener.onSuccess(response);
                        } else {
                            listener.onFail(response);
                        }
                    }
                });
    }

    @Override
    public void AddValue(AddValueBean bean, final CallbackListener2 listener) {

        String httpUrl = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/AddValue/AddValueV1";
        // The AddValueBean is the whole request. The caller fills it in before calling, and this
        // method adds no fields.
        String jsonStr = JsonParse.toJsonString(bean);

        OkHttpUtils
                .post()
                .url(httpUrl)
                .addParams("data", jsonStr)
                .build()
                .execute(new GenericsCallback<CheckoutJsonMessage<CheckoutResultBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(CheckoutJsonMessage<CheckoutResultBean> response, int id) {
                        LogUtils.d("AddValue/AddValue--------->>> response " + response.getMessage() + " issuccess "
                                + response.isSuccess() + " date = " + response.getData());
                        // As with AuthCodeConsume, the full response reaches CallbackListener2 on
                        // either branch, not just its payload or message.
                        if (response.isSuccess()) {
                            listener.onSuccess(response);
                        } else {
                            listener.onFail(response);
                        }

                    }
                });
    }

    @Override
    public void BarcodeConsumeWithGoods(String memberBar, List<CartBean> cartBeanList, final CallbackListener2 listener) {

        // The map is typed Map<String, Object> because the value for GoodsItemList is the cart
        // list itself, which JsonParse nests as a JSON array. DynamicId carries memberBar as
        // given.
        Map<String, Object> json = new HashMap<>();
        json.put("DynamicId", memberBar);
        json.put("GoodsItemList", cartBeanList);
        String jsonStr = JsonParse.toJsonString(json);
        String httpUrl = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Consume/BarcodeConsumeWithGoods";

        OkHttpUtils
                .post()
                .url(httpUrl)
                .addParams("data", jsonStr)
                .build()
                .execute(new GenericsCallback<CheckoutJsonMessage<CheckoutResultBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(CheckoutJsonMessage<CheckoutResultBean> response, int id) {
                        LogUtils.d("Consume/BarcodeConsumeWithGoods--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess()
                                + " date = " + response.getData());
                        // Success and failure both hand over the whole response, so the caller
                        // decides what to show from the CheckoutResultBean and message.
                        if (response.isSuccess()) {
                            listener.onSuccess(response);
                        } else {
                            listener.onFail(response);
                        }

                    }
                });
    }


    @Override
    public void GetMemberConsumeParameterInfo(String totalMoney, int type, String memberGuid, List<CartBean> cartBeanList, final CallbackListener listener) {
        // The URL is built exactly as in the query-only overload, including the unencoded
        // totalMoney and memberGuid. Only the body differs.
        String httpUrl = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Consume/GetMemberConsumeParameterInfo/" + totalMoney + "?type=" + type + "&memberguid=" + memberGuid;
        // The cart list is serialized and posted as data. A null list is still passed to JsonParse
        // and sent as whatever it produces.
        String jsonStr = JsonParse.toJsonString(cartBeanList);
        OkHttpUtils
                .post()
                .url(httpUrl)
                .addParams("data", jsonStr)
                .build()
                .execute(new GenericsCallback<JsonMessage<ConsumeParameterBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("Consume/GetMemberConsumeParameterInfo--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess()
                                + " date = " + response.getData());
                        // Results are routed as in the other overload: the ConsumeParameterBean
                        // payload on success and the message text on failure.
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }

                });
    }

    /**
     * Checks a staff token at the StaffToken endpoint. The parameter token is sent under "token"
     * and the parameter type under "type". The reply's data is a plain String, and the whole
     * response goes to onSuccess.
     */
    @Override
    public void CheckAuthCode(String token, String type, final CallbackListener listener) {

        String httpUrl = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/StaffToken/CheckStaffToken";

        Map<String, String> json1 = new HashMap<>();
        json1.put("token", token);
        json1.put("type", type);
        // Here type is a String placed in the JSON body, unlike the int type query parameters that
        // the pay-amount and parameter-info requests use.
        String json1String = JsonParse.toJsonString(json1);


        OkHttpUtils
                .post()
                .url(httpUrl)
                .addParams("data", json1String)
                .build()
                .execute(new GenericsCallback<CheckoutJsonMessage<String>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(CheckoutJsonMessage<String> response, int id) {
                        LogUtils.d("Consume/CheckPassword--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess()
                                + " date = " + response.getData());
                        // The success branch passes the wrapper, so the caller reads the String
                        // payload with getData. Failure passes only the message.
                        if (response.isSuccess()) {
                            listener.onSuccess(response);
                        } else {
                            listener.onFail(response.getMessage());
                        }

                    }
                });
    }

    @Override
    public void GetConsumeFastDeductStaff(String isMember, final CallbackListener listener) {
        // isMember is added to the query as given, so for "1" the URL ends in
        // GetConsumeFastDeductStaff?isMember=1. This is the second of the two GET requests in the
        // class.
        String httpUrl = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/DeductStaff/GetConsumeFastDeductStaff?isMember=" + isMember;
        OkHttpUtils
                .get()
                .url(httpUrl)
                .build()
                .execute(new GenericsCallback<CheckoutJsonMessage<List<DeductStaff.ListBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(CheckoutJsonMessage<List<DeductStaff.ListBean>> response, int id) {
                        LogUtils.d("GetAddValueDeductStaff--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess() +
                                      " date = " + response.getData());
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }

                    }
                });
    }

    @Override
    public void Consume(ConsumeInfoBean bean, final CallbackListener2 listener) {
        String httpUrl = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Consume/ConsumeV1";
        // The whole ConsumeInfoBean is the request. The caller assembles it beforehand, and this
        // method only serializes and posts it.
        String jsonStr = JsonParse.toJsonString(bean);

        OkHttpUtils
                .post()
                .url(httpUrl)
                .addParams("data", jsonStr)
                .build()
                .execute(new GenericsCallback<CheckoutJsonMessage<CheckoutResultBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(CheckoutJsonMessage<CheckoutResultBean> response, int id) {
                        LogUtils.d("Consume/Consume--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess()
                                + " date = " + response.getData());
                        // Both branches pass the complete response through CallbackListener2,
                        // matching the other consumption requests in this class.
                        if (response.isSuccess()) {
                            listener.onSuccess(response);
                        } else {
                            listener.onFail(response);
                        }

                    }
                });
    }


    @Override
    public void GetMemberConsumeDeductStaff(String goodsItemGuids, String isMember, final CallbackListener listener) {
        // Both values are strings. goodsItemGuids is sent as one string rather than a JSON array,
        // so any grouping of several ids must already be inside it. The keys are lowercase
        // goodsitemguids and ismember, unlike the isMember query key used by
        // GetConsumeFastDeductStaff.
        Map<String, String> map = new HashMap<>();
        map.put("goodsitemguids", goodsItemGuids);
        map.put("ismember", isMember);
        String json = JsonParse.toJsonString(map);
        String httpUrl = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/DeductStaff/GetMemberConsumeDeductStaff";
        OkHttpUtils
                .post()
                .url(httpUrl)
                .addParams("data", json)
                .build()
                .execute(new GenericsCallback<CheckoutJsonMessage<List<DeductStaff>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(CheckoutJsonMessage<List<DeductStaff>> response, int id) {
                        LogUtils.d("Consume/GetGoodsItem--------->>> response " + response.getMessage() + " issuccess " + response.isSuccess()
                                + " date = " + response.getData());
                        // Only the list payload goes to onSuccess. Failure passes the message
                        // text, and network or parse errors reach onError with no details.
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });

    }


}
