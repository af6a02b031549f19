/*
 * Shows one cashier order passed in the launching intent and lets the user ask the payment SDK for
 * its current state. initData reads the order bean from the "intent_bundle" extra and fills the
 * text views. The confirm button starts PayClient.transQuery, and the answer comes back through
 * onActivityResult under Key.REQUEST_CODE_TRANSQUERY. When the query reports order state 2,
 * payCompleted tells the checkout model the payment finished; on success it returns RESULT_OK to
 * the caller and closes. A progress dialog is shown before each call and dismissed on each reply
 * path handled here.
 */
package com.draderel.androidvpos.billmanagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsalin.pay.sdk.PayClient;
import com.dalsalin.pay.sdk.protocol.ActionResult;
import com.dalsalin.pay.sdk.protocol.Key;
import com.dalsalin.pay.sdk.protocol.TransActionResult;
import com.dalsalin.pay.sdk.protocol.TransQueryRequest;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.billmanagement.bean.CashierOrderBean;
import com.draderel.androidvpos.checkout.CheckoutModel;
import com.draderel.androidvpos.checkout.CheckoutModelImpl;
import com.draderel.androidvpos.checkout.bean.ThirdPayResultBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.StringUtils;

/**
 * 收银台订单明细页
 */
public class CashierOrderDetailAct extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.orderdetail_item_order)
    TextView tvOrder;
    @BindView(R.id.orderdetail_item_money)
    TextView tvMoney;
    @BindView(R.id.orderdetail_item_type)
    TextView tvType;
    @BindView(R.id.orderdetail_item_userAccount)
    TextView tvUserAccount;
    @BindView(R.id.orderdetail_item_storeName)
    TextView tvStoreName;
    @BindView(R.id.orderdetail_item_time)
    TextView tvTime;
    @BindView(R.id.orderdetail_item_meno)
    TextView tvMeno;
    @BindView(R.id.orderdetail_btn_confirm)
    Button btnConfirm;
    /**
     * Checkout model used only by payCompleted to report a finished payment; it is created in
     * initData before the button listener exists.
     */
    protected CheckoutModel model;

    private Bundle bundle;
    /**
     * Order being shown; set once in initData and read by the view setup, the query request and
     * the result logging.
     */
    private CashierOrderBean.ListBean bean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cashierorder_detail;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("订单明细", true);
    }

    @Override
    protected void initData() {
        model = new CheckoutModelImpl();
        bundle = getIntent().getBundleExtra("intent_bundle");
        bean = bundle.getParcelable("bean");
        initDetail();
    }

    /**
     * 详情
     */
    private void initDetail() {
        tvOrder.setText(bean.getOrderNo());
        tvMoney.setText(ArithHelper.strDown(bean.getTotalMoney(), 2));
        // Maps the pay channel key to a display label; any key not listed, for example a new
        // channel name, keeps the 未知 label.
        String type = "未知";
        switch (bean.getPayChannelKeyName()){
            case "WeixinChannel":
            case "GuangdaChannel":
                type = "微信";
                break;
            case "AlipayGuangdaChannel":
            case "AlipayChannel":
                type = "支付宝";
                break;
            case "LakalaPosChannel":
                type = "银行卡";
                break;
        }
        tvType.setText(type);
        tvUserAccount.setText(bean.getUserAccount());
        tvStoreName.setText(bean.getStoreName());
        tvTime.setText(bean.getCreateTime());
        tvMeno.setText(bean.getMeno());
        // The listener is attached only after the bean is loaded and shown, so a press always has
        // an order number to query.
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        showDialoge("查询中...",false);
        System.out.println("order -----> " + bean.getOrderNo());
        // The order number serves as both merchant order number and request id, so pressing again
        // repeats the same identifiers.
        TransQueryRequest request = new TransQueryRequest();
        //商户订单号
        request.setOrderNo(bean.getOrderNo());
        //交易类型
        request.setTransType(1);
        //商户交易请求号
        request.setReqId(bean.getOrderNo());
        //主动调用查询接口
        int result = PayClient.transQuery(CashierOrderDetailAct.this, request);
        //异常
        if (result != 0) {
            // A nonzero return is handled as failure at once: the dialog is closed here and the
            // user is pointed to the abnormal orders in bills.
            dissMissDialoge();
            Toast.makeText(context, "查询结果失败,请稍后到单据中异常订单去查询!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the transaction-query result is handled; other request codes get just the base
        // class handling.
        if (requestCode == Key.REQUEST_CODE_TRANSQUERY) {
            dissMissDialoge();
            // The dialog is closed before the null check so an empty reply does not leave it on
            // screen.
            if (data == null) {
                ShowToast("收银台异常返回空数据");
                return;
            }
            String result = data.getStringExtra("response-cpos");
            LogUtils.d("CPOS查询接口回调 : " + result);
            TransActionResult transActionResult = TransActionResult.parse(result);
            // A response code that parses to 0 means the query itself worked; whether the order
            // was paid is told apart by orderState.
            if (ActionResult.parseResponseCode(transActionResult.getResponseCode()) == 0) {
                //查询成功
                LogUtils.d("CPOS 查询成功 : " + transActionResult.getOrderNo());
                //获取交易状态
                if (transActionResult.orderState == 2) {
                    //支付成功,调支付完成接口
                    payCompleted(transActionResult.getOrderNo());
                    // Returning here keeps the error toast below from showing after a paid order.
                    return;
                }
                String errorMsg = transActionResult.errorMsg;
                if (StringUtils.isEmpty(errorMsg)) {
                    // A successful query with no paid state and no error message still gives the
                    // user a fallback hint.
                    errorMsg = "查询结果未知,请稍后再查";
                }
                ShowToast(errorMsg);
            } else {
                //查询失败
                LogUtils.d("CPOS 查询失败");
                String errorMsg = transActionResult.errorMsg;
                ShowToast(errorMsg);
            }
        }
    }

    /**
     * 查询到支付成功后调用支付完成接口
     * @param orderNo   商户订单号
     */
    private void payCompleted(String orderNo) {
        // This dialog covers the network call; each of the three callbacks dismisses it.
        showDialoge("加载中...",false);
        //调用支付结果
        model.PayCompleted(orderNo, new CallbackListener<ThirdPayResultBean>() {
            @Override
            public void onSuccess(ThirdPayResultBean thirdPayResultBean) {
                dissMissDialoge();
                ShowToast("查询成功,请到单据管理查看单据详情");
                // Hands back the launching intent with RESULT_OK, so the screen that opened this
                // one learns the order is now completed.
                Intent i = getIntent();
                setResult(Activity.RESULT_OK, i);
                finish();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                // The failure message from the model is shown through showMsg rather than a toast.
                showMsg(msg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
                ShowToast("网络异常,请稍后到单据中异常订单去查询!");
            }
        });
    }
}
