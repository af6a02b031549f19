/*
 * Sends each order operation to the server over HTTP and hands the outcome to a CallbackListener.
 * Every method resolves the host from the serverAddress string resource through DnsUtil.getHttpDNS
 * and appends an endpoint path. It then either issues a GET with its values in the URL or POSTs
 * one form field named data that holds the parameters as JSON. A GenericsCallback parses the reply
 * into a JsonMessage whose data type differs per endpoint. Every reply is routed the same way: a
 * failure before a parsed reply goes to onError, a reply flagged unsuccessful goes to onFail with
 * its message, and any other reply goes to onSuccess with its data.
 */
package com.draderel.androidvpos.order;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.consume.bean.DeductStaff;
import com.draderel.androidvpos.order.bean.ChainStore;
import com.draderel.androidvpos.order.bean.DeliverFeeBean;
import com.draderel.androidvpos.order.bean.OrderListBean;
import com.draderel.androidvpos.order.bean.ShippingWayBean;
import com.draderel.androidvpos.order.bean.StatisticBean;
import com.draderel.androidvpos.utils.JsonParse;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.httputil.JsonGenericsSerializator;
import com.draderel.androidvpos.utils.httputil.JsonMessage;
import com.draderel.androidvpos.utils.httputil.httpdns.DnsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Has no fields, so one instance can serve several screens; each request is built from its
 * arguments alone, and every call returns before any callback runs.
 */
public class OrderModelImpl implements OrderModel {
    @Override
    public void AgreeRevoke(String guid, boolean isRefundAll, final CallbackListener listener) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("guid", guid);
        params.put("IsRefundAll", isRefundAll);
        String data = JsonParse.toJsonString(params);
        // getHttpDNS is called afresh for every request, so the address it returns at that moment
        // is the one used for this call.
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/MallManage/AgreeRevoke";
        // The JSON is not the request body itself but the value of a single form field named data,
        // so the server must read that field and decode it.
        OkHttpUtils.post()
                .url(url)
                .addParams("data", data)
                .build()
                .execute(new GenericsCallback<JsonMessage<String>>(new JsonGenericsSerializator()) {

                    // Reached for any failure before a parsed JsonMessage exists, such as no
                    // connection or an unreadable reply. The exception is dropped, so the listener
                    // learns only that the call failed.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage<String> response, int id) {

                        // Logs the server message, success flag and data at debug level before
                        // dispatch; the GET methods in this class skip this step.
                        LogUtils.d("MallManage/AgreeRevoke--------->>> response " + response.getMessage() +
                                " issuccess " + response.isSuccess() + " date = " + response.getData());
                        // A reply can arrive intact yet report failure; that case goes to onFail
                        // with the server's message, which keeps it apart from the transport
                        // failures sent to onError.
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the bill guid and the target store guid, both as JSON strings; the reply's string data
     * is passed on unchanged.
     */
    @Override
    public void AssignChainStore(String guid, String chainStoreGuid, final CallbackListener listener) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("guid", guid);
        params.put("chainStoreGuid", chainStoreGuid);
        String data = JsonParse.toJsonString(params);
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/MallManage/AssignChainStore";
        OkHttpUtils.post()
                .url(url)
                .addParams("data", data)
                .build()
                .execute(new GenericsCallback<JsonMessage<String>>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage<String> response, int id) {

                        LogUtils.d("MallManage/AssignChainStore--------->>> response " + response.getMessage() +
                                " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Unlike the other POSTs, this one appends the guid to the URL path and builds no JSON, so the
     * guid must fit in one path segment without escaping. For guid abc, the path ends in
     * /CancelDeliveryOrder/abc.
     */
    @Override
    public void CancelDeliveryOrder(String guid, final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/MallManage/CancelDeliveryOrder/" + guid;
        OkHttpUtils.post()
                .url(url)
                .addParams("data", "")
                .build()
                .execute(new GenericsCallback<JsonMessage<String>>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage<String> response, int id) {

                        LogUtils.d("MallManage/CancelDeliveryOrder--------->>> response " + response.getMessage() +
                                " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the bill guid and the note text under the keys guid and meno. The text is passed as
     * given, with no trimming or length check here.
     */
    @Override
    public void ChangeMeno(String guid, String meno, final CallbackListener listener) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("guid", guid);
        params.put("meno", meno);
        String data = JsonParse.toJsonString(params);
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/MallManage/ChangeMeno";
        OkHttpUtils.post()
                .url(url)
                .addParams("data", data)
                .build()
                .execute(new GenericsCallback<JsonMessage<String>>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage<String> response, int id) {

                        LogUtils.d("MallManage/ChangeMeno--------->>> response " + response.getMessage() +
                                " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * price is a String, so it reaches the JSON as text and is neither parsed nor checked here. A
     * caller that passes 12.5 and one that passes 12.50 send different values, and any rounding is
     * left to the caller and the server.
     */
    @Override
    public void ChangePrice(String guid, String price, final CallbackListener listener) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("guid", guid);
        params.put("price", price);
        String data = JsonParse.toJsonString(params);
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/MallManage/ChangePrice";
        OkHttpUtils.post()
                .url(url)
                .addParams("data", data)
                .build()
                .execute(new GenericsCallback<JsonMessage<String>>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage<String> response, int id) {

                        LogUtils.d("MallManage/ChangePrice--------->>> response " + response.getMessage() +
                                " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Needs only the bill guid, hence a map sized for one entry; the reply's string data goes to
     * onSuccess.
     */
    @Override
    public void CheckBill(String guid, final CallbackListener listener) {
        Map<String, Object> params = new HashMap<>(1);
        params.put("guid", guid);
        String data = JsonParse.toJsonString(params);
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/MallManage/CheckBill";
        OkHttpUtils.post()
                .url(url)
                .addParams("data", data)
                .build()
                .execute(new GenericsCallback<JsonMessage<String>>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage<String> response, int id) {

                        LogUtils.d("MallManage/CheckBill--------->>> response " + response.getMessage() +
                                " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * staffItem is sent as a single string value under its key, so any list of staff must already
     * be serialized into that string by the caller.
     */
    @Override
    public void DeductStaff(String guid, String staffItem, final CallbackListener listener) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("guid", guid);
        params.put("staffItem", staffItem);
        String data = JsonParse.toJsonString(params);
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/MallManage/DeductStaff";
        OkHttpUtils.post()
                .url(url)
                .addParams("data", data)
                .build()
                .execute(new GenericsCallback<JsonMessage<String>>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage<String> response, int id) {

                        LogUtils.d("MallManage/DeductStaff--------->>> response " + response.getMessage() +
                                " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * A GET with no parameters, whose reply data is parsed into a list of ChainStore.
     */
    @Override
    public void GetChainStoreList(final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/MallManage/GetChainStoreList";
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<List<ChainStore>>>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage<List<ChainStore>> response, int id) {

                        if (response.isSuccess()) {
                            // Only the data part of the reply reaches the listener; the message is
                            // used only when the reply reports failure.
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts to the DeductStaff path instead of MallManage and expects the data as a list of
     * DeductStaff.ListBean.
     */
    @Override
    public void GetGoodsBillDeductStaff(String guid, final CallbackListener listener) {
        Map<String, Object> params = new HashMap<>(1);
        params.put("guid", guid);
        String data = JsonParse.toJsonString(params);
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/DeductStaff/GetGoodsBillDeductStaff";
        OkHttpUtils.post()
                .url(url)
                .addParams("data", data)
                .build()
                .execute(new GenericsCallback<JsonMessage<List<DeductStaff.ListBean>>>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage<List<DeductStaff.ListBean>> response, int id) {

                        LogUtils.d("MallManage/GetGoodsBillDeductStaff--------->>> response " + response.getMessage() +
                                " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void GetGoodsBillList(String id, String billType, String billStatus, int pageIndex, final CallbackListener listener) {
        // Filters are joined into the query string by plain concatenation with no escaping, so
        // callers must pass values that need no URL encoding. A null argument is sent as the
        // literal text null. For example, id "A", billType "1", billStatus "2" and
        // pageIndex 3 give "?id=A&billType=1&billStatus=2&pageIndex=3" before the trailing
        // pageSize key.
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/MallManage/GetGoodsBillList?id=" + id +
                "&billType=" + billType + "&billStatus=" + billStatus + "&pageIndex=" + pageIndex + "&pageSize=";
        // A page of bills comes back as an OrderListBean, and onSuccess receives that whole
        // object; stepping through pages is left to the caller through pageIndex.
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<OrderListBean>>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage<OrderListBean> response, int id) {

                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Takes no arguments and parses the reply data into a StatisticBean; the request carries no
     * body and no query string.
     */
    @Override
    public void GetGoodsBillStatistics(final CallbackListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/MallManage/GetGoodsBillStatistics";
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<StatisticBean>>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage<StatisticBean> response, int id) {

                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Same GET-and-dispatch pattern, with the reply data parsed into a list of ShippingWayBean
     * entries.
     */
    @Override
    public void GetShippingWayTypeList(final CallbackListener callbackListener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/MallManage/GetShippingWayTypeList";
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<List<ShippingWayBean>>>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage<List<ShippingWayBean>> response, int id) {

                        if (response.isSuccess()) {
                            callbackListener.onSuccess(response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends three string values under the keys guid, memberGuid and refuseReson, spelled as shown.
     */
    @Override
    public void RefuseBill(String guid, String memberGuid, String refuseReson, final CallbackListener listener) {
        Map<String, Object> params = new HashMap<>(3);
        params.put("guid", guid);
        params.put("memberGuid", memberGuid);
        params.put("refuseReson", refuseReson);
        String data = JsonParse.toJsonString(params);
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/MallManage/RefuseBill";
        OkHttpUtils.post()
                .url(url)
                .addParams("data", data)
                .build()
                .execute(new GenericsCallback<JsonMessage<String>>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage<String> response, int id) {

                        LogUtils.d("MallManage/RefuseBill--------->>> response " + response.getMessage() +
                                " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the bill guid and a reason under revokeReson. AgreeRevoke handles the other answer to
     * a revoke request and takes a refund flag instead of a reason.
     */
    @Override
    public void RefuseRevoke(String guid, String revokeReson, final CallbackListener listener) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("guid", guid);
        params.put("revokeReson", revokeReson);
        String data = JsonParse.toJsonString(params);
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/MallManage/RefuseRevoke";
        OkHttpUtils.post()
                .url(url)
                .addParams("data", data)
                .build()
                .execute(new GenericsCallback<JsonMessage<String>>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage<String> response, int id) {

                        LogUtils.d("MallManage/RefuseRevoke--------->>> response " + response.getMessage() +
                                " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Collects six values into the JSON. sendOutType is boxed to an Integer and isSendMessage to a
     * Boolean, so they appear as a JSON number and a JSON boolean, while cargoWeight stays a
     * string.
     */
    @Override
    public void SendOutGoods(String guid, String wayType, String oddNumber, int sendOutType, boolean isSendMessage, String cargoWeight, final CallbackListener callbackListener) {
        Map<String, Object> params = new HashMap<>(5);
        params.put("guid", guid);
        params.put("wayType", wayType);
        params.put("oddNumber", oddNumber);
        params.put("sendOutType", sendOutType);
        params.put("isSendMessage", isSendMessage);
        params.put("cargoWeight", cargoWeight);
        String data = JsonParse.toJsonString(params);
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/MallManage/SendOutGoods";
        OkHttpUtils.post()
                .url(url)
                .addParams("data", data)
                .build()
                .execute(new GenericsCallback<JsonMessage<String>>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage<String> response, int id) {

                        LogUtils.d("MallManage/SendOutGoods--------->>> response " + response.getMessage() +
                                " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            callbackListener.onSuccess(response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Needs only the bill guid, sent as a one-entry JSON object; the reply's string data goes to
     * onSuccess.
     */
    @Override
    public void VerifyPickUp(String guid, final CallbackListener listener) {
        Map<String, Object> params = new HashMap<>(1);
        params.put("guid", guid);
        String data = JsonParse.toJsonString(params);
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/MallManage/VerifyPickUp";
        OkHttpUtils.post()
                .url(url)
                .addParams("data", data)
                .build()
                .execute(new GenericsCallback<JsonMessage<String>>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage<String> response, int id) {

                        LogUtils.d("MallManage/VerifyPickUp--------->>> response " + response.getMessage() +
                                " issuccess " + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }
    /**
     * Both values are joined into the query string without escaping, so they must hold only
     * characters allowed in a URL. For goodsBillIds A1 and cargoWeight 3, the URL ends in
     * /GetDadaFreightCost?id=A1&cargoWeight=3, and the reply data is parsed into a DeliverFeeBean.
     */
    @Override
    public void getDadaFreightCost(String goodsBillIds, String cargoWeight, final CallbackListener callbackListener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/MallManage/GetDadaFreightCost?id=" + goodsBillIds+ "&cargoWeight="
                +cargoWeight;
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<DeliverFeeBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage<DeliverFeeBean> response, int id) {
                        if (response.isSuccess()){
                            callbackListener.onSuccess(response.getData());
                        }else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });

    }
}
