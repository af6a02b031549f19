/*
 * Abstract base screen that runs checkout. It builds the normal and mobile payment-method lists
 * from the shared Parameters singleton, and it offers the member's coupon, point, stored-value and
 * parent-card payments. Each toggle or coupon result updates Parameters, calls setAmt to recompute
 * the amounts, and then calls fresh() to redraw the figures. getConsumInfoBean collects the screen
 * state into a ConsumeInfoBean, and bankPay hands card payments to a terminal-specific payment app
 * chosen by machine model. Replies from those apps arrive through onActivityResult or an SDK
 * callback, and each route ends in payCompleted, which confirms the order with the server and
 * opens the success or failure screen.
 */
package com.draderel.androidvpos.checkout;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.postar.sdk.PostarUtils;
import cn.postar.sdk.callback.DefaultCallback;

import com.dalsalin.pay.sdk.PayClient;
import com.dalsalin.pay.sdk.config.AcquirerInfo;
import com.dalsalin.pay.sdk.config.MerchantConfig;
import com.dalsalin.pay.sdk.protocol.ActionResult;
import com.dalsalin.pay.sdk.protocol.TransActionResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseAdapter.CommonAdapter;
import com.draderel.androidvpos.base.BaseAdapter.ViewHolder;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.checkout.adapter.MobilePayTypeAdapter;
import com.draderel.androidvpos.checkout.adapter.NormalPayTypeAdapter;
import com.draderel.androidvpos.checkout.bean.ConsumeInfoBean;
import com.draderel.androidvpos.checkout.bean.ConsumeParameterBean;
import com.draderel.androidvpos.checkout.bean.CouponInfoBean;
import com.draderel.androidvpos.checkout.bean.ThirdPayResultBean;
import com.draderel.androidvpos.checkout.money.Parameters;
import com.draderel.androidvpos.checkout.money.group.MemberGroup;
import com.draderel.androidvpos.checkout.money.item.BasePayment;
import com.draderel.androidvpos.checkout.money.item.MobilePayment;
import com.draderel.androidvpos.checkout.money.item.MotherCardPayment;
import com.draderel.androidvpos.checkout.money.item.NormalPayment;
import com.draderel.androidvpos.checkout.money.item.PointPayment;
import com.draderel.androidvpos.checkout.money.item.ValuePayment;
import com.draderel.androidvpos.consume.bean.CartBean;
import com.draderel.androidvpos.consume.bean.ConsumeDeductPreferentialEntity;
import com.draderel.androidvpos.consume.bean.DiscountPreferentialEntity;
import com.draderel.androidvpos.consume.bean.FastConsumeBean;
import com.draderel.androidvpos.coupon.UseCouponAct;
import com.draderel.androidvpos.coupon.bean.UseCouponBean;
import com.draderel.androidvpos.hardwareFactory.HardwareManager;
import com.draderel.androidvpos.hardwareFactory.lakala.LakalaPosFactory;
import com.draderel.androidvpos.hardwareFactory.newland.NewlandPosConstants;
import com.draderel.androidvpos.hardwareFactory.newland.NewlandPosFactory;
import com.draderel.androidvpos.readcard.bean.ReadCardInfo;
import com.draderel.androidvpos.receiver.alipush.AlipushMessageReceiver;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.EditUtils;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.widget.AutoSizeListView;
import com.draderel.androidvpos.widget.CustomeView.AuthCodeView;
import com.draderel.androidvpos.widget.TimeButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The class is abstract. Subclasses must supply the checkout flow itself: what happens after a
 * password is entered (isNeedPasswordCheckOut) and how the member data fields such as info and
 * consumeParameterBean get filled.
 */
public abstract class CheckoutAct extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AuthCodeView.AuthCodeViewInterface {

    private CommonAdapter<String> adapter;
    /**
     * Merchant configuration for machine model 11. onResume fills it, and the listener registered
     * there replaces it. cposBankPay refuses to pay while it is null.
     */
    private MerchantConfig mConfig;
    /**
     * Static handle to the live checkout screen. initData sets it and onDestroy clears it, so it
     * is null whenever no checkout screen exists.
     */
    public static Activity activity;

    protected int                            billtype;//消费类型
    protected TextView                        tvCommonPay, tvMovePay;//普通支付按钮栏，移动支付按钮
    protected LinearLayout                    commonPayMode, movePayMode;//普通支付和移动支付框
    protected RelativeLayout                rlRemarks, rlCoupon, rlPointPaid, rlValuePaid, rlNeedPay, rlTotalpaid;
    protected RelativeLayout rlPreferential;
    protected LinearLayout                    llMemberInfo;
    protected Button btnConfirm;
    protected AutoSizeListView                lvCommonPay, lvMovePay;//普通支付和移动支付列表
    protected TextView                        tvTotalPay, tvName, tvCardId, tvPoint, tvValue, tvRemarks, tvShouldPay, tvCoupon, tvConponNum, tvPoint1, tvPoint2, tvPoint3;
    protected CheckBox cbPoint, cbValue;
    protected ImageView imgTotalpaid;
    protected SimpleDraweeView imgHead;
    protected FastConsumeBean fastConsumeBean;
    protected ReadCardInfo info;
    protected NormalPayTypeAdapter            commonAdapter;
    protected MobilePayTypeAdapter moveAdapter;
    protected List<CouponInfoBean>            couponInfo;
    protected List<UseCouponBean>            allCoupon;//所有可用的代金券
    /**
     * couponMoney, couponCount and couponType hold the last result from the coupon screen. The
     * next coupon click sends them back so that screen can restore the selection.
     */
    protected String couponMoney = "0";
    protected int                            couponCount = 0;//使用代金券张数
    protected int                            couponType = 0;//优惠券类型
    protected CheckoutModel                    model;
    protected Bundle bundle;
    protected String originalTotalMoney;//原始总消费金额
    protected EditText edtPreferential;
    protected List<CartBean>                cartList;
    protected DiscountPreferentialEntity discountPreferentialEntity;//手动打折优惠对象
    protected ConsumeDeductPreferentialEntity consumeDeductPreferentialEntity;//提成
    protected ConsumeParameterBean consumeParameterBean;
    /**
     * The same instance that Parameters.getInstance() returns. It is kept in a field, but most of
     * the code calls getInstance() directly.
     */
    public Parameters                        parameters;
    private Context context;
    protected PopupWindow                    passwordPop, popAuthCode;//密码弹窗/授权码弹窗
    protected LinearLayout                    layPayHead;
    private View lineC, lineM;
    private PopupWindow                    popSelectOter;
    /**
     * Order number from the last model-11 card payment. The null-data branch of request 4097 uses
     * it to query that order again.
     */
    private String orderNo;
    protected RelativeLayout rlMotherPaid;
    protected CheckBox                        cbMother;
    protected TextView                        tvMother;
    protected LinearLayout                    layPoint;
    /**
     * Request codes for the coupon and remarks screens. onActivityResult matches on them, so they
     * must not clash with 4097, 4100 or the two terminal bank-pay codes.
     */
    private int CheckoutAct_COUPON = 1;
    private int CheckoutAct_REMARKS = 2;
    protected AuthCodeView authCodeView;
    /**
     * Sub-type names of the normal payment most recently expanded in popOtherSelect, which
     * replaces the list on each call.
     */
    protected List<String> otherPayTypeList = new ArrayList<>();
    /**
     * Merchant account read from cache. It is the prefix, and its length the suffix, of the order
     * numbers used in the old model-12 payment path, and it is stripped from them again in the
     * result.
     */
    private String account;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_checkout;
    }

    @Override
    protected void initData() {
        // The model is created first because the dynamic-password and payment-confirmation calls
        // go through it.
        model = new CheckoutModelImpl();
        this.bundle = getIntent().getBundleExtra("intent_bundle");
        activity = this;
        // The launching intent must carry an "intent_bundle" extra. Without it, getBundleExtra
        // returns null and this line throws before anything else is set up.
        this.billtype = bundle.getInt("Billtype");
        account = CacheUtils.getString(this,"businessAccount","");
        parameters = Parameters.getInstance();
        // init must run before initPayType because initPayType reads the normal and mobile groups
        // that init prepares for this bill type.
        parameters.init(billtype);
        // initPayType reads the cached panel flag through the context field, which initViews
        // assigns. It also touches views found there, so both calls depend on initViews having
        // run.
        initPayType();
        initListener();
    }

    @Override
    protected void initViews() {
        setToolbarTitle("结账", true);
        context = this;
        tvCommonPay = (TextView) findView(R.id.checkout_tv_commonpay);
        tvMovePay = (TextView) findView(R.id.checkout_tv_mobilepay);
        commonPayMode = (LinearLayout) findView(R.id.checkout_fl_commonpaymode);
        movePayMode = (LinearLayout) findView(R.id.checkout_fl_movepaymode);
        rlRemarks        = (RelativeLayout) findView(R.id.checkout_rl_remarks);
        rlCoupon         = (RelativeLayout) findView(R.id.checkout_rl_coupon);
        rlPointPaid      = (RelativeLayout) findView(R.id.checkout_rl_pointpaid);
        rlValuePaid      = (RelativeLayout) findView(R.id.checkout_rl_valuepaid);
        rlNeedPay        = (RelativeLayout) findView(R.id.checkout_rl_needpay);
        rlTotalpaid      = (RelativeLayout) findView(R.id.checkout_rl_totalpaid);
        llMemberInfo     =  (LinearLayout) findView(R.id.checkout_ll_memberinfo);
        btnConfirm       = (Button) findView(R.id.checkout_btn_confirm);
        lvCommonPay       = (AutoSizeListView) findView(R.id.commonpaymodel_listview);
        lvMovePay        = (AutoSizeListView) findView(R.id.movepaymodel_listview);
        tvTotalPay       = (TextView) findView(R.id.checkout_tv_totalpaid);
        tvName           = (TextView) findView(R.id.checkout_tv_name);
        tvCardId         = (TextView) findView(R.id.checkout_tv_cardid);
        tvConponNum      = (TextView) findView(R.id.checkout_tv_conponNum);
        tvPoint          = (TextView) findView(R.id.checkbox_tv_point);
        tvValue          = (TextView) findView(R.id.checkout_tv_value);
        tvShouldPay      = (TextView) findView(R.id.checkout_tv_shouldpay);
        cbPoint           = (CheckBox) findView(R.id.checkout_cb_point);
        cbValue           = (CheckBox) findView(R.id.checkout_cb_value);
        tvRemarks        = (TextView) findView(R.id.checkout_tv_remarks);
        tvCoupon         = (TextView) findView(R.id.checkout_tv_coupon);
        imgHead           = (SimpleDraweeView) findView(R.id.checkout_img_head);
        imgTotalpaid        = (ImageView) findView(R.id.checkout_img_totalpaid);
        rlPreferential = (RelativeLayout) findView(R.id.checkout_rl_preferential);
        edtPreferential = (EditText) findView(R.id.checkout_edt_preferential);
        layPayHead = (LinearLayout) findView(R.id.layPayHead);
        lineC = (View) findViewById(R.id.lineC);
        lineM = (View) findViewById(R.id.lineM);
        //初始化母子卡支付相关控件
        rlMotherPaid     = (RelativeLayout) findView(R.id.checkout_rl_mother);
        cbMother         = (CheckBox) findView(R.id.checkout_cb_mother);
        tvMother         = (TextView) findView(R.id.checkout_tv_mother);
        layPoint = (LinearLayout) findView(R.id.layPoint);
        tvPoint1 = (TextView) findView(R.id.tvPoint1);
        tvPoint2 = (TextView) findView(R.id.tvPoint2);
        tvPoint3 = (TextView) findView(R.id.tvPoint3);
    }

    protected void initPayType() {
        // Each group counts as present when its list is non-empty. For example, two normal methods
        // and zero mobile methods give true and false, which leads to the single-panel branch
        // below.
        boolean necessary1 = Parameters.getInstance().normalGroup.getList().size() == 0 ? false : true;
        boolean necessary2 = Parameters.getInstance().mobileGroup.getList().size() == 0 ? false : true;
        if (necessary1) {
            commonAdapter = new NormalPayTypeAdapter(this, Parameters.getInstance().normalGroup.getList());
            lvCommonPay.setAdapter(commonAdapter);
            lvCommonPay.setOnItemClickListener(this);
            commonPayMode.setVisibility(View.VISIBLE);
        }
        if (necessary2) {
            moveAdapter = new MobilePayTypeAdapter(this, Parameters.getInstance().mobileGroup.getList(), Parameters.getInstance().mobileGroup.getMobileDesc());
            lvMovePay.setAdapter(moveAdapter);
            lvMovePay.setOnItemClickListener(this);
            movePayMode.setVisibility(View.VISIBLE);
        }
        // With both groups present, a cached flag chooses the first panel. It defaults to true,
        // meaning the mobile panel. getPayType rewrites this flag each time a pay type is read.
        if (necessary1 && necessary2) {
            //两者都有时 需要切换
            boolean payMode = CacheUtils.getBoolean(context, "pref_choose_pay_mode", true);
            movePayMode.setVisibility(payMode ? View.VISIBLE : View.GONE);// 移动支付
            commonPayMode.setVisibility(payMode ? View.GONE : View.VISIBLE);//正常支付
        }
        // Exactly one group is present. Its tab stays visible, the other tab and panel are hidden,
        // and the divider line next to the remaining tab is also hidden.
        if (necessary1 && !necessary2 || !necessary1 && necessary2){
            if (!necessary1) {
                tvCommonPay.setVisibility(View.GONE);// 普通支付side
                commonPayMode.setVisibility(View.GONE);//正常支付
            } else {
                lineC.setVisibility(View.GONE);
            }
            if (!necessary2) {
                tvMovePay.setVisibility(View.GONE);// 移动支付side
                movePayMode.setVisibility(View.GONE);// 移动支付
            }else{
                lineM.setVisibility(View.GONE);
            }
        }
        // With no payment methods at all, the whole payment header is hidden along with both
        // panels.
        if (!necessary1 && !necessary2) {
            commonPayMode.setVisibility(View.GONE);// 普通支付
            movePayMode.setVisibility(View.GONE);// 移动支付
            layPayHead.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a full-screen password popup. When the flag is false, it asks for the member's fixed
     * password, masks the input and hides the resend button. When the flag is true, it asks for a
     * dynamic password in plain text and keeps the countdown button that requests a new one.
     */
    protected void initPopPassword(final boolean isNeewActPassword) {
        System.out.println("------------->>> isNeewActPassword = "+isNeewActPassword);
        View contentView = View.inflate(this, R.layout.pop_input_password, null);
        ImageView imgClose = (ImageView) contentView.findViewById(R.id.pop_inputpassword_close);
        final EditText editText = (EditText) contentView.findViewById(R.id.pop_inputpassword_edit);
        TextView textView = (TextView) contentView.findViewById(R.id.poppassword_text_sure);
        TimeButton timeButton = (TimeButton) contentView.findViewById(R.id.pop_inputpassword_timebutton);
        timeButton.setOnClickListener(new View.OnClickListener() {//重新获取验证码功能
            @Override
            public void onClick(View view) {
                getDynamicPassword();
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (passwordPop != null) {
                    passwordPop.dismiss();
                }
            }
        });
        // The two modes differ only in hint, masking and whether the resend button is shown. The
        // confirm handling below is shared.
        if (!isNeewActPassword){//普通密码
            timeButton.setVisibility(View.GONE);
            editText.setHint("请输入会员密码");
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }else{
            editText.setHint("请输入动态密码");
        }
        EditUtils.checkEditTextInput(this, editText, textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFastDoubleClick drops rapid repeat taps so the password is not submitted
                // twice.
                if (!Utils.isFastDoubleClick()) {
                    String s = editText.getText().toString().trim();
                    if (s.equals("")) {
                        ShowToast("请输入会员密码");
                    } else {
                        // The trimmed text goes to the subclass hook, and only after that is the
                        // popup closed. An empty entry keeps the popup open and shows a toast
                        // instead.
                        isNeedPasswordCheckOut(editText.getText().toString().trim());
                        passwordPop.dismiss();
                    }
                }
            }
        });
        // A focusable, full-screen popup with input-method mode NEEDED, so the keyboard can open
        // over it. The soft-input mode lets the popup move up when the keyboard appears.
        passwordPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        passwordPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        passwordPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//控制键盘弹出，弹窗上移
        passwordPop.showAtLocation(toolbar, Gravity.CENTER, 0, 0);
        Utils.showSoftInputFromWindow(this);
    }

    /**
     * Empty hook called with the entered password. Subclasses override it to continue checkout
     * once a password has been given.
     */
    protected void isNeedPasswordCheckOut(String password) {
    }

    //初始化授权码选框
    protected void initAuthCodeView() {
        // The keyboard that the preferential field may be holding open is closed first. The new
        // popup then asks for its own keyboard through showSoftInputFromWindow.
        Utils.closeSoftInput(this,edtPreferential);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_auth_code, null);
        authCodeView = (AuthCodeView) contentView.findViewById(R.id.pop_authcodeview);
        // Registers this screen as the receiver of the auth-code view's callbacks, so the code
        // entered in the popup comes back to this activity.
        authCodeView.setAuthCodeViewInterface(this);
        popAuthCode = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popAuthCode.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popAuthCode.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//控制键盘弹出，弹窗上移
        popAuthCode.showAtLocation(toolbar, Gravity.CENTER, 0, 0);
        Utils.showSoftInputFromWindow(this);
    }

    //重新获取验证码功能
    private void getDynamicPassword() {
        showDialoge("发送会员动态密码...", true);
        // Needs info, the member card data, to be non-null, since the member GUID is read from it.
        // On success the keyboard is reopened so the user can type the new code.
        model.GetDynamicPassword(info.getMemberGuid(), new CallbackListener() {
            @Override
            public void onSuccess(Object data) {
                dissMissDialoge();
                Utils.showSoftInputFromWindow(CheckoutAct.this);
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onFail(String errMsg) {
                dissMissDialoge();
                ShowToast(errMsg);
            }
        });
    }

    /**
     * Only the rows and tabs listed here route to onClick. The payment lists use onItemClick,
     * which initPayType registers.
     */
    private void initListener() {
        tvCommonPay.setOnClickListener(this);
        tvMovePay.setOnClickListener(this);
        rlRemarks.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        llMemberInfo.setOnClickListener(this);
        rlCoupon.setOnClickListener(this);
        rlPointPaid.setOnClickListener(this);
        rlValuePaid.setOnClickListener(this);
        rlMotherPaid.setOnClickListener(this);
    }

    //checkout页面刷新
    protected void fresh(){
        // Redraws every amount and member option from the Parameters singleton. It must run after
        // each setAmt call, or the screen shows stale figures.
        tvTotalPay.setText(Parameters.getInstance().totalMoney);
        MemberGroup group = Parameters.getInstance().memberGroup;
        // The coupon row appears only when coupons are enabled and the member group is active. It
        // shows either the chosen count and deduction or the number of coupons still available.
        if (Parameters.getInstance().isCouponOn && Parameters.getInstance().memberGroup.ison) {
            rlCoupon.setVisibility(View.VISIBLE);
            if (group.couponPayment.isOn()) {
                tvCoupon.setVisibility(View.VISIBLE);
                tvConponNum.setVisibility(View.GONE);
                tvCoupon.setText("已选" + group.couponPayment.couponCount + "张,抵用" + group.couponPayment.finalCouponMax + "元");
            } else {
                tvCoupon.setVisibility(View.GONE);
                tvConponNum.setVisibility(View.VISIBLE);
                tvConponNum.setText(group.couponPayment.coupontotalCount + "张可用");
            }
        }
        if (Parameters.getInstance().isPointOn && Parameters.getInstance().memberGroup.ison) {
            rlPointPaid.setVisibility(View.VISIBLE);
            // Points can be used only when both conditions hold. Otherwise the checkbox is made
            // invisible and the three-part layPoint message explains which threshold was not met.
            if (Parameters.getInstance().memberGroup.pointPayment.isCondition1() && Parameters.getInstance().memberGroup.pointPayment.isCondition2()) {
                //积分支付的两个条件都满足
                PointPayment pointPayment = group.pointPayment;
                String use = pointPayment.pointMoneyMax;
                if (pointPayment.isOn()) {
                    // Points spent are the money amount times PointPerYuan. For example, a maximum
                    // of 10 at 100 per yuan shows 1000 points against 10.
                    String point = ArithHelper.strMul2(use,group.pointPayment.PointPerYuan ,2);
                    tvPoint.setText(String.format(getResources().getString(R.string.checkout_point_used), point, use));
                } else {
                    String point = pointPayment.avaliablePoint;
                    tvPoint.setText(String.format(getResources().getString(R.string.checkout_point_canused), point, use));
                }
                cbPoint.setVisibility(View.VISIBLE);
                tvPoint.setVisibility(View.VISIBLE);
                layPoint.setVisibility(View.GONE);
                cbPoint.setChecked(group.pointPayment.isOn());
            } else {
                cbPoint.setVisibility(View.INVISIBLE);
                tvPoint.setVisibility(View.GONE);
                layPoint.setVisibility(View.VISIBLE);
                // If both conditions fail, both blocks run. The second overwrites the texts, so
                // the consumption threshold message is the one shown.
                if (!Parameters.getInstance().memberGroup.pointPayment.isCondition1()) {
                    tvPoint1.setText("满");
                    tvPoint2.setText(ArithHelper.show(Parameters.getInstance().memberGroup.pointPayment.CanPaidPointForMemberPoint));
                    tvPoint3.setText("积分可用, 当前共" + ArithHelper.show(Parameters.getInstance().memberGroup.pointPayment.avaliablePoint) + "积分");
                }
                if (!Parameters.getInstance().memberGroup.pointPayment.isCondition2()) {
                    tvPoint1.setText("满");
                    tvPoint2.setText("" + ArithHelper.show(Parameters.getInstance().memberGroup.pointPayment.CanPaidPointForConsumeValue));
                    tvPoint3.setText("元可用, 本单不可用");
                }
            }
        }
        //母子卡支付
        if (Parameters.getInstance().isMotherCardOn && Parameters.getInstance().memberGroup.ison && group.motherPayment.IsCanUsedMothCardPay) {
            rlMotherPaid.setVisibility(View.VISIBLE);
            MotherCardPayment motherPayment = group.motherPayment;
            // moneyMax and finalPay are passed to the format strings as text. The "used" string
            // takes both values, and the "can use" string takes only the maximum.
            String canUseMax = motherPayment.moneyMax;//最大可用金额
            String usedMax = motherPayment.finalPay;//最终可用金额
            if (group.motherPayment.isOn()) {
                tvMother.setText(String.format(getResources().getString(R.string.checkout_mother_used), canUseMax, usedMax));
            } else {
                tvMother.setText(String.format(getResources().getString(R.string.checkout_mother_canused),  canUseMax));
            }
            cbMother.setChecked(group.motherPayment.isOn());
        }else{
            rlMotherPaid.setVisibility(View.GONE);
        }

        //储值卡余额支付
        if (Parameters.getInstance().isValueOn && Parameters.getInstance().memberGroup.ison) {
            // The stored-value row follows the same pattern: the available balance is always
            // shown, and the final amount applied is added once the option is switched on.
            rlValuePaid.setVisibility(View.VISIBLE);
            ValuePayment valuePayment = group.valuePayment;
            String available = valuePayment.AvailableValue;//查询出的可用储值
            String finalMax = valuePayment.finalValueMax;//最大可用金额
            if (group.valuePayment.isOn()) {
                tvValue.setText(String.format(getResources().getString(R.string.checkout_value_used), available, finalMax));
            } else {
                tvValue.setText(String.format(getResources().getString(R.string.checkout_value_canused), available));
            }
            cbValue.setChecked(group.valuePayment.isOn());
        }
        rlNeedPay.setVisibility(View.VISIBLE);
        tvShouldPay.setText(Parameters.getInstance().shouldPay);//应付金额
        // This is a plain string comparison, so only the exact text "0.00" counts as nothing due.
        // Any other representation of zero falls into the else branch.
        if (Parameters.getInstance().shouldPay.equals("0.00")) {// 应付为0 时禁止选择支付方式
            Parameters.getInstance().normalGroup.click(-1);
            if(commonAdapter != null)
                commonAdapter.notifyDataSetChanged();
            Parameters.getInstance().mobileGroup.click(-1);
            if(moveAdapter != null)
                moveAdapter.notifyDataSetChanged();
            lvCommonPay.setEnabled(false);
            lvMovePay.setEnabled(false);
        } else {
            // Whenever something is still due, both groups are reset and the lists re-enabled.
            // This runs on every fresh call, so each recalculation resets the payment-method
            // groups.
            Parameters.getInstance().normalGroup.reset();
            if(commonAdapter != null)
                commonAdapter.notifyDataSetChanged();
            Parameters.getInstance().mobileGroup.reset();
            if(moveAdapter != null)
                moveAdapter.notifyDataSetChanged();
            lvCommonPay.setEnabled(true);
            lvMovePay.setEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the remarks and coupon cases break out of the switch. They fill bundle, target and
        // requestCode and share the launch at the end. Every other case returns early.
        Bundle bundle;
        Class target = null;
        int requestCode = 0;
        switch (view.getId()) {
            case R.id.checkout_rl_remarks:
                target = RemarksAct.class;
                requestCode = CheckoutAct_REMARKS;
                bundle = new Bundle();
                bundle.putString("content", tvRemarks.getText().toString());
                break;
            case R.id.checkout_tv_commonpay:
                commonPayMode.setVisibility(View.VISIBLE);
                movePayMode.setVisibility(View.GONE);
                return;
            case R.id.checkout_tv_mobilepay:
                commonPayMode.setVisibility(View.GONE);
                movePayMode.setVisibility(View.VISIBLE);
                return;
            case R.id.checkout_rl_coupon:
                target = UseCouponAct.class;
                requestCode = CheckoutAct_COUPON;
                bundle = new Bundle();
                // Earlier coupon picks are sent back only when a previous result exists, so the
                // coupon screen starts fresh on the first visit.
                if(allCoupon != null && allCoupon.size() > 0){
                    bundle.putParcelableArrayList("allCoupon", (ArrayList<? extends Parcelable>) allCoupon);
                    bundle.putParcelableArrayList("couponInfo", (ArrayList<? extends Parcelable>) couponInfo);
                    bundle.putInt("couponType", couponType);
                }
                // info must be non-null here. The coupon row is shown only when the member group
                // is active, so this click is expected only after a member has been read.
                bundle.putString("guid", info.getMemberGuid());//查询优惠券传入会员guid
                bundle.putString("totalValue", tvTotalPay.getText().toString());
                bundle.putString("originalTotalMoney", originalTotalMoney);
                bundle.putString("billType", billtype + "");
                bundle.putString("TypeName", Parameters.getInstance().typeName);
                bundle.putParcelableArrayList("cardList", (ArrayList<? extends Parcelable>) cartList);
                break;
            case R.id.checkout_rl_pointpaid:
                checkPointPaid();
                return;
            case R.id.checkout_rl_valuepaid:
                checkValuePaid();
                return;
            case R.id.checkout_rl_mother:
                checkMotherCard();
                return;
            default:
                return;
        }
        // The result comes back to onActivityResult under the request code chosen above.
        switchToActivityForResult(this, target, bundle, requestCode);
    }

    /**
     * 记录积分支付的选择
     */
    private void checkPointPaid() {
        // The checkbox is flipped first, and its new state is then stored as the payment's on
        // flag. Tapping the whole row therefore toggles the option.
        cbPoint.setChecked(!cbPoint.isChecked());
        // The flag must be set before setAmt so that the recalculation includes or excludes
        // points.
        Parameters.getInstance().memberGroup.pointPayment.setOn(cbPoint.isChecked());
        // setAmt recomputes from the displayed total and the raw preferential text, and fresh then
        // redraws the results.
        Parameters.getInstance().setAmt(tvTotalPay.getText().toString(), edtPreferential.getText().toString().trim(), 8);
        fresh();
    }
    /**
     * 记录储值卡支付的选择
     */
    private void checkValuePaid() {
        cbValue.setChecked(!cbValue.isChecked());
        // Same toggle, recompute and redraw order as the points row, with a different setAmt
        // variant whose boolean argument is false here and true for the parent card.
        Parameters.getInstance().memberGroup.valuePayment.setOn(cbValue.isChecked());
        //支付方式改变，需要重新计算所有支付相关的金额
        Parameters.getInstance().setAmt(tvTotalPay.getText().toString(), edtPreferential.getText().toString().trim(), 16, false);
        fresh();
    }

    /**
     * 点击切换母子卡选框
     */
    private void checkMotherCard() {
        cbMother.setChecked(!cbMother.isChecked());
        Parameters.getInstance().memberGroup.motherPayment.setOn(cbMother.isChecked());
        //支付方式改变，需要重新计算所有支付相关的金额
        Parameters.getInstance().setAmt(tvTotalPay.getText().toString(), edtPreferential.getText().toString().trim(), 16, true);
        fresh();
    }

    //结账完成回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Remarks results only replace the remarks text. A cancelled or empty result keeps the
        // previous text.
        if(requestCode == CheckoutAct_REMARKS){
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String remarks = data.getStringExtra("remarks");
                    tvRemarks.setText(remarks);
                }
            }
        }else if(requestCode == CheckoutAct_COUPON){//选择代金券
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    allCoupon = data.getParcelableArrayListExtra("allCoupon");
                    couponInfo = data.getParcelableArrayListExtra("couponInfo");
                    couponMoney = data.getStringExtra("couponMoney");
                    couponCount = data.getIntExtra("couponCount", 0);
                    couponType = data.getIntExtra("couponType", 0);
                    // The coupon payment is re-initialised with the returned amount and count
                    // before setAmt, so the recalculation uses the new deduction.
                    Parameters.getInstance().memberGroup.couponPayment.init(couponMoney, couponCount);
                    Parameters.getInstance().setAmt(tvTotalPay.getText().toString(), edtPreferential.getText().toString().trim(), 2);
                    fresh();
                }
            }
        }else if(requestCode == 4097){//cpos支付发起回调
            // Without reply data the payment outcome is unknown, so the order saved by cposBankPay
            // is queried. The 4100 branch dismisses the "querying" dialog shown here.
            if (data == null) {
                ShowToast("收银台异常返回空数据");
                showDialoge("查询中...",false);
                HardwareManager.getInstance().queryOrder(this, orderNo);
                return;
            }
            // The reply is parsed from the "response-cpos" extra. Only RESULT_OK goes on to the
            // response-code check, and a cancel just shows the returned error message.
            String result = data.getStringExtra("response-cpos");
            LogUtils.d(resultCode+" CPOS消费接口回调 : "+result);
            TransActionResult obj = TransActionResult.parse(result);
            if(resultCode == Activity.RESULT_OK){
                checkResponseResult(obj);
            }else if(resultCode == Activity.RESULT_CANCELED){
                ShowToast(obj.errorMsg);
            }
        }else if (requestCode == 4100){//cpos订单查询回调
            // The dialog from the query start is dismissed first, so that every exit from this
            // branch, including the null-data case, clears it.
            dissMissDialoge();
            if (data == null) {
                ShowToast("收银台异常返回空数据");
                return;
            }
            String result = data.getStringExtra("response-cpos");
            LogUtils.d("CPOS查询接口回调 : "+result);
            TransActionResult obj = TransActionResult.parse(result);
            // A response code other than 0 means the query itself failed. Otherwise, orderState
            // decides whether the order was paid.
            if(ActionResult.parseResponseCode(obj.getResponseCode())!= 0){
                LogUtils.d("CPOS 查询失败");
                ShowToast(obj.errorMsg);
                return;
            }
            LogUtils.d("CPOS 查询成功 : "+obj.getOrderNo());
            if(obj.orderState == 2){// 2 支付成功
                payCompleted(obj.getOrderNo());
                return;
            }
            ShowToast(StringUtils.isEmpty(obj.errorMsg) ? "查询结果未知,请稍后到单据中查询页面查询!" : obj.errorMsg);
        }else if (requestCode == LakalaPosFactory.LAKALA_BANKPAY) {
            if (data == null) {
                ShowToast("收银台异常返回空数据");
                return;
            }
            System.out.println("lakalaback------------------------->>>>>>");
            Bundle bankPayResultBundle = data.getExtras();
            // The order number comes back unchanged from what the model-3 path sent, so
            // payCompleted can use it directly.
            String oredrNo = bankPayResultBundle.getString("order_no");
            System.out.println(" ---------------》》 oredrNo " + oredrNo);
            // Any result code other than the three below is ignored.
            switch (resultCode) {
                case Activity.RESULT_CANCELED:// 取消
                    System.out.println("=-->>>. 取消");
                    String reason = bankPayResultBundle.getString("reason");
                    ShowToast(reason);
                    break;
                case Activity.RESULT_OK:// 成功
                    System.out.println("qkdLkl : " + bankPayResultBundle.getString("time_stamp"));
                    payCompleted(oredrNo);
                    break;
                case -2:// 失败
                    String failedReason = bankPayResultBundle.getString("reason");
                    ShowToast(failedReason);
                    break;
            }
        }else if(requestCode == NewlandPosConstants.NEWLAND_BANKPAY){
                if (data == null) {
                    ShowToast("收银台异常返回空数据");
                    return;
                }

                String reason = "";
                Bundle orderBundle = data.getExtras();
                String orderNo = orderBundle.getString("order_no");
                String msgTp = orderBundle.getString("msg_tp");
                String realOrderNo;
                reason = orderBundle.getString("reason");

                boolean flag = false;
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // Success needs RESULT_OK, one of two message types, and a non-empty order
                        // number and account. Any other combination leaves flag false and is
                        // reported below.
                        if (TextUtils.equals(msgTp, "0200") ||TextUtils.equals(msgTp, "0210")) {
                            System.out.println("qkdNld : " + orderBundle.getString("time_stamp"));
                            if(!TextUtils.isEmpty(orderNo)&& !TextUtils.isEmpty(account)) {
                                // This removes the account prefix and the two-digit length suffix
                                // added by newlandBankPay. For example, with account "M001"
                                // (length 4), "M001X12304" becomes substring(4, 8), which is
                                // "X123".
                                realOrderNo = orderNo.substring(account.length(), orderNo.length() - 2);
                                flag = true;
                                payCompleted(realOrderNo);
                            }else{
                                // This path reports here and returns, so the shared report after
                                // the switch does not send it a second time.
                                AlipushMessageReceiver.sendFailBack("resultCode=(" + resultCode + ")   orderNo=(" + orderNo + ")  msgTp=(" + msgTp + ")   reason=(" + reason + ")");
                                return;
                            }
                        }
                        break;
                    case Activity.RESULT_CANCELED:// 取消
                        ShowToast(reason);
                        break;
                    case -2:// error:操作失败
                        ShowToast(reason);
                        break;
                }
                // flag is true only when payCompleted was reached. Cancels, failures, other
                // message types and unlisted result codes are all reported through sendFailBack.
                if(!flag) {
                    AlipushMessageReceiver.sendFailBack("resultCode=(" + resultCode + ")   orderNo=(" + orderNo + ")   msgTp=(" + msgTp + ")   reason=(" + reason + ")");
                }
        }
    }

    private void checkResponseResult(TransActionResult tr){
        // Code 0 is success and -1 is failure. Any other value means the result is unclear, and it
        // is queried only when orderState is non-zero.
        String code = tr.getResponseCode();
        if(ActionResult.parseResponseCode(code)  == 0){
            LogUtils.d("CPOS 交易成功 : "+tr.getOrderNo());
            payCompleted(tr.getOrderNo());
        }else if(ActionResult.parseResponseCode(code)  == -1){
            LogUtils.d("CPOS 交易失败");
            ShowToast(tr.errorMsg);
        }else{
            // The query reply returns through onActivityResult under request code 4100, whose
            // branch dismisses the dialog opened here.
            if(tr.orderState != 0){
                LogUtils.d("CPOS 交易状态未知，需要查询结果 : "+tr.getOrderNo());
                showDialoge("查询中...",false);
                HardwareManager.getInstance().queryOrder(this, tr.getOrderNo());
            }else{
                ShowToast(tr.errorMsg);
            }
        }
    }

    /**
     * 获取支付状态
     */
    private void payCompleted(String orderNo) {
        // A null order number stops here with a toast, before any dialog is shown or a server call
        // is made.
        if (orderNo == null) {
            ShowToast("订单为null");
            return;
        }
        showDialoge("加载中...", false);
        // The server call confirms the payment. Success opens the pay notice screen with payType 1
        // and the result, and failure opens the failure screen with the server message.
        model.PayCompleted(orderNo, new CallbackListener<ThirdPayResultBean>() {
            @Override
            public void onSuccess(ThirdPayResultBean data) {
                dissMissDialoge();
                Bundle bundle = new Bundle();
                bundle.putParcelable("thirdPayResult", data);
                bundle.putInt("payType", 1);
                bundle.putInt("billType", billtype);
                switchToActivity(CheckoutAct.this, PayNoticeAct.class, bundle);
                // Both outcomes finish this screen, so the user cannot return to the paid or
                // failed checkout. onError keeps the screen open so the user can try again.
                finish();
            }

            @Override
            public void onError() {
                dissMissDialoge();
                ShowToast("查询结果未知,请稍后到单据中查询页面查询!");
            }

            // onFail means the server answered with a failure message. onError carries no message,
            // so a generic "check later" toast is shown instead.
            @Override
            public void onFail(String errMsg) {
                dissMissDialoge();
                Bundle bundle = new Bundle();
                bundle.putString("message", errMsg);
                bundle.putInt("billtype", billtype);
                switchToActivity(CheckoutAct.this, FailPayNoticeAct.class, bundle);
                finish();
            }
        });
    }

    /**
     * 判断是否需要密码
     */
    protected boolean passwordMode() {
        // The "PwdMode" sub-permission of the current typeName is read from the application's
        // permission data. Only the exact value "动态密码" gives true, and null or any other value
        // gives false.
        String value = Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), Parameters.getInstance().typeName, "PwdMode");
        if (value == null){
            return false;
        }
        if (!value.equals("动态密码")) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        switch (parent.getId()) {
            case R.id.commonpaymodel_listview:
                // A normal payment with zero or one sub-type is selected at once. One with several
                // sub-types opens a chooser first.
                final NormalPayment normalPayment = (NormalPayment) Parameters.getInstance().normalGroup.getList().get(position);
                List<String> temp = normalPayment.getOtherPayTypeList();
                // A null list and a list with a single entry are treated the same, so no chooser
                // appears for them.
                if(temp == null || temp.size() <= 1){
                    Parameters.getInstance().normalGroup.click(position);
                    commonAdapter.notifyDataSetChanged();
                }else{
                    popOtherSelect(position,temp);
                }
                break;
            case R.id.movepaymodel_listview:
                MobilePayment mobilePayment = (MobilePayment) Parameters.getInstance().mobileGroup.getList().get(position);
                // A mobile payment that reports isWork false cannot be selected. The user sees the
                // payment's own unusable message instead.
                boolean needSwitch = mobilePayment.isWork();
                if (needSwitch) {
                    Parameters.getInstance().mobileGroup.click(position);
                    moveAdapter.notifyDataSetChanged();
                } else {
                    ShowToast(mobilePayment.getUnusemsg());
                }
                break;
        }
    }

    /**
     * 选择其他支付方式
     */
    private void popOtherSelect(final int position,List<String> list){
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_selectlist_oterpay, null);
        ListView listView = (ListView) contentView.findViewById(R.id.pop_selectoter_list);
        otherPayTypeList = list;
        int listHeight = 0;
        // More than four sub-types cap the list at 218dp and let it scroll. Otherwise the list
        // gets 48dp per row, so three sub-types give 144dp, converted to pixels by dp2px.
        if(otherPayTypeList.size() > 4){
            listHeight = Utils.dp2px(context,218);
        }else {
            listHeight =  Utils.dp2px(context,48 * otherPayTypeList.size()) ;
        }
        int listWidth = Utils.dp2px(context,270);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(listWidth, listHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        listView.setLayoutParams(params);
        adapter = new CommonAdapter<String>(context, list, R.layout.list_item_whilte_bluetext) {
            @Override
            public void convert(ViewHolder vh, final String item) {
                vh.setText(R.id.listitem_text_blue, item);
                vh.getView(R.id.listitem_text_blue).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The chosen sub-type name replaces the payment's name before it is
                        // selected. That name is what the normal group reports later.
                        BasePayment payment = Parameters.getInstance().normalGroup.getList().get(position);
                        payment.setName(item);
                        Parameters.getInstance().normalGroup.click(position);
                        commonAdapter.notifyDataSetChanged();
                        popSelectOter.dismiss();
                    }
                });
            }
        };
        listView.setAdapter(adapter);
        popSelectOter = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popSelectOter.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popSelectOter.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//控制键盘弹出，弹窗上移
        popSelectOter.showAtLocation(toolbar, Gravity.CENTER, 0, 0);
    }

    /**
     * 获取消费信息实体类
     *
     * @return
     */
    protected ConsumeInfoBean getConsumInfoBean() {
        // Member-related fields are filled only when both the card info and the consume parameters
        // are present. A non-member checkout sends only the amounts and the pay type.
        ConsumeInfoBean consumeInfoBean = new ConsumeInfoBean();
        consumeInfoBean.setBilltype(billtype);
        if (info != null) {
            if(consumeParameterBean != null) {
                consumeInfoBean.setMemberGuid(info.getMemberGuid());
                // The point value sent is consumeParameterBean's real point, separate from any
                // points spent on payment.
                consumeInfoBean.setPoint(consumeParameterBean.getRealpoint());
                MemberGroup group = Parameters.getInstance().memberGroup;
                if (group.couponPayment.isOn() && group.couponPayment.couponCount != 0) {
                    consumeInfoBean.setPaidCoupon(Parameters.getInstance().memberGroup.couponPayment.finalCouponMax);
                    consumeInfoBean.setCouponInfo(couponInfo);
                }
                if (group.pointPayment.isOn() && cbPoint.isChecked()) {
                    consumeInfoBean.setPaidPoint(Parameters.getInstance().memberGroup.pointPayment.finalPointMax);
                }
                if (group.valuePayment.isOn() && cbValue.isChecked()) {
                    consumeInfoBean.setPaidValue(Parameters.getInstance().memberGroup.valuePayment.finalValueMax);
                    consumeInfoBean.setIsplastekcardpaid(false);//储值卡支付
                }
                // Stored value and parent card share the paid-value field. If both are on, the
                // parent-card amount overwrites the stored value amount and the card flag ends up
                // true.
                if (group.motherPayment.isOn() && cbMother.isChecked()) {
                    consumeInfoBean.setPaidValue(Parameters.getInstance().memberGroup.motherPayment.finalPay);//母子卡支付
                    consumeInfoBean.setIsplastekcardpaid(true);
                }
            }
        }

        // Only express consumption carries a deduct staff GUID, and only when fastConsumeBean has
        // been set.
        if(billtype == Parameters.CK_EXPRESS_CONSUME) {// 快捷消费才有提成人员
            if(fastConsumeBean != null)
                consumeInfoBean.setDeductStaffGuid(fastConsumeBean.getDeductStaffGuid());
        }

        consumeInfoBean.setOriginaltotalmoney(originalTotalMoney);//原价总额
        consumeInfoBean.setTotalMoney(tvTotalPay.getText().toString());//实际金额
        String preStr = edtPreferential.getText().toString();
        // With no preferential text the total is paid in full. Otherwise the preferential is
        // subtracted, so a total of 100 with a preferential of 5 gives 95.
        consumeInfoBean.setTotalPaid(StringUtils.isEmpty(preStr) ? tvTotalPay.getText().toString() : ArithHelper.strSub(tvTotalPay.getText().toString(),preStr,2));//实付金额,总金额减去手工优惠
        String payType = "" + getPayType();
        // The pay type decides which paid field receives the amount due. Types 8 and 25 go to the
        // third-party field, and 8 also sets thirdpayType "4". The -1 case and unlisted types set
        // no paid amount.
        switch (payType) {
            case "1":// 现金
                consumeInfoBean.setPaidMoney(tvShouldPay.getText().toString());
                break;
            case "4":// 银行卡
                consumeInfoBean.setPaidCard(tvShouldPay.getText().toString());
                break;
            case "6":// 其它
                // The normal group's current name is sent as the other pay type unless it is one
                // of the two built-in names. This lets a sub-type picked in popOtherSelect reach
                // the server.
                String name = Parameters.getInstance().normalGroup.getCurr();
                if(!name.equals("现金支付") && !name.equals("银行卡记账")){
                    consumeInfoBean.setOtherPayType(name);
                }
                consumeInfoBean.setPaidOther(tvShouldPay.getText().toString());
                break;
            case "8":
                consumeInfoBean.setThirdpayType("4");
                consumeInfoBean.setPaidThirdpay(tvShouldPay.getText().toString());
                break;
            case "25":
                consumeInfoBean.setPaidThirdpay(tvShouldPay.getText().toString());
                break;
        }
        consumeInfoBean.setPaidType(payType);
        consumeInfoBean.setGoodsitemlist(cartList);
        consumeInfoBean.setDiscountPreferentialEntity(discountPreferentialEntity);
        consumeInfoBean.setConsumeDeductPreferentialEntity(consumeDeductPreferentialEntity);
        consumeInfoBean.setMeno(tvRemarks.getText().toString());
        return consumeInfoBean;
    }

    /**
     * 获取选中的支付类型，并记住所选的支付方式
     *
     * @return 支付类型，未选择时为 -1
     */
    public int getPayType() {
        int payType = -1;
        String pref = "normal_";
        // Recharge bills use a separate cache prefix, so their remembered choice does not mix with
        // other bills. For example, a recharge bill with typeName T writes
        // "recharge_pref_T_normal".
        if(billtype == Parameters.CK_ADD_VALUE){
            pref = "recharge_";
        }

        // Only the visible panel counts. When both adapters exist but one panel is hidden, the
        // hidden panel's selection is ignored.
        if (commonAdapter != null && commonPayMode.getVisibility() == View.VISIBLE) {
            payType = commonAdapter.getSelectPayType();
            CacheUtils.setInt(context, pref+"pref_" + Parameters.getInstance().typeName + "_normal", payType);
            // initPayType reads this flag to decide which panel is shown first when both groups
            // exist: true is the mobile panel.
            CacheUtils.setBoolean(context, "pref_choose_pay_mode", false);
        }
        // This check runs after the normal one. If both panels were visible, the mobile selection
        // and the mobile flag would win.
        if (moveAdapter != null && movePayMode.getVisibility() == View.VISIBLE) {
            payType = moveAdapter.getSelectPayType();
            CacheUtils.setInt(context, pref+"pref_" + Parameters.getInstance().typeName + "_mobile", payType);
            CacheUtils.setBoolean(context, "pref_choose_pay_mode", true);
        }
        return payType;
    }

    protected void bankPay(String oredrNo, String paid){
        // The machine model picks the terminal payment path: 12, 3 or 11. Any other model starts
        // no card payment.
        switch (BaseApplication.getApplication().getMachineModel()) {
            case 12:
                newlandBankPay(oredrNo, paid);
                break;
            case 3:
                lakalaBankPay(oredrNo,paid);
                break;
            case 11:
                cposBankPay(oredrNo, paid);
                break;
        }
    }

    private void cposBankPay(String orderNo,String amount) {
        this.orderNo = orderNo;
        if(mConfig == null){
            ShowToast("请预先开启收银台");
            return;
        }
        AcquirerInfo acq = null;
        // The loop keeps overwriting acq, so the last acquirer with an id below 65535 is used. For
        // ids 1, 65535 and 7, it picks 7.
        for(AcquirerInfo acquire: mConfig.paymentConfig.acquirers){// 取最后一个编号小于65535的收单机构
            if(acquire.acquirerId < 65535){
                acq = acquire;
            }
        }
        // Either no acquirer qualified or the chosen one is disabled. In both cases payment is
        // refused before cashierPay is called.
        if(acq == null || !acq.enabled){
            ShowToast("尚未开通银行卡支付");
        }else{
            Map<String, Object> map =new HashMap<>();
            map.put("orderNo", orderNo);
            map.put("acquirerId", acq.acquirerId);
            map.put("amount",amount);
            HardwareManager.getInstance().cashierPay(this,map);
        }
    }

    private void lakalaBankPay(String orderNo,String paid){
        final Intent intent = new Intent();
        final ComponentName componentName = new ComponentName("com.velrorio.cloudpos.payment", "com.velrorio.cloudpos.payment.activity.MainMenuActivity");
        Bundle bundle = new Bundle();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        bundle.putString("proc_tp", "00");
        // The amount goes through ArithHelper.strDown with 2 decimal places. The order number is
        // passed as is and comes back in the LAKALA_BANKPAY result.
        bundle.putString("amt", ArithHelper.strDown(paid, 2));
        bundle.putString("msg_tp","0200");
        bundle.putString("appid","com.draderel.androidvpos");
        bundle.putString("time_stamp", format.format(date));
        System.out.println("orderNo ------->>>> = " + orderNo);
        bundle.putString("order_no",orderNo);
        intent.setComponent(componentName);
        bundle.putString("pay_tp", "0");
        bundle.putString("proc_cd","000000");
        bundle.putString("order_info", "拉卡拉银行卡支付");
        intent.putExtras(bundle);
        startActivityForResult(intent, LakalaPosFactory.LAKALA_BANKPAY);
    }

    private void newlandBankPay(String orderNo,String paid){
        // A static flag on the factory picks between the SDK-based path and the older path that
        // launches the payment app by component.
        if(NewlandPosFactory.newPos){
           newlandBankPayNew(orderNo,paid);
        }else {
            try {
                final ComponentName componentName = new ComponentName("com.newland.caishen", "com.newland.caishen.ui.activity.MainActivity");
                Intent intent = new Intent();
                intent.setComponent(componentName);
                Bundle bundle = new Bundle();
                bundle.putString("msg_tp", "0200");
                bundle.putString("pay_tp", "0");
                bundle.putString("proc_tp", "00");
                bundle.putString("proc_cd", "000000");
                bundle.putString("amt", paid);
                // Without an account, or with one longer than 99 characters, the method returns
                // silently and no payment screen opens, because the order number needs the account
                // and a two-digit length.
                if (TextUtils.isEmpty(account)) {
                    return;
                }
                int length = account.length();
                if (length > 99) {//商户账号长度只占两位
                    return;
                }
                // 商户账号 + 订单号 + 两位账号长度
                String channanId = account + orderNo + (length < 10 ? "0" + length : length);
                // The length suffix is zero-padded to two digits. An account of length 7 gives
                // "07", which the result handler uses to cut the suffix off again.
                bundle.putString("order_no", channanId);
                bundle.putString("appid", "com.welvovan.trafficmanage");
                Date date = new Date();
                bundle.putString("time_stamp", new SimpleDateFormat("yyyyMMddHHmmss").format(date));
                intent.putExtras(bundle);
                Thread.sleep(500L);
                startActivityForResult(intent, NewlandPosConstants.NEWLAND_BANKPAY);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (java.lang.Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void newlandBankPayNew(final String orderNo, String paid){
        Date date = new Date();
        String formatStr ="yyyyMMdd";
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        String dateStr = sdf.format(date);
        String posSn = CacheUtils.getString(context,"posSN");
        // posSN must hold at least 8 characters, and orderNo at least 4. Shorter values make
        // substring throw before the payment starts.
        String POSCode = posSn.substring(posSn.length() - 8);
        String action_id_seconds = ((Long)System.currentTimeMillis()).toString();
        action_id_seconds=action_id_seconds.substring(action_id_seconds.length() - 8);
        // The card order number is an 8-character date, 8 POS serial characters, the last 8 digits
        // of the current milliseconds and the last 4 characters of orderNo, which makes 28
        // characters.
        String orderSuffix = orderNo.substring(orderNo.length() - 4);
        String order_no = dateStr + POSCode + action_id_seconds + orderSuffix;
        // The composed number goes only to the card SDK. A success callback confirms the original
        // orderNo with the server, not the composed one.
        PostarUtils.cardPay(context, paid, "", order_no, new DefaultCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onFailed(String code, String message) {
                AlipushMessageReceiver.sendFailBack(String.format("s = %s s1 = %s", code, message));
                ShowToast(message);
            }

            @Override
            public void onResponse(String code, String json) {
                // An empty reply gets only a toast. A status of "1" confirms the payment, "0" and
                // "99" are shown and reported, and any other status does nothing.
                if (json == null || "".equals(json.trim())) {
                    ShowToast("收银台异常返回空数据");
                }else{
                    try {
                        JSONObject mJsonObject = new JSONObject(json);
                        String status = mJsonObject.getString("status");
                        // A missing "status" or "message" key makes the JSONObject getString call
                        // throw, which the catch below turns into a toast and a report.
                        if ("1".equals(status)) {
                            //支付成功
                            payCompleted(orderNo);
                        } else if ("0".equals(status)) {
                            //支付失败
                            ShowToast("处理失败:"+mJsonObject.getString("message"));
                            AlipushMessageReceiver.sendFailBack("处理失败:"+mJsonObject.getString("message"));
                        } else if ("99".equals(status)) {
                            ShowToast("处理失败:"+"超时");
                            AlipushMessageReceiver.sendFailBack("处理失败:"+"超时");
                        }
                    } catch (Exception e) {
                        ShowToast("处理失败:"+e);
                        AlipushMessageReceiver.sendFailBack(e.toString());
                    }
                }
            }
        });

    }

    //比较两个版本号
    public int compareVersion(String version1, String version2) {
        // The split is on literal dots. Each part must parse as an int, or parseInt throws
        // NumberFormatException.
        String[] levels1 = version1.split("\\.");
        String[] levels2 = version2.split("\\.");

        int length = Math.max(levels1.length, levels2.length);
        for (int i = 0; i < length; i++) {
            // Missing parts count as 0. So "1.0" equals "1", and "1.2" is below "1.10" because 2
            // is less than 10 at the second part.
            int v1 = i < levels1.length ? Integer.parseInt(levels1[i]) : 0;
            int v2 = i < levels2.length ? Integer.parseInt(levels2[i]) : 0;
            if (v1 < v2)
                return -1;
            else if (v1 > v2)
                return 1;
        }
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The listener is registered only for machine model 11 and only while no configuration
            // has arrived yet. Exceptions are caught so that a failed registration does not stop
            // the resume.
            if(BaseApplication.getApplication().getMachineModel()== 11 && mConfig == null) {
                // The registration call returns a configuration that is stored at once. Later
                // broadcasts carrying "merchantconfig" replace it through the receiver.
                mConfig = PayClient.registerMerchantInfoListener(this, new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (intent != null && intent.hasExtra("merchantconfig")) {
                            String msg = intent.getStringExtra("merchantconfig");
                            mConfig = MerchantConfig.parse(msg);
                            LogUtils.d("收到商户信息更新:"+mConfig.toString());
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This is the pause-time counterpart of the listener registered in onResume, again limited
        // to machine model 11.
        if(BaseApplication.getApplication().getMachineModel()== 11)
            PayClient.unreisgerMerchantInfoListener(this);
    }

}
