/*
 * Shows the result of a coupon send using the title, count and time from the "intent_bundle"
 * extra, and offers follow-up actions. The recharge and consume buttons are made visible only when
 * the application's permission document lists a matching "menu" name. Each handled click opens
 * another screen and then finishes this one. The recharge and consume actions pass the received
 * bundle on unchanged.
 */
package com.draderel.androidvpos.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.consume.ConsumAct;
import com.draderel.androidvpos.main.MainAct;
import com.draderel.androidvpos.recharge.RechargeAct;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Description： 发券通知Act
 */
public class SendCouponNoticeAct extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvCount;
    private TextView tvTime;

    private Button btnSend;
    private Button btnAddValue;
    private Button btnConsume;

    private Bundle bundle;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sendcouponnotice;
    }

    @Override
    protected void initData() {
        // The launching intent must carry this bundle, because initNotice reads from it straight
        // away.
        bundle = getIntent().getBundleExtra("intent_bundle");
        // These steps use views found in initViews, so initViews must already have run before
        // initData.
        initNotice();
        initButtonVisible();
        initListener();
    }

    @Override
    protected void initViews() {
        setToolbarTitle("发券详情", false);
        setToolbarRightText("完成", this);

        tvTitle = (TextView) findView(R.id.sendnotice_tv_title);
        tvCount = (TextView) findView(R.id.sendnotice_tv_count);
        tvTime = (TextView) findView(R.id.sendnotice_tv_time);

        btnSend = (Button) findView(R.id.sendnotice_btn_resend);
        btnAddValue = (Button) findView(R.id.sendnotice_btn_addvalue);
        btnConsume = (Button) findView(R.id.sendnotice_btn_consum);
    }

    /**
     * 初始化信息
     */
    private void initNotice() {
        tvTitle.setText(bundle.getString("title"));
        // getInt gives 0 when "count" is absent, which shows "x0"; a count of 3 shows "x3".
        tvCount.setText("x" + bundle.getInt("count"));
        tvTime.setText(bundle.getString("time"));
    }


    /**
     * 根据权限控制续充和消费按钮的显示
     */
    private void initButtonVisible() {
        List<String> permissions = new ArrayList<>();
        // Collects the name attribute of every "menu" element anywhere in the permission document.
        NodeList permissionList = BaseApplication.getApplication().getmPermition().getElementsByTagName("menu");
        if (permissionList.getLength() > 0) {
            for (int i = 0; i < permissionList.getLength(); i++) {
                Element menu = (Element) permissionList.item(i);
                permissions.add(menu.getAttribute("name"));
            }
        }
        String ManuelPoint = "ManuelPoint";
        String MemberConsume = "MemberConsume";
        // Either permission is enough for the consume button; buttons are only ever made visible
        // here, so their hidden default comes from the layout.
        if (permissions.contains(ManuelPoint) || permissions.contains(MemberConsume)) {
            btnConsume.setVisibility(View.VISIBLE);
        }
        String recharge = "AddValue";
        if (permissions.contains(recharge)) {
            btnAddValue.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        // The toolbar "完成" text gets this listener through setToolbarRightText in initViews.
        btnSend.setOnClickListener(this);
        btnAddValue.setOnClickListener(this);
        btnConsume.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Class destination = null;
        switch (v.getId()) {
            case R.id.toolbar_right_text: // 完成
                destination = MainAct.class;
                switchToActivity(this, destination);
                break;
            case R.id.sendnotice_btn_resend: //再次发券
                destination = SendCouponAct.class;
                switchToActivity(this, destination);
                break;
            case R.id.sendnotice_btn_addvalue: // 续充
                destination = RechargeAct.class;
                // The received bundle is forwarded as is, so the next screen gets the same extras.
                switchToActivity(this, destination, bundle);
                break;
            case R.id.sendnotice_btn_consum: //消费
                destination = ConsumAct.class;
                switchToActivity(this, destination, bundle);
                break;
            default:
                // Unhandled ids return early so the screen stays open.
                return;
        }

        // Reached after every handled navigation, so this notice does not stay on the back stack.
        finish();
    }
}
