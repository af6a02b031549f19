/*
 * Implements the recharge lookups as HTTP GET requests through OkHttpUtils. Each method builds its
 * address from the server address resolved through DnsUtil.getHttpDNS, a fixed path and the
 * caller's values. JsonGenericsSerializator parses the body into the wrapper type named on the
 * callback, and the result is logged and mapped onto the listener. A transport error goes to
 * onError, a wrapper whose isSuccess is true goes to onSuccess, and any other goes to onFail with
 * the server message. The class keeps no fields, so one instance can run any number of requests.
 */
package com.draderel.androidvpos.recharge;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.consume.bean.DeductStaff;
import com.draderel.androidvpos.readcard.bean.ReadCardInfo;
import com.draderel.androidvpos.recharge.bean.AddValueRules;
import com.draderel.androidvpos.recharge.bean.FastRuleBean;
import com.draderel.androidvpos.recharge.bean.OilTypeBean;
import com.draderel.androidvpos.recharge.bean.RuleRechargeBean;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.httputil.CheckoutJsonMessage;
import com.draderel.androidvpos.utils.httputil.JsonGenericsSerializator;
import com.draderel.androidvpos.utils.httputil.JsonMessage;
import com.draderel.androidvpos.utils.httputil.RechargeJsonMessage;
import com.draderel.androidvpos.utils.httputil.httpdns.DnsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.util.List;

import okhttp3.Call;

public class RechargeModelImpl implements RechargeModel {

    @Override
    public void GetValueRuleListByMemberGuid(String memberGuid, final CallbackListener callbackListener) {
        StringBuilder url = new StringBuilder();
        // The configured server address goes through DnsUtil.getHttpDNS before the path is
        // appended, as in every method here.
        url.append(DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)));
        // The member Guid is appended as-is as the last path segment.
        url.append("/com/AddValue/GetValueRuleListByMemberGuid/").append(memberGuid);
        // The generic type on the callback tells the serializer how to build the result, here a
        // JsonMessage holding a list of RuleRechargeBean.
        OkHttpUtils.get().url(url.toString()).build().execute(new GenericsCallback<JsonMessage<List<RuleRechargeBean>>>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // The exception and the call are dropped, so the listener only learns that the
                // request failed.
                callbackListener.onError();
            }

            @Override
            public void onResponse(JsonMessage<List<RuleRechargeBean>> response, int id) {
                LogUtils.d("AddValue/GetValueRuleListByMemberGuid--------->>> response "
                        + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                if (response.isSuccess()) {
                    // Only the payload is passed on, so the listener receives the list and not the
                    // wrapper.
                    callbackListener.onSuccess(response.getData());
                } else {
                    // A server-side refusal reaches onFail with the server's message, apart from
                    // transport errors.
                    callbackListener.onFail(response.getMessage());
                }
            }
        });
    }

    @Override
    public void GetShortValueRuleListByMemberGuid(String memberGuid, final CallbackListener callbackListener) {
        StringBuilder url = new StringBuilder();
        url.append(DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)));
        url.append("/com/AddValue/GetShortValueRuleListByMemberGuid/").append(memberGuid);
        // Parsed into RechargeJsonMessage, which carries getConsumeMoneyIndexChoice besides the
        // rule list.
        OkHttpUtils.get().url(url.toString()).build().execute(new GenericsCallback<RechargeJsonMessage<List<FastRuleBean>>>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                callbackListener.onError();
            }

            @Override
            public void onResponse(RechargeJsonMessage<List<FastRuleBean>> response, int id) {
                LogUtils.d("AddValue/GetShortValueRuleListByMemberGuid--------->>> response "
                        + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData() + " other=" + response.getConsumeMoneyIndexChoice());
                if (response.isSuccess()) {
                    // Unlike the other methods, this passes the whole wrapper, so the listener
                    // must treat the result as a RechargeJsonMessage to reach both the list and
                    // the index choice.
                    callbackListener.onSuccess(response);
                } else {
                    callbackListener.onFail(response.getMessage());
                }
            }
        });
    }

    @Override
    public void GetAllAvailableActivities(String memberGuid, final CallbackListener callbackListener) {
        StringBuilder url = new StringBuilder();
        url.append(DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)));
        // Requests the GetAllAvailableActivityForMatch endpoint, whose result is one AddValueRules
        // object rather than a list.
        url.append("/com/AddValue/GetAllAvailableActivityForMatch/").append(memberGuid);
        OkHttpUtils.get().url(url.toString()).build().execute(new GenericsCallback<JsonMessage<AddValueRules>>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                callbackListener.onError();
            }

            @Override
            public void onResponse(JsonMessage<AddValueRules> response, int id) {
                LogUtils.d("AddValue/GetAllAvailableActivities--------->>> response "
                        + response.getMessage() + " issuccess " + response.isSuccess() + " date = " + response.getData());
                if (response.isSuccess()) {
                    callbackListener.onSuccess(response.getData());
                } else {
                    callbackListener.onFail(response.getMessage());
                }
            }
        });
    }

    /**
     * 根据商品类型Guid和会员Guid获取油卡信息
     */
    @Override
    public void GetOilCardInfoAfterReadCard(String goodsItemTypeGuid, String memberGuid, final CallbackListener callbackListener) {
        StringBuilder url = new StringBuilder();
        url.append(DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)));
        // Both values go into the query string by plain concatenation, goods item type first.
        url.append("/com/AddValue/GetOilCardInfoAfterReadCard/?goodsItemTypeGuid=");
        url.append(goodsItemTypeGuid).append("&memberGuid=").append(memberGuid);
        // The result is a single ReadCardInfo object.
        OkHttpUtils.get().url(url.toString()).build().execute(new GenericsCallback<JsonMessage<ReadCardInfo>>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                callbackListener.onError();
            }

            @Override
            public void onResponse(JsonMessage<ReadCardInfo> response, int id) {
                LogUtils.d("GetOilCardInfoAfterReadCard--------->>> response " + response.getMessage()
                        + " issuccess " + response.isSuccess() + " date = " + response.getData());
                if (response.isSuccess()) {
                    callbackListener.onSuccess(response.getData());
                } else {
                    callbackListener.onFail(response.getMessage());
                }
            }
        });
    }

    @Override
    public void GetOilCardListAfterReadCard(String memberGuid, final CallbackListener callbackListener) {
        StringBuilder url = new StringBuilder();
        url.append(DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)));
        url.append("/com/AddValue/GetOilCardListAfterReadCard/").append(memberGuid);
        // The result is a list of OilTypeBean.
        OkHttpUtils.get().url(url.toString()).build().execute(new GenericsCallback<JsonMessage<List<OilTypeBean>>>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                callbackListener.onError();
            }

            @Override
            public void onResponse(JsonMessage<List<OilTypeBean>> response, int id) {
                LogUtils.d("AddValue/GetOilCardListAfterReadCard--------->>> response " + response.getMessage()
                        + " issuccess " + response.isSuccess() + " date = " + response.getData());
                if (response.isSuccess()) {
                    callbackListener.onSuccess(response.getData());
                } else {
                    callbackListener.onFail(response.getMessage());
                }
            }
        });
    }

    /**
     * 获取充值提成引导员
     */
    @Override
    public void GetAddValueDeductStaff(String addValue, final CallbackListener callbackListener) {
        StringBuilder url = new StringBuilder();
        url.append(DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)));
        // Uses the DeductStaff path rather than AddValue and sends the amount as the addvalue
        // query parameter.
        url.append("/com/DeductStaff/GetAddValueDeductStaff/?addvalue=").append(addValue);
        // Unlike the others, this parses into CheckoutJsonMessage, with a list of
        // DeductStaff.ListBean as the payload.
        OkHttpUtils.get().url(url.toString()).build().execute(new GenericsCallback<CheckoutJsonMessage<List<DeductStaff.ListBean>>>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                callbackListener.onError();
            }

            @Override
            public void onResponse(CheckoutJsonMessage<List<DeductStaff.ListBean>> response, int id) {
                LogUtils.d("GetAddValueDeductStaff--------->>> response " + response.getMessage()
                        + " issuccess " + response.isSuccess() + " date = " + response.getData());
                if (response.isSuccess()) {
                    callbackListener.onSuccess(response.getData());
                } else {
                    callbackListener.onFail(response.getMessage());
                }
            }
        });
    }


}
