/*
 * Runs the checkout screen for goods consumption and fast consumption, using the shared fields and
 * payment views of CheckoutAct. On start it asks the server for the price without a member. Once a
 * card is read it asks again for member prices and writes the amounts into the Parameters
 * singleton and the cart lines. The confirm button runs a fixed chain: walk-in check, optional
 * authorization code, optional member password, payment-type check, a commission-staff popup, and
 * finally the consume request or the scan-payment screen. The staff popup steps through cart lines
 * with headIndex, and its choices are copied back into cartList before the consume call.
 */
package com.draderel.androidvpos.consume;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.a1card1uilib.customeView.PopDialoge;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.addcount.adapter.DeductAdapter;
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
import com.draderel.androidvpos.consume.bean.CartBean;
import com.draderel.androidvpos.consume.bean.ConsumeDeductPreferentialEntity;
import com.draderel.androidvpos.consume.bean.ConsumeDetailBean;
import com.draderel.androidvpos.consume.bean.DeductStaff;
import com.draderel.androidvpos.consume.bean.DiscountPreferentialEntity;
import com.draderel.androidvpos.consume.bean.FastConsumeBean;
import com.draderel.androidvpos.hardwareFactory.cpos.CposConsumeScanAct;
import com.draderel.androidvpos.readcard.ConsumReadCardAct;
import com.draderel.androidvpos.readcard.bean.ReadCardInfo;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.JsonParse;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.ShortTextWatcher;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.httputil.CheckoutJsonMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * description：消费结算--消费结算
 */
public class ConsumeCheckoutAct extends CheckoutAct {
    /**
     * Cart lines offered in the staff popup, filled by UIUtils.getSortedCartBean. Entry i pairs
     * with data.get(i), and finishDeduct copies their staff guids back into cartList.
     */
    List<CartBean> popgoodsList;
    private PopDialoge popDialoge, popFastDialogeD;
    private View popview, popFastviewD;
    private Button btn, btnFast;
    private TextView tvTitle, tvPrevious, tvNext, tvDeName, tvNumber, tvFastDTitle, tvFastPrevious, tvFastNext;
    private EditText et, etFast;
    private PullToRefreshListView lv, lvFast;
    private SimpleDraweeView iv;
    /**
     * Request code used when starting ConsumReadCardAct; onActivityResult matches on it to load
     * the chosen member.
     */
    private int CalculatorCheckout_READCARD = 3;
    /**
     * Read from the start bundle (false when absent) and only forwarded to PayNoticeAct after a
     * successful consume.
     */
    private boolean isCashierAssistant;
    /**
     * Payable amount last returned by the server, either without a member (getRealMoney) or with
     * one (initMemberInfo); it is passed to the goods detail screen.
     */
    private String totalvalue;


    /**
     * Staff groups parallel to popgoodsList. Groups with an empty staff list are removed before
     * sorting, so each entry has at least one person.
     */
    List<DeductStaff> data;
    DeductAdapter mAdapter, mFastAdapter;
    /**
     * Position in popgoodsList and data shown by the goods staff popup; it is reset to 0 each time
     * the popup is built.
     */
    private int headIndex = 0;
    private View layFastBody;//快速消费提成人弹窗的body
    //是否有快速消费提成人数据
    private boolean hasFastDeductData = true;

    /**
     * Last gate before the staff popup. When no payment type is chosen ("-1") and
     * ArithHelper.strcompareTo holds for the due amount against "0", it stops with a message. A
     * "-1" type whose due amount fails that test still goes on to the staff step.
     */
    private void Consume() {
        if (getConsumInfoBean().getPaidType().equals("-1")) {
            if (ArithHelper.strcompareTo(tvShouldPay.getText().toString(), "0")) {
                showMsg("您还未选择支付方式,请选择一种支付方式");
                return;
            }
        }
        requestDeductInfo();
    }

    /**
     * 是否允许无会员进行消费
     */
    private boolean IsAllowNoMemberConsume() {

        // Only these two bill types are checked; any other type returns true. Boolean.valueOf
        // gives false for a missing or non-"true" permission value, so an unset permission blocks
        // walk-in customers (info == null).
        if (billtype == Parameters.CK_EXPRESS_CONSUME) {//快速消费
            Boolean IsAllowNoMemberFastConsume = Boolean.valueOf(Utils
                    .GetSubPermition(BaseApplication.getApplication().getmPermition(),
                            "Parameter", "IsAllowNoMemberFastConsume"));
            if (info == null && !IsAllowNoMemberFastConsume) {
                ShowToast("快速消费不允许散客消费!");
                return false;
            }
        } else if (billtype == Parameters.CK_GOODS_CONSUME) {
            Boolean IsAllowNoMemberConsume = Boolean.valueOf(Utils.GetSubPermition(BaseApplication
                            .getApplication().getmPermition(), "Parameter",
                    "IsAllowNoMemberConsume"));
            if (info == null && !IsAllowNoMemberConsume) {
                ShowToast("商品消费不允许散客消费!");
                return false;
            }
        }
        return true;
    }

    /**
     * 是否需要输入授权码
     */
    private void checkAuthCode() {

        //是否需要输入授权码
        Boolean isneed = Boolean.valueOf(Utils.GetSubPermition(BaseApplication
                        .getApplication().getmPermition(), "Parameter",
                "IsHaveTokenUser"));
        LogUtils.d("--------->>> isneed = " + isneed);
        //是否输入了优惠和折让
        String editpre = edtPreferential.getText().toString();
        // A code is asked for only when the permission is on and a discount was typed; an empty
        // discount field goes straight on to gotoConsume.
        if (isneed && !editpre.equals("")) {

            //修改总金额最大值
            String maxvalue = Utils.GetSubPermition(
                    BaseApplication.getApplication().getmPermition(),
                    "Parameter", "UserTokenByModifyTotalMoney");
            // Without a configured limit, "100000000" is used, so whether the code popup appears
            // rests on strcompareTo2 of the discount against that value.
            if (StringUtils.isEmpty(maxvalue)) {
                maxvalue = "100000000";
            }
            if (ArithHelper.strcompareTo2(editpre, maxvalue)) {
                // On a correct code, passwordInputFinish calls gotoConsume, so the chain resumes
                // from the password step rather than returning here.
                initAuthCodeView();
                return;
            }
        }
        gotoConsume();
    }

    /**
     * Member password step. When Parameters requires a password, the popup is shown and
     * isNeedPasswordCheckOut checks the typed password with the server before calling Consume;
     * otherwise Consume runs directly.
     */
    private void gotoConsume() {  //判断是否需要输入密码
        if (Parameters.getInstance().isNeedPw()) {
            initPopPassword(passwordMode());
        } else {
            Consume();
        }
    }

    /**
     * Shows the member header, then fetches member pricing. Both branches do the same work, but
     * the goods branch also sends cartList so per-line prices come back and can be written onto
     * the cart.
     */
    private void initMemberInfo() {
        if (info.getImagePath() != null) {

            imgHead.setImageURI(Uri.parse(info.getImagePath()));
        }
        tvName.setText(info.getTrueName());
        tvCardId.setText(info.getMemberGroupName() + " NO." + info.getCardId());
        tvCardId.setVisibility(View.VISIBLE);

        showDialoge("加载中...", true);
        if (billtype == Parameters.CK_GOODS_CONSUME) {
            model.GetMemberConsumeParameterInfo(originalTotalMoney, billtype,
                    info.getMemberGuid(), cartList, new CallbackListener<ConsumeParameterBean>() {
                        @Override
                        public void onSuccess(ConsumeParameterBean bean) {
                            dissMissDialoge();
                            consumeParameterBean = bean;
                            // Clearing the discount field first runs the initData watcher, which
                            // resets the due amount to the total. Parameters.initMemberInfo then
                            // receives the now empty discount text.
                            edtPreferential.setText("");
                            totalvalue = bean.getRealmoney();
                            Parameters.getInstance().initMemberInfo(consumeParameterBean, edtPreferential.getText().toString().trim());
                            Parameters.getInstance().memberGroup.valuePayment.setOn(true);
                            Parameters.getInstance().setAmt(consumeParameterBean.getRealmoney(), "", 16);
                            fresh();
                            List<ConsumeParameterBean.GoodsPricesBean> goodsPrices = bean.getGoodsPrices();
                            // With no goods prices the cart lines keep their prices, and the
                            // discount and deduct entities below are still copied.
                            if (goodsPrices == null) {
                                goodsPrices = new ArrayList<>();
                            }


                            // Keyed by goods guid only. With several entries for one guid
                            // (different SKUs), the last put wins, and every cart line with that
                            // guid gets that entry's discount rule and value.
                            Map<String, ConsumeParameterBean.GoodsPricesBean> pricesBeanMap = new HashMap<>();
                            for (ConsumeParameterBean.GoodsPricesBean pricesBean : goodsPrices) {
                                pricesBeanMap.put(pricesBean.getGuid(), pricesBean);
                            }
                            // Prices are matched by guid and SKU. A line with no SKU matches an
                            // entry with no SKU; otherwise the SKU guids must be equal. Example:
                            // line A/sku1 takes old and discount price only from entry A/sku1,
                            // while a plain line A takes them from entry A with an empty SKU.
                            for (CartBean cartBean : cartList) {
                                for (ConsumeParameterBean.GoodsPricesBean goods : goodsPrices) {
                                    boolean guidOk = StringUtils.isEquals(cartBean.getGuid(), goods.getGuid());
                                    boolean skuok = StringUtils.isEmpty(cartBean.getSkuguid())
                                            && StringUtils.isEmpty(goods.getSkuGuid());
                                    skuok = skuok || StringUtils.isEquals(cartBean.getSkuguid(), goods.getSkuGuid());
                                    if (guidOk && skuok) {
                                        cartBean.setOldprice(goods.getPrice());
                                        cartBean.setDiscountprice(goods.getDiscountPrice());
                                    }

                                }
                                // Lines whose guid is not in the server list keep their previous
                                // discount rule fields.
                                if (pricesBeanMap.get(cartBean.getGuid()) != null) {
                                    cartBean.setDiscountRuleGuid(pricesBeanMap.get(cartBean
                                            .getGuid()).getDiscountRuleGuid());
                                    cartBean.setDiscountPreferentialValue(pricesBeanMap.get(cartBean
                                            .getGuid()).getDiscountPreferentialValue());
                                }

                            }
                            // Each entity is rebuilt field by field as a new object. When the
                            // server sends none, the value left by getRealMoney or by an earlier
                            // member read stays in place.
                            if (bean.getDiscountPreferentialEntity() != null) {
                                discountPreferentialEntity = new DiscountPreferentialEntity();
                                discountPreferentialEntity.setDiscountRuleGuid(bean
                                        .getDiscountPreferentialEntity().getDiscountRuleGuid());
                                discountPreferentialEntity.setDiscountRuleName(bean
                                        .getDiscountPreferentialEntity().getDiscountRuleName());
                                discountPreferentialEntity.setPreferentialValue(bean
                                        .getDiscountPreferentialEntity().getPreferentialValue());
                                discountPreferentialEntity.setDiscountRate(bean
                                        .getDiscountPreferentialEntity().getDiscountRate());
                                discountPreferentialEntity.setPointRate(bean
                                        .getDiscountPreferentialEntity().getPointRate());
                            }
                            if (bean.getConsumeDeductPreferentialEntity() != null) {
                                consumeDeductPreferentialEntity = new ConsumeDeductPreferentialEntity();
                                consumeDeductPreferentialEntity.setActivityGuid(bean
                                        .getConsumeDeductPreferentialEntity().getActivityGuid());
                                consumeDeductPreferentialEntity.setPreferentialValue(bean
                                        .getConsumeDeductPreferentialEntity().getPreferentialValue());
                                consumeDeductPreferentialEntity.setActivityName(bean
                                        .getConsumeDeductPreferentialEntity().getActivityName());
                            }

                        }

                        @Override
                        public void onFail(String msg) {
                            // On failure only the loading dialog closes; the amounts set by
                            // getRealMoney remain, and the member header already shows the new
                            // card.
                            dissMissDialoge();
                        }

                        @Override
                        public void onError() {
                            dissMissDialoge();
                        }
                    });
        } else {
            // Non-goods bills send no cart, so only the totals, Parameters and the two discount
            // entities are updated.
            model.GetMemberConsumeParameterInfo(originalTotalMoney, billtype,
                    info.getMemberGuid(), new CallbackListener<ConsumeParameterBean>() {
                        @Override
                        public void onSuccess(ConsumeParameterBean bean) {
                            dissMissDialoge();
                            consumeParameterBean = bean;
                            edtPreferential.setText("");
                            totalvalue = bean.getRealmoney();
                            if (bean.getDiscountPreferentialEntity() != null) {

                                discountPreferentialEntity = new DiscountPreferentialEntity();
                                discountPreferentialEntity.setDiscountRuleGuid(bean
                                        .getDiscountPreferentialEntity().getDiscountRuleGuid());
                                discountPreferentialEntity.setDiscountRuleName(bean
                                        .getDiscountPreferentialEntity().getDiscountRuleName());
                                discountPreferentialEntity.setPreferentialValue(bean
                                        .getDiscountPreferentialEntity().getPreferentialValue());
                                discountPreferentialEntity.setDiscountRate(bean
                                        .getDiscountPreferentialEntity().getDiscountRate());
                                discountPreferentialEntity.setPointRate(bean
                                        .getDiscountPreferentialEntity().getPointRate());
                            }
                            if (bean.getConsumeDeductPreferentialEntity() != null) {
                                consumeDeductPreferentialEntity = new ConsumeDeductPreferentialEntity();
                                consumeDeductPreferentialEntity.setActivityGuid(bean
                                        .getConsumeDeductPreferentialEntity().getActivityGuid());
                                consumeDeductPreferentialEntity.setPreferentialValue(bean
                                        .getConsumeDeductPreferentialEntity().getPreferentialValue());
                                consumeDeductPreferentialEntity.setActivityName(bean
                                        .getConsumeDeductPreferentialEntity().getActivityName());
                            }
                            Parameters.getInstance().initMemberInfo(consumeParameterBean, edtPreferential.getText().toString().trim());
                            Parameters.getInstance().memberGroup.valuePayment.setOn(true);
                            Parameters.getInstance().setAmt(consumeParameterBean.getRealmoney(), "", 16);
                            fresh();
                        }


                        @Override
                        public void onFail(String msg) {
                            dissMissDialoge();
                        }

                        @Override
                        public void onError() {
                            dissMissDialoge();
                        }
                    });
        }

    }

    private void initVisible() {
        // The total-paid row is made clickable only for goods bills that arrived with a cart,
        // because its click handler iterates cartList.
        if (billtype == Parameters.CK_GOODS_CONSUME && cartList != null) {
            imgTotalpaid.setVisibility(View.VISIBLE);
            rlTotalpaid.setOnClickListener(this);
        }
        // The discount and need-pay rows appear only when Parameters allows changing the total.
        if (Parameters.getInstance().modifyTotalMoney) {
            rlPreferential.setVisibility(View.VISIBLE);
            rlNeedPay.setVisibility(View.VISIBLE);
        }
        // A card read before this screen arrives in the bundle. Assigning info here also lets
        // later steps tell a member from a walk-in by info being non-null.
        if ((info = bundle.getParcelable("ReadCardInfo")) != null) {
            initMemberInfo();
        }
    }

    /**
     * Server price without a member, computed from the cart passed in the bundle. It also stores
     * TotalMoney and cartList into the fields that initVisible, initMemberInfo and the staff steps
     * read.
     */
    private void getRealMoney() {
        originalTotalMoney = bundle.getString("TotalMoney");
        cartList = bundle.getParcelableArrayList("cartList");
        String cartData = JsonParse.toJsonString(cartList);
        showDialoge("加载中...", false);

        // The same cart JSON, bill type and original total are sent; the reply drives the total,
        // the due amount and the per-line discount rules.
        model.NewConsuemCheckOut(cartData, billtype, originalTotalMoney, new CallbackListener<ConsumeRealMoneyBean>() {
            @Override
            public void onSuccess(ConsumeRealMoneyBean bean) {
                dissMissDialoge();
                // With a card in the bundle both requests run at once: when the member's price
                // (initMemberInfo) came first, this price without the member must not replace it.
                if (consumeParameterBean != null) return;
                totalvalue = bean.getRealmoney();
                // The same value goes to Parameters, the total view and the due-amount view. The
                // due amount is lowered later by the discount watcher.
                Parameters.getInstance().totalMoney = totalvalue;
                tvTotalPay.setText(bean.getRealmoney());
                tvShouldPay.setText(bean.getRealmoney());

                // Only discount rule data is copied onto the cart here; unlike initMemberInfo, the
                // line prices are not changed. Matching is by goods guid, with the last entry for
                // a guid winning.
                if (cartList != null && cartList.size() > 0) {
                    if (bean.getGoodsPrices() != null && bean.getGoodsPrices().size() > 0) {
                        Map<String, ConsumeRealMoneyBean.GoodsPricesBean> pricesBeanMap = new HashMap<>();
                        for (ConsumeRealMoneyBean.GoodsPricesBean pricesBean : bean.getGoodsPrices()) {
                            pricesBeanMap.put(pricesBean.getGuid(), pricesBean);
                        }
                        for (CartBean cartBean : cartList) {
                            if (pricesBeanMap.get(cartBean.getGuid()) != null) {
                                cartBean.setDiscountRuleGuid(pricesBeanMap
                                        .get(cartBean.getGuid()).getDiscountRuleGuid());
                                cartBean.setDiscountPreferentialValue(pricesBeanMap
                                        .get(cartBean.getGuid()).getDiscountPreferentialValue());
                            }
                        }
                    }
                }

                if (bean.getDiscountPreferentialEntity() != null) {

                    discountPreferentialEntity = new DiscountPreferentialEntity();
                    discountPreferentialEntity.setDiscountRuleGuid(bean
                            .getDiscountPreferentialEntity().getDiscountRuleGuid());
                    discountPreferentialEntity.setDiscountRuleName(bean
                            .getDiscountPreferentialEntity().getDiscountRuleName());
                    discountPreferentialEntity.setPreferentialValue(bean
                            .getDiscountPreferentialEntity().getPreferentialValue());
                    discountPreferentialEntity.setDiscountRate(bean
                            .getDiscountPreferentialEntity().getDiscountRate());
                    discountPreferentialEntity.setPointRate(bean
                            .getDiscountPreferentialEntity().getPointRate());
                }
                if (bean.getConsumeDeductPreferentialEntity() != null) {
                    consumeDeductPreferentialEntity = new ConsumeDeductPreferentialEntity();
                    consumeDeductPreferentialEntity.setActivityGuid(bean
                            .getConsumeDeductPreferentialEntity().getActivityGuid());
                    consumeDeductPreferentialEntity.setPreferentialValue(bean
                            .getConsumeDeductPreferentialEntity().getPreferentialValue());
                    consumeDeductPreferentialEntity.setActivityName(bean
                            .getConsumeDeductPreferentialEntity().getActivityName());
                }
            }

            @Override
            public void onFail(String msg) {
                // On failure only the dialog closes, and the totals are not set by this call.
                dissMissDialoge();
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // A new FastConsumeBean for each screen; it is later handed to the fast staff adapter.
        fastConsumeBean = new FastConsumeBean();
        isCashierAssistant = bundle.getBoolean("isCashierAssistant", false);
        // getRealMoney must come before initVisible, since it fills cartList, which initVisible
        // tests before enabling the detail row.
        getRealMoney();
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
                String etmoney = s.toString();
                // Keeps two decimals. For "12.345", indexOf(".") is 2 and 6 - 1 - 2 = 3 > 2, so
                // the text becomes "12.34". setText calls this watcher again with the cut text,
                // which does the rest, hence the return.
                if (etmoney.contains(".") && s.length() - 1 - etmoney.indexOf(".") > 2) {    //小数点位数只能为2位
                    etmoney = etmoney.substring(0, etmoney.indexOf(".") + 3);
                    edtPreferential.setText(etmoney);
                    edtPreferential.setSelection(etmoney.length());
                    return;
                }
                // A leading dot such as ".5" is replaced by "0.00", not "0.5"; the nested call
                // from setText then handles the new text.
                if (etmoney.startsWith(".")) {    //单独输入小数点+数字(应该为0.数字)

                    edtPreferential.setText("0.00");
                    edtPreferential.setSelection(edtPreferential.getText().toString().trim().length());
                    return;
                }
                // A discount for which strcompareTo holds against the total is replaced by the
                // total itself; the nested watcher call then works out the due amount from it.
                if ((s.length() != 0) && (ArithHelper.strcompareTo(etmoney, tvTotalPay.getText()
                        .toString()))) {

                    edtPreferential.setText(tvTotalPay.getText().toString());
                    edtPreferential.setSelection(edtPreferential.getText().toString().trim().length());
                } else {
                    // The due amount is ArithHelper.strSub1 of total and discount at scale 2. This
                    // happens only when the discount is non-empty and strcompareTo holds for the
                    // total against "0".
                    if ((s.length() != 0) && (ArithHelper.strcompareTo(tvTotalPay.getText()
                            .toString(), "0"))) {

                        tvShouldPay.setText(ArithHelper.strSub1(tvTotalPay.getText().toString(), etmoney, 2));
                    } else if (tvTotalPay.getText().toString().trim().length() == 0) {
                        return;
                    } else {

                        // An empty discount, or a total failing the zero test, leaves the due
                        // amount equal to the total.
                        tvShouldPay.setText(tvTotalPay.getText().toString());
                    }
                }
                // Runs on every path except the early returns. After the clamp branch it runs once
                // inside the nested call and once more here.
                Parameters.getInstance().setAmt(tvTotalPay.getText().toString(), edtPreferential.getText().toString(), 0);
                fresh();
            }
        });
    }

    // 会员密码验证
    @Override
    protected void isNeedPasswordCheckOut(String inputPass) {
        // CheckPassword reads info.getMemberGuid(), so this path expects a member to be loaded.
        super.isNeedPasswordCheckOut(inputPass);
        showDialoge("正在检验会员密码...", false);
        model.CheckPassword(info.getMemberGuid(), inputPass, new CallbackListener() {
            @Override
            public void onSuccess(Object bean) {
                dissMissDialoge();
                // Only a passing password reaches Consume. A failure shows the server message, and
                // the user stays on this screen to retry.
                Consume();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                ShowToast(msg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the card-reading result is handled here; every other request code goes to
        // CheckoutAct.
        if (requestCode == CalculatorCheckout_READCARD) {
            if (resultCode == RESULT_OK && data != null) {
                // A new card replaces the member and reloads member pricing; a cancelled read
                // keeps the current member and amounts.
                info = data.getParcelableExtra("ReadCardInfo");
                initMemberInfo();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // This local bundle shadows the parent's start bundle inside this method.
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.checkout_ll_memberinfo://会员
                switchToActivityForResult(this, ConsumReadCardAct.class, new Bundle(), CalculatorCheckout_READCARD);
                break;

            case R.id.checkout_rl_totalpaid://明细
                // Each cart line's guid, number and price is sent, along with the member guid
                // (empty for a walk-in), totalvalue and type "6".
                bundle = new Bundle();
                ArrayList<ConsumeDetailBean> list = new ArrayList<>();
                for (int i = 0; i < cartList.size(); i++) {
                    ConsumeDetailBean bean = new ConsumeDetailBean();
                    bean.setGuid(cartList.get(i).getGuid());
                    bean.setNumber(cartList.get(i).getNumber());
                    bean.setPrice(cartList.get(i).getPrice());
                    list.add(bean);
                }
                bundle.putParcelableArrayList("params", list);
                bundle.putString("memberguid", info != null ? info.getMemberGuid() : "");
                bundle.putString("totalvalue", totalvalue);
                bundle.putString("type", "6");
                switchToActivity(this, GoodsDetailAct.class, bundle);
                break;

            case R.id.checkout_btn_confirm: //确认支付
                //防止重复点击上传多次
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // A refused walk-in shows a toast and stops. Otherwise the chain runs
                // checkAuthCode, gotoConsume, Consume, requestDeductInfo and then checkoutConsume.
                if (IsAllowNoMemberConsume()) {
                    checkAuthCode();
                }

                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private void finishDeduct() {
        // Copies the staff chosen in the popup back to the cart by guid and SKU guid, so each SKU
        // line of the same goods keeps its own staff.
        if (popDialoge != null && popDialoge.isShowing()) {
            popDialoge.dismiss();
        }
        // Cart lines not present in popgoodsList keep their staff guids untouched.
        for (CartBean cartBean : cartList) {
            String guid = cartBean.getGuid();
            for (CartBean popbean : popgoodsList) {
                if (popbean.getGuid().equals(guid) && Utils.equals(popbean.getSkuguid(), cartBean.getSkuguid())) {
                    cartBean.setDeductstaffguids(popbean.getDeductstaffguids());
                }
            }
        }
        checkoutConsume();
    }

    private void checkoutConsume() {
        ConsumeInfoBean bean = getConsumInfoBean();

        // Payment type "25" is completed on a scan screen instead of here, and machine model 11
        // gets the Cpos variant. That screen receives the whole ConsumeInfoBean, and this activity
        // stays open.
        if (bean.getPaidType().equals("25")) { //手机扫码支付
            Bundle bundle = new Bundle();
            bundle.putString("paidType", bean.getPaidType());
            bundle.putString("paidMoney", bean.getPaidThirdpay());
            bundle.putParcelable("consumeInfo",bean);
            switchToActivity(this, BaseApplication.getApplication().getMachineModel() == 11 ?
                    CposConsumeScanAct.class:ConsumeScanAct.class, bundle);
        } else {
            showDialoge("正在结账...", false);
            model.Consume(bean,
                    new CallbackListener2<CheckoutJsonMessage<CheckoutResultBean>>() {
                        @Override
                        public void onSuccess(CheckoutJsonMessage<CheckoutResultBean> message) {
                            dissMissDialoge();
                            String status = message.getStatus_code();

                            switch (status) {
                                // Only SUCCESS leaves this screen. The notice screen gets payType
                                // 0, the bill type, the result and the assistant flag, and then
                                // this activity finishes.
                                case "SUCCESS":
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("payType", 0);
                                    bundle.putInt("billType", bean.getBilltype());
                                    bundle.putParcelable("checkoutResult", message.getData());
                                    bundle.putBoolean("isCashierAssistant", isCashierAssistant);
                                    switchToActivity(ConsumeCheckoutAct.this, PayNoticeAct.class, bundle);
                                    finish();
                                    break;
                                // WAIT is acted on only for payment type "8": the number from the
                                // result and the third-party amount go to bankPay. Any other WAIT
                                // reply just closes the dialog.
                                case "WAIT":
                                    if (bean.getPaidType().equals("8")) { //银联刷卡支付

                                        CheckoutResultBean checkoutResultBean = message.getData();
                                        bankPay(checkoutResultBean.getNumber(), bean.getPaidThirdpay());
                                    }

                                    break;
                                // A status outside these three only closes the dialog.
                                case "FAIL":
                                    showMsg(message.getMessage());
                                    break;
                            }
                        }

                        @Override
                        public void onFail(CheckoutJsonMessage<CheckoutResultBean> msg) {
                            dissMissDialoge();
                            showMsg(msg.getMessage());
                        }

                        @Override
                        public void onError() {
                            dissMissDialoge();
                            // After a network error the outcome is unknown, so the user is asked
                            // to check the payment result rather than told it failed.
                            ShowToast("网络异常，请确认支付结果");
                        }
                    });
        }
    }

    private void requestDeductInfo() {
        // The server is told whether a member is loaded, as the string "true" or "false"; on
        // success the fast popup is built from the returned staff list.
        if (billtype == Parameters.CK_EXPRESS_CONSUME) {//快速消费提成人
            showDialoge("加载提成人...", false);
            model.GetConsumeFastDeductStaff(info != null ? "true" : "false", new CallbackListener<List<DeductStaff.ListBean>>() {
                @Override
                public void onSuccess(List<DeductStaff.ListBean> list) {
                    dissMissDialoge();
                    showFastDeductPopWindow(fastConsumeBean, list);
                }

                @Override
                public void onFail(String msg) {
                    dissMissDialoge();
                    showMsg(msg);
                }

                @Override
                public void onError() {
                    dissMissDialoge();
                }
            });
        } else {
            // With no cart lines there is no one to assign staff to, so checkout runs at once.
            if (cartList == null || cartList.size() == 0) {
                checkoutConsume();
                return;
            }
            // Guids are joined with a leading comma, which is then cut off: cart A, B gives ",A,B"
            // and then "A,B". Duplicate guids stay in the list.
            String itemguid = "";
            for (int i = 0; i < cartList.size(); i++) {
                itemguid += "," + cartList.get(i).getGuid();
            }
            if (TextUtils.isEmpty(itemguid)) {
                checkoutConsume();
                return;
            }
            String listgoodsitemguid = itemguid.substring(1);
            showDialoge("加载提成人...", false);
            model.GetMemberConsumeDeductStaff(listgoodsitemguid, info != null ? "true" : "false", new CallbackListener<List<DeductStaff>>() {
                @Override
                public void onSuccess(List<DeductStaff> list) {
                    dissMissDialoge();
                    showDeductPopWindow(cartList, list);
                }

                @Override
                public void onFail(String msg) {
                    // A failed staff request only closes the dialog. Checkout does not run, so the
                    // user must press confirm again.
                    dissMissDialoge();
                }

                @Override
                public void onError() {
                    dissMissDialoge();

                }
            });
        }
    }

    private void showDeductPopWindow(List<CartBean> cartList, List<DeductStaff> deductList) {
        popgoodsList = new ArrayList<>();
        data = new ArrayList<>();
        // Groups with no staff are dropped from the server list in place, so the popup never shows
        // an empty group.
        for (Iterator<DeductStaff> it = deductList.iterator(); it.hasNext(); ) {
            DeductStaff staff = it.next();
            if (staff.getList() == null || staff.getList().size() == 0) {
                it.remove();
            }
        }
        //排序
        UIUtils.getSortedCartBean(cartList, popgoodsList, deductList, data);
        // If no cart line is left with staff to choose, the popup is skipped and checkout runs.
        if(popgoodsList.size() == 0){
            checkoutConsume();
            return;
        }
        int maxPeople = 0;
        popDialoge = new PopDialoge(this, R.layout.deduct_v2_dialoge, R.style.PopDialoge);
        popview = popDialoge.getView();
        tvPrevious = (TextView) popview.findViewById(R.id.tvPrevious);
        tvTitle = (TextView) popview.findViewById(R.id.tvTitle);
        tvNext = (TextView) popview.findViewById(R.id.tvNext);
        et = (EditText) popview.findViewById(R.id.et);
        iv = (SimpleDraweeView) popview.findViewById(R.id.ivHead);
        tvDeName = (TextView) popview.findViewById(R.id.tvName);
        tvNumber = (TextView) popview.findViewById(R.id.tvNumber);
        lv = (PullToRefreshListView) popview.findViewById(R.id.lv);
        btn = (Button) popview.findViewById(R.id.btn);
        PopViewClick popViewClick = new PopViewClick();
        tvPrevious.setOnClickListener(popViewClick);
        tvNext.setOnClickListener(popViewClick);
        btn.setOnClickListener(popViewClick);

        // Typing filters the current adapter's staff. mAdapter is replaced each time
        // showGoodsDeduct moves to another line, so the filter follows the visible line.
        et.addTextChangedListener(new ShortTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                if (mAdapter != null) {
                    mAdapter.fresh(text);
                }
            }
        });
        // maxPeople is the size of the largest staff group; it is passed to UIUtils.setDialog
        // together with the dialog's list view.
        for (DeductStaff deductStaff : data) {
            if (deductStaff.getList() != null) {
                if (deductStaff.getList().size() > maxPeople) {
                    maxPeople = deductStaff.getList().size();
                }
            }
        }
        // The popup always opens on the first line, even if it was shown before.
        headIndex = 0;
        showGoodsDeduct(headIndex);
        ListView listView = lv.getRefreshableView();
        registerForContextMenu(listView);
        lv.setMode(PullToRefreshBase.Mode.DISABLED);
        UIUtils.setDialog(this, popDialoge, listView, maxPeople);
        popDialoge.show();
    }

    private void showFastDeductPopWindow(FastConsumeBean consumeBean, List<DeductStaff.ListBean> deductList) {
        // An empty staff list skips the popup and goes to checkout; hasFastDeductData records
        // whether a popup was shown.
        if (deductList.size() == 0) {
            hasFastDeductData = false;
            checkoutConsume();
            return;
        }
        hasFastDeductData = true;
        popFastDialogeD = new PopDialoge(this, R.layout.deduct_v2_dialoge, R.style.PopDialoge);
        popFastviewD = popFastDialogeD.getView();
        tvFastPrevious = (TextView) popFastviewD.findViewById(R.id.tvPrevious);
        tvFastDTitle = (TextView) popFastviewD.findViewById(R.id.tvTitle);
        tvFastNext = (TextView) popFastviewD.findViewById(R.id.tvNext);
        layFastBody = popFastviewD.findViewById(R.id.layBody);
        lvFast = (PullToRefreshListView) popFastviewD.findViewById(R.id.lv);
        btnFast = (Button) popFastviewD.findViewById(R.id.btn);
        etFast = (EditText) popFastviewD.findViewById(R.id.et);

        fastPopViewClick pop = new fastPopViewClick();
        tvFastPrevious.setOnClickListener(pop);
        tvFastNext.setOnClickListener(pop);
        btnFast.setOnClickListener(pop);
        etFast.addTextChangedListener(new ShortTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                if (mFastAdapter != null) {
                    mFastAdapter.fresh(text);
                }
            }
        });

        int maxPeople = deductList.size() - 2;
        tvFastDTitle.setText("选择提成人");
        btnFast.setText("确定");
        // Fast consumption has no goods to step through, so the navigation buttons and the goods
        // header are hidden and a single button confirms.
        tvFastPrevious.setVisibility(View.GONE);
        tvFastNext.setVisibility(View.GONE);
        layFastBody.setVisibility(View.GONE);
        // All staff are wrapped in one group with an empty goods item guid. The adapter is bound
        // to fastConsumeBean instead of a cart line.
        DeductStaff deductStaff = new DeductStaff();
        deductStaff.setGoodsitemguid("");
        deductStaff.setList(deductList);

        mFastAdapter = new DeductAdapter(this, true, deductStaff, fastConsumeBean, 8);
        lvFast.setAdapter(mFastAdapter);
        ListView listView = lvFast.getRefreshableView();
        registerForContextMenu(listView);
        lvFast.setMode(PullToRefreshBase.Mode.DISABLED);
        UIUtils.setDialog(this, popFastDialogeD, listView, maxPeople);
        popFastDialogeD.show();
    }

    /**
     * Shows line index: the title "(index+1/size)", the goods header, and Previous greyed out on
     * the first line.
     */
    private void showGoodsDeduct(int index) {
        CartBean goods = popgoodsList.get(index);
        tvTitle.setText("选择提成人(" + (index + 1) + "/" + popgoodsList.size() + ")");
        if (!TextUtils.isEmpty(goods.getImagepath())) {
            iv.setImageURI(Uri.parse(goods.getImagepath()));
        }
        tvDeName.setText(goods.getName());
        tvNumber.setText("NO." + goods.getBarcode());
        tvPrevious.setTextColor(index <= 0 ? getResources().getColor(R.color.detuct_disable) : getResources().getColor(R.color.title));
        tvPrevious.setBackground(index <= 0 ? getResources().getDrawable(R.drawable.btn_deduct_disable) : getResources().getDrawable(R.drawable.btn_deduct));
        tvNext.setText("下一个");
        btn.setText("应用到整单");

        // Clearing the search box refreshes the old adapter with empty text before the new adapter
        // replaces it.
        et.setText("");
        if (index > popgoodsList.size() - 1) {
            tvNext.setTextColor(getResources().getColor(R.color.detuct_disable));
            tvNext.setBackground(getResources().getDrawable(R.drawable.btn_deduct_disable));
        } else {
            tvNext.setTextColor(getResources().getColor(R.color.title));
            tvNext.setBackground(getResources().getDrawable(R.drawable.btn_deduct));
            // On the last line, Next reads "确定", and PopViewClick finishes the popup from there.
            if (index == popgoodsList.size() - 1) {
                tvNext.setText("确定");
            }
        }
        DeductStaff deductStaff = data.get(index);


        // When the current group counts as the same as the last group, applying it reaches the
        // last line and ends the popup. The button text therefore says it will also check out.
        if (UIUtils.isSameDeducts(deductStaff, data.get(data.size() - 1))) {
            btn.setText("应用到整单并结账");
        }

        // A new adapter per line binds the line's staff group to that CartBean, whose staff guids
        // PopViewClick and finishDeduct later read.
        mAdapter = new DeductAdapter(this, false, deductStaff, goods, 4);
        lv.setAdapter(mAdapter);
    }

    @Override
    public void textclose() {
        // Closing the code popup leaves the chain stopped; nothing is sent.
        if (popAuthCode != null) {
            popAuthCode.dismiss();
        }
    }

    @Override
    public void passwordInputFinish(String authCode) {
        showDialoge("正在校验授权码...", false);
        // The code is checked with type "7". Success closes the popup and resumes at the password
        // step; failure flags the code view, and any exception from that is ignored.
        model.CheckAuthCode(authCode, "7", new CallbackListener() {

            @Override
            public void onSuccess(Object bean) {
                dissMissDialoge();
                if (popAuthCode != null) {
                    popAuthCode.dismiss();
                }
                gotoConsume();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                try {
                    authCodeView.setNotice(true);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }


        });
    }

    class fastPopViewClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only the confirm button acts, since Previous and Next are hidden in this popup. It
            // has its own double-click guard, closes the popup and runs checkoutConsume.
            if (v == btnFast) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (popFastDialogeD != null && popFastDialogeD.isShowing()) {
                    popFastDialogeD.dismiss();
                }
                checkoutConsume();
            }
        }
    }

    class PopViewClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Previous does nothing on the first line.
            if (v == tvPrevious) {
                if (headIndex <= 0) {
                    return;
                }
                headIndex -= 1;
            } else if (v == tvNext) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }

                // On the last line, Next copies the choices back and checks out. The size check
                // below then returns, so no further line is shown.
                if (headIndex == popgoodsList.size() - 1) {
                    finishDeduct();
                }

                if (headIndex >= popgoodsList.size() - 1) {
                    return;
                }
                headIndex += 1;

            } else if (v == btn) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                CartBean ondeduct = popgoodsList.get(headIndex);
                DeductStaff onede = data.get(headIndex);
                int same = 0;
                for (int i = 0; i < data.size(); i++) {
                    DeductStaff second = data.get(i);
                    if (UIUtils.isSameDeducts(onede, second)) {
                        popgoodsList.get(i).setDeductstaffguids(ondeduct.getDeductstaffguids());
                        same = i;
                    }
                }
                // When no line past the first matched, same stays 0 and the popup simply moves one
                // line on.
                headIndex = same == 0 ? ++headIndex : same + 1;

                if (headIndex > data.size() - 1) {
                    headIndex = data.size() - 1;
                    finishDeduct();
                    return;
                }
            } else {
                // Other views inside the popup are ignored and the shown line is not redrawn.
                return;
            }
            showGoodsDeduct(headIndex);
        }
    }


}
