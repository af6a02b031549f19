package com.draderel.androidvpos.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;

/**
 * Picks a number between the bundle's "min" and "max", starting at "number", under the title
 * "title"; confirming returns it as the int extra "number" with RESULT_OK.
 */
public class NumsAct extends BaseActivity implements View.OnClickListener {

    private NumberPicker picker;
    private Button btnConfirm;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_nums;
    }

    @Override
    protected void initViews() {
        picker = findView(R.id.nums_picker);
        btnConfirm = findView(R.id.nums_btn_confirm);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        if (bundle == null) {
            bundle = new Bundle();
        }
        int min = bundle.getInt("min", 1);
        int max = Math.max(min, bundle.getInt("max", min));
        setToolbarTitle(bundle.getString("title", ""), true);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.min(max, Math.max(min, bundle.getInt("number", min))));
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnConfirm) {
            Intent data = new Intent();
            data.putExtra("number", picker.getValue());
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
