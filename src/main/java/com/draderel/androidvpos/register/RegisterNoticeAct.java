/*
 * Shows the outcome of opening a member card and offers follow-up actions for that card. On start
 * it reads a BackData parcel from the launching intent and fills the text views from it. It shows
 * the consume, recharge and add-count buttons only when the matching menu names appear in the
 * application's permission document. It also requests a print URL straight away. Each navigation
 * button builds a ReadCardInfo from the same BackData, opens the target screen and then closes
 * this one. The print button repeats the print request and keeps this screen open.
 */
package com.draderel.androidvpos.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.addcount.AddCountAct;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.consume.ConsumAct;
import com.draderel.androidvpos.hardwareFactory.HardwareManager;
import com.draderel.androidvpos.hardwareFactory.PrintModel;
import com.draderel.androidvpos.hardwareFactory.PrintUrlBean;
import com.draderel.androidvpos.readcard.bean.ReadCardInfo;
import com.draderel.androidvpos.recharge.RechargeAct;
import com.draderel.androidvpos.register.bean.BackData;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 开卡结果
 */
public class RegisterNoticeAct extends BaseActivity implements View.OnClickListener {
    private Button btnRegister;
    private Button btnAddValue;
    private Button btnConsum;
    private Button btnAddCount;
    private Button btnPrint;
    private TextView tvCardId;
    private TextView tvLevel;
    private TextView tvName;
    private TextView tvMobile;
    private TextView tvTime;
    private BackData backData;
    private Bundle bundle;
    private TextView textreferee;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_registernotice;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("开卡结果", false);
        setToolbarRightText("完成", this);
        btnRegister = (Button) findView(R.id.registernotice_btn_register);
        btnAddValue = (Button) findView(R.id.registernotice_btn_addvalue);
        btnConsum = (Button) findView(R.id.registernotice_btn_consum);
        btnAddCount = (Button) findView(R.id.registernotice_btn_addcount);
        btnPrint = (Button) findView(R.id.registernotice_btn_print);

        tvCardId = (TextView) findView(R.id.registernotice_tv_cardid);
        tvLevel = (TextView) findView(R.id.registernotice_tv_level);
        tvName = (TextView) findView(R.id.registernotice_tv_name);
        tvMobile = (TextView) findView(R.id.registernotice_tv_mobile);
        tvTime = (TextView) findView(R.id.registernotice_tv_time);
        textreferee = (TextView) findView(R.id.registernotice_tv_referee);
    }

    @Override
    protected void initData() {
        // The launching intent must carry a bundle under "intent_bundle" holding a BackData under
        // "BackData"; without it the next line throws, because bundle would be null.
        bundle = getIntent().getBundleExtra("intent_bundle");
        backData = (BackData) bundle.getParcelable("BackData");
        // backData must be assigned before initNotice, initButton or print run, since all three
        // read it.
        initNotice();
        initListener();
        initButton();
        // The receipt is requested automatically once the screen loads; isManual=false is
        // forwarded so the print screen can tell this from a button press.
        print(false);
    }

    //得到读卡信息
    private Bundle getReadCardInfo() {
        // A fresh local Bundle is built on every click, so each target screen receives its own
        // ReadCardInfo copied field by field from backData.
        Bundle bundle = new Bundle();
        ReadCardInfo readCardInfo = new ReadCardInfo();
        readCardInfo.setCardId(backData.getCardId());
        readCardInfo.setImagePath(backData.getImagePath());
        readCardInfo.setMemberGuid(backData.getMemberGuid());
        readCardInfo.setMobile(backData.getMobile());
        readCardInfo.setTrueName(backData.getTrueName());
        // The level text shown on this screen becomes the member group name expected by the
        // recharge, consume and add-count screens.
        readCardInfo.setMemberGroupName(backData.getLevel());
        bundle.putParcelable("ReadCardInfo", readCardInfo);
        return bundle;
    }

    //初始化按钮显示
    private void initButton() {
        List<String> mlist = new ArrayList<>();
        // Collects the name attribute of every "menu" element in the permission document; a
        // document with no such elements leaves the list empty and hides all three optional
        // buttons.
        NodeList mnodeList = BaseApplication.getApplication().getmPermition().getElementsByTagName("menu");
        if (mnodeList.getLength() > 0) {
            for (int i = 0; i < mnodeList.getLength(); i++) {
                Element node = (Element) mnodeList.item(i);
                mlist.add(node.getAttribute("name"));
            }
        }
        // Either permission is enough; for example, a user granted only "ManuelPoint" still sees
        // the consume button.
        if (mlist.contains("ManuelPoint") || mlist.contains("MemberConsume")) {
            btnConsum.setVisibility(View.VISIBLE);
        }
        if (mlist.contains("AddValue")) {
            btnAddValue.setVisibility(View.VISIBLE);
        }
        if (mlist.contains("CountAdd") || mlist.contains("IncreaseRuleCount")) {
            btnAddCount.setVisibility(View.VISIBLE);
        }
        // Print is the one action shown unconditionally, regardless of permissions.
        btnPrint.setVisibility(View.VISIBLE);

    }

    private void initListener() {
        btnRegister.setOnClickListener(this);
        btnAddValue.setOnClickListener(this);
        btnConsum.setOnClickListener(this);
        btnAddCount.setOnClickListener(this);
        btnPrint.setOnClickListener(this);
    }

    private void initNotice() {
        tvCardId.setText(backData.getCardId());
        tvLevel.setText(backData.getLevel());
        tvName.setText(backData.getTrueName());
        tvMobile.setText(backData.getMobile());
        tvTime.setText(backData.getRegisterTime());
        // The referee line is only overwritten when a recommendation message exists, so an empty
        // one leaves the layout's default text in place.
        if (!TextUtils.isEmpty(backData.getRecommendMsg())) {
            textreferee.setText(backData.getRecommendMsg());
        }
    }

    /**
     * 获取打印地址并跳转到打印页面
     *
     * @param isManual 是否是按钮点击
     */
    private void print(final boolean isManual) {
        // Requests a print URL for this card id with the fixed type argument 13, then opens
        // whichever print activity HardwareManager selects for the current device.
        new PrintModel().getPrintUrl(backData.getCardId(), 13, new CallbackListener<PrintUrlBean>() {
            @Override
            public void onSuccess(PrintUrlBean result) {
                String url_final = result.getUrl();
                Bundle mBundle = new Bundle();
                mBundle.putString("url", url_final);
                mBundle.putBoolean("isManual", isManual);
                Class<?> mPrintMode = HardwareManager.getInstance().getPrintMode();
                switchToActivity(context, mPrintMode, mBundle);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFail(String msg) {
                showMsg(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Set only by the three navigation cases that pass card info along; the register paths
        // open RegisterAct without any bundle.
        Class<?> targetClass = null;
        switch (v.getId()) {
            // The toolbar's finish text behaves exactly like the register button, sending the
            // operator back to open another card.
            case R.id.toolbar_right_text:
                switchToActivity(this, RegisterAct.class);
                break;
            case R.id.registernotice_btn_register:
                switchToActivity(this, RegisterAct.class);
                break;
            case R.id.registernotice_btn_addvalue:
                targetClass = RechargeAct.class;
                switchToActivity(this, targetClass, getReadCardInfo());
                break;
            case R.id.registernotice_btn_consum:
                targetClass = ConsumAct.class;
                switchToActivity(this, targetClass, getReadCardInfo());
                break;
            case R.id.registernotice_btn_addcount:
                targetClass = AddCountAct.class;
                switchToActivity(this, targetClass, getReadCardInfo());
                break;
            case R.id.registernotice_btn_print:
                // Returns rather than breaking, so printing again leaves this result screen open
                // instead of reaching finish().
                print(true);
                return;
            default:
                return;
        }
        // Reached only after a navigation case, so the result screen is removed and Back from the
        // next screen skips it.
        finish();
    }
}
