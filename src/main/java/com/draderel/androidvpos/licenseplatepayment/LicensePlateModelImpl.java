/*
 * Implements LicensePlateModel with one HTTP request per call. Each method builds the server base
 * from the serverAddress string resource passed through DnsUtil.getHttpDNS, appends an endpoint
 * path, and sends either query parameters or a JSON string in the form field data through
 * OkHttpUtils. JsonGenericsSerializator parses the reply into the JsonMessage type named in an
 * anonymous GenericsCallback, and the reply is logged. It is then routed to onSuccess with the
 * data when isSuccess is true and to onFail with the message otherwise; a transport failure goes
 * to onError. getGasOrderResult and getPosOrderResult share the private getOrderResult. No state
 * is kept between calls.
 */
package com.draderel.androidvpos.licenseplatepayment;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.licenseplatepayment.bean.CheckOutResultBean;
import com.draderel.androidvpos.licenseplatepayment.bean.DiscountRequestBean;
import com.draderel.androidvpos.licenseplatepayment.bean.GasConsumeBean;
import com.draderel.androidvpos.licenseplatepayment.bean.GasMemberInfoBean;
import com.draderel.androidvpos.licenseplatepayment.bean.GasResultBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilCheckOutDiscountBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGasPayInfoBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGunBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGunNoPayBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilValueRuleBean;
import com.draderel.androidvpos.licenseplatepayment.bean.ResultBean;
import com.draderel.androidvpos.licenseplatepayment.bean.StaffBean;
import com.draderel.androidvpos.licenseplatepayment.bean.UpayWaySettingBean;
import com.draderel.androidvpos.licenseplatepayment.bean.ValueGasDecreaseBean;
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

/**
 * Has no fields; each call's state lives only in its local URL and its own anonymous callback, so
 * calls do not depend on each other's order.
 */
public class LicensePlateModelImpl implements LicensePlateModel {

    /**
     * Posts the GasConsumeBean and hands back a GasResultBean; consume uses the same endpoint but
     * reads the reply as CheckOutResultBean.
     */
    @Override
    public void gasOilConsume(GasConsumeBean gasBean, final CallbackListener<GasResultBean> callbackListener) {
        // Every method in this class starts from this same resolved base, so all endpoints share
        // one host taken from the serverAddress resource.
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress));
        // The timestamp query parameter is the current epoch milliseconds, so repeated consume
        // calls normally get distinct URLs; consume omits it.
        url = url + "/com/GasStationPlugin/GasConsume?timestamp=" + System.currentTimeMillis();
        // The bean is serialized whole by JsonParse and travels as the single form field data, not
        // as a raw JSON request body.
        String jsonData = JsonParse.toJsonString(gasBean);
        OkHttpUtils.post().url(url)
                .addParams("data", jsonData).build()
                .execute(new GenericsCallback<JsonMessage<GasResultBean>>(new JsonGenericsSerializator()) {
                    // Reached on a transport failure; the exception is not passed on, so the
                    // listener gets onError with no cause or message.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        // Logs the message, success flag and data for every reply, failed ones
                        // included.
                        LogUtils.d("GasStationPlugin/GasConsume--------->>> response " + response.getMessage() + " issuccess "
                                + response.isSuccess() + " date = " + response.getData());
                        // Success is decided by the isSuccess flag inside the parsed body, so a
                        // reply whose flag is false still arrives here and goes to onFail, not
                        // onError.
                        if (response.isSuccess()) {
                            // The parameter is a raw JsonMessage, so getData needs a cast; it
                            // matches the JsonMessage<GasResultBean> type argument given to
                            // GenericsCallback above, and changing one without the other risks a
                            // ClassCastException here.
                            callbackListener.onSuccess((GasResultBean) response.getData());
                        } else {
                            // onFail receives the server's message string unchanged.
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Asks the server to compute payment info for a pay mode chosen by the caller; five keys are
     * read from disMap.
     */
    @Override
    public void getChooseCalculatorGasPayInfo(Map disMap, final CallbackListener<OilGasPayInfoBean> callbackListener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress));
        // The preferential value is sent as totalPaid, while the other keys go out under their own
        // names. Values are concatenated without toString, so a missing key becomes the text null:
        // with no memberGuid entry the URL carries &memberGuid=null and the request is still sent.
        url = url + "/com/GasStationPlugin/GetChooseCalculatorGasPayInfo"
                + "?goodsItemGuid=" + disMap.get("goodsItemGuid")
                + "&totalPaid=" + disMap.get("preferential")
                + "&memberGuid=" + disMap.get("memberGuid")
                + "&choosePayMutex=" + disMap.get("choosePayMutex")
                + "&choosePayWaySeting=" + disMap.get("choosePayWaySeting");
        // A POST with an empty data field; every input travels in the URL query.
        OkHttpUtils.post().url(url)
                .addParams("data", "")
                .build()
                .execute(new GenericsCallback<JsonMessage<OilGasPayInfoBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        // The log tag names the endpoint, which makes it possible to tell this
                        // call apart from getGasPayInfo in the output.
                        LogUtils.d("GasStationPlugin/GetChooseCalculatorGasPayInfo--------->>> response " + response.getMessage() + " issuccess "
                                + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            callbackListener.onSuccess((OilGasPayInfoBean) response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Looks up one member by whichever identifiers the caller has. A null argument is concatenated
     * as the text null, so carId null gives &carId=null rather than omitting the parameter.
     */
    @Override
    public void getGasMemberInfo(String goodsItemGuid, String openId, String query, String dynamicId, String carId, final CallbackListener<GasMemberInfoBean> callbackListener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress));
        url = url + "/com/GasStationPlugin/GetGasMemberInfo?goodsItemGuid="
                + goodsItemGuid + "&openId=" + openId
                + "&query=" + query + "&dynamicId=" + dynamicId + "&carId="
                + carId;
        // A GET with no body; the reply's data is a single GasMemberInfoBean.
        OkHttpUtils.get().url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<GasMemberInfoBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("GasStationPlugin/GetGasMemberInfo--------->>> response " + response.getMessage() + " issuccess "
                                + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            callbackListener.onSuccess((GasMemberInfoBean) response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the same query as getGasMemberInfo with trueName appended last; a null trueName is
     * sent as &trueName=null.
     */
    @Override
    public void GetGasMemberListV1(String goodsItemGuid, String openId, String query, String dynamicId, String carId, String trueName, final CallbackListener<List<GasMemberInfoBean>> callbackListener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress));
        url = url + "/com/GasStationPlugin/GetGasMemberListV1?goodsItemGuid="
                + goodsItemGuid + "&openId=" + openId
                + "&query=" + query + "&dynamicId=" + dynamicId + "&carId="
                + carId + "&trueName=" + trueName;
        OkHttpUtils.get().url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<List<GasMemberInfoBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("GasStationPlugin/GetGasMemberListV1--------->>> response " + response.getMessage() + " issuccess "
                                + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            // Unchecked cast to List<GasMemberInfoBean>; it holds only while the
                            // type argument above names the same element type.
                            callbackListener.onSuccess((List<GasMemberInfoBean>) response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches unpaid oil-gun orders from a fixed endpoint with no parameters.
     */
    @Override
    public void getGasNoPayList(final CallbackListener<List<OilGunNoPayBean>> callbackListener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress));
        url = url + "/com/GasStationPlugin/GetGasNoPayList";
        OkHttpUtils.get().url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<List<OilGunNoPayBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("GasStationPlugin/GetGasNoPayList--------->>> response " + response.getMessage() + " issuccess "
                                + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            // Unchecked cast; the element type comes from
                            // JsonMessage<List<OilGunNoPayBean>> in the callback declaration.
                            callbackListener.onSuccess((List<OilGunNoPayBean>) response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Queries one order's status by id. getGasOrderResult requests the very same URL but parses
     * the reply as GasResultBean, so the two differ only in how the data is read.
     */
    @Override
    public void getGasOrderStatus(String orderId, final CallbackListener<CheckOutResultBean> callbackListener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress));
        // orderId is a path segment, not a query parameter; a null id gives a URL ending in
        // /GetGasOrderStatus/null.
        url = url + "/com/GasStationPlugin/GetGasOrderStatus/" + orderId;
        OkHttpUtils.get().url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<CheckOutResultBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("GasStationPlugin/GetGasOrderStatus--------->>> response " + response.getMessage() + " issuccess "
                                + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            callbackListener.onSuccess((CheckOutResultBean) response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Delegates to getOrderResult so the GetGasOrderStatus reply is read as GasResultBean instead
     * of CheckOutResultBean.
     */
    @Override
    public void getGasOrderResult(String orderId, final CallbackListener<GasResultBean> callbackListener) {
        getOrderResult("/com/GasStationPlugin/GetGasOrderStatus/" + orderId, callbackListener);
    }

    /**
     * Uses the lower-case getPosOrderStatus segment, the same endpoint as getPosOrderStatus.
     */
    @Override
    public void getPosOrderResult(String orderId, final CallbackListener<GasResultBean> callbackListener) {
        getOrderResult("/com/GasStationPlugin/getPosOrderStatus/" + orderId, callbackListener);
    }

    /**
     * Shared by getGasOrderResult and getPosOrderResult; path already holds the endpoint plus
     * order id and is appended straight to the resolved base.
     */
    private void getOrderResult(String path, final CallbackListener<GasResultBean> callbackListener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + path;
        OkHttpUtils.get().url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<GasResultBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        // The log tag is the full path with the order id, for example
                        // /com/GasStationPlugin/GetGasOrderStatus/A1 followed by the response
                        // fields.
                        LogUtils.d(path + "--------->>> response " + response.getMessage() + " issuccess "
                                + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            callbackListener.onSuccess((GasResultBean) response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Auto-calculated variant of getChooseCalculatorGasPayInfo: it sends the same goods, amount
     * and member keys, adds a fixed isAutoCaculator=true, and omits the chosen pay settings.
     */
    @Override
    public void getGasPayInfo(Map disMap, final CallbackListener<OilGasPayInfoBean> callbackListener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress));
        // Each value is read with toString, so a missing goodsItemGuid, preferential or memberGuid
        // key throws NullPointerException here, synchronously, before any request is made and
        // without any listener callback.
        url = url + "/com/GasStationPlugin/GetGasPayInfo"
                + "?goodsItemGuid=" + disMap.get("goodsItemGuid").toString()
                + "&totalPaid=" + disMap.get("preferential").toString()
                + "&memberGuid=" + disMap.get("memberGuid").toString() + "&isAutoCaculator=true";
        // As in getChooseCalculatorGasPayInfo, the body's data field is empty and the inputs are
        // in the URL.
        OkHttpUtils.post().url(url)
                .addParams("data", "")
                .build()
                .execute(new GenericsCallback<JsonMessage<OilGasPayInfoBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("GasStationPlugin/GetGasPayInfo--------->>> response " + response.getMessage() + " issuccess "
                                + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            callbackListener.onSuccess((OilGasPayInfoBean) response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts a whole DiscountRequestBean as JSON to GetGasConsumePayInfo instead of query
     * parameters, and reads an OilCheckOutDiscountBean instead of OilGasPayInfoBean.
     */
    @Override
    public void getGasPayInfoV2(DiscountRequestBean disBean, final CallbackListener<OilCheckOutDiscountBean> callbackListener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress));
        url = url + "/com/GasStationPlugin/GetGasConsumePayInfo";
        // Field names in the posted JSON follow the DiscountRequestBean as JsonParse serializes
        // it.
        String jsonData = JsonParse.toJsonString(disBean);
        OkHttpUtils.post().url(url)
                .addParams("data", jsonData)
                .build()
                .execute(new GenericsCallback<JsonMessage<OilCheckOutDiscountBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("GasStationPlugin/GetGasConsumePayInfo--------->>> response " + response.getMessage() + " issuccess "
                                + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            callbackListener.onSuccess((OilCheckOutDiscountBean) response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches the station's oil gun list from a fixed GET endpoint with no parameters.
     */
    @Override
    public void getOilGunData(final CallbackListener<List<OilGunBean>> callbackListener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress));
        url = url + "/com/GasStationPlugin/GetGasOilGunsInfo";
        OkHttpUtils.get().url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<List<OilGunBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("GasStationPlugin/GetGasOilGunsInfo--------->>> response " + response.getMessage() + " issuccess "
                                + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            // Unchecked cast; the element type comes from
                            // JsonMessage<List<OilGunBean>> above.
                            callbackListener.onSuccess((List<OilGunBean>) response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches the top-up activity rule that applies to a deposit amount for a member.
     */
    @Override
    public void getOrderAddValueActivity(String deposit, String memberId, String disConfigId, final CallbackListener<OilValueRuleBean> callbackListener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress));
        // The server names differ from the parameters. For example, deposit 100, memberId M1 and
        // disConfigId C2 give ?needPaid=100&memberGuid=M1&addValue=C2.
        url = url + "/com/GasStationPlugin/GetGasAddValueActivity?needPaid=" + deposit + "&memberGuid=" + memberId + "&addValue=" + disConfigId;
        OkHttpUtils.get().url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<OilValueRuleBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("GasStationPlugin/GetGasAddValueActivity--------->>> response " + response.getMessage() + " issuccess "
                                + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            callbackListener.onSuccess((OilValueRuleBean) response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Same as getGasOrderStatus apart from the endpoint, whose name begins in lower case;
     * getPosOrderResult requests the same URL and reads it as GasResultBean.
     */
    @Override
    public void getPosOrderStatus(String orderId, final CallbackListener<CheckOutResultBean> callbackListener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress));
        // orderId is appended as a path segment; a null id produces a URL ending in
        // /getPosOrderStatus/null.
        url = url + "/com/GasStationPlugin/getPosOrderStatus/" + orderId;
        OkHttpUtils.get().url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<CheckOutResultBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("GasStationPlugin/getPosOrderStatus--------->>> response " + response.getMessage() + " issuccess "
                                + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            callbackListener.onSuccess((CheckOutResultBean) response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches the staff list from a fixed GET endpoint with no parameters.
     */
    @Override
    public void getStaffData(final CallbackListener<List<StaffBean>> callbackListener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress));
        url = url + "/com/GasStationPlugin/GetStaffList";
        OkHttpUtils.get().url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<List<StaffBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("GasStationPlugin/GetStaffList--------->>> response " + response.getMessage() + " issuccess "
                                + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            // Unchecked cast; the element type comes from
                            // JsonMessage<List<StaffBean>> above.
                            callbackListener.onSuccess((List<StaffBean>) response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Reads the pay-way setting bean used by checkout.
     */
    @Override
    public void getUpayWaySetting(final CallbackListener<UpayWaySettingBean> callbackListener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress));
        // The only endpoint in this class under /com/Consume rather than /com/GasStationPlugin.
        url = url + "/com/Consume/GetUpayWaySetting";
        OkHttpUtils.get().url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<UpayWaySettingBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("Consume/GetUpayWaySetting--------->>> response " + response.getMessage() + " issuccess "
                                + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            callbackListener.onSuccess((UpayWaySettingBean) response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Unlike the pay-info calls, the map is posted whole rather than picked apart into query
     * parameters.
     */
    @Override
    public void getValueGasDecreaseValue(Map disMap, final CallbackListener<ValueGasDecreaseBean> callbackListener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress));
        url = url + "/com/GasStationPlugin/GetValueGasDecreaseItem";
        // Every key the map holds reaches the server, not a fixed set, so the caller decides the
        // request fields by what it puts in disMap.
        String jsonData = JsonParse.toJsonString(disMap);
        OkHttpUtils.post().url(url)
                .addParams("data", jsonData)
                .build()
                .execute(new GenericsCallback<JsonMessage<ValueGasDecreaseBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        LogUtils.d("GasStationPlugin/GetValueGasDecreaseItem--------->>> response " + response.getMessage() + " issuccess "
                                + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            callbackListener.onSuccess((ValueGasDecreaseBean) response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts the map as JSON to CloseOilMachineOrder; the reply data is expected to be a plain
     * string.
     */
    @Override
    public void closeOrder(Map disMap, final CallbackListener<String> callbackListener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress));
        url = url + "/com/GasStationPlugin/CloseOilMachineOrder";
        // As in getValueGasDecreaseValue, the map is serialized whole into the data field.
        String jsonData = JsonParse.toJsonString(disMap);
        OkHttpUtils.post().url(url)
                .addParams("data", jsonData)
                .build()
                .execute(new GenericsCallback<JsonMessage<String>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    // The parameter is typed JsonMessage<String>, so getData needs no cast, unlike
                    // the other callbacks here.
                    @Override
                    public void onResponse(JsonMessage<String> response, int id) {
                        LogUtils.d("GasStationPlugin/CloseOilMachineOrder--------->>> response " + response.getMessage() + " issuccess "
                                + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            // onSuccess may get null if the reply carries no data; this path does
                            // not check for it.
                            callbackListener.onSuccess(response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts a ResultBean to the same GasConsume endpoint as gasOilConsume, without the timestamp
     * parameter, and reads the reply as CheckOutResultBean.
     */
    @Override
    public void consume(ResultBean gasBean, final CallbackListener<CheckOutResultBean> callbackListener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress));
        url = url + "/com/GasStationPlugin/GasConsume";
        // The ResultBean is serialized whole and sent in the data form field, as gasOilConsume
        // does with GasConsumeBean.
        String jsonData = JsonParse.toJsonString(gasBean);
        OkHttpUtils.post().url(url)
                .addParams("data", jsonData).build()
                .execute(new GenericsCallback<JsonMessage<CheckOutResultBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }

                    @Override
                    public void onResponse(JsonMessage response, int id) {
                        // Shares its log tag with gasOilConsume, so log lines from the two consume
                        // paths look alike.
                        LogUtils.d("GasStationPlugin/GasConsume--------->>> response " + response.getMessage() + " issuccess "
                                + response.isSuccess() + " date = " + response.getData());
                        if (response.isSuccess()) {
                            // The cast matches the JsonMessage<CheckOutResultBean> type argument
                            // above; the two must change together.
                            callbackListener.onSuccess((CheckOutResultBean) response.getData());
                        } else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }
}
