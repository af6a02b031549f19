/*
 * Shows the amount to collect for a cashier-assistant session and hands it to checkout. The amount
 * comes first from the launching intent's bundle. After that it comes from ConnectEventBean events
 * delivered on the main thread, which can also close the page or set an application-wide
 * connection flag. The consume button checks the displayed text and starts ConsumeCheckoutAct with
 * it, so the TextView holds the current amount.
 */
package com.draderel.androidvpos.cashierassistant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.cashierassistant.bean.ConnectEventBean;
import com.draderel.androidvpos.consume.ConsumeCheckoutAct;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 移动收款助手页面
 */
public class CashierAssistantAct extends BaseActivity {
    private Button btnConsume;
    private TextView textMoney;
    private String paidMoney;
    private Bundle bundle;


    /**
     * Sticky, so on registration the last ConnectEventBean posted as sticky is delivered at once.
     * Priority 100 puts this subscriber ahead of lower-priority ones on the same thread mode.
     */
    @Subscribe(priority = 100, sticky = true, threadMode = ThreadMode.MAIN)
    public void consumeEventBus(ConnectEventBean connectBean) {
        LogUtils.i(" --->>> message = consumeEventBus");
        //2表示发送价格
        if (connectBean.getDateType() == 2) {
            Utils.awakeScreen(context);
            // The format rounds to two decimals, e.g. 12.5 becomes "12.50".
            String money = String.format("%.2f", Double.valueOf(connectBean.getPayMoney()));
            LogUtils.i(" paymoney ==========  " + connectBean.getPayMoney());
            textMoney.setText(money);
            // The cached computerPort is overwritten only when the event carries a non-null port
            // that differs from the cached one.
            String lastPort = CacheUtils.getString(context, "computerPort");
            String computPort = connectBean.getPort();
            if ((computPort != null && computPort != lastPort)) {
                CacheUtils.setString(context, "computerPort", computPort);
            }
        } else if (connectBean.getDateType() == 1 || connectBean.getDateType() == 4) {
            finish();
        } else if (connectBean.getDateType() == 3) {
            BaseApplication.isConnectAssit = 1;
        }

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cashierassient;
    }

    @Override
    protected void initData() {
        setToolbarTitle("收款", true);
        Intent intent = getIntent();
        // A missing "PadiMoney" key reads as 0.0 and is shown as "0.00", which the button then
        // rejects as zero.
        bundle = intent.getBundleExtra("intent_bundle");
        if (bundle != null) {
            paidMoney = String.format("%.2f", bundle.getDouble("PadiMoney"));
            textMoney.setText(paidMoney);
        }
        // Registration is guarded because EventBus throws if the same subscriber registers twice.
        // textMoney must already be found by initViews, since a sticky event can be delivered
        // during register.
        useCommonEventBus = false;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initViews() {
        textMoney = (TextView) findView(R.id.cashierassient_text_money);
        btnConsume = (Button) findView(R.id.cashierassient_btn_consume);
        btnConsume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Non-numeric text does nothing, and a value of zero or less shows a toast. Only a
                // positive amount reaches checkout, passed as the displayed string with Billtype 1
                // and isCashierAssistant true.
                String text = textMoney.getText().toString();
                if (StringUtils.isNumeric(text)) {
                    if (Double.parseDouble(text) > 0) {
                        Bundle bundle1 = new Bundle();
                        LogUtils.i("------------->>>> TotalMoney = " + text);
                        bundle1.putString("TotalMoney", text);
                        bundle1.putInt("Billtype", 1);
                        bundle1.putBoolean("isCashierAssistant", true);
                        switchToActivity(context, ConsumeCheckoutAct.class, bundle1);
                    } else {
                        ShowToast("金额为0或有误");
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events reaching a destroyed activity; the guard covers the case
        // where initData never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
