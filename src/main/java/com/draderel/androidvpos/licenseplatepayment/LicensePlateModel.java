/*
 * Declares the asynchronous server calls behind the gas-station checkout: member lookup, discount
 * and payment calculation, consumption, order status, order close, and station lists such as oil
 * guns, staff and unpaid orders. Every method returns void and reports through its
 * CallbackListener. In LicensePlateModelImpl, onSuccess gets the parsed data, onFail gets the
 * server's message, and onError signals a transport failure.
 */
package com.draderel.androidvpos.licenseplatepayment;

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

import java.util.List;
import java.util.Map;

public interface LicensePlateModel {

    /**
     * 储值折扣刷卡
     */
    void gasOilConsume(GasConsumeBean gasBean, CallbackListener<GasResultBean> callbackListener);

    /**
     * 折扣支付计算接口
     */
    void getChooseCalculatorGasPayInfo(Map disMap, CallbackListener<OilGasPayInfoBean> callbackListener);

    /**
     * Each argument is sent as the query parameter of the same name.
     */
    void getGasMemberInfo(String goodsItemGuid, String openId, String query, String dynamicId, String carId, CallbackListener<GasMemberInfoBean> callbackListener);

    /**
     * Sends the same query parameters as getGasMemberInfo, plus trueName. Returns a list rather
     * than one member.
     */
    void GetGasMemberListV1(String goodsItemGuid, String openId, String query, String dynamicId, String carId, String trueName, CallbackListener<List<GasMemberInfoBean>> callbackListener);

    /**
     * Takes no filter; the implementation sends a plain GET to GetGasNoPayList.
     */
    void getGasNoPayList(CallbackListener<List<OilGunNoPayBean>> callbackListener);

    /**
     * orderId is sent as a path segment and the reply is read as CheckOutResultBean, while
     * getGasOrderResult reads the same endpoint as GasResultBean.
     */
    void getGasOrderStatus(String orderId, CallbackListener<CheckOutResultBean> callbackListener);

    /**
     * 同 getGasOrderStatus，结果读作收款结果 GasResultBean（车牌结算、扫码支付用）
     */
    void getGasOrderResult(String orderId, CallbackListener<GasResultBean> callbackListener);

    /**
     * 同 getPosOrderStatus，结果读作收款结果 GasResultBean
     */
    void getPosOrderResult(String orderId, CallbackListener<GasResultBean> callbackListener);

    /**
     * 折扣计算接口
     */
    void getGasPayInfo(Map disMap, CallbackListener<OilGasPayInfoBean> callbackListener);

    /**
     * 折扣计算接口V2
     */
    void getGasPayInfoV2(DiscountRequestBean disBean, CallbackListener<OilCheckOutDiscountBean> callbackListener);

    void getOilGunData(CallbackListener<List<OilGunBean>> callbackListener);

    /**
     * The arguments are not sent under their own names: deposit becomes needPaid, memberId becomes
     * memberGuid and disConfigId becomes addValue.
     */
    void getOrderAddValueActivity(String deposit, String memberId, String disConfigId, CallbackListener<OilValueRuleBean> callbackListener);

    /**
     * Same as getGasOrderStatus, but against the getPosOrderStatus endpoint.
     */
    void getPosOrderStatus(String orderId, CallbackListener<CheckOutResultBean> callbackListener);

    void getStaffData(CallbackListener<List<StaffBean>> callbackListener);

    /**
     * The only call here that is served from the Consume path rather than GasStationPlugin.
     */
    void getUpayWaySetting(CallbackListener<UpayWaySettingBean> callbackListener);

    /**
     * The whole map is serialized to JSON and posted as the data field, so its keys become the
     * request's field names.
     */
    void getValueGasDecreaseValue(Map disMap, CallbackListener<ValueGasDecreaseBean> callbackListener);

    /**
     * The map is posted as JSON like getValueGasDecreaseValue, and the callback receives the
     * server's data as a String.
     */
    void closeOrder(Map disMap, CallbackListener<String> callbackListener);

    /**
     * Posts to the same GasConsume endpoint as gasOilConsume, without the timestamp parameter, and
     * reads the reply as CheckOutResultBean.
     */
    void consume(ResultBean gasBean, CallbackListener<CheckOutResultBean> callbackListener);

}
