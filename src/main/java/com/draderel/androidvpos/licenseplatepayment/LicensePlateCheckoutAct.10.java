package com.draderel.androidvpos.licenseplatepayment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.tabs.TabLayout;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.checkout.CheckoutModel;
import com.draderel.androidvpos.checkout.CheckoutModelImpl;
import com.draderel.androidvpos.hardwareFactory.lakala.LakalaPosFactory;
import com.draderel.androidvpos.hardwareFactory.newland.NewlandPosConstants;
import com.draderel.androidvpos.licenseplatepayment.bean.GasMemberInfoBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGunBean;
import com.draderel.androidvpos.licenseplatepayment.bean.StaffBean;
import com.draderel.androidvpos.receiver.alipush.AlipushMessageReceiver;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.widget.MoneyKeyBoardView;
import com.draderel.androidvpos.widget.OilKeyBoardView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LicensePlateCheckoutAct extends BaseActivity implements TabLayout.OnTabSelectedListener {

    private OilKeyBoardView oilKeyBoardView;
    private MoneyKeyBoardView  moneyKeyBoardView;
    private int gasStationOilMode;//1表示金额模式，2表示金额和定量模式，3表示定量模式
    private boolean isFastOrder;	//是否是快捷下单
    private OilGunBean oilGunBean;
    private String licensePlateNo;
    private String inputMoney;
    private String oilOrderGuid;
    private String oilTotal;
    private int selectPos;
    private boolean isFirst;
    private boolean isOilDock;

    private List<StaffBean> staffBeans;

    private String dynamicId;
    private String account;
    private CheckoutModel checkoutModel;
    private LicensePlateModel model;

    @BindView(R.id.oil_checkout_tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.checkout_edt_preferential)
    EditText checkoutEdtPreferential;

    @BindView(R.id.checkout_tv_number_title)
    TextView checkoutTvNumberTitle;

    /**
     * 获取会员油卡信息
     */
    public void getGasMemberInfo(String type,String memberId,String idCardNo,String cardSecret,String memberMobile){

        showDialoge("获取会员油卡信息...",true);
        model.getGasMemberInfo(type, memberId, idCardNo, cardSecret, memberMobile, new CallbackListener<GasMemberInfoBean>() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onFail(String errorMsg) {
                dissMissDialoge();
                ShowToast(errorMsg);
                // On failure the shown member info is reset, while onError only closes the dialog.
                initMemberInfo();
            }

            @Override
            public void onSuccess(GasMemberInfoBean bean) {
                dissMissDialoge();
                setMemberInfo(bean);
            }

        });
    }



    @Override
    protected void initData() {

        model = new LicensePlateModelImpl();
        checkoutModel = new CheckoutModelImpl();
        String enableDispenser = Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "CommonPermission", "EnableDispenser");
        // parseBoolean gives true only for "true" in any case, and false for null or any other
        // text.
        isOilDock = Boolean.parseBoolean(enableDispenser);
        String mode = Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "CommonPermission", "GasStationOilMode");

        // The permission value must be a decimal integer. Integer.parseInt throws on null or on
        // non-numeric text.
        gasStationOilMode = Integer.parseInt(mode);

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("intent_bundle");
        account = CacheUtils.getString(context,"businessAccount","");
        // This requires the launching intent to carry the "intent_bundle" extra.
        oilGunBean = bundle.getParcelable("oilGunBean");

        setOilGunInfo(oilGunBean);
        if (isOilMode()) {
            checkoutTvNumberTitle.setText("加油油量(升)");
        } else {
            checkoutTvNumberTitle.setText("买单金额");
        }
        // Only mode 2 builds both keyboards and the tabs. Any value other than 1, 2 or 3 creates
        // no keyboard at all.
        if (gasStationOilMode == 1) {
            moneyKeyBoardView = new MoneyKeyBoardView(this);
        } else if (gasStationOilMode == 2) {
            moneyKeyBoardView = new MoneyKeyBoardView(this);
            oilKeyBoardView = new OilKeyBoardView(this);

            initTabLayout();
        } else if (gasStationOilMode == 3) {
            oilKeyBoardView = new OilKeyBoardView(this);
        }
        setVisibleViews();
    }

    /**
     * 初始化view
     */
    @Override
    protected void initViews() {
        // Binding must happen before tabLayout is used at the end of this method.
        ButterKnife.bind(this);
        setToolbarTitle("加油", true);
        setToolbarRightText("选择员工", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isFastOrder) {
                    ShowToast("此快捷买单模式下不支持更换员工");
                    return;
                }

                // A null or empty staff list opens no popup. Each entry is labelled as
                // TrueName(Account).
                if (staffBeans != null && staffBeans.size() > 0) {
                    List<Map<String, Object>> beanList=new ArrayList<>();
                    Map<String, Object> map;
                    for (int i=0;i<staffBeans.size();i++) {
                        map=new HashMap<>();
                        map.put("staffInfo", staffBeans.get(i).getTrueName() + "(" + staffBeans.get(i).getAccount() + ")");
                        beanList.add(map);
                    }
                    initPopStaffGrid(beanList);
                }

            }
        });
        setToolbarRightIcon(R.mipmap.arrow_down, null);
        tabLayout.addOnTabSelectedListener(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("onActivityResult" + requestCode + " " + resultCode);
        // 120: 扫码绑定车牌/会员返回
        if (requestCode == 120 && resultCode == RESULT_OK) {
            //扫卡成功，保存当前扫码信息
            dynamicId = "";
            licensePlateNo = "";
            // Both fields were cleared just above, so a result without these extras leaves them
            // empty instead of holding the previous scan.
            if (data != null) {
                if (!TextUtils.isEmpty(data.getStringExtra("dynamicId"))) {
                    dynamicId = data.getStringExtra("dynamicId");
                }
                if (!TextUtils.isEmpty(data.getStringExtra("licensePlateNo"))) {
                    licensePlateNo = data.getStringExtra("licensePlateNo");
                }
                GasMemberInfoBean gasMemberInfoBean = data.getParcelableExtra("gasMemberInfoBean");
                // If a member bean comes back, it is shown directly. Otherwise, member info is
                // reset at line 189.
                if (gasMemberInfoBean != null){
                    setMemberInfo(gasMemberInfoBean);
                    return;
                }
            }
            initMemberInfo();
        // 1000: 车牌识别返回
        }else if(requestCode == 1000 && resultCode == RESULT_OK){
            licensePlateNo = "";
            if (data != null) {
                // getStringExtra returns null when the extra is absent, so licensePlateNo can end
                // up null here.
                licensePlateNo = data.getStringExtra("licensePlateNo");
            }
        } else if (requestCode == LakalaPosFactory.LAKALA_BANKPAY) {
            dissMissDialoge();
            if (data == null) {
                ShowToast("收银台异常返回空数据");
                return;
            }
            System.out.println("lakalaback------------------------->>>>>>");
            String orderNo = data.getExtras().getString("order_no");
            System.out.println(" ---------------》》 oredrNo " + orderNo);
            // A resultCode of 0 (cancel) and -2 both fall through to show the reason toast. A
            // resultCode of -1 queries the order status instead, and any other code returns
            // silently.
            if (resultCode == 0) {
                System.out.println("=-->>>. 取消");
            } else if (resultCode == -1) {
                System.out.println("qkdLkl : " + data.getExtras().getString("time_stamp"));
                getPosOrderStatus(orderNo, 1);
                return;
            } else if (resultCode != -2) {
                return;
            }

            ShowToast(data.getExtras().getString("reason"));

        } else if (requestCode == NewlandPosConstants.NEWLAND_BANKPAY) {
            dissMissDialoge();
            if (data == null) {
                ShowToast("收银台异常返回空数据");
                return;
            }
            String orderNo = data.getExtras().getString("order_no");  // 获取订单号
            final String msgTp = data.getExtras().getString("msg_tp");
            String reason = data.getExtras().getString("reason");

            // If this is false, line 249 sends a failure report. The success path and the early
            // return above skip that line, because the early return already sent its own report.
            boolean result = true;
            if (resultCode == 0) {
                ShowToast(reason);
                result = false;
            } else if (resultCode == -1 && (TextUtils.equals(msgTp, "0200") || TextUtils.equals(msgTp, "0210"))) {
                System.out.println("qkdNld : " + data.getExtras().getString("time_stamp"));
                // The substring below assumes orderNo begins with the business account and has at
                // least two more characters after it. For example, an account of 6 characters and
                // an orderNo of 16 characters keep characters 6 to 13, an 8-character order
                // number. The empty checks here send the raw fields back and stop before that
                // substring runs.
                if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(account)) {
                    AlipushMessageReceiver.sendFailBack("resultCode=(" + resultCode + ")   orderNo=(" + orderNo + ")  msgTp=(" + msgTp + ")   reason=(" + reason + ")");
                    return;
                }
                // 去掉商户账号前缀和末尾两位，得到实际订单号
                String realOrderNo = orderNo.substring(account.length(), orderNo.length() - 2);
                getPosOrderStatus(realOrderNo, 1);
            } else {
                if (resultCode == -2) {
                    ShowToast(reason);
                }
                result = false;
            }

            //统一处理不是成功状态
            if (!result){
                AlipushMessageReceiver.sendFailBack("resultCode=(" + resultCode + ")   orderNo=(" + orderNo + ")   msgTp=(" + msgTp + ")   reason=(" + reason + ")");
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        LogUtils.d("-- oil onTabSelected--" + tab.getPosition());
        //第一次回调时直接忽略
        if (isFirst) {
            isFirst = false;
            return;
        }
        selectPos = tab.getPosition();
        if ( isOilMode()) {
            checkoutTvNumberTitle.setText("加油油量(升)");
        } else {
            checkoutTvNumberTitle.setText("买单金额");
        }
        // The new tab may switch between litres and money, so the entered value, total, order guid
        // and discount are reset. This stops a value from one unit being carried into the other.
        inputMoney = "0";
        oilTotal = "0";
        oilOrderGuid = "";
        checkoutEdtPreferential.setText("0");
        initAllView();
        setOilGunInfo(oilGunBean);
        // In fast-order mode the keyboard stays hidden after a tab switch.
        if (!isFastOrder) {
            showKeyboardView();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
