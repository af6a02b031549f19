package com.draderel.androidvpos.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.order.bean.OrderListBean;
import com.draderel.androidvpos.utils.WeightUtils;

/**
 * 订单改价: shows the order's amount and sends the new one (MallManage/ChangePrice). Returns
 * RESULT_OK when the server accepted it, so the order list reloads.
 */
public class ChangeOrderPriceAct extends BaseActivity implements View.OnClickListener {
    private TextView tvBillNumber;
    private TextView tvOldPrice;
    private EditText etPrice;
    private OrderModel model;
    private OrderListBean.ListBean source;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_change_order_price;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("订单改价", true);
        setToolbarRightText("保存", this);
        tvBillNumber = (TextView) findView(R.id.change_price_tv_billnumber);
        tvOldPrice = (TextView) findView(R.id.change_price_tv_old);
        etPrice = (EditText) findView(R.id.change_price_et_price);
    }

    @Override
    protected void initData() {
        model = new OrderModelImpl();
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        source = bundle == null ? null : bundle.getParcelable("data");
        if (source == null) {
            finish();
            return;
        }
        tvBillNumber.setText(source.getBillNumber());
        tvOldPrice.setText("¥ " + source.getTotalMoney() + " (含运费 ¥ " + source.getFreightMoney() + ")");
        WeightUtils.checkEditTextInput(this, etPrice, 8);
    }

    @Override
    public void onClick(View v) {
        String price = etPrice.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            ShowToast("请输入新的订单金额");
            return;
        }
        showDialoge("改价中...");
        model.ChangePrice(source.getGuid(), price, new CallbackListener<String>() {
            @Override
            public void onSuccess(String msg) {
                dissMissDialoge();
                setResult(RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }
        });
    }
}
