/*
 * Shows the outcome of a checkout. initData loads a CheckOutResultBean from the launching intent
 * into the view model, fills its two detail lists and opens printing automatically when a print
 * URL exists. When the view model's finish flag becomes true, the activity moves to
 * LicensePlateOilChooseAct; when its print flag does, the print screen reopens manually. The
 * toolbar's "完成" goes to MainAct.
 */
package com.draderel.androidvpos.licenseplatepayment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.databinding.ActivityOilCheckoutResultBinding;
import com.draderel.androidvpos.hardwareFactory.HardwareManager;
import com.draderel.androidvpos.licenseplatepayment.bean.CheckOutResultBean;
import com.draderel.androidvpos.main.MainAct;

public class OilCheckoutResultActivity extends BaseActivity {
    private OilCheckoutResultViewModel viewModel;
    private ActivityOilCheckoutResultBinding dataBinding;

    private void initObserve() {
        viewModel.finish.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean shouldFinish) {
                // Only a true value acts; null or false does nothing.
                if (shouldFinish) {
                    switchToActivity(context, LicensePlateOilChooseAct.class);
                    finish();
                }
            }
        });
        viewModel.print.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean shouldPrint) {
                if (shouldPrint) {
                    // Manual reprint reads the URL from the bean stored in initData.
                    print(true, viewModel.checkOutResultBean.get().getPrintUrl());
                }
            }
        });
    }

    private void print(boolean isManual, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isManual", isManual);//是否手动跳转打印页面
        // Which print activity opens is decided by HardwareManager's print mode.
        switchToActivity(context, HardwareManager.getInstance().getPrintMode(), bundle);
    }
    @Override
    protected int getContentViewId() {
         // Inflates the binding into mcontentView and returns 0 instead of a layout id. The view
         // model is created and bound here, and initData relies on it.
         dataBinding= DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_oil_checkout_result, mcontentView,false);
         mcontentView.addView(dataBinding.getRoot());
         viewModel= new ViewModelProvider(this).get(OilCheckoutResultViewModel.class);
         dataBinding.setLifecycleOwner(this);
         dataBinding.setVm(viewModel);
        return 0;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("收款结果", true);
        setToolbarRightText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchToActivity(context, MainAct.class);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Observers are attached before the bean is set.
        initObserve();
        // The launching intent must carry "intent_bundle" holding "checkOutResult", or this line
        // throws.
        CheckOutResultBean resultBean = (CheckOutResultBean) getIntent().getBundleExtra("intent_bundle").getParcelable("checkOutResult");
        viewModel.checkOutResultBean.set(resultBean);
        CheckOutResultBean.PayDetailsBean payDetails = resultBean.getPayDetails();
        // With no pay details both lists stay empty.
        if (payDetails != null) {
            viewModel.itemList1.addAll(payDetails.getItem1());
            viewModel.itemList2.addAll(payDetails.getItem2());
        }
        // Prints once automatically, marked as not manual, when a print URL is present.
        if (!TextUtils.isEmpty(resultBean.getPrintUrl()))
            print(false, resultBean.getPrintUrl());
    }
}
