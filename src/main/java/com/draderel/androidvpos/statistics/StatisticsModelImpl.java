/*
 * Fetches store statistics from the server over HTTP GET and hands each result back through a
 * CallbackListener. Every method follows the same path: read string values from the caller's map,
 * build a URL on the host that DnsUtil.getHttpDNS returns for the serverAddress string resource,
 * send the request with OkHttpUtils, and let a GenericsCallback parse the reply into a JsonMessage
 * of the matching bean type. Each callback ends in one listener call: onError when the request
 * fails, onSuccess with the payload when the message is flagged successful, or onFail with the
 * server's message otherwise. The class has no fields, so calls share no state and need no
 * particular order.
 */
package com.draderel.androidvpos.statistics;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.statistics.bean.ConsumeStatisticsBean;
import com.draderel.androidvpos.statistics.bean.CountStatisticsBean;
import com.draderel.androidvpos.statistics.bean.CouponStatisticsBean;
import com.draderel.androidvpos.statistics.bean.FinanceStatisticsBean;
import com.draderel.androidvpos.statistics.bean.GoodsStatisticsBean;
import com.draderel.androidvpos.statistics.bean.MemberStatisticsBean;
import com.draderel.androidvpos.statistics.bean.NewStatisticsBean;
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
 * Implements StatisticsModel with one request per report type; each map-based method reads a fixed
 * set of keys from the map it is given.
 */
public class StatisticsModelImpl implements StatisticsModel {
    /**
     * 消费统计新接口
     * @param map
     * @param callbackListener
     */
    @Override
    public void getConsumeStatistics_New(Map<String, Object> map, final CallbackListener callbackListener) {
             // Each of these keys must be present with a non-null value, since toString() on a
             // missing key throws NullPointerException here, before any request is sent. The
             // values are appended as their toString() text, e.g. dateperiod 2, chainstoreguid g1,
             // startdate s, enddate e and condicton c give the path
             // /com/Statistics/GetConsumeStatisticsExtends/2?storeGuid=g1&startTime=s&endTime=e&condicton=c
             // on the resolved host.
             String chainstoreguid =  map.get("chainstoreguid").toString();
             String dateperiod =  map.get("dateperiod").toString();
             String startdate =  map.get("startdate").toString();
             String enddate =  map.get("enddate").toString();
             String condicton =  map.get("condicton").toString();
             //拼接URL
              String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Statistics/GetConsumeStatisticsExtends/"+dateperiod+"?storeGuid="+chainstoreguid+"&startTime="+startdate+"&endTime="+enddate+"&condicton="+condicton;
              //使用okhttp访问网络
            OkHttpUtils.get()
                    .url(url)
                    .build()
                    .execute(new GenericsCallback<JsonMessage<ConsumeStatisticsBean>>(new JsonGenericsSerializator()) {
                        // Runs when the request fails; the exception is not forwarded, so the
                        // listener learns only that an error happened, not why.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callbackListener.onError();
                        }
                        @Override
                        public void onResponse(JsonMessage<ConsumeStatisticsBean> response, int id) {
                            LogUtils.d("Statistics/GetConsumeStatistics_New--------->>> response "+response.getMessage()+" issuccess "+response.isSuccess()+" date = "+response.getData());
                            // isSuccess is the success flag inside the parsed JSON envelope, so a
                            // reply that arrives and parses can still end in onFail with the
                            // server's message instead of onSuccess.
                            if (response.isSuccess()){
                                callbackListener.onSuccess(response.getData());
                            }else {
                                callbackListener.onFail(response.getMessage());
                            }
                        }
                    });
    }

    /**
     * Requests count statistics; it reads the same five keys and builds the same path-plus-query
     * URL shape as getConsumeStatistics_New, but targets GetCountStatistics_New and parses the
     * payload as CountStatisticsBean.
     */
    @Override
    public void getCountStatistics_New(Map<String, Object> map, final CallbackListener callbackListener) {
        String chainstoreguid =  map.get("chainstoreguid").toString();
        String dateperiod =  map.get("dateperiod").toString();
        String startdate =  map.get("startdate").toString();
        String enddate =  map.get("enddate").toString();
        String condicton =  map.get("condicton").toString();
        //拼接URL
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Statistics/GetCountStatistics_New/"+dateperiod+"?storeGuid="+chainstoreguid+"&startTime="+startdate+"&endTime="+enddate+"&condicton="+condicton;
        //使用okhttp访问网络
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<CountStatisticsBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }
                    @Override
                    public void onResponse(JsonMessage<CountStatisticsBean> response, int id) {
                        LogUtils.d("Statistics/getCountStatistics_New--------->>> response "+response.getMessage()+" issuccess "+response.isSuccess()+" date = "+response.getData());
                        // The same three-way outcome as the consume request applies: transport
                        // failure goes to onError, a false flag to onFail with the message, and a
                        // true flag to onSuccess with the data, which may itself be null if the
                        // envelope carries none.
                        if (response.isSuccess()){
                            callbackListener.onSuccess(response.getData());
                        }else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * 优惠券统计接口
     * @param map
     * @param callbackListener
     */
    @Override
    public void getCouponStatistics(Map<String, Object> map, final CallbackListener callbackListener) {
        // Same five required keys as the other period reports; here dateperiod becomes the last
        // path segment after GetCouponStatistics and the payload is parsed as
        // CouponStatisticsBean.
        String chainstoreguid =  map.get("chainstoreguid").toString();
        String dateperiod =  map.get("dateperiod").toString();
        String startdate =  map.get("startdate").toString();
        String enddate =  map.get("enddate").toString();
        String condicton =  map.get("condicton").toString();
        //拼接URL
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Statistics/GetCouponStatistics/"+dateperiod+"?storeGuid="+chainstoreguid+"&startTime="+startdate+"&endTime="+enddate+"&condicton="+condicton;
        //使用okhttp访问网络
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<CouponStatisticsBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }
                    @Override
                    public void onResponse(JsonMessage<CouponStatisticsBean> response, int id) {
                        LogUtils.d("Statistics/getCouponStatistics--------->>> response "+response.getMessage()+" issuccess "+response.isSuccess()+" date = "+response.getData());
                        if (response.isSuccess()){
                            callbackListener.onSuccess(response.getData());
                        }else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * 财务统计接口
     * @param map
     * @param callbackListener
     */
    @Override
    public void getFinanceStatistics(Map<String,Object> map, final CallbackListener callbackListener) {
            // Finance statistics need two extra keys, checkouttype and checkoutway, and every
            // value, dateperiod included, goes into the query string under its lowercase map name
            // rather than into the path, e.g.
            // ?startdate=s&enddate=e&dateperiod=2&checkoutway=w&checkouttype=t&chainstoreguid=g1&condicton=c.
            // All seven keys must be present or toString() throws before the request.
            String chainstoreguid =  map.get("chainstoreguid").toString();
            String dateperiod =  map.get("dateperiod").toString();
            String checkouttype =  map.get("checkouttype").toString();
            String checkoutway =  map.get("checkoutway").toString();
            String startdate =  map.get("startdate").toString();
            String enddate =  map.get("enddate").toString();
            String condicton =  map.get("condicton").toString();
            //拼接URL
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Statistics/GetFinanceStatisticsExtends/?startdate="+startdate+"&enddate="+enddate+"&dateperiod="+dateperiod+"&checkoutway="+checkoutway+"&checkouttype="+checkouttype+"&chainstoreguid="+chainstoreguid+"&condicton="+condicton;
        //使用okhttp访问网络
        OkHttpUtils.get()
                .url(url)

                .build()
                .execute(new GenericsCallback<JsonMessage<FinanceStatisticsBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }
                    @Override
                    public void onResponse(JsonMessage<FinanceStatisticsBean> response, int id) {
                        LogUtils.d("Statistics/GetFinanceStatistics--------->>> response "+response.getMessage()+" issuccess "+response.isSuccess()+" date = "+response.getData());
                        if (response.isSuccess()){
                            callbackListener.onSuccess(response.getData());
                        }else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * 商品销售统计
     * @param map
     * @param callbackListener
     */
    @Override
    public void getGoodsStatistics_New(Map<String, Object> map, final CallbackListener callbackListener) {
        // Goods sales statistics use the same five keys and URL shape as the consume request, with
        // GetGoodsStatistics_New as the endpoint and GoodsStatisticsBean as the payload type.
        String chainstoreguid =  map.get("chainstoreguid").toString();
        String dateperiod =  map.get("dateperiod").toString();
        String startdate =  map.get("startdate").toString();
        String enddate =  map.get("enddate").toString();
        String condicton =  map.get("condicton").toString();

        //拼接URL
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Statistics/GetGoodsStatistics_New/"+dateperiod+"?storeGuid="+chainstoreguid+"&startTime="+startdate+"&endTime="+enddate+"&condicton="+condicton;
        //使用okhttp访问网络
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<GoodsStatisticsBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }
                    @Override
                    public void onResponse(JsonMessage<GoodsStatisticsBean> response, int id) {
                        LogUtils.d("Statistics/getGoodsStatistics_New--------->>> response "+response.getMessage()+" issuccess "+response.isSuccess()+" date = "+response.getData());
                        if (response.isSuccess()){
                            callbackListener.onSuccess(response.getData());
                        }else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * 会员统计
     * @param map
     * @param callbackListener
     */
    @Override
    public void getMemberStatistics_New(Map<String, Object> map, final CallbackListener callbackListener) {
        // Member statistics use the same five keys and URL shape, with GetMemberStatistics_New as
        // the endpoint and MemberStatisticsBean as the payload type.
        String chainstoreguid =  map.get("chainstoreguid").toString();
        String dateperiod =  map.get("dateperiod").toString();
        String startdate =  map.get("startdate").toString();
        String enddate =  map.get("enddate").toString();
        String condicton =  map.get("condicton").toString();
        //拼接URL
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Statistics/GetMemberStatistics_New/"+dateperiod+"?storeGuid="+chainstoreguid+"&startTime="+startdate+"&endTime="+enddate+"&condicton="+condicton;
        //使用okhttp访问网络
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<MemberStatisticsBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }
                    @Override
                    public void onResponse(JsonMessage<MemberStatisticsBean> response, int id) {
                        LogUtils.d("Statistics/GetMemberStatistics_New--------->>> response "+response.getMessage()+" issuccess "+response.isSuccess()+" date = "+response.getData());
                        if (response.isSuccess()){
                            callbackListener.onSuccess(response.getData());
                        }else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }

    /**
     * 当日累计接口
     * @param callbackListener
     */
    @Override
    public void getTodayCumulative(final CallbackListener callbackListener) {
        //拼接URL
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Statistics/TodayCumulativeExtends";

        //使用okhttp访问网络
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new GenericsCallback<JsonMessage<NewStatisticsBean>>(new JsonGenericsSerializator()) {
                    // The request for the running daily totals carries no store, period or date
                    // parameters, only the fixed TodayCumulativeExtends path, and its payload is
                    // parsed as NewStatisticsBean.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callbackListener.onError();
                    }
                    @Override
                    public void onResponse(JsonMessage<NewStatisticsBean> response, int id) {
                        LogUtils.d("Statistics/TodayCumulativeExtends--------->>> response "+response.getMessage()+" issuccess "+response.isSuccess()+" date = "+response.getData());
                        if (response.isSuccess()){
                            callbackListener.onSuccess(response.getData());
                        }else {
                            callbackListener.onFail(response.getMessage());
                        }
                    }
                });
    }
}
