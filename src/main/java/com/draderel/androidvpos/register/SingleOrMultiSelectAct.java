/*
 * Lets the user pick one value or several from a list passed in the launching intent, then returns
 * the choice to the caller. initData reads the option data, the mode and any prior selection from
 * the "intent_bundle" extra. It hands them all to SelectionAdapter. Pressing the toolbar save text
 * returns the result under a key that depends on the mode.
 */
package com.draderel.androidvpos.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.register.adapter.SelectionAdapter;
import com.draderel.androidvpos.widget.AutoSizeListView;

public class SingleOrMultiSelectAct extends BaseActivity implements View.OnClickListener {
    private AutoSizeListView lv;
    SelectionAdapter mAdapter;
    boolean isSingle;

    @Override
    protected int getContentViewId() {
        return R.layout.selection_single_multi;
    }

    @Override
    protected void initViews() {
        lv = (AutoSizeListView) findView(R.id.lv);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        String dataArrayStr = bundle.getString("dataArrayStr");
        // The mode decides the toolbar title and which of the two previous-selection strings the
        // adapter uses.
        isSingle = bundle.getBoolean("isSingle");
        String selectedArrayStr = bundle.getString("selectedArrayStr");
        String selectedStr = bundle.getString("selectedStr");
        setToolbarTitle(isSingle ? "单选型" : "多选型", true);
        setToolbarRightText("保存", this);
        mAdapter = new SelectionAdapter(this, dataArrayStr, isSingle, selectedArrayStr, selectedStr);
        lv.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toolbar_right_text) {
            // The original launching intent is reused as the result, so the caller gets back its
            // own extras plus the selection.
            Intent intent = getIntent();
            String result;
            if (isSingle) {
                result = mAdapter.getSingleResult();
                intent.putExtra("selectedStr", result);
            } else {
                result = mAdapter.getMultiResult();
                intent.putExtra("selectedArrayStr", result);
            }
            // isSingle is echoed back so the caller knows which result key, "selectedStr" or
            // "selectedArrayStr", to read.
            intent.putExtra("isSingle", isSingle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
