/*
 * Lets the user edit the remark of one order and save it through the order model. The order
 * arrives as a parcelable under "data" inside the launching intent's "intent_bundle" extra.
 * initData registers a counter of remaining characters out of MaxLen and fills the editor with the
 * current remark. It uses edtRemarks and tvLength, so initViews must already have assigned them.
 * Tapping the toolbar's right text sends the trimmed text and, on success, closes with RESULT_OK.
 */
package com.draderel.androidvpos.order;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.order.bean.OrderListBean;

/**
 * 订单备注
 */
public class OrderRemarkAct extends BaseActivity implements View.OnClickListener {
    private EditText edtRemarks;
    private TextView tvLength;
    /**
     * Only drives the counter: it shows MaxLen minus the current length, e.g. 150 typed characters
     * show 50. No cap on input is applied in this class.
     */
    private int MaxLen = 200;
    private OrderModel model;
    private OrderListBean.ListBean source;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_remarks;
    }

    @Override
    protected void initData() {
        model = new OrderModelImpl();
        Bundle bud = getIntent().getBundleExtra("intent_bundle");
        source = bud.getParcelable("data");
        // Without an order there is nothing to edit, so the screen closes. The return skips
        // listener setup.
        if (source == null) {
            finish();
            return;
        }

        // Registered before setText below, so filling in the existing remark also updates the
        // counter.
        edtRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvLength.setText(String.valueOf(MaxLen - edtRemarks.getText().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtRemarks.setText(source.getMeno());

    }

    @Override
    protected void initViews() {
        setToolbarTitle("订单备注", true);
        setToolbarRightText("保存", this);
        edtRemarks = (EditText) findView(R.id.remarks_edt_content);
        tvLength = (TextView) findView(R.id.remarks_tv_length);
    }

    @Override
    public void onClick(View v) {
        // Surrounding whitespace is dropped, and an empty remark is still sent.
        String remark = edtRemarks.getText().toString().trim();
        showDialoge("修改中...");
        model.ChangeMeno(source.getGuid(), remark, new CallbackListener<String>() {
            @Override
            public void onFail(String errorMsg) {
                dissMissDialoge();
                showMsg(errorMsg);
            }

            @Override
            public void onSuccess(String str) {
                dissMissDialoge();
                // Hands back the launching intent unchanged. On failure or error the screen stays
                // open with a message.
                setResult(RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void onError() {
                dissMissDialoge();
                showMsg("修改失败");
            }
        });
    }
}
