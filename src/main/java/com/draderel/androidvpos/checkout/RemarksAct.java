package com.draderel.androidvpos.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.utils.ShortTextWatcher;

/**
 * Edits a remark or reason. The current text comes in as "content" in the bundle, an optional
 * screen title as "title" (default 备注); "确定" returns the trimmed text as "remarks" with
 * RESULT_OK, Back leaves the text unchanged.
 */
public class RemarksAct extends BaseActivity {

    /**
     * Longest remark accepted; the counter shows what is left, e.g. 30 typed shows 70.
     */
    private static final int MaxLen = 100;

    private EditText edtContent;
    private TextView tvLength;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_remarks;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("备注", true);
        edtContent = findView(R.id.remarks_edt_content);
        tvLength = findView(R.id.remarks_tv_length);
        edtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MaxLen)});
        edtContent.addTextChangedListener(new ShortTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                tvLength.setText(String.valueOf(MaxLen - s.length()));
            }
        });
        setToolbarRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                intent.putExtra("remarks", edtContent.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        String content = bundle != null ? bundle.getString("content") : null;
        String title = bundle != null ? bundle.getString("title") : null;
        if (!TextUtils.isEmpty(title)) {
            setToolbarTitle(title, true);
        }
        edtContent.setText(content == null ? "" : content);
        edtContent.setSelection(edtContent.getText().length());
        tvLength.setText(String.valueOf(MaxLen - edtContent.getText().length()));
    }
}
