/*
 * Checkout screen for add-count bills, built on CheckoutAct's views and model and on the shared
 * Parameters singleton. At startup it sends two requests at once: getRealMoney asks for the cart
 * price without a member, and initMemberInfo (reached through initVisible) asks for the member's
 * pricing and payment options. The member answer takes priority because it sets
 * consumeParameterBean, which the first callback checks. Edits to the discount field recompute the
 * amount due and push both amounts into Parameters. Confirm runs checkAuthCode, then an optional
 * authorization-code popup (passwordInputFinish), then gotoConsume with an optional member
 * password (isNeedPasswordCheckOut), and finally Consume, which opens a scan screen or posts the
 * bill and acts on the returned status.
 */
package com.draderel.androidvpos.addcount;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.AlertDialog;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.base.CallbackListener2;
import com.draderel.androidvpos.checkout.CheckoutAct;
import com.draderel.androidvpos.checkout.PayNoticeAct;
import com.draderel.androidvpos.checkout.bean.CheckoutResultBean;
import com.draderel.androidvpos.checkout.bean.ConsumeInfoBean;
import com.draderel.androidvpos.checkout.bean.ConsumeParameterBean;
import com.draderel.androidvpos.checkout.bean.ConsumeRealMoneyBean;
import com.draderel.androidvpos.checkout.money.Parameters;
import com.draderel.androidvpos.consume.ConsumeScanAct;
import com.draderel.androidvpos.consume.GoodsDetailAct;
import com.draderel.androidvpos.consume.bean.CartBean;
import com.draderel.androidvpos.consume.bean.ConsumeDetailBean;
import com.draderel.androidvpos.hardwareFactory.cpos.CposConsumeScanAct;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.JsonParse;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.httputil.CheckoutJsonMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加推计次结账界面
 */

public class AddCountCheckOutAct extends CheckoutAct {
    /**
     * Duration taken from the launching bundle; it is only forwarded to GoodsDetailAct.
     */
    private String durationTime;
    /**
     * Real amount from whichever pricing response was accepted; it stays null until one arrives
     * and is handed to GoodsDetailAct as "totalvalue".
     */
    private String totalvalue;
    //true 为加推验证, false 日常扣卡验证
    private boolean UserTokenByAddCount = Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(),"Parameter","UserTokenByAddCount"));
    @Override
    protected void initData() {
        super.initData();
        //重新获取实收金额
        getRealMoney();
        durationTime = bundle.getString("durationtime");
        // Must run after getRealMoney, because initMemberInfo reads originalTotalMoney and
        // cartList, which getRealMoney assigns from the bundle.
        initVisible();
        edtPreferential.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                // Keeps at most two decimals. For "12.345" the length 6 minus 1 minus the dot
                // index 2 gives 3, so the text is cut to "12.34" and the cursor moves to its end.
                // setText re-enters this listener, hence the early return.
                if (temp.contains(".") && s.length() - 1 - temp.indexOf(".") > 2) {
                    CharSequence cut = temp.subSequence(0, temp.indexOf(".") + 3);
                    edtPreferential.setText(cut);
                    edtPreferential.setSelection(cut.length());
                    return;
                }
                // A leading dot such as ".5" is replaced by "0.00", which again re-enters the
                // listener.
                if (temp.startsWith(".")) {
                    edtPreferential.setText("0.00");
                    return;
                }

                if (!(s.length() == 0)) {
                    // When strcompareTo holds for the discount against the total, the discount is
                    // reset to the total and the listener runs again with that value. Otherwise
                    // the amount due is computed by strSub1 from the total and the discount with
                    // scale 2.
                    if (ArithHelper.strcompareTo(temp, tvTotalPay.getText().toString())) {
                        edtPreferential.setText(tvTotalPay.getText().toString());
                    } else {
                        tvShouldPay.setText(ArithHelper.strSub1(tvTotalPay.getText().toString(), temp,
                                2));
                    }
                } else {
                    // An empty discount makes the amount due equal to the total.
                    tvShouldPay.setText(tvTotalPay.getText().toString());
                }
                //更新结算参数
                Parameters.getInstance().setAmt(tvTotalPay.getText().toString(), edtPreferential.getText().toString(), 0);
                fresh();
            }
        });
    }

    @Override
    protected void isNeedPasswordCheckOut(String password) {
        // Called with the password the member typed; model.CheckPassword must succeed before
        // Consume runs, while an error or failure only shows a toast and leaves the screen
        // unchanged.
        super.isNeedPasswordCheckOut(password);
        showDialoge("正在检验会员密码...", true);
        model.CheckPassword(info.getMemberGuid(),password,new CallbackListener() {
            @Override
            public void onSuccess(Object dataBean) {
                dissMissDialoge();
                Consume();
            }

            @Override
            public void onError() {
                dissMissDialoge();
                ShowToast("会员密码校验失败,请重试");
            }

            @Override
            public void onFail(String message) {
                dissMissDialoge();
                ShowToast(message);
            }
        });
    }

    /**
     * 获取当前实收
     */
    private void getRealMoney() {
        // Stores the bundle's "TotalMoney" and "cartList" in inherited fields, which
        // initMemberInfo reuses.
        originalTotalMoney = bundle.getString("TotalMoney");
        cartList = bundle.getParcelableArrayList("cartList");
        String json = JsonParse.toJsonString(cartList);
        showDialoge("加载中...", true);
        // Sends the cart as JSON. On success the returned real amount fills the total field, the
        // amount-due field and Parameters.totalMoney, unless the member response already arrived.
        // Errors only close the loading dialog and leave the fields as they were.
        model.NewConsuemCheckOut(json, 1, originalTotalMoney, new CallbackListener<ConsumeRealMoneyBean>() {
            @Override
            public void onSuccess(ConsumeRealMoneyBean dataBean) {
                dissMissDialoge();
                // Both requests run at once: when the member's price (initMemberInfo) came first,
                // this price without the member must not replace it.
                if (consumeParameterBean != null) return;
                totalvalue = dataBean.getRealmoney();
                Parameters.getInstance().totalMoney = totalvalue;
                tvTotalPay.setText(dataBean.getRealmoney());
                tvShouldPay.setText(dataBean.getRealmoney());
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onFail(String message) {
                dissMissDialoge();
            }
        });
    }

    private void initVisible() {
        imgTotalpaid.setVisibility(View.VISIBLE);
        rlTotalpaid.setOnClickListener(this);
        // The discount and amount-due rows are shown only when the IsModifyTotalMoney permission
        // for the current Parameters.typeName reads "true".
        if (Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(),
                Parameters.getInstance().typeName, "IsModifyTotalMoney"))) {
            rlPreferential.setVisibility(View.VISIBLE);
            rlNeedPay.setVisibility(View.VISIBLE);
        }
        // info must be set before initMemberInfo, which dereferences it at once.
        info = bundle.getParcelable("ReadCardInfo");
        initMemberInfo();
    }

    private void initMemberInfo() {
        if (info.getImagePath() != null) {
            imgHead.setImageURI(Uri.parse(info.getImagePath()));
        }
        tvName.setText(info.getTrueName());
        tvCardId.setText(info.getMemberGroupName() + " NO." + info.getCardId());
        tvCardId.setVisibility(View.VISIBLE);
        //重新获取支付方式
        showDialoge("加载中...", true);
        // Uses the originalTotalMoney and cartList set by getRealMoney, together with the
        // inherited billtype.
        model.GetMemberConsumeParameterInfo(originalTotalMoney, billtype,
                info.getMemberGuid(), cartList, new CallbackListener<ConsumeParameterBean>() {
            @Override
            public void onSuccess(ConsumeParameterBean dataBean) {
                dissMissDialoge();
                // Setting this makes any later getRealMoney response be ignored.
                consumeParameterBean = dataBean;
                totalvalue = dataBean.getRealmoney();
                // Loads the member parameters with the current discount text, switches on the
                // member's value payment, and sets the member's real amount as the total.
                Parameters.getInstance().initMemberInfo(consumeParameterBean,
                        edtPreferential.getText().toString().trim());
                Parameters.getInstance().memberGroup.valuePayment.setOn(true);
                Parameters.getInstance().setAmt(consumeParameterBean.getRealmoney(), "",16);
                fresh();
                //新增计次更新价格数据
                List<ConsumeParameterBean.GoodsPricesBean> goodsPricesBeanList = dataBean.getGoodsPrices();
                if (goodsPricesBeanList != null && goodsPricesBeanList.size() != 0) {
                    // The map is keyed only by goods guid, so when two entries share a guid with
                    // different SKUs the later one wins. It supplies the discount-rule fields
                    // below regardless of SKU.
                    Map<String, ConsumeParameterBean.GoodsPricesBean> map = new HashMap<>();
                    for (ConsumeParameterBean.GoodsPricesBean bean : goodsPricesBeanList) {
                        map.put(bean.getGuid(), bean);
                    }
                    for (CartBean bean : cartList) {
                        for (ConsumeParameterBean.GoodsPricesBean itemBean : goodsPricesBeanList) {
                            boolean isUpId = StringUtils.isEquals(bean.getGuid(), itemBean.getGuid());
                            boolean notSpec = StringUtils.isEmpty(bean.getSkuguid())&&StringUtils.isEmpty(itemBean.getSkuGuid());
                            boolean sameSpec = StringUtils.isEquals(bean.getSkuguid(), itemBean.getSkuGuid());

                            // An item matches a price entry when the guids are equal and either
                            // both SKUs are empty or the SKUs are equal. For example, cart item A
                            // with SKU S1 takes prices only from entry A/S1, while A with no SKU
                            // takes them from A with no SKU.
                            if (isUpId && (notSpec || sameSpec)) {
                                //原价
                                bean.setOldprice(itemBean.getPrice());
                                //折后价
                                bean.setDiscountprice(itemBean.getDiscountPrice());
                            }

                        }
                        //会员折扣规则id
                        if (map.get(bean.getGuid()) != null) {
                            bean.setDiscountRuleGuid(map.get(bean.getGuid()).getDiscountRuleGuid());
                            bean.setDiscountPreferentialValue(map.get(bean.getGuid()).getDiscountPreferentialValue());
                        }
                    }
                }
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onFail(String message) {
                dissMissDialoge();
            }
        });
    }

    /**
     * Decides whether an authorization code is needed before payment. When UserTokenByAddCount is
     * true the popup always appears. Otherwise it appears only when IsHaveTokenUser is "true", a
     * discount was typed, and strcompareTo2 holds for the discount against the
     * UserTokenByModifyTotalMoney limit. Every other case goes straight to gotoConsume.
     */
    private void checkAuthCode() {
        //是否需要授权码
        boolean isneed = Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(),
                "Parameter", "IsHaveTokenUser"));
        LogUtils.d("UserTokenByAddCount  == " + UserTokenByAddCount);
        LogUtils.d("--------->>> isneed = "+isneed);
        String preferentialMoney = edtPreferential.getText().toString();
        if ((isneed)&&!preferentialMoney.equals("")) {
            String maxMoney = Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(),
                    "Parameter", "UserTokenByModifyTotalMoney");
            if (maxMoney==null||maxMoney.equals("")){
                // An unset or empty limit is given this fixed value, so the comparison always has
                // a number to work with.
                maxMoney = "100000000";
            }
            LogUtils.d("ArithHelper.strcompareTo2(preferentialMoney,maxMoney) = "+ArithHelper.strcompareTo2(preferentialMoney,maxMoney));
            if (ArithHelper.strcompareTo2(preferentialMoney,maxMoney)||UserTokenByAddCount) {
                initAuthCodeView();
                return;
            }

        } else if (UserTokenByAddCount) {
            initAuthCodeView();
            return;
        }
        gotoConsume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkout_btn_confirm:
                // Taps for which Utils.isFastDoubleClick is true are ignored, so the checkout
                // chain is not started twice.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                checkAuthCode();
                break;
            case R.id.checkout_ll_memberinfo:
                // Switching cards asks for confirmation, then returns to AddCountReadCardAct with
                // FLAG_ACTIVITY_CLEAR_TOP; cancel does nothing.
                new AlertDialog(this).builder().setTitle("换卡").setMsg("是否放弃当前操作?").setPositiveButton("确定",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(AddCountCheckOutAct.this, AddCountReadCardAct.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
            case R.id.checkout_rl_totalpaid:
                // Rule-based bills (CK_COUNT_ADD_RULE) do not open the goods detail.
                if (billtype == Parameters.CK_COUNT_ADD_RULE) {
                    return;
                }
                Bundle bundle = new Bundle();
                // Sends only the guid and quantity of each cart line, together with the member
                // guid (empty when info is null), the accepted real amount, type "4" and the
                // duration.
                ArrayList<ConsumeDetailBean> consumeDetailBeens = new ArrayList<ConsumeDetailBean>();
                for (int i = 0; i < cartList.size(); i++) {
                    ConsumeDetailBean bean = new ConsumeDetailBean();
                    bean.setGuid(cartList.get(i).getGuid());
                    bean.setNumber(cartList.get(i).getNumber());
                    consumeDetailBeens.add(bean);
                }
                bundle.putParcelableArrayList("params", consumeDetailBeens);
                bundle.putString("memberguid", info != null ? info.getMemberGuid() : "");
                bundle.putString("totalvalue", totalvalue);
                bundle.putString("type", "4");
                bundle.putString("durationtime", durationTime);
                switchToActivity(AddCountCheckOutAct.this, GoodsDetailAct.class, bundle);
                break;
            default:
                super.onClick(v);

        }

    }


    private void Consume() {
        // The checks run in order, and the first one that fails stops checkout. They are: no
        // payment type ("-1") while the amount due passes strcompareTo against "0"; type "6" whose
        // other-type text is still the placeholder; type "25", which leaves for a scan screen
        // instead of posting here; and an empty member guid.
        final ConsumeInfoBean consumeInfoBean = getConsumInfoBean();
        //应付金额大于0时必须选择支付方式
        if (consumeInfoBean.getPaidType().equals("-1") && ArithHelper.strcompareTo(tvShouldPay.getText().toString(),
                "0")) {
            showMsg("您还未选择支付方式,请选择一种支付方式");
            return;
        }
        //选择了其他支付方式时，当前文本不能为 请选择其他支付类型
        final String curr = Parameters.getInstance().normalGroup.getCurr();
        if (consumeInfoBean.getPaidType().equals("6") && curr.equals("请选择其他支付类型")) {
            new AlertDialog(this).builder().setTitle("提示").setMsg("您还未选择支付方式,请选择一种支付方式").setNegativeButton("确定",
                    v -> {

                    }
            ).show();
            return;
        }
        //如果支付方式是扫码,直接进入扫码界面
        if (consumeInfoBean.getPaidType().equals("25")) {
            Bundle bundle = new Bundle();
            bundle.putString("paidType", consumeInfoBean.getPaidType());
            bundle.putString("paidMoney", consumeInfoBean.getPaidThirdpay());
            bundle.putParcelable("consumeInfo", consumeInfoBean);
            // Machine model 11 uses CposConsumeScanAct; every other model uses ConsumeScanAct.
            if (BaseApplication.getApplication().getMachineModel() == 11) {
                switchToActivity(this, CposConsumeScanAct.class, bundle);
            } else {
                switchToActivity(this, ConsumeScanAct.class, bundle);
            }
            return;
        }
        // 会员无法结账
        if (TextUtils.isEmpty(consumeInfoBean.getMemberGuid())) {
            showMsg("提示", "会员信息异常");
            return;
        }
        showDialoge("正在结账...", true);
        // Posts the bill, and every callback closes the dialog. "SUCCESS" opens PayNoticeAct with
        // the result and bill type and closes this screen. "WAIT" with paid type "8" starts
        // bankPay with the result number and the third-party amount. "FAIL" shows the server
        // message. Any other status, or "WAIT" with another paid type, leaves the screen as it is.
        model.Consume(consumeInfoBean, new CallbackListener2<CheckoutJsonMessage<CheckoutResultBean>>() {
            @Override
            public void onSuccess(CheckoutJsonMessage<CheckoutResultBean> dataBean) {
                dissMissDialoge();
                switch (dataBean.getStatus_code()) {
                    case "SUCCESS":
                        Bundle bundle = new Bundle();
                        bundle.putInt("payType", 0);
                        bundle.putInt("billType", consumeInfoBean.getBilltype());
                        bundle.putParcelable("checkoutResult", dataBean.getData());
                        switchToActivity(AddCountCheckOutAct.this, PayNoticeAct.class, bundle);
                        finish();
                        break;
                    case "WAIT":
                        if (consumeInfoBean.getPaidType().equals("8")) {
                            CheckoutResultBean data = dataBean.getData();
                            bankPay(data.getNumber(), consumeInfoBean.getPaidThirdpay());
                            return;
                        }

                        break;
                    case "FAIL":
                        // 错误提示
                        showMsg(dataBean.getMessage());
                        break;
                }
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onFail(CheckoutJsonMessage<CheckoutResultBean> message) {
                dissMissDialoge();
                showMsg(message.getMessage());
            }
        });
    }

    private void gotoConsume() {
        // Runs after any authorization code. Parameters.isNeedPw decides whether the member
        // password popup comes first; otherwise Consume runs at once.
        if (Parameters.getInstance().isNeedPw()) {
            initPopPassword(passwordMode());
        } else {
            Consume();
        }
    }

    @Override
    public void textclose() {
        // Closing the code entry only dismisses the popup, so checkout stops until confirm is
        // pressed again.
        if (popAuthCode != null) {
            popAuthCode.dismiss();
        }

    }

    @Override
    public void passwordInputFinish(String password) {
        // Checks the code typed in the authorization popup. Success closes the popup and continues
        // with gotoConsume, so a member password may still follow. A failure marks the code view
        // with a notice, and an error shows a toast.
        String type = UserTokenByAddCount ? "2" : "7";
        showDialoge("正在校验授权码...", true);
        model.CheckAuthCode(password, type, new CallbackListener() {
            @Override
            public void onSuccess(Object dataBean) {
                dissMissDialoge();
                if (popAuthCode != null) {
                    popAuthCode.dismiss();
                }
                gotoConsume();
            }

            @Override
            public void onError() {
                dissMissDialoge();
                ShowToast("授权码校验失败,请重试");
            }

            @Override
            public void onFail(String message) {
                dissMissDialoge();
                authCodeView.setNotice(true);
            }
        });
    }
}
