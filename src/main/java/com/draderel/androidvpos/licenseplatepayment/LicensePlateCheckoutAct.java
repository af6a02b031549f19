/*
 * Runs the fueling checkout for one oil gun. It loads payment settings and staff, takes an amount
 * or a volume from a custom keyboard or from an unpaid dispenser order, asks the server which
 * discounts apply, and submits the resulting GasConsumeBean. Pay info flows from getGasPayInfo or
 * getChooseGasPayInfo into setViewVisible or setViewVisibleByIsChoose, then through setDeductMark
 * and setNeedMoney, which read the shown amounts back with getViewValue. Paying runs
 * checkPasswordAndPay, setPublicConsumeEntity, startPay and gasOilConsume, which polls the order,
 * hands off to a bank-card app or opens the notice screen. inputMoney, oilTotal, gasPayInfoBean,
 * gasMemberInfoBean and the checkbox states are shared by all of these steps.
 */
package com.draderel.androidvpos.licenseplatepayment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.example.a1card1uilib.customeView.ClearEditText;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.billmanagement.bean.Condition;
import com.draderel.androidvpos.checkout.CheckoutModel;
import com.draderel.androidvpos.licenseplatepayment.adapter.OilPayTypeListAdapter;
import com.draderel.androidvpos.licenseplatepayment.bean.CouponDetailBean;
import com.draderel.androidvpos.licenseplatepayment.bean.GasConsumeBean;
import com.draderel.androidvpos.licenseplatepayment.bean.GasMemberInfoBean;
import com.draderel.androidvpos.licenseplatepayment.bean.MemberDiscountBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGasPayInfoBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGunBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilValueRuleBean;
import com.draderel.androidvpos.licenseplatepayment.bean.StaffBean;
import com.draderel.androidvpos.licenseplatepayment.bean.UpayWaySettingBean;
import com.draderel.androidvpos.licenseplatepayment.bean.ValueGasDecreaseBean;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.widget.MoneyKeyBoardView;
import com.draderel.androidvpos.widget.OilKeyBoardView;
import com.draderel.androidvpos.widget.TimeButton;
import java.util.ArrayList;
import java.util.List;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.draderel.androidvpos.licenseplatepayment.bean.GasResultBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGunNoPayBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.Utils;
import java.util.HashMap;
import java.util.Map;
import android.os.Bundle;
import com.draderel.androidvpos.base.BaseApplication;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import com.draderel.androidvpos.licenseplatepayment.adapter.GvOilGunAdapter;
import com.draderel.androidvpos.licenseplatepayment.adapter.LvOilOrderAdapter;
import com.draderel.androidvpos.utils.CacheUtils;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import cn.postar.sdk.PostarUtils;
import cn.postar.sdk.callback.DefaultCallback;
import com.draderel.androidvpos.hardwareFactory.lakala.LakalaPosFactory;
import com.draderel.androidvpos.hardwareFactory.newland.NewlandPosConstants;
import com.draderel.androidvpos.hardwareFactory.newland.NewlandPosFactory;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.json.JSONObject;
import com.draderel.androidvpos.utils.StringUtils;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import android.text.InputType;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.os.Handler;
import android.view.MotionEvent;
import com.draderel.androidvpos.licenseplatepayment.adapter.OilOrdersAdapter;
import com.draderel.androidvpos.licenseplatepayment.adapter.OilValueRuleListAdapter;
import com.draderel.androidvpos.widget.OilOrdersChooseDialog;
import butterknife.ButterKnife;
import com.draderel.androidvpos.checkout.CheckoutModelImpl;
import com.draderel.androidvpos.receiver.alipush.AlipushMessageReceiver;
import android.graphics.Rect;
import butterknife.OnClick;
import com.draderel.androidvpos.licenseplatepayment.adapter.CouponDetailListAdapter;
import com.draderel.androidvpos.widget.CouponDescMsgDialog;
import com.draderel.androidvpos.widget.DescMsgDialog;
import com.draderel.androidvpos.widget.OilDescMsgDialog;

/**
 * Checkout screen for license-plate fueling. It listens for its own tab changes between amount
 * and volume entry. Discounts come in a normal group and a mutex group: each "Mutex" view mirrors
 * a normal one and holds the discounts that payMutex moves into the mutually exclusive section.
 * The flags below decide whether each checkbox row's amount may be counted, and every change in
 * either group ends in getChooseGasPayInfo to recompute the amount.
 */
public class LicensePlateCheckoutAct extends BaseActivity implements TabLayout.OnTabSelectedListener {
    /**
     * Holds the amount and volume tabs. It is filled only when gasStationOilMode is 2, through
     * initTabLayout, and onTabSelected reacts to its changes.
     */
    @BindView(R.id.oil_checkout_tab_layout)
    TabLayout tabLayout;
    /**
     * Horizontal list of payment types built by setPayWayView. The entry checked here decides
     * which startPay case the checkout button uses.
     */
    @BindView(R.id.oil_checkout_recyclerview_pay)
    RecyclerView recyclerviewPay;
    @BindView(R.id.oil_checkout_ll_pay)
    LinearLayout llPay;
    /**
     * Shows the recharge rule cards of the normal section when the rule type is not 2. showRules
     * attaches the adapter.
     */
    @BindView(R.id.oil_checkout_recyclerview)
    RecyclerView recyclerview;
    /**
     * Container of the normal recharge rule section. initRules hides it, and showRules shows it
     * when isMutex is false.
     */
    @BindView(R.id.oil_checkout_ll_rule)
    LinearLayout llRule;
    @BindView(R.id.oil_checkout_tv_rule_desc)
    TextView tvRuleDesc;
    @BindView(R.id.oil_checkout_tv_rule_title)
    TextView tvRuleTitle;
    @BindView(R.id.oil_checkout_tv_ruledesc)
    TextView tvRuledesc;
    @BindView(R.id.oil_checkout_tv_public_rule_info)
    TextView tvPublicRuleInfo;
    @BindView(R.id.oil_checkout_tv_special_rule_info)
    TextView tvSpecialRuleInfo;
    @BindView(R.id.oil_checkout_ll_special)
    LinearLayout llSpecial;
    @BindView(R.id.oil_checkout_ll_public_rules)
    LinearLayout llPublicRules;
    /**
     * Single public rule card used when the rule type is 2. onViewClicked toggles its background
     * between the selected and unselected drawables, and initRules resets it to unselected.
     */
    @BindView(R.id.oil_checkout_ll_public_show_rule)
    LinearLayout llPublicShowRule;
    @BindView(R.id.oil_checkout_ll_mutex_public_rules)
    LinearLayout llMutexPublicRules;
    @BindView(R.id.oil_checkout_ll_mutex_public_show_rule)
    LinearLayout llMutexPublicShowRule;
    /**
     * Mutex counterpart of recyclerview. showRules fills it when the rules were requested for a
     * mutex stored-value option.
     */
    @BindView(R.id.oil_checkout_recyclerview_mutex)
    RecyclerView recyclerviewMutex;
    @BindView(R.id.oil_checkout_ll_mutex_special)
    LinearLayout llMutexSpecial;
    @BindView(R.id.oil_checkout_ll_mutex_rule)
    LinearLayout llMutexRule;
    @BindView(R.id.oil_checkout_tv_mutex_rule_desc)
    TextView tvMutexRuleDesc;
    @BindView(R.id.oil_checkout_tv_mutex_rule_title)
    TextView tvMutexRuleTitle;
    @BindView(R.id.oil_checkout_tv_mutex_ruledesc)
    TextView tvMutexRuledesc;
    @BindView(R.id.oil_checkout_tv_mutex_public_rule_info)
    TextView tvMutexPublicRuleInfo;
    @BindView(R.id.oil_checkout_tv_mutex_special_rule_info)
    TextView tvMutexSpecialRuleInfo;

    @BindView(R.id.oil_checkout_ll_oilgun)
    LinearLayout llOilgun;//油枪
    @BindView(R.id.oil_checkout_tv_needmoney)
    TextView tvNeedmoney;//需要付款的金额
    /**
     * setNeedMoney splits the amount due at the decimal point: the integer part goes to
     * tvNeedmoney and the point with its fraction goes here. For example, 182.5 shows as 182 and
     * .5, and a whole amount hides this view.
     */
    @BindView(R.id.oil_checkout_tv_needmoney_point)
    TextView tvNeedmoneyPoint;//需要付款的金额
    /**
     * setOilGunInfo writes the unit price and unit here. For example, price 7.35 with unit L shows
     * as ¥ 7.35/L.
     */
    @BindView(R.id.oil_checkout_tv_price)
    TextView tvPrice;//优惠后的金额

    @BindView(R.id.oil_checkout_rl_mutex_special_detail)
    RelativeLayout rlMutexSpecialDetail;
    @BindView(R.id.oil_checkout_rl_special_detail)
    RelativeLayout rlSpecialDetail;
    /**
     * Pay button. Its label switches between pay-now and recharge-and-pay as a recharge rule is
     * chosen. setNeedMoney enables it while a non-zero amount is due, and setCheckoutBtnEnabled
     * enables or disables it with the stored-value lookup.
     */
    @BindView(R.id.oil_checkout_btn_checkout)
    Button btnCheckout;
    /**
     * Shown while needMoney is not zero. rlConfirm takes its place when the discounts cover the
     * whole amount.
     */
    @BindView(R.id.oil_checkout_rl_checkout)
    RelativeLayout rlCheckout;
    /**
     * Shown instead of rlCheckout when nothing is left to pay. Its button calls
     * checkPasswordAndPay(5), which only adds the rounding difference before submitting.
     */
    @BindView(R.id.layConfirm)
    RelativeLayout rlConfirm;
    @BindView(R.id.checkout_btn_confirm)
    Button btnConfirm;//修改油枪确认按钮
    @BindView(R.id.checkout_tv_title)
    TextView tvTitle;//中间标题
    @BindView(R.id.checkout_tv_gun_desc)
    TextView tvGunDesc;//顶部信息
    /**
     * setOilGunInfo fills it with the money total in volume mode, or with the computed volume and
     * unit in amount mode.
     */
    @BindView(R.id.checkout_tv_total)
    TextView tvTotal;//实付金额
    /**
     * setPublicConsumeEntity sends its text as the memo of the consumption.
     */
    @BindView(R.id.checkout_edt_memo)
    ClearEditText checkoutEdtMemo;//备注
    @BindView(R.id.checkout_rl_remark)
    LinearLayout rlRemark;//备注


    //==========================普通会员=====================================
    @BindView(R.id.checkout_rl_memberpw)
    RelativeLayout rlMemberPw;//密码父布局
    @BindView(R.id.checkout_tv_memberpw)
    TextView tvMemberpw;
    /**
     * Read by checkPasswordAndPay only when setNeedMoney has decided that a member password is
     * needed.
     */
    @BindView(R.id.checkout_edt_memberpw)
    EditText checkoutEdtMemberPw;//会员密码
    @BindView(R.id.checkout_ll_memberinfo)
    LinearLayout llMemberinfo;//会员信息布局
    @BindView(R.id.checkout_img_head)
    SimpleDraweeView checkoutImgHead;//会员头像
    /**
     * Requests a dynamic password through getDynamicPassword. setNeedMoney hides it when the
     * member's password mode is 1.
     */
    @BindView(R.id.checkout_btn_verification)
    TimeButton checkoutBtnVerification;//发送验证码
    /**
     * initData and onTabSelected set this to the volume title or the amount title, following
     * isOilMode.
     */
    @BindView(R.id.checkout_tv_number_title)
    TextView checkoutTvNumberTitle;//是否带出验证码
    @BindView(R.id.checkout_tv_cardid)
    TextView tvCardid;//卡号
    @BindView(R.id.checkout_tv_name)
    TextView tvName;//会员名称
    @BindView(R.id.checkout_rl_preferential)
    RelativeLayout rlPreferential;
    /**
     * Displays the entered amount or volume. setVisibleViews sets its input type to none, so only
     * the custom keyboards fill it, and tapping it opens showKeyboardView unless in fast-order
     * mode.
     */
    @BindView(R.id.checkout_edt_preferential)
    EditText checkoutEdtPreferential;//优惠
    @BindView(R.id.checkout_ll_paytype)
    LinearLayout llPaytype;//支付方式
    /**
     * Tapping it opens the stored-value detail dialog. setDeductValue shows it only when the last
     * lookup result has a non-empty description list.
     */
    @BindView(R.id.checkout_ll_deduct_value)
    LinearLayout llDeductValue;//充值
    @BindView(R.id.checkout_tv_value_title)
    TextView tvValueTitle;//充值标题
    @BindView(R.id.checkout_tv_value)
    TextView tvValue;//储值到达值
    @BindView(R.id.checkout_tv_available_value)
    TextView tvAvailableValue;//可抵扣金额
    /**
     * Plain stored-value option. In onViewClicked it excludes cbMother and cbChild, and the three
     * are read in that order wherever stored value is summed.
     */
    @BindView(R.id.checkout_cb_value)
    CheckBox cbValue;//储值CheckBox
    @BindView(R.id.checkout_rl_value)
    RelativeLayout rlValue;//储值
    @BindView(R.id.checkout_rl_value_item)
    RelativeLayout rlValueItem;

    @BindView(R.id.checkout_tv_point)
    TextView tvPoint;//积分达到值
    @BindView(R.id.checkout_tv_available_point)
    TextView tvAvailablePoint;//可抵扣积分
    @BindView(R.id.checkout_cb_point)
    CheckBox cbPoint;//积分CheckBox
    @BindView(R.id.checkout_tv_point_title)
    TextView tvPointTitle;//积分标题
    @BindView(R.id.checkout_rl_point)
    RelativeLayout rlPoint;//积分
    @BindView(R.id.checkout_rl_point_item)
    RelativeLayout rlPointItem;//积分Item

    @BindView(R.id.checkout_tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.checkout_tv_coupon_title)
    TextView tvCouponTitle;
    @BindView(R.id.checkout_tv_available_coupon)
    TextView tvAvailableCoupon;
    //特权列表选择框
    @BindView(R.id.checkout_cb_coupon)
    CheckBox cbCoupon;
    @BindView(R.id.checkout_ll_deduct_coupon)
    LinearLayout llDeductCoupon;
    @BindView(R.id.checkout_tv_deduct_coupon)
    TextView tvDeductCoupon;
    @BindView(R.id.checkout_rl_coupon)
    RelativeLayout rlCoupon;
    //特权详情布局
    @BindView(R.id.checkout_rl_coupon_item)
    RelativeLayout rlCouponItem;

    //特权内容
    @BindView(R.id.checkout_tv_membergroup)
    TextView tvMembergroup;
    @BindView(R.id.checkout_tv_membergroup_title)
    TextView tvMembergroupTitle;
    @BindView(R.id.checkout_tv_deduct_point)
    TextView tvDeductPoint;//积分抵扣
    //特权项布局
    @BindView(R.id.checkout_rl_membergroup)
    RelativeLayout rlMembergroup;//会员组
    @BindView(R.id.checkout_rl_full)
    RelativeLayout rlFull;//满减
    @BindView(R.id.checkout_tv_full)
    TextView tvFull;

    /**
     * Shown instead of rlValue when the member has a mother card. It offers the mother-card and
     * child-card stored-value options.
     */
    @BindView(R.id.checkout_ll_child_mother)
    LinearLayout llChildMother;//子母卡
    @BindView(R.id.checkout_ll_deduct_mother)
    LinearLayout llDeductMother;//母卡
    @BindView(R.id.checkout_tv_title_mother)
    TextView tvTitleMother;//母卡
    @BindView(R.id.checkout_tv_mother)
    TextView tvMother;//母卡
    @BindView(R.id.checkout_tv_available_mother)
    TextView tvAvailableMother;//母卡
    @BindView(R.id.checkout_cb_mother)
    CheckBox cbMother;//母卡
    @BindView(R.id.checkout_rl_mother)
    RelativeLayout rlMother;//母卡
    @BindView(R.id.checkout_rl_mother_item)
    RelativeLayout rlMotherItem;

    @BindView(R.id.checkout_ll_deduct_child)
    LinearLayout llDeductChild;//子卡
    @BindView(R.id.checkout_tv_mutex_title_mother)
    TextView tvMutexTitleMother;
    @BindView(R.id.checkout_tv_mutex_title_child)
    TextView tvMutexTitleChild;
    @BindView(R.id.checkout_tv_title_child)
    TextView tvTitleChild;//子卡
    @BindView(R.id.checkout_tv_child)
    TextView tvChild;//子卡
    @BindView(R.id.checkout_tv_available_child)
    TextView tvAvailableChild;//子卡
    @BindView(R.id.checkout_cb_child)
    CheckBox cbChild;//子卡
    @BindView(R.id.checkout_rl_child)
    RelativeLayout rlChild;//子卡
    @BindView(R.id.checkout_rl_child_item)
    RelativeLayout rlChildItem;

    @BindView(R.id.checkout_tv_unit_child)
    TextView tvUnitChild;

    //==============================互斥===================================
    @BindView(R.id.checkout_ll_mutex)
    LinearLayout llMutex;
    //互斥
    @BindView(R.id.checkout_cb_mutex_value)
    CheckBox cbMutexValue;//储值购买
    /**
     * Mutex mirror of llDeductValue. setDeductValue toggles it together with the normal detail
     * links.
     */
    @BindView(R.id.checkout_ll_deduct_mutex_value)
    LinearLayout llDeductMutexValue;
    @BindView(R.id.checkout_tv_mutex_value_title)
    TextView tvMutexValueTitle;
    @BindView(R.id.checkout_tv_mutex_value)
    TextView tvMutexValue;
    @BindView(R.id.checkout_tv_mutex_available_value)
    TextView tvMutexAvailableValue;
    @BindView(R.id.checkout_rl_mutex_value)
    RelativeLayout rlMutexValue;
    @BindView(R.id.checkout_rl_mutex_value_item)
    RelativeLayout rlMutexValueItem;

    @BindView(R.id.checkout_cb_mutex_point)
    CheckBox cbMutexPoint;
    @BindView(R.id.checkout_tv_mutex_point_title)
    TextView tvMutexPointTitle;
    @BindView(R.id.checkout_tv_mutex_point)
    TextView tvMutexPoint;
    @BindView(R.id.checkout_tv_mutex_available_point)
    TextView tvMutexAvailablePoint;
    @BindView(R.id.checkout_rl_mutex_point)
    RelativeLayout rlMutexPoint;
    @BindView(R.id.checkout_rl_mutex_point_item)
    RelativeLayout rlMutexPointItem;

    @BindView(R.id.checkout_cb_mutex_coupon)
    CheckBox cbMutexCoupon;
    @BindView(R.id.checkout_tv_mutex_coupon_title)
    TextView tvMutexCouponTitle;
    @BindView(R.id.checkout_tv_mutex_coupon)
    TextView tvMutexCoupon;
    @BindView(R.id.checkout_tv_mutex_available_coupon)
    TextView tvMutexAvailableCoupon;
    @BindView(R.id.checkout_rl_mutex_coupon)
    RelativeLayout rlMutexCoupon;
    @BindView(R.id.checkout_rl_mutex_coupon_item)
    RelativeLayout rlMutexCouponItem;

    //特权项布局
    @BindView(R.id.checkout_rl_mutex_membergroup)
    RelativeLayout rlMutexMembergroup;//互斥会员组
    //特权详情布局
    @BindView(R.id.checkout_rl_mutex_membergroup_item)
    RelativeLayout rlMutexMembergroupItem;//会员组
    @BindView(R.id.checkout_tv_mutex_membergroup)
    TextView tvMutexMembergroup;//互斥会员组
    @BindView(R.id.checkout_tv_mutex_membergroup_title)
    TextView tvMutexMembergroupTitle;//会员组

    @BindView(R.id.checkout_rl_mutex_full)
    RelativeLayout rlMutexFull;//互斥满减
    @BindView(R.id.checkout_rl_mutex_full_item)
    RelativeLayout rlMutexFullItem;//互斥满减
    @BindView(R.id.checkout_tv_mutex_full)
    TextView tvMutexFull;//互斥满减
    @BindView(R.id.checkout_cb_mutex_full)
    CheckBox cbMutexFull;//互斥满减
    //=====================================================================
    //特权列表选择框
    @BindView(R.id.checkout_cb_mutex_membergroup)
    CheckBox cbMutexMembergroup;

    @BindView(R.id.checkout_cb_mutex_child)
    CheckBox cbMutexChild;
    @BindView(R.id.checkout_ll_mutex_child_mother)
    LinearLayout llMutexChildMother;
    @BindView(R.id.checkout_ll_deduct_mutex_mother)
    LinearLayout llDeductMutexMother;
    @BindView(R.id.checkout_ll_deduct_mutex_child)
    LinearLayout llDeductMutexChild;
    @BindView(R.id.checkout_tv_mutex_mother)
    TextView tvMutexMother;
    @BindView(R.id.checkout_tv_mutex_child)
    TextView tvMutexChild;
    @BindView(R.id.checkout_tv_mutex_available_mother)
    TextView tvMutexAvailableMother;
    @BindView(R.id.checkout_tv_mutex_available_child)
    TextView tvMutexAvailableChild;
    @BindView(R.id.checkout_cb_mutex_mother)
    CheckBox cbMutexMother;
    @BindView(R.id.checkout_rl_mutex_mother)
    RelativeLayout rlMutexMother;
    @BindView(R.id.checkout_rl_mutex_mother_item)
    RelativeLayout rlMutexMotherItem;
    @BindView(R.id.checkout_rl_mutex_child)
    RelativeLayout rlMutexChild;
    @BindView(R.id.checkout_rl_mutex_child_item)
    RelativeLayout rlMutexChildItem;

    @BindView(R.id.checkout_tv_mutex_deduct_coupon)
    TextView tvMutexDeductCoupon;
    @BindView(R.id.checkout_tv_mutex_deduct_point)
    TextView tvMutexDeductPoint;//积分抵扣
    @BindView(R.id.checkout_ll_mutex_deduct_coupon)
    LinearLayout llMutexDeductCoupon;//优惠券

    private static final String TAG = "LicensePlateCheckoutAct";
    /**
     * Title bar of the gun popup, holding the fast-order and gun buttons. It is shown only when
     * isOilDock is true.
     */
    private LinearLayout layTitle;
    /**
     * Plain title of the gun popup, used when isOilDock is false.
     */
    private TextView tvOilTitle;
    /**
     * Label of the stored-value row. setDeductMark sets it to the oil card's goods type name plus
     * a suffix, or to a plain label.
     */
    private String oilTitle;

    /**
     * Created in initData. Every server call of this screen goes through it, except the password
     * check and the dynamic password, which use checkoutModel.
     */
    private LicensePlateModel model;

    /**
     * Gun being paid for. It comes from the intent in initData and is replaced in
     * initOilDataAfterMoney. Most methods dereference it without a null check, so it must be set
     * before they run.
     */
    private OilGunBean oilGunBean;
    // ---------- 变量 ----------
    private String licensePlateNo;
    /**
     * Last stored-value deduction result whose decrease list was non-empty. setNeedMoney adds its
     * oil-decrease and locked-price amounts, and setPublicConsumeEntity copies its list into the
     * consumption.
     */
    private ValueGasDecreaseBean.ValueGasDecreaseItemBean valueGasDecrease;

    /**
     * Request code whose result only stores licensePlateNo in onActivityResult.
     */
    private final int REQUEST_LPR_CODE = 1000;
    private PopupWindow popStaffGrid;
    private GridView gvStaff;
    /**
     * -1 is below every list index, so no staff entry counts as chosen until one is set.
     * -1 means no staff is selected; checkPayInfo refuses payment in that case.
     * Index into staffBeans for the staff sent with the consumption.
     */
    private int staffIndex = -1;
    /**
     * Staff guid cached from the last staff choice. setStaffName preselects it once getStaffData
     * has loaded the list.
     */
    private String defaultStaffGuid;
    private List<StaffBean> staffBeans;
    /**
     * Rule type of the current recharge rules, taken from showRules. Type 2 is a single public
     * card, and setDeductValue uses this to pick the public or the special balance line.
     */
    private int ruleType = 0;//是否是名称修改可能是金额修改可能是优惠修改

    private boolean isNeedRecalcValue = false; //标记加油卡充值金额是否需要重新计算

    /**
     * Created by setPayWayView. The checkout button reads its checked item, which only happens
     * after pays has at least one entry.
     */
    private OilPayTypeListAdapter oilPayTypeListAdapter;
    /**
     * List of the guns that have unpaid dispenser orders, shown in the gun popup in fast mode.
     */
    private ListView lvFast;
    private Button btnGun;
    private Button btnFast;
    /**
     * initOilDataAfterMoney dismisses this popup, so it must have been created by
     * initPopOilGunGrid before a gun is chosen.
     */
    private PopupWindow popOilGunGrid;
    private GridView gvOilGun;
    private SimpleAdapter StaffAdapter;
    /**
     * Null unless gasStationOilMode is 2 or 3, and moneyKeyBoardView is null in mode 3.
     * dispatchTouchEvent null-checks both keyboards.
     */
    private OilKeyBoardView oilKeyBoardView;
    private MoneyKeyBoardView moneyKeyBoardView;

    /**
     * Status values of GasResultBean. Both order-status polls repeat only on STATUS_WAITING, stop
     * with a message on STATUS_CANCEL, and open the notice screen on anything else.
     */
    private static final short STATUS_CANCEL = -2;
    private static final short STATUS_FAIL = -1;
    private static final short STATUS_WAITING = 0;
    private static final short STATUS_SUCCEED = 1;
    private static final int OIL_REQ_CARD = 120;        //刷卡请求码

    //加油相关
    private OilGasPayInfoBean gasPayInfoBean;
    private CheckoutModel checkoutModel;
    /**
     * Rebuilt from scratch by setPublicConsumeEntity for every pay attempt, then completed by
     * startPay. goToNotice and the scanner screen receive it.
     */
    private GasConsumeBean gasConsumeBean;
    /**
     * 0 is the unset state before an oil card or member card has been chosen.
     * cardType is reset to 0 by initAllView.
     */
    private int cardType = 0;//1=油卡，2=会员卡
    /**
     * Null while no member is chosen. Many branches treat null as having no member; for example,
     * getDeductedMoney then counts only the full-reduction row.
     */
    private GasMemberInfoBean gasMemberInfoBean;
    private String oilAvailableValue;//可抵扣金额
    private String dynamicId;//支付动态串
    private String memberPw;//会员密码
    /**
     * Guid of the card that pays the stored value, as returned by the last deduction lookup. It is
     * empty until then, and setPublicConsumeEntity falls back to the member guid when it is empty.
     */
    private String oilMemberGuid = "";
    private String inputMoney = "0";//输入框金额
    /**
     * The member's oil card whose goods type matches the gun, set by setDeductMark. Null means the
     * stored-value text uses the member's own balance, or 0 when no lookup applies.
     */
    private GasMemberInfoBean.OliCardInfosBean oliCardBean;
    private String needMoney = "0";//所需支付金额
    private boolean isHasMotherCard = false;//是否包含母卡
    private boolean isNeewMemberPassword = false;//是否需要密码
    /**
     * Recharge rule last tapped. While it is selected, setNeedMoney shows its valueAdd as the
     * amount due, and setPublicConsumeEntity attaches a recharge model to the consumption.
     */
    private OilValueRuleBean.ActivityListBean selectActivityBean;
    /**
     * Rules from the last getOrderAddValueActivity. The public rule cards toggle the selection of
     * its first activity.
     */
    private OilValueRuleBean oilValueRuleBean;
    private String preferentialMoney = "0";//优惠金额
    /**
     * Unit price copied from the gun by setOilGunInfo, kept as a decimal string for ArithHelper.
     */
    private String oilPrice = "0";
    /**
     * Volume as a decimal string. checkPayInfo refuses payment while it compares equal to 0, even
     * when inputMoney is set.
     */
    private String oilTotal = "0";
    private String oilOrderGuid = "";//订单加油定单GUID

    private String account;//挂单加油账号
    /**
     * Member discount sent per liter in the gas item. Null sends a zero discount with both bargain
     * flags off.
     */
    private MemberDiscountBean memberDiscountBean;

    /**
     * setDeductMark sets these flags from the pay info bits. Each one means that the normal row
     * may be shown and its amount counted.
     */
    private boolean isMemberGroup = false;
    private boolean isFull = false;
    private boolean isValue = false;
    private boolean isPoint = false;
    private boolean isCoupon = false;

    /**
     * Mutex counterparts of the flags above. Clicking any mutex row unchecks the other mutex
     * checkboxes before the recalculation.
     */
    private boolean isMutexMemberGroup = false;
    private boolean isMutexFull = false;
    private boolean isMutexValue = false;
    private boolean isMutexPoint = false;
    private boolean isMutexCoupon = false;
    private boolean isOilDock = false;//是否是油单过来
    private boolean isFastOrder = false;//是否是快速点单
    /**
     * initData reads this from the permissions. Mode 1 creates only the money keyboard, mode 2
     * creates both keyboards plus the tabs, and mode 3 creates only the volume keyboard; isOilMode
     * is true always in mode 3.
     */
    private int gasStationOilMode = 1;//PDA加油支持状态 1正常 2仅限油卡
    /**
     * Starts as an empty list, never null, so iterating it before any payment types arrive is
     * harmless.
     */
    //加油接口参数
    private List<Condition> pays = new ArrayList<>();//所有支付方式
    /**
     * Index of the selected tab. isOilMode reads it in mode 2, where index 1 is the volume tab.
     */
    private int selectPos = 0;
    /**
     * Tab labels. The list is empty unless initTabLayout ran, so several methods check its size
     * before touching the tabs.
     */
    private List<String> tabs = new ArrayList<>();
    /**
     * Payment settings. setNeedMoney rounds the amount due with them only when they are present,
     * and setPayWayView refuses to build without them.
     */
    private UpayWaySettingBean upayWaySettingBean;

    //优惠券列表
    private List<CouponDetailBean> couponDetailBeans;
    /**
     * Makes onTabSelected ignore its first callback, so the selection made while the tabs are set
     * up does not clear the inputs.
     */
    private boolean isFirst = true;


    /**
     * 切换快速点单和选择油枪
     *
     * @param isFastOrder
     */
    private void changeBtnView(boolean isFastOrder) {
        // isFastOrder is assigned before select(), so the onTabSelected that select() may raise
        // skips showKeyboardView. Fast mode forces the first tab, the amount tab, and makes the
        // tabs unclickable; the gun grid and the fast list swap visibility.
        this.isFastOrder = isFastOrder;
        if (isFastOrder) {
            if (tabs.size() > 0) {
                tabLayout.getTabAt(0).select();
                setTabClickable(false);
            }
            btnFast.setTextColor(UIUtils.getColor(R.color.blueText));
            btnFast.setBackgroundResource(R.mipmap.twotab_left_selected);
            btnGun.setTextColor(UIUtils.getColor(R.color.white));
            btnGun.setBackgroundResource(R.mipmap.twotab_right_unselect);
            gvOilGun.setVisibility(View.GONE);
            lvFast.setVisibility(View.VISIBLE);
        } else {
            if (tabs.size() > 0) {
                setTabClickable(true);
            }
            btnFast.setTextColor(UIUtils.getColor(R.color.white));
            btnFast.setBackgroundResource(R.mipmap.twotab_left_unselect);
            btnGun.setTextColor(UIUtils.getColor(R.color.blueText));
            btnGun.setBackgroundResource(R.mipmap.twotab_right_selected);
            gvOilGun.setVisibility(View.VISIBLE);
            lvFast.setVisibility(View.GONE);
        }
    }

    /**
     * 检查密码并且开始支付
     *
     * @param type
     */
    private void checkPasswordAndPay(final int type) {
        // type is the startPay case: 1 cash, 2 bank card, 3 mobile, 4 license plate, 5 nothing
        // left to pay. setPublicConsumeEntity runs before the password check because the success
        // callback writes the password into the bean it creates. When a password is needed and the
        // check fails, no payment starts.
        if (checkPayInfo()) {
            setPublicConsumeEntity();
            if (isNeewMemberPassword && gasMemberInfoBean != null && !TextUtils.isEmpty(gasMemberInfoBean.getMemberGuid())) {//需要密码
                memberPw = checkoutEdtMemberPw.getText().toString().trim();
                showDialoge("正在检验会员密码...", true);
                checkoutModel.CheckPassword(gasMemberInfoBean.getMemberGuid(), memberPw, new CallbackListener() {
                    @Override
                    public void onError() {
                        dissMissDialoge();
                    }

                    @Override
                    public void onFail(String response) {
                        dissMissDialoge();
                        ShowToast(response);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        dissMissDialoge();
                        gasConsumeBean.setPassword(memberPw);
                        startPay(type);
                    }
                });
            } else {
                startPay(type);
            }
        }
    }

    /**
     * Checks staff, then pay info, then volume, and shows only the first failure as a toast.
     */
    private boolean checkPayInfo() {
        String strMsg = "";
        boolean canPay = true;
        // staffBeans is null until getStaffData succeeds, and staffIndex stays -1 until a staff is
        // matched or picked.
        if (staffIndex == -1 || staffBeans == null) {
            canPay = false;
            strMsg = "请先选择员工后再重新操作";
        } else if (gasPayInfoBean == null) {
            canPay = false;
            strMsg = "未获取到支付信息";
        } else if (Utils.compareNumer(oilTotal, "0") == 0) {
            canPay = false;
            strMsg = "加油升数不能为0";
        }
        if (!canPay) {
            ShowToast(strMsg);
        }
        return canPay;
    }

    /**
     * Before any request, the ten paid parts must add up exactly to totalMoney. For example, total
     * 200 with discount 10, full cut 5, points 3, cash 181.93 and rounding difference 0.07 passes.
     * Any other sum shows a message and creates no order.
     */
    private void gasOilConsume(GasConsumeBean gasConsumeBean) {
        LogUtils.d("checkPayInfo:" + new Gson().toJson(gasConsumeBean));
        // A zero total is refused before the sum check.
        if (Utils.compareNumer(gasConsumeBean.getTotalMoney(), "0") == 0) {
            ShowToast("买单金额不能为0，请重新操作");
            return;
        }
        String money = ArithHelper.add(gasConsumeBean.getPaidThirdPay(), gasConsumeBean.getPaidOilDecrease()).toString();
        money = ArithHelper.add(money, gasConsumeBean.getPaidLockOilPrice()).toString();
        money = ArithHelper.add(money, gasConsumeBean.getPaidCoupon()).toString();
        money = ArithHelper.add(money, gasConsumeBean.getPaidValue()).toString();
        money = ArithHelper.add(money, gasConsumeBean.getPaidPoint()).toString();
        money = ArithHelper.add(money, gasConsumeBean.getPaidFullCut()).toString();
        money = ArithHelper.add(money, gasConsumeBean.getPaidDiscount()).toString();
        money = ArithHelper.add(money, gasConsumeBean.getPaidMoney()).toString();
        money = ArithHelper.add(money, gasConsumeBean.getPreferentialMoney()).toString();

        if (Utils.compareNumer(gasConsumeBean.getTotalMoney(), money) != 0) {
            ShowToast("结账金额计算有误，请返回重新操作");
            return;
        }
        // The dialog cannot be cancelled, and it stays open while the order is polled or the
        // bank-card app runs.
        showDialoge("生成订单中...", false);
        model.gasOilConsume(gasConsumeBean, new CallbackListener<GasResultBean>() {
            @Override
            public void onSuccess(GasResultBean gasResultBean) {
                int status = gasResultBean.getStatus();
                // Only STATUS_WAITING with an order number leads to further steps. Every other
                // status, including a failure, goes straight to the notice screen.
                if (status != STATUS_FAIL) {
                    if (status == STATUS_WAITING) {  //确认查询订单状态
                        // Status 0 without an order number ends here and closes the progress dialog.
                        if (TextUtils.isEmpty(gasResultBean.getOrderno())) {
                            dissMissDialoge();
                            return;
                        }

                        // A card payment goes to the card app with the main third-party amount.
                        // When only the recharge part is paid by card, it goes with the recharge
                        // amount instead. startPay case 2 sets exactly one of these two types.
                        if (gasConsumeBean.getThirdPayType().equals("LakalaPosPay")) {   //拉卡拉刷卡支付
                            goToBankPay(gasResultBean.getOrderno(), gasConsumeBean.getPaidThirdPay());
                        } else if (gasConsumeBean.getGasAddValueModel() != null && gasConsumeBean.getGasAddValueModel().getThirdPayTypeAddValue().equals("LakalaPosPay")) {
                            goToBankPay(gasResultBean.getOrderno(), gasConsumeBean.getGasAddValueModel().getPaidThirdPayAddValue());
                        } else {
                            // Any other payment is polled, starting at attempt 1.
                            getOrderStatus(gasResultBean.getOrderno(), 1);
                        }
                    } else {
                        goToNotice(gasResultBean);
                    }
                } else {
                    goToNotice(gasResultBean);
                }
            }

            @Override
            public void onFail(String errMsg) {
                dissMissDialoge();
                ShowToast(errMsg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }
        });
    }


    /**
     * Sums the optional deductions that are checked: one stored-value source, points, coupon, and
     * the first checked mutex row. Amounts come from the TextViews through getViewValue, so a row
     * with empty text counts as 0. For example, value 50, points 3 and mutex full reduction 5 give
     * 58.
     */
    private String getChooseDeductedMoney() {
        String valuePay = "0";
        LogUtils.d("isValue:" + isValue + " cbMother:" + getViewValue(4));
        // The stored-value sources are read in the order value, mother, child, so only one of them
        // counts even if more are checked.
        if (isValue) {
            if (cbValue.isChecked()) {
                valuePay = getViewValue(3); //会员储值支付
            } else if (cbMother.isChecked()) {
                valuePay = getViewValue(4); //母卡扣款
            } else if (cbChild.isChecked()) {
                valuePay = getViewValue(5); //子卡扣款
            } else {
                valuePay = "0";
            }
        }
        String pointPay = "0";
        if (isPoint && cbPoint.isChecked()) {
            pointPay = getViewValue(6);
        }
        String couponPay = "0";
        if (isCoupon && cbCoupon.isChecked()) {
            couponPay = getViewValue(7);
        }
        String moneyPay = ArithHelper.add(valuePay, pointPay).toString();
        moneyPay = ArithHelper.add(moneyPay, couponPay).toString();
        //互斥优惠
        String memberGroupMutex = "0";
        String fullMutex = "0";
        String valueMutex = "0";
        String pointMutex = "0";
        String couponMutex = "0";
        // Only the first checked mutex option in this order is counted, even if several are
        // checked.
        if (isMutexMemberGroup && cbMutexMembergroup.isChecked()) {
            memberGroupMutex = getViewValue(-1);
        } else if (isMutexFull && cbMutexFull.isChecked()) {
            fullMutex = getViewValue(-2);
        } else if (isMutexValue && cbMutexValue.isChecked()) {
            valueMutex = getViewValue(-3);
        } else if (isMutexValue && cbMutexMother.isChecked()) {
            valueMutex = getViewValue(-4);
        } else if (isMutexValue && cbMutexChild.isChecked()) {
            valueMutex = getViewValue(-5);
        } else if (isMutexPoint && cbMutexPoint.isChecked()) {
            pointMutex = getViewValue(-6);
        } else if (isMutexCoupon && cbMutexCoupon.isChecked()) {
            couponMutex = getViewValue(-7);
        }

        String returnMoney = ArithHelper.add(moneyPay, memberGroupMutex).toString();
        returnMoney = ArithHelper.add(returnMoney, fullMutex).toString();
        returnMoney = ArithHelper.add(returnMoney, valueMutex).toString();
        returnMoney = ArithHelper.add(returnMoney, pointMutex).toString();
        returnMoney = ArithHelper.add(returnMoney, couponMutex).toString();
        return Utils.deductZeroAndPoint(returnMoney);
    }

    /**
     * @return 已选可选优惠与互斥优惠中除储值外的抵扣合计
     */
    private String getChooseDeductedMoneyButValue() {
        // Same as getChooseDeductedMoney but without any stored-value source, so
        // getNeedMoneyButValue can find what is left for stored value to cover.
        String pointPay = "0";
        if (isPoint && cbPoint.isChecked()) {
            pointPay = getViewValue(6);
        }
        String couponPay = "0";
        if (isCoupon && cbCoupon.isChecked()) {
            couponPay = getViewValue(7);
        }
        String moneyPay = ArithHelper.add(pointPay, couponPay).toString();
        //互斥优惠
        String memberGroupMutex = "0";
        String fullMutex = "0";
        String pointMutex = "0";
        String couponMutex = "0";
        if (isMutexMemberGroup && cbMutexMembergroup.isChecked()) {
            memberGroupMutex = getViewValue(-1);
        } else if (isMutexFull && cbMutexFull.isChecked()) {
            fullMutex = getViewValue(-2);
        } else if (isMutexPoint && cbMutexPoint.isChecked()) {
            pointMutex = getViewValue(-6);
        } else if (isMutexCoupon && cbMutexCoupon.isChecked()) {
            couponMutex = getViewValue(-7);
        }

        String returnMoney = ArithHelper.add(memberGroupMutex, fullMutex).toString();
        returnMoney = ArithHelper.add(returnMoney, pointMutex).toString();
        returnMoney = ArithHelper.add(returnMoney, couponMutex).toString();
        returnMoney = ArithHelper.add(moneyPay, returnMoney).toString();
        return Utils.deductZeroAndPoint(returnMoney);
    }

    /**
     * Encodes the checked options as bits for the server: choosePayWaySeting adds 4 for any
     * stored-value source, 8 for points and 64 for coupon. The mutex code equals the payMutex bit
     * that setDeductMark tests: 4 member group, 1 full reduction, 8 points, 2 coupon, 16 stored
     * value, 0 none. For example, value and coupon checked with mutex full reduction send 68 and
     * 1.
     */
    private void getChooseGasPayInfo() {
        if (TextUtils.isEmpty(inputMoney)) {
            ShowToast("请先输入买单金额后再重新操作");
            return;
        }
        //可选支付优惠
        int choosePayWaySeting = 0;
        // Mother and child cards share the stored-value bit 4 with the plain value option.
        if (cbValue.isChecked() || cbMother.isChecked() || cbChild.isChecked()) {
            choosePayWaySeting += 4;
        }
        if (cbPoint.isChecked()) {
            choosePayWaySeting += 8;    //积分抵扣
        }
        if (cbCoupon.isChecked()) {
            choosePayWaySeting += 64;
        }

        //互斥项目
        int mutex = 4;
        if (cbMutexMembergroup.isChecked()) {
            //会员价：
            mutex = 4;
        } else if (cbMutexFull.isChecked()) {
            mutex = 1;
        } else if (cbMutexPoint.isChecked()) {
            mutex = 8;
        } else if (cbMutexCoupon.isChecked()) {
            mutex = 2;
        } else {
            if (cbMutexValue.isChecked() || cbMutexMother.isChecked() || cbMutexChild.isChecked()) {
                mutex = 16;
            } else {
                mutex = 0;
            }
        }
        // Requires oilGunBean. memberGuid is sent empty when no member is chosen, which makes
        // setViewVisibleByIsChoose reject the result.
        String goodsItemGuid = oilGunBean.getGoodsItemGuid();
        String memberGuid = gasMemberInfoBean == null ? "" : gasMemberInfoBean.getMemberGuid();
        Map<String, Object> params = new HashMap<>();
        params.put("goodsItemGuid", goodsItemGuid);
        params.put("preferential", inputMoney);
        params.put("memberGuid", memberGuid);
        params.put("choosePayMutex", mutex);
        params.put("choosePayWaySeting", choosePayWaySeting);
        showDialoge("可选项获取预下单支付信息...", true);
        // Copied to a final local so the callback passes the same code to
        // setViewVisibleByIsChoose, where 0 selects the branch that only lays out the mutex rows.
        final int choosePayMutex = mutex;
        model.getChooseCalculatorGasPayInfo(params, new CallbackListener<OilGasPayInfoBean>() {
            @Override
            public void onSuccess(OilGasPayInfoBean oilGasPayInfoBean) {
                dissMissDialoge();
                setViewVisibleByIsChoose(choosePayMutex, oilGasPayInfoBean, gasMemberInfoBean);

            }

            @Override
            public void onFail(String errMsg) {
                dissMissDialoge();
                ShowToast(errMsg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }
        });
    }

    /**
     * Maps a deduct type to the amount shown for it, using the server bit codes: 4 member
     * discount, 1 full reduction, 16 stored value, 8 points, 2 coupon. An unknown type or
     * unchecked row gives "0". Member group and full reduction have no normal checkbox, so their
     * flag alone counts, and the full reduction also counts whenever no member is chosen. For
     * stored value, isHasMotherCard decides whether the plain rows or the mother and child rows
     * are read. Normal rows are checked before mutex rows.
     */
    private String getDeductValueByDeductType(int deductType) {
        String deductValue = "0";
        if (deductType == 4) {  //会员抵现
            //会员组 互斥
            if (isMemberGroup) {
                deductValue = getViewValue(1);
            } else {
                if (isMutexMemberGroup && cbMutexMembergroup.isChecked()) {
                    deductValue = getViewValue(-1);
                }
            }
        } else if (deductType == 1) {   //满减
            //满减互斥
            if (isFull || gasMemberInfoBean == null) {
                deductValue = getViewValue(2);
            } else {
                if (isMutexFull && cbMutexFull.isChecked()) {
                    deductValue = getViewValue(-2);
                }
            }
        } else if (deductType == 16) {
            //价值渠道
            // 价值渠道充值不为母卡---普通充值抵扣
            if (!isHasMotherCard && isValue && cbValue.isChecked()) {
                //储值
                deductValue = getViewValue(3);
            } else if (!isHasMotherCard && isMutexValue && cbMutexValue.isChecked()) {
                deductValue = getViewValue(-3);
            } else if (isHasMotherCard && isValue && cbMother.isChecked()) {
                //母卡
                deductValue = getViewValue(4);
            } else if (isHasMotherCard && isMutexValue && cbMutexMother.isChecked()) {
                deductValue = getViewValue(-4);
            } else if (isHasMotherCard && isValue && cbChild.isChecked()) {
                //子卡
                deductValue = getViewValue(5);
            } else if (isHasMotherCard && isMutexValue && cbMutexChild.isChecked()) {
                deductValue = getViewValue(-5);
            }

        } else if (deductType == 8) {
            //积分抵扣
            if (isPoint && cbPoint.isChecked()) {
                deductValue = getViewValue(6);
            } else if (isMutexPoint && cbMutexPoint.isChecked()) {
                deductValue = getViewValue(-6);
            }
        } else if (deductType == 2) {
            //卡券
            if (isCoupon && cbCoupon.isChecked()) {
                deductValue = getViewValue(7);
            } else if (isMutexCoupon && cbMutexCoupon.isChecked()) {
                deductValue = getViewValue(-7);
            }
        }
        return deductValue;
    }

    /**
     * Returns the deductions that need no checkbox. With no member it returns only the full
     * reduction; otherwise it returns member group plus full reduction, each only when its flag is
     * set. A null discount compose gives 0 first. gasPayInfoBean must be set.
     */
    private String getDeductedMoney() {
        String totalMoney = "0";
        if (gasPayInfoBean.getDiscountCompose() == null) {
            return totalMoney;
        }

        if (gasMemberInfoBean == null) {
            totalMoney = getViewValue(2);
            return totalMoney;
        }
        String memberGroup = "0";
        String mutex = "0";
        if (isMemberGroup) {
            memberGroup = getViewValue(1);
        }
        if (isFull) {
            mutex = getViewValue(2);
        }

        if (gasMemberInfoBean == null) {
            return getViewValue(2);
        }

        totalMoney = ArithHelper.add(memberGroup, mutex).toString();
        return totalMoney;
    }

    //发送会员动态密码
    private void getDynamicPassword() {
        // Requires a member. The verification button checks for a member guid before calling.
        // Success only closes the dialog; the code arrives outside this screen.
        showDialoge("发送会员动态密码...", true);
        checkoutModel.GetDynamicPassword(gasMemberInfoBean.getMemberGuid(), new CallbackListener() {

            @Override
            public void onSuccess(Object o) {
                dissMissDialoge();
            }

            @Override
            public void onFail(String errMsg) {
                dissMissDialoge();
                ShowToast(errMsg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }
        });
    }

    /**
     * Builds copies of the guns that have unpaid dispenser orders. An unpaid entry is matched to a
     * gun by comparing its oil guid with the gun's goods item guid, and each copy carries that
     * entry's orders. The full gun list and the copies go to initPopOilGunGrid, which shows the
     * copies in the fast list.
     */
    private void getGasNoPayList(List<OilGunBean> oilGunBeans) {
        showDialoge("获取油枪对接信息...", true);
        model.getGasNoPayList(new CallbackListener<List<OilGunNoPayBean>>() {
            @Override
            public void onSuccess(List<OilGunNoPayBean> oilGunNoPays) {
                dissMissDialoge();
                // The empty-list check runs only after the request returns, so an empty gun list
                // still costs one request.
                if (oilGunBeans == null || oilGunBeans.size() == 0) {
                    ShowToast("未获取到油枪相关信息");
                    return;
                }
                //将已结算的订单去掉
                List<OilGunBean> oilGunBeanList = new ArrayList<>();
                for (int i = 0; i < oilGunNoPays.size(); i++) {
                    for (int j = 0; j < oilGunBeans.size(); j++) {
                        if (oilGunNoPays.get(i).getOilGuid().equals(oilGunBeans.get(j).getGoodsItemGuid())) {
                            List<OilGunNoPayBean.OilOrdersBean> oilOrders = oilGunNoPays.get(i).getOilOrders();
                            OilGunBean gun = new OilGunBean();
                            gun.setGasName(oilGunBeans.get(j).getGasName());
                            gun.setGunName(oilGunBeans.get(j).getGunName());
                            gun.setGoodsItemOilGunGuid(oilGunBeans.get(j).getGoodsItemOilGunGuid());
                            gun.setUnit(oilGunBeans.get(j).getUnit());
                            gun.setPrice(oilGunBeans.get(j).getPrice());
                            gun.setGoodsItemGuid(oilGunBeans.get(j).getGoodsItemGuid());
                            gun.setBargainPrice(oilGunBeans.get(j).getBargainPrice());
                            gun.setIsBargain(oilGunBeans.get(j).isIsBargain());
                            gun.setGoodsItemTypeGuid(oilGunBeans.get(j).getGoodsItemTypeGuid());

                            List<OilGunBean.OilGunNoPayOrdersBean> oilGunNoPayBeans = new ArrayList<>();
                            for (int k = 0; k < oilOrders.size(); k++) {
                                OilGunNoPayBean.OilOrdersBean oilOrdersBean = oilOrders.get(k);
                                OilGunBean.OilGunNoPayOrdersBean oilGunNoPayOrdersBean = new OilGunBean.OilGunNoPayOrdersBean();
                                oilGunNoPayOrdersBean.setOilOrderGuid(oilOrdersBean.getOilOrderGuid());
                                oilGunNoPayOrdersBean.setMoney(oilOrdersBean.getMoney());
                                oilGunNoPayOrdersBean.setTime(oilOrdersBean.getTime());
                                oilGunNoPayOrdersBean.setNumber(oilOrdersBean.getNumber());
                                oilGunNoPayOrdersBean.setStaffGuid(oilOrdersBean.getStaffGuid());

                                oilGunNoPayBeans.add(oilGunNoPayOrdersBean);
                                gun.setOilGunNoPayOrders(oilGunNoPayBeans);
                            }
                            oilGunBeanList.add(gun);
                            // The break keeps only the first gun that matches an entry, so an oil
                            // guid shared by several guns yields one copy.
                            break;
                        }
                    }
                }

                initPopOilGunGrid(oilGunBeans, oilGunBeanList);
            }

            @Override
            public void onFail(String errMsg) {
                dissMissDialoge();
                ShowToast(errMsg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }
        });
    }

    /**
     * Fetches discount info for the entered amount with no user choices, and hands it to
     * setViewVisible, which rebuilds every row and preselects the defaults. Keyboard input, order
     * choice and member changes all come through here.
     */
    private void getGasPayInfo(String oilGuid, String inputMoney) {
        String memberGuid = gasMemberInfoBean == null ? "" : gasMemberInfoBean.getMemberGuid();
        Map<String, Object> params = new HashMap<>();
        params.put("goodsItemGuid", oilGuid);
        params.put("preferential", inputMoney);
        params.put("memberGuid", memberGuid);

        showDialoge("获取预下单支付信息...", true);
        model.getGasPayInfo(params, new CallbackListener<OilGasPayInfoBean>() {
            @Override
            public void onSuccess(OilGasPayInfoBean oilGasPayInfoBean) {
                dissMissDialoge();
                setViewVisible(oilGasPayInfoBean, gasMemberInfoBean);

            }

            @Override
            public void onFail(String errMsg) {
                dissMissDialoge();
                ShowToast(errMsg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }
        });
    }

    /**
     * Amount left after every deduction except stored value. For example, input 200 with automatic
     * deductions 15 and points 3 leaves 182. setMotherValue starts the mother-card lookup only
     * when this is positive, and setNeedMoney sends it as the pay total when it fetches recharge
     * rules.
     */
    private String getNeedMoneyButValue() {
        String deductedTotal = ArithHelper.add(getDeductedMoney(), getChooseDeductedMoneyButValue()).toString();
        deductedTotal = ArithHelper.sub(inputMoney, deductedTotal).toString();
        return Utils.deductZeroAndPoint(deductedTotal);
    }

    /**
     * Reads an amount back from a row's TextView, returning "0" for empty text or an unknown
     * index. Positive indexes are normal rows and negative ones their mutex mirrors: 1 member
     * group, 2 full reduction, 3 value, 4 mother, 5 child, 6 points, 7 coupon. These indexes
     * differ from the gasId numbering of setDeductValue.
     */
    private String getViewValue(int viewIndex) {
        switch (viewIndex) {
            case -7:
                return TextUtils.isEmpty(tvMutexCoupon.getText().toString().trim()) ? "0" : tvMutexCoupon.getText().toString().trim();
            case -6:
                return TextUtils.isEmpty(tvMutexPoint.getText().toString().trim()) ? "0" : tvMutexPoint.getText().toString().trim();
            case -5:
                return TextUtils.isEmpty(tvMutexChild.getText().toString().trim()) ? "0" : tvMutexChild.getText().toString().trim();
            case -4:
                return TextUtils.isEmpty(tvMutexMother.getText().toString().trim()) ? "0" : tvMutexMother.getText().toString().trim();
            case -3:
                return TextUtils.isEmpty(tvMutexValue.getText().toString().trim()) ? "0" : tvMutexValue.getText().toString().trim();
            case -2:
                return TextUtils.isEmpty(tvMutexFull.getText().toString().trim()) ? "0" : tvMutexFull.getText().toString().trim();
            case -1:
                return TextUtils.isEmpty(tvMutexMembergroup.getText().toString().trim()) ? "0" : tvMutexMembergroup.getText().toString().trim();
            case 1:
                return TextUtils.isEmpty(tvMembergroup.getText().toString().trim()) ? "0" : tvMembergroup.getText().toString().trim();
            case 2:
                return TextUtils.isEmpty(tvFull.getText().toString().trim()) ? "0" : tvFull.getText().toString().trim();
            case 3:
                return TextUtils.isEmpty(tvValue.getText().toString().trim()) ? "0" : tvValue.getText().toString().trim();
            case 4:
                return TextUtils.isEmpty(tvMother.getText().toString().trim()) ? "0" : tvMother.getText().toString().trim();
            case 5:
                return TextUtils.isEmpty(tvChild.getText().toString().trim()) ? "0" : tvChild.getText().toString().trim();
            case 6:
                return TextUtils.isEmpty(tvPoint.getText().toString().trim()) ? "0" : tvPoint.getText().toString().trim();
            case 7:
                return TextUtils.isEmpty(tvCoupon.getText().toString().trim()) ? "0" : tvCoupon.getText().toString().trim();
        }
        return "0";
    }

    /**
     * The old settings are cleared first, so a failed request leaves upayWaySettingBean null.
     * setPayWayView is reached only on success.
     */
    private void getUpayWaySetting() {
        upayWaySettingBean = null;
        showDialoge("\u62fc\u547d\u52a0\u8f7d\u4e2d...", true);
        model.getUpayWaySetting(new CallbackListener<UpayWaySettingBean>() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onFail(String failMsg) {
                dissMissDialoge();
                ShowToast(failMsg);
            }

            @Override
            public void onSuccess(UpayWaySettingBean data) {
                dissMissDialoge();
                upayWaySettingBean = data;
                setPayWayView();
            }
        });
    }

    /**
     * With isOilDock set, the unpaid dispenser orders are fetched before the gun popup opens.
     * Otherwise the popup opens with an empty fast list.
     */
    private void getOilGunData() {
        showDialoge("\u62fc\u547d\u52a0\u8f7d\u4e2d...", true);
        model.getOilGunData(new CallbackListener<List<OilGunBean>>() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onFail(String failMsg) {
                dissMissDialoge();
                ShowToast(failMsg);
            }

            @Override
            public void onSuccess(List<OilGunBean> data) {
                dissMissDialoge();
                if (isOilDock) {
                    getGasNoPayList(data);
                } else {
                    initPopOilGunGrid(data, new ArrayList<OilGunBean>());
                }
            }
        });
    }

    /**
     * Part of the start sequence begun by setVisibleViews. After the staff arrive, the cached
     * staff is preselected, and then the gun's unpaid orders are offered or the keyboard opens. On
     * failure staffBeans keeps its old value, null at start, so checkPayInfo refuses payment.
     */
    private void getStaffData() {
        showDialoge("\u62fc\u547d\u52a0\u8f7d\u4e2d...", true);
        model.getStaffData(new CallbackListener<List<StaffBean>>() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onFail(String failMsg) {
                dissMissDialoge();
                ShowToast(failMsg);
            }

            @Override
            public void onSuccess(List<StaffBean> data) {
                dissMissDialoge();
                staffBeans = data;
                setStaffName(defaultStaffGuid);
                // Orders that came with the gun from the intent take priority over manual input.
                if (oilGunBean.getOilGunNoPayOrders() != null && oilGunBean.getOilGunNoPayOrders().size() > 0) {
                    showOilOrders(oilGunBean.getOilGunNoPayOrders());
                } else {
                    showKeyboardView();
                }
            }
        });
    }

    /**
     * Loads recharge rules for the amount due. isMutex decides whether showRules fills the normal
     * or the mutex rule section, and totalPayMoney is the amount left before stored value.
     */
    private void getOrderAddValueActivity(final boolean isMutex, String money, String totalPayMoney) {
        String memberGuid = gasMemberInfoBean == null ? "" : gasMemberInfoBean.getMemberGuid();

        showDialoge("\u83b7\u53d6\u5145\u503c\u89c4\u5219\u4fe1\u606f...", true);
        model.getOrderAddValueActivity(money, memberGuid, totalPayMoney, new CallbackListener<OilValueRuleBean>() {
            @Override
            public void onError() {
                // On any failure, initRules clears the rule sections so no earlier rule stays
                // selectable.
                initRules();
                dissMissDialoge();
            }

            @Override
            public void onFail(String failMsg) {
                initRules();
                dissMissDialoge();
                ShowToast(failMsg);
            }

            @Override
            public void onSuccess(OilValueRuleBean data) {
                dissMissDialoge();
                showRules(isMutex, data);
            }
        });
    }


    //  获取油卡储值抵扣规则
    private void getValueGasDecreaseValue(final int viewIndex) {
        // Asks the server how much stored value pays, given the other deductions. The answer is
        // written through setOilCardInfo into the row picked by viewIndex, using setDeductValue
        // numbering. oilMemberGuid is cleared first and refilled from the answer. The payer is the
        // mother card when a mother option is checked, otherwise the member for cardType 2 or the
        // oil card for cardType 3. A selected recharge rule adds its guid and amount, and a
        // failure disables both pay buttons.
        String memberGuid, goodsItemGuid, price, paidDiscount, paidFullCut, paidPoint, paidCoupon;

        memberGuid = oilMemberGuid = "";
        if (gasMemberInfoBean != null) {
            memberGuid = gasMemberInfoBean.getMemberGuid();
        }

        Map map = new HashMap();
        price = oilGunBean.getPrice();
        paidDiscount = getDeductValueByDeductType(4);
        paidFullCut = getDeductValueByDeductType(1);
        paidPoint = getDeductValueByDeductType(8);
        paidCoupon = getDeductValueByDeductType(2);

        String paidsum = ArithHelper.add(ArithHelper.add(ArithHelper.add(paidDiscount, paidFullCut).toString(), paidPoint).toString(), paidCoupon).toString();
        // When ArithHelper.strcompareTo3(inputMoney, paidsum) holds, stored value is set to 0
        // without a request, and setDeductValue still recomputes the amount due.
        if (ArithHelper.strcompareTo3(inputMoney, paidsum)) {
            setDeductValue(viewIndex, "0");
            return;
        } else {
            map.put("memberGuid", memberGuid);
        }

        // getMotherCardInfo is non-null here, because isHasMotherCard is true only when the member
        // has mother card info.
        if (isHasMotherCard && (cbMother.isChecked() || cbMutexMother.isChecked())) {
            map.put("motherMemberGuid", gasMemberInfoBean.getMotherCardInfo().getMotherCardGuid());
        } else {
            // cardType 0 sends no oilMemberGuid at all.
            if (cardType == 2) {
                map.put("oilMemberGuid", memberGuid);
            } else if (cardType == 3) {
                map.put("oilMemberGuid", oliCardBean.getOilCardGuid());
            }
        }

        goodsItemGuid = oilGunBean.getGoodsItemGuid();
        map.put("goodsItemGuid", goodsItemGuid);
        map.put("price", price);
        map.put("totalMoney", inputMoney);
        map.put("paidDiscount", paidDiscount);
        map.put("paidFullCut", paidFullCut);
        map.put("paidPoint", paidPoint);
        map.put("paidCoupon", paidCoupon);

        // A rule that is held but not selected adds nothing to the request.
        if (null != selectActivityBean) {
            if (selectActivityBean.isSelected()) {
                map.put("addValueRuleGuid", selectActivityBean.getRuleGuid());
                map.put("addValue", selectActivityBean.getValueAdd());
            }
        }

        showDialoge("\u83b7\u53d6\u6cb9\u5361\u50a8\u503c\u62b5\u6263\u4fe1\u606f...", false);
        model.getValueGasDecreaseValue(map, new CallbackListener<ValueGasDecreaseBean>() {
            @Override
            public void onError() {
                setCheckoutBtnEnabled(false);
                dissMissDialoge();
            }

            @Override
            public void onFail(String failMsg) {
                setCheckoutBtnEnabled(false);
                dissMissDialoge();
                ShowToast(failMsg);
            }

            @Override
            public void onSuccess(final ValueGasDecreaseBean data) {
                dissMissDialoge();
                // An answer without a decrease item keeps the pay buttons disabled and shows a
                // message, instead of applying a 0 deduction.
                if (data.getValueGasDecreaseItem() != null) {
                    setCheckoutBtnEnabled(true);
                    // oilMemberGuid takes the paying card's guid from the answer, or empty when
                    // the answer has none.
                    oilMemberGuid = TextUtils.isEmpty(data.getValueGasDecreaseItem().getOilMemberGuid()) ? "" : data.getValueGasDecreaseItem().getOilMemberGuid();

                    setOilCardInfo(viewIndex, data);
                } else {
                    setCheckoutBtnEnabled(false);
                    ShowToast("\u8fd4\u56de\u7684\u6cb9\u5361\u50a8\u503c\u62b5\u6263\u4fe1\u606f\u672a\u5305\u542b\u62b5\u6263\u91d1\u989d");
                }
            }
        });
    }

    /**
     * Polls the bank-card order up to five times, with count starting at 1. Each waiting answer
     * asks again at once, with no delay, and the call with count 6 opens the notice screen without
     * a result. A cancel shows the reason and stops; any other status opens the notice screen.
     */
    private void getPosOrderStatus(final String orderNo, final int count) {
        if (count > 5) {
            goToNotice(null);
            return;
        }

        model.getPosOrderResult(orderNo, new CallbackListener<GasResultBean>() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onFail(String failMsg) {
                dissMissDialoge();
                ShowToast(failMsg);
            }

            @Override
            public void onSuccess(GasResultBean data) {
                // Only STATUS_WAITING repeats the poll.
                switch (data.getStatus()) {
                    case STATUS_CANCEL:
                        ShowToast(data.getFailReason());
                        break;
                    case STATUS_WAITING:
                        getPosOrderStatus(orderNo, count + 1);
                        break;
                    default:
                        goToNotice(data);
                        break;
                }
            }
        });
    }

    /**
     * Same polling as getPosOrderStatus, but for non-card payments. For example, four waiting
     * answers followed by a success open the notice screen on the fifth request.
     */
    private void getOrderStatus(final String orderNo, final int count) {
        if (count > 5) {
            goToNotice(null);
            return;
        }

        model.getGasOrderResult(orderNo, new CallbackListener<GasResultBean>() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onFail(String failMsg) {
                dissMissDialoge();
                ShowToast(failMsg);
            }

            @Override
            public void onSuccess(GasResultBean data) {
                switch (data.getStatus()) {
                    case STATUS_CANCEL:
                        dissMissDialoge();
                        ShowToast(data.getFailReason());
                        break;
                    case STATUS_WAITING:
                        getOrderStatus(orderNo, count + 1);
                        break;
                    default:
                        goToNotice(data);
                        break;
                }
            }
        });
    }

    // 按终端机型选择银行卡支付方式
    private void goToBankPay(String orderNo, String money) {
        // Picks the card app by machine model: 3 uses lakalaBankPay and 12 uses newlandBankPay,
        // and any other model starts nothing here. These are the same two models for which
        // setPayWayView offers bank-card payment.
        int machineModel = BaseApplication.getApplication().getMachineModel();
        if (machineModel == 3) {
            lakalaBankPay(orderNo, money);
        } else if (machineModel == 12) {
            newlandBankPay(orderNo, money);
        }
    }

    /**
     * Passes needMoney, the consumption and the result (null after a polling timeout) to
     * LicensePlatePayNoticeAct, then finishes this screen.
     */
    private void goToNotice(GasResultBean data) {
        Gson gson = new Gson();
        String json = "GasResultBean initGetData: " + gson.toJson(data);

        Bundle bundle = new Bundle();
        bundle.putString("needMoney", needMoney);
        bundle.putParcelable("gasConsumeBean", gasConsumeBean);
        bundle.putParcelable("notice", data);
        switchToActivity(this, LicensePlatePayNoticeAct.class, bundle);
        this.finish();
    }

    /**
     * 初始化所有View
     */
    private void initAllView() {

        // Disables both pay buttons and clears the rules, card state, pay info, amounts, every
        // checkbox and every discount row in both sections. It keeps inputMoney, oilTotal and the
        // member, so callers that change those reset them themselves.
        btnConfirm.setEnabled(false);
        btnCheckout.setEnabled(false);

        initRules();

        cardType = 0;//初始化卡类型
        oliCardBean = null;
        isNeedRecalcValue = false;
        couponDetailBeans = null;
        gasPayInfoBean = null;
        memberDiscountBean = null;
        needMoney = "0";
        tvNeedmoney.setText("");
        tvNeedmoneyPoint.setText("");

        cbPoint.setChecked(false);
        cbValue.setChecked(false);
        cbCoupon.setChecked(false);
        cbMother.setChecked(false);
        cbChild.setChecked(false);
        cbMutexMembergroup.setChecked(false);
        cbMutexFull.setChecked(false);
        cbMutexValue.setChecked(false);
        cbMutexPoint.setChecked(false);
        cbMutexCoupon.setChecked(false);
        cbMutexMother.setChecked(false);
        cbMutexChild.setChecked(false);
        tvMembergroup.setText("");
        tvFull.setText("");
        tvValue.setText("");
        tvPoint.setText("");
        tvDeductCoupon.setText("");
        tvCoupon.setText("");
        tvMother.setText("");
        tvChild.setText("");
        rlMembergroup.setVisibility(View.GONE);
        rlFull.setVisibility(View.GONE);
        rlValue.setVisibility(View.GONE);
        rlPoint.setVisibility(View.GONE);
        llDeductCoupon.setVisibility(View.GONE);
        rlCoupon.setVisibility(View.GONE);
        rlPointItem.setVisibility(View.GONE);
        rlCouponItem.setVisibility(View.GONE);
        rlValueItem.setVisibility(View.GONE);
        rlMotherItem.setVisibility(View.GONE);//隐藏妈妈特权
        rlChildItem.setVisibility(View.GONE);//隐藏孩子特权
        llChildMother.setVisibility(View.GONE);

        tvMutexMembergroup.setText("");
        tvMutexFull.setText("");
        tvMutexValue.setText("");
        tvMutexPoint.setText("");
        tvMutexDeductCoupon.setText("");
        tvMutexCoupon.setText("");
        tvMutexMother.setText("");
        tvMutexChild.setText("");
        rlMutexMembergroupItem.setVisibility(View.GONE);
        rlMutexMembergroup.setVisibility(View.GONE);
        rlMutexFullItem.setVisibility(View.GONE);
        rlMutexFull.setVisibility(View.GONE);
        rlMutexValueItem.setVisibility(View.GONE);
        rlMutexValue.setVisibility(View.GONE);
        rlMutexPointItem.setVisibility(View.GONE);
        rlMutexPoint.setVisibility(View.GONE);
        llMutexDeductCoupon.setVisibility(View.GONE);
        rlMutexCouponItem.setVisibility(View.GONE);
        rlMutexCoupon.setVisibility(View.GONE);
        rlMutexMotherItem.setVisibility(View.GONE);//隐藏妈妈特权
        rlMutexChildItem.setVisibility(View.GONE);//隐藏孩子特权
        llMutexChildMother.setVisibility(View.GONE);
        llMutex.setVisibility(View.GONE);
        llPaytype.setVisibility(View.GONE);
    }

    /**
     * 重置储值相关的模块
     */
    private void initDeductValue() {
        //值相关
        tvValue.setText("");
        // Clears only the three stored-value amounts of the normal section. Clicks that switch
        // between value, mother and child run it first.
        tvMother.setText("");
        tvChild.setText("");

        rlValueItem.setVisibility(View.GONE);
        rlMotherItem.setVisibility(View.GONE);
        rlChildItem.setVisibility(View.GONE);
    }

    /**
     * 初始化所有会员信息
     */
    private void initMemberInfo() {
        // Returns the screen to the no-member state after a failed or empty card read. It then
        // requests pay info again when a non-zero amount is already entered, so the non-member
        // discounts reappear.
        checkoutImgHead.setImageResource(R.mipmap.normal_photo);
        tvName.setText("请选择会员");
        tvCardid.setVisibility(View.GONE);
        gasMemberInfoBean = null;
        setOilGunInfo(oilGunBean);
        initAllView();

        // ArithHelper.strcompareTo(inputMoney, "0") is the same test the keyboards use to refuse a
        // zero entry.
        if (ArithHelper.strcompareTo(inputMoney, "0")) {
            getGasPayInfo(oilGunBean.getGoodsItemGuid(), inputMoney);
        }
    }


    /**
     * Clears the mutex amounts and hides their detail rows. Unlike initViewValue, it leaves the
     * normal rows and the pay info alone.
     */
    private void initMutexDeductValue() {
        tvMutexMembergroup.setText("");
        tvMutexFull.setText("");
        tvMutexValue.setText("");
        tvMutexPoint.setText("");
        tvMutexDeductCoupon.setText("");
        tvMutexCoupon.setText("");
        llMutexDeductCoupon.setVisibility(View.GONE);
        tvMutexMother.setText("");
        tvMutexChild.setText("");
        rlMutexMembergroupItem.setVisibility(View.GONE);
        rlMutexFullItem.setVisibility(View.GONE);
        rlMutexValueItem.setVisibility(View.GONE);
        rlMutexPointItem.setVisibility(View.GONE);
        rlMutexCouponItem.setVisibility(View.GONE);
        rlMutexMotherItem.setVisibility(View.GONE);
        rlMutexChildItem.setVisibility(View.GONE);
    }

    /**
     * 选择好油枪或者选择好单的oilGunOrderBean后需要初始化的数据
     */
    private void initOilDataAfterMoney(final OilGunBean oilGunBean) {
        // Switches to another gun. It resets the amount, volume and order guid and clears every
        // row. With a member, it reads the member again for the new gun. Then, in fast mode with
        // unpaid orders, it offers those orders, and otherwise it opens the keyboard.
        if (popOilGunGrid.isShowing()) {
            popOilGunGrid.dismiss();
        }
        inputMoney = "0";
        oilTotal = "0";
        oilOrderGuid = "";

        checkoutEdtPreferential.setText("0");

        initAllView();
        this.oilGunBean = oilGunBean;
        setOilGunInfo(oilGunBean);
        //已选会员时重新获取会员信息
        if (gasMemberInfoBean != null) {
            // The member is fetched again with the new gun's goods item guid and the card id as
            // the query.
            getGasMemberInfo(this.oilGunBean.getGoodsItemGuid(),
                    "", gasMemberInfoBean.getTrueCardId(), "", "");
        }
        //快速模式且对应油枪有未收银的单时显示这些单，否则显示键盘
        if (isFastOrder && oilGunBean.getOilGunNoPayOrders() != null && oilGunBean.getOilGunNoPayOrders().size() > 0) {
            showOilOrders(oilGunBean.getOilGunNoPayOrders());
        } else {
            showKeyboardView();
        }
    }

    /**
     * 初始化popupWindow
     */
    private void initPopOilGunGrid(final List<OilGunBean> oilGunBeanList, final List<OilGunBean> oilFastList) {
        // Builds a new bottom popup on every call. The gun grid is always shown, and when
        // isOilDock is set the fast list of guns with unpaid orders is shown as well. Any pick
        // passes that gun to initOilDataAfterMoney. The window is dimmed to 0.6 alpha while the
        // popup shows and restored on dismiss.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pop_view = inflater.inflate(R.layout.pop_oilgun_gridview, null);
        popOilGunGrid = new PopupWindow(pop_view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tvOilTitle = (TextView) pop_view.findViewById(R.id.pop_tv_title);
        ImageView ivBack = (ImageView) pop_view.findViewById(R.id.pop_iv_back);
        gvOilGun = (GridView) pop_view.findViewById(R.id.pop_gv_oil_gun);
        layTitle = (LinearLayout) pop_view.findViewById(R.id.pop_ll_title);
        btnFast = (Button) pop_view.findViewById(R.id.pop_btn_fast);
        btnGun = (Button) pop_view.findViewById(R.id.pop_btn_gun);
        lvFast = (ListView) pop_view.findViewById(R.id.pop_lv_fast);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popOilGunGrid.dismiss();
            }
        });
        if (isOilDock) {
            // The fast tab opens first only when at least one gun has unpaid orders.
            if (oilFastList.size() > 0) {
                changeBtnView(true);
            } else {
                changeBtnView(false);
            }
            btnFast.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeBtnView(true);
                }
            });
            btnGun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeBtnView(false);
                }
            });
            layTitle.setVisibility(View.VISIBLE);
            tvOilTitle.setVisibility(View.GONE);

            // A marquee click and a row click both select the whole gun, not one order. The order
            // is chosen afterwards in showOilOrders.
            final LvOilOrderAdapter lvAdapter = new LvOilOrderAdapter(this, oilFastList);
            lvFast.setAdapter(lvAdapter);
            lvAdapter.setOnMarqueeItemClickListener(new LvOilOrderAdapter.OnMarqueeItemClickListener() {
                @Override
                public void onClick(String content, int orderIndex, int position) {
                    OilGunBean oilGunBean = oilFastList.get(position);
                    initOilDataAfterMoney(oilGunBean);
                }
            });
            lvFast.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    OilGunBean oilGunBean = oilFastList.get(position);
                    initOilDataAfterMoney(oilGunBean);
                }
            });
        } else {
            layTitle.setVisibility(View.GONE);
            tvOilTitle.setVisibility(View.VISIBLE);
            tvOilTitle.setText("请选择油枪");
        }
        //对应的油枪的GridView
        final GvOilGunAdapter gridViewAdapter = new GvOilGunAdapter(this, oilGunBeanList);
        gvOilGun.setAdapter(gridViewAdapter);
        // Grid positions index oilGunBeanList, the full gun list, not the fast list.
        gvOilGun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OilGunBean oilGunBean = oilGunBeanList.get(position);
                initOilDataAfterMoney(oilGunBean);
            }
        });
        ColorDrawable cd = new ColorDrawable(0x0000000);
        popOilGunGrid.setBackgroundDrawable(cd);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window behind the popup; onDismiss sets it back to 1.
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        popOilGunGrid.setOutsideTouchable(true);
        popOilGunGrid.setFocusable(true);
        popOilGunGrid.showAtLocation(llOilgun, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popOilGunGrid.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 初始化员工选择弹窗
     */
    private void initPopStaffGrid(final List<Map<String, Object>> data_list) {
        // data_list is built in the same order as staffBeans, so a grid position is also a
        // staffBeans index.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pop_view = inflater.inflate(R.layout.pop_staff_gridview, null);
        popStaffGrid = new PopupWindow(pop_view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        gvStaff = (GridView) pop_view.findViewById(R.id.gvStaff);
        ImageView ivBack = (ImageView) pop_view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popStaffGrid.dismiss();
            }
        });
        String[] from = {"staffInfo"};
        int[] to = {R.id.tvStaffInfo};
        StaffAdapter = new SimpleAdapter(context, data_list, R.layout.staff_gridview_item, from, to);
        gvStaff.setAdapter(StaffAdapter);

        gvStaff.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                staffIndex = position;
                // Cached under "staffguid" so that setVisibleViews preselects this staff the next
                // time the screen starts.
                CacheUtils.setString(context, "staffguid", staffBeans.get(staffIndex).getGuid());
                String staffInfo = staffBeans.get(staffIndex).getTrueName() + "(" + staffBeans.get(staffIndex).getAccount() + ")";
                // Labels longer than 12 characters are cut to 10 plus an ellipsis; for example, a
                // 15-character label becomes 13 characters.
                if (staffInfo.length() > 12)
                    staffInfo = staffInfo.substring(0, 10) + "...";
                setToolbarRightText(staffInfo);
                popStaffGrid.dismiss(); //响应点击事件之后关闭窗体
            }
        });
        ColorDrawable cd = new ColorDrawable(0x0000000);
        popStaffGrid.setBackgroundDrawable(cd);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        popStaffGrid.setOutsideTouchable(true);
        popStaffGrid.setFocusable(true);
        popStaffGrid.showAtLocation(llOilgun, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popStaffGrid.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Forgets the recharge rules and any chosen rule, drops the stored-value result, hides both
     * rule sections and restores the pay-now label. Clicks that can change stored value run it
     * first, because a chosen rule changes the amount due.
     */
    private void initRules() {

        oilValueRuleBean = null;
        selectActivityBean = null;
        valueGasDecrease = null;

        rlSpecialDetail.setVisibility(View.GONE);
        tvPublicRuleInfo.setVisibility(View.GONE);
        tvSpecialRuleInfo.setVisibility(View.GONE);
        llPublicShowRule.setBackground(getResources().getDrawable(R.drawable.bg_public_rules_unselected));
        llRule.setVisibility(View.GONE);

        rlMutexSpecialDetail.setVisibility(View.GONE);
        tvMutexPublicRuleInfo.setVisibility(View.GONE);
        tvMutexSpecialRuleInfo.setVisibility(View.GONE);
        llMutexPublicShowRule.setBackground(getResources().getDrawable(R.drawable.bg_public_rules_unselected));
        llMutexRule.setVisibility(View.GONE);

        btnCheckout.setText("立即支付");
    }

    /**
     * True when input is by volume. In mode 2 this holds only while the second tab, the volume
     * tab, is selected; in mode 3 it always holds; in mode 1 or any other value it never holds.
     */
    private boolean isOilMode() {
        if (gasStationOilMode == 2) {
            return tabs.size() > 0 && tabs.get(selectPos).equals("按油量");
        } else if (gasStationOilMode == 3) {
            return true;
        }
        return false;
    }

    /**
     * 初始化TabLayout
     */
    private void initTabLayout() {
        // Rebuilds the two tabs and reselects selectPos, so a repeated call keeps the current
        // mode.
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.removeAllTabs();
        tabs.clear();
        tabs.add("按金额");
        tabs.add("按油量");
        for (int i = 0; i < tabs.size(); ++i) {
            TabLayout.Tab tab = tabLayout.newTab().setText(tabs.get(i));
            tabLayout.addTab(tab);
        }
        // getTabAt returns null for an index past the last tab, which this check guards.
        TabLayout.Tab tabAt = tabLayout.getTabAt(selectPos);
        if (null != tabAt) {
            tabAt.select();
        }
    }

    /**
     * 重置优惠及特权相关的显示
     */
    private void initViewValue() {

        // Clears the pay info and the stored-value result, and empties the amounts of both
        // sections before a points, coupon or non-stored-value mutex choice is recalculated. If
        // the following request fails, gasPayInfoBean stays null and checkPayInfo refuses payment.
        valueGasDecrease = null;
        couponDetailBeans = null;
        gasPayInfoBean = null;

        tvMembergroup.setText("");
        tvFull.setText("");
        tvValue.setText("");
        rlValueItem.setVisibility(View.GONE);
        tvPoint.setText("");
        rlPointItem.setVisibility(View.GONE);
        tvDeductCoupon.setText("");
        tvCoupon.setText("");
        rlCouponItem.setVisibility(View.GONE);
        llDeductCoupon.setVisibility(View.GONE);
        tvMother.setText("");
        rlMotherItem.setVisibility(View.GONE);//隐藏妈妈特权
        tvChild.setText("");
        rlChildItem.setVisibility(View.GONE);//隐藏孩子特权
        tvMutexMembergroup.setText("");
        rlMutexMembergroupItem.setVisibility(View.GONE);
        tvMutexFull.setText("");
        rlMutexFullItem.setVisibility(View.GONE);
        tvMutexAvailableValue.setVisibility(View.GONE);
        tvMutexValue.setText("");
        rlMutexValueItem.setVisibility(View.GONE);
        tvMutexPoint.setText("");
        rlMutexPointItem.setVisibility(View.GONE);
        tvMutexAvailablePoint.setVisibility(View.GONE);
        tvMutexDeductCoupon.setText("");
        tvMutexCoupon.setText("");
        tvMutexAvailableCoupon.setVisibility(View.GONE);
        llMutexDeductCoupon.setVisibility(View.GONE);
        rlMutexCouponItem.setVisibility(View.GONE);
        tvMutexMother.setText("");
        rlMutexMotherItem.setVisibility(View.GONE);//隐藏妈妈特权
        tvMutexAvailableMother.setVisibility(View.GONE);
        tvMutexChild.setText("");
        rlMutexChildItem.setVisibility(View.GONE);//隐藏孩子特权
        tvMutexAvailableChild.setVisibility(View.GONE);
    }

    /**
     * 拉卡拉银行卡支付
     *
     * @param orderNo 订单号
     * @param money   金额
     */
    private void lakalaBankPay(String orderNo, String money) {
        // Starts the terminal's card-payment activity for a sale. The amount goes through
        // ArithHelper.strDown with 2 places, and the order number is passed unchanged, so
        // onActivityResult can poll with the returned order_no.
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.velrorio.cloudpos.payment",
                "com.velrorio.cloudpos.payment.activity.MainMenuActivity");
        Bundle bundle = new Bundle();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date();
        bundle.putString("proc_tp", "00");
        bundle.putString("amt", ArithHelper.strDown(money, 2));
        bundle.putString("msg_tp", "0200");
        bundle.putString("appid", "com.draderel.androidvpos");
        bundle.putString("time_stamp", formatter.format(curDate));
        System.out.println("orderNo ------->>>> = " + orderNo);
        bundle.putString("order_no", orderNo);
        intent.setComponent(comp);
        bundle.putString("pay_tp", "0");
        bundle.putString("proc_cd", "000000");
        bundle.putString("order_info", "拉卡拉银行卡支付");
        intent.putExtras(bundle);
        startActivityForResult(intent, LakalaPosFactory.LAKALA_BANKPAY);
    }

    /**
     * 新大陆银行卡支付
     *
     * @param orderNo 订单号
     * @param money   金额
     */
    private void newlandBankPay(String orderNo, String money) {
        // On the older path the order number is framed with the business account: account, then
        // order, then the account length as two digits. For example, account "shop1" and order 123
        // give "shop112305", and onActivityResult removes the frame again.
        if (NewlandPosFactory.newPos) {
            newlandBankPayNew(orderNo, money);
            return;
        }
        try {
            ComponentName component = new ComponentName("com.newland.caishen",
                    "com.newland.caishen.ui.activity.MainActivity");
            Intent intent = new Intent();
            intent.setComponent(component);
            Bundle bundle = new Bundle();
            bundle.putString("msg_tp", "0200");
            bundle.putString("pay_tp", "0");
            bundle.putString("proc_tp", "00");
            bundle.putString("proc_cd", "000000");
            bundle.putString("amt", money);
            // Without an account the framed number cannot be built, so no card payment starts.
            if (TextUtils.isEmpty(account)) {
                dissMissDialoge();
                ShowToast("商户账号为空，无法发起银行卡支付");
                return;
            }
            int accountLength = account.length();
            // Two digits hold at most 99, so longer accounts stop here.
            if (accountLength > 99) {
                return;
            }
            // 订单号 = account + 订单号 + 两位的account长度
            orderNo = account + orderNo +( accountLength < 10 ? "0"+accountLength :  accountLength);
            bundle.putString("order_no", orderNo);
            bundle.putString("appid", "com.welvovan.trafficmanage");
            Date curDate = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMDDhhmmss");
            bundle.putString("time_stamp", formatter.format(curDate));
            intent.putExtras(bundle);
            // Blocks the calling thread for 500 ms before the card app starts.
            Thread.sleep(500);
            // Any failure closes the dialog; a missing payment app also shows a toast.
            startActivityForResult(intent, NewlandPosConstants.NEWLAND_BANKPAY);
        } catch (InterruptedException e) {
            e.printStackTrace();
            dissMissDialoge();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            dissMissDialoge();
            ShowToast("未找到收银台应用");
        } catch (Exception e) {
            e.printStackTrace();
            dissMissDialoge();
        }
    }

    /**
     * Builds a 28-character channel id: the date as yyyyMMdd, the last 8 characters of the cached
     * device serial, the last 8 digits of the current time in milliseconds, and the last 4
     * characters of the order number. The serial needs at least 8 characters and the order number
     * at least 4. A response with status "1" polls the original order number.
     */
    private void newlandBankPayNew(final String orderNo, String money) {
        Date currentDate = new Date();
        String dateStr = new SimpleDateFormat("yyyyMMdd").format(currentDate);
        String cardPaySn = CacheUtils.getString(context, "posSN");//yyyyMMdd+sn后8位+毫秒最后8位+trade_no后4位
        // Read from the cache under "posSN".
        String sn = cardPaySn.substring(cardPaySn.length() - 8);
        String timeMillis = System.currentTimeMillis() + "";
        String timeMillisCard = timeMillis.substring(timeMillis.length() - 8);
        String channelId = dateStr + sn + timeMillisCard + orderNo.substring(orderNo.length() - 4);
        String logStr = "orderNo = " + orderNo + "amount = " + money + " order_no = " + channelId;
        PostarUtils.cardPay(context, money, "", channelId, new DefaultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onFailed(String code, String message) {
                String errorMsg = "onFailed s = " + code + " s1 = " + message;
                dissMissDialoge();
                ShowToast(message);
            }

            @Override
            public void onResponse(String code, String json) {
                String logStr = "onResponse s = " + code + " s1 = " + json;
                dissMissDialoge();
                // Status "1" starts polling, while "0" and "99" show messages. Any other status
                // shows nothing, and JSON that cannot be parsed shows the exception text.
                if (json != null && !"".equals(json.trim())) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String status = jsonObject.getString("status");
                        if ("1".equals(status)) {
                            getPosOrderStatus(orderNo,1);
                        } else if ("0".equals(status)) {
                            ShowToast("处理失败:"+ jsonObject.getString("message"));
                        } else if ("99".equals(status)) {
                            ShowToast("处理失败:"+ "超时");
                        }
                    } catch (Exception e) {
                        ShowToast("处理失败:"+ e);
                    }
                } else {
                    ShowToast("收银台异常返回空数据");
                }
            }
        });
    }

    /**
     * Enables or disables both pay buttons together. The stored-value lookup uses it to block
     * payment until an answer arrives.
     */
    private void setCheckoutBtnEnabled(boolean enable) {
        btnCheckout.setEnabled(enable);
        btnConfirm.setEnabled(enable);
    }

    /**
     * Turns the server bit fields into the flags. A payMutex bit moves a discount to the mutex
     * section, and value, points and coupon also need their payWayValue bit (4, 8, 0x40). Normal
     * member-group and full-reduction rows also need a positive deduction, while mutex rows only
     * need their compose entry. It then chooses the stored-value card and builds the stored-value
     * title and the available-balance text.
     */
    private void setDeductMark() {
        isMemberGroup = (gasPayInfoBean.getPayMutex() & 4) == 0 && gasPayInfoBean.getDiscountCompose() != null
                && gasPayInfoBean.getDiscountCompose().getMemberDiscount() != null
                && Utils.compareNumer(gasPayInfoBean.getDiscountCompose().getMemberDiscount().getDeductionAmount(), "0") > 0;
        isMutexMemberGroup = (gasPayInfoBean.getPayMutex() & 4) !=0 && gasPayInfoBean.getMutexCompose() != null && gasPayInfoBean.getMutexCompose().getMemberDiscount() != null;

        isFull = (gasPayInfoBean.getPayMutex() & 1) == 0 && gasPayInfoBean.getDiscountCompose() != null
                && gasPayInfoBean.getDiscountCompose().getActivityDiscount() != null
                && Utils.compareNumer(gasPayInfoBean.getDiscountCompose().getActivityDiscount().getDeductionAmount(), "0") > 0;
        isMutexFull = (gasPayInfoBean.getPayMutex() & 1) != 0 && gasPayInfoBean.getMutexCompose() != null && gasPayInfoBean.getMutexCompose().getActivityDiscount() != null;

        // For example, payWayValue 12 with payMutex 16 makes stored value a mutex option and
        // leaves points in the normal section.
        isValue = (gasPayInfoBean.getPayWayValue() & 4) != 0 && (gasPayInfoBean.getPayMutex() & 0x10) == 0 && gasPayInfoBean.getDiscountCompose() != null && gasPayInfoBean.getDiscountCompose().getMemberValueDiscount() != null;
        isMutexValue = (gasPayInfoBean.getPayWayValue() & 4) != 0 && (gasPayInfoBean.getPayMutex() & 0x10) !=0 && gasPayInfoBean.getMutexCompose() != null && gasPayInfoBean.getMutexCompose().getMemberValueDiscount() != null;

        isPoint = (gasPayInfoBean.getPayWayValue() & 8) != 0 && (gasPayInfoBean.getPayMutex() & 8) == 0 && gasPayInfoBean.getDiscountCompose() != null && gasPayInfoBean.getDiscountCompose().getPointDiscount() != null;
        isMutexPoint = (gasPayInfoBean.getPayWayValue() & 8) != 0 && (gasPayInfoBean.getPayMutex() & 8) !=0 && gasPayInfoBean.getMutexCompose() != null && gasPayInfoBean.getMutexCompose().getPointDiscount() != null;

        isCoupon = (gasPayInfoBean.getPayWayValue() & 0x40) != 0 && (gasPayInfoBean.getPayMutex() & 2) == 0 && gasPayInfoBean.getDiscountCompose() != null && gasPayInfoBean.getDiscountCompose().getCouponDiscount() != null;
        isMutexCoupon = (gasPayInfoBean.getPayWayValue() & 0x40) != 0 && (gasPayInfoBean.getPayMutex() & 2) !=0 && gasPayInfoBean.getMutexCompose() != null && gasPayInfoBean.getMutexCompose().getCouponDiscount() != null;

        // This decides whether setViewVisible shows the plain stored-value row or the mother and
        // child rows.
        isHasMotherCard = gasMemberInfoBean != null && gasMemberInfoBean.getMotherCardInfo() != null;

        isNeedRecalcValue = false;
        if (gasMemberInfoBean != null) {
            // With value mode 0, only a member oil card of the gun's goods type enables the
            // lookup. With no such card, isNeedRecalcValue stays false and the stored-value rows
            // show 0 without a lookup.
            if (gasMemberInfoBean.getValueMode() == 0/*通用储值*/) {
                if (gasMemberInfoBean.getOliCardInfos() != null && gasMemberInfoBean.getOliCardInfos().size() > 0) {
                    for (GasMemberInfoBean.OliCardInfosBean oliCardInfosBean : gasMemberInfoBean.getOliCardInfos()) {
                        // If several oil cards match, the last one wins because the loop does not
                        // stop early.
                        if (oliCardInfosBean.getGoodsItemTypeGuid().equals(oilGunBean.getGoodsItemTypeGuid())) {
                            //0:通用储值卡，1：分类储值卡 2：母卡；3：子卡
                            cardType = gasMemberInfoBean.getGroupGuid().equals(oliCardInfosBean.getGroupGuid()) ? 2 : 3;
                            oliCardBean = oliCardInfosBean;
                            isNeedRecalcValue = true;
                        }
                    }
                }
            } else {
                // Any other value mode uses the member's own balance, with cardType 2.
                cardType = 2;
                isNeedRecalcValue = true;
            }
        }
        // The available-balance text uses the oil card's balance, the member's balance, or 0 when
        // no lookup applies.
        if (isNeedRecalcValue && oliCardBean != null) {
            oilTitle = oliCardBean.getGoodsItemTypeName() + "储值";
            oilAvailableValue = String.format(getResources().getString(R.string.oil_checkout_available_money), Utils.deductZeroAndPoint(oliCardBean.getAvailableValue()));
        } else if (isNeedRecalcValue && oliCardBean == null) {
            oilTitle = "储值";
            oilAvailableValue = String.format(getResources().getString(R.string.oil_checkout_available_money), Utils.deductZeroAndPoint(gasMemberInfoBean.getAvailableValue()));
        } else {
            //设置标题
            oilTitle = "储值";
            oilAvailableValue = String.format(getResources().getString(R.string.oil_checkout_available_money), "0");
        }
    }

    /**
     * Shows a stored-value amount in the row chosen by gasId: 1 value, 2 child, 3 mutex value, 4
     * mutex child, 5 mother, 6 mutex mother. The row is filled only while its checkbox is still
     * checked. With a selected recharge rule it then shows this purchase and the remaining
     * balance, and it always ends by recomputing the amount due.
     */
    private void setDeductValue(int gasId, String valueGasDecreaseValue) {
        valueGasDecreaseValue = Utils.deductZeroAndPoint(valueGasDecreaseValue);
        // The detail links appear only when the last lookup kept a non-empty description list, and
        // all six links in both sections are toggled together.
        if (valueGasDecrease != null && valueGasDecrease.getPreferentialDescList() != null && valueGasDecrease.getPreferentialDescList().size() != 0) {

            llDeductValue.setVisibility(View.VISIBLE);
            llDeductMother.setVisibility(View.VISIBLE);
            llDeductChild.setVisibility(View.VISIBLE);

            llDeductMutexValue.setVisibility(View.VISIBLE);
            llDeductMutexMother.setVisibility(View.VISIBLE);
            llDeductMutexChild.setVisibility(View.VISIBLE);
        } else {
            llDeductValue.setVisibility(View.GONE);
            llDeductMother.setVisibility(View.GONE);
            llDeductChild.setVisibility(View.GONE);

            llDeductMutexValue.setVisibility(View.GONE);
            llDeductMutexMother.setVisibility(View.GONE);
            llDeductMutexChild.setVisibility(View.GONE);
        }

        // A row whose checkbox was unchecked while the lookup ran is not filled, but setNeedMoney
        // still runs below.
        if (gasId == 1 && cbValue.isChecked()) {
            tvValue.setText(valueGasDecreaseValue);
            rlValueItem.setVisibility(View.VISIBLE);
        } else if (gasId == 2 && cbChild.isChecked()) {
            tvChild.setText(valueGasDecreaseValue);
            rlChildItem.setVisibility(View.VISIBLE);
        } else if (gasId == 3 && cbMutexValue.isChecked()) {//互斥
            tvMutexValue.setText(valueGasDecreaseValue);
            rlMutexValueItem.setVisibility(View.VISIBLE);
        } else if (gasId == 4 && cbMutexChild.isChecked()) {
            tvMutexChild.setText(valueGasDecreaseValue);
            rlMutexChildItem.setVisibility(View.VISIBLE);
        } else if (gasId == 5 && cbMother.isChecked()) {
            tvMother.setText(valueGasDecreaseValue);
            rlMotherItem.setVisibility(View.VISIBLE);
        } else if (gasId == 6 && cbMutexMother.isChecked()) {
            tvMutexMother.setText(valueGasDecreaseValue);
            rlMutexMotherItem.setVisibility(View.VISIBLE);
        }

        // Remaining balance is the available balance plus the rule's valuePlus minus this
        // deduction. For example, 300 + 50 - 182 leaves 168.
        if (selectActivityBean != null && selectActivityBean.isSelected()) {
            String remainBalance = isNeedRecalcValue && oliCardBean != null ? oliCardBean.getAvailableValue() :
                    isNeedRecalcValue && oliCardBean == null ? gasMemberInfoBean.getAvailableValue() : "0";
            remainBalance = ArithHelper.strAdd(remainBalance, selectActivityBean.getValuePlus(), 2);
            remainBalance = ArithHelper.strSub(remainBalance, valueGasDecreaseValue, 2);
            // The span offsets depend on this exact template: the fee starts after 5 characters,
            // and the balance starts 6 characters after the fee ends. For example, inputMoney
            // "200" colours characters 5 to 8 and the balance from 14. Changing the text means
            // changing those offsets.
            String text = String.format("本次消费 %s 元，余额 %s 元", inputMoney, Utils.deductZeroAndPoint(remainBalance));
            //本次消费金额
            int feeEndIndex = inputMoney.length() + 5;
            //当前余额金额
            int remainStartIndex = 11 + inputMoney.length();
            int remainEndIndex = remainStartIndex + Utils.deductZeroAndPoint(remainBalance).length();
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orangeText)), 5, feeEndIndex,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orangeText)), remainStartIndex, remainEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // gasId 1 and 2 write to the normal rule section, and 3 and 4 to the mutex one. The
            // mother rows, 5 and 6, get no balance line.
            if (gasId == 1 || gasId == 2) {
                if (ruleType == 2) {
                    tvPublicRuleInfo.setText(ssb);
                    tvPublicRuleInfo.setVisibility(View.VISIBLE);
                } else {
                    tvSpecialRuleInfo.setText(ssb);
                    tvSpecialRuleInfo.setVisibility(View.VISIBLE);
                }
            } else if (gasId == 3 || gasId == 4) {
                if (ruleType == 2) {
                    tvMutexPublicRuleInfo.setText(ssb);
                    tvMutexPublicRuleInfo.setVisibility(View.VISIBLE);
                } else {
                    tvMutexSpecialRuleInfo.setText(ssb);
                    tvMutexSpecialRuleInfo.setVisibility(View.VISIBLE);
                }
            }
        }
        setNeedMoney();
    }


    /**
     * 设置卡信息
     *
     * @param gasInfo 会员信息
     */
    private void setMemberInfo(GasMemberInfoBean gasInfo) {
        // Stores the member and fills the header, adding the plate to the name when it is known.
        // It then clears every row and rebuilds the payment types, since plate payment depends on
        // the member. Finally it requests pay info again when a non-zero amount is entered.
        gasMemberInfoBean = gasInfo;

        tvMembergroupTitle.setText(String.format("%s优惠", gasInfo.getMemberGroupName()));
        tvMutexMembergroupTitle.setText(String.format("%s优惠", gasMemberInfoBean.getMemberGroupName()));
        checkoutImgHead.setImageURI(gasInfo.getImagePath());
        // licensePlateNo comes from the card-read or plate-recognition results in
        // onActivityResult.
        if (TextUtils.isEmpty(licensePlateNo)) {
            tvName.setText(gasInfo.getTrueName());
        } else {
            tvName.setText(gasInfo.getTrueName() + "-(" + licensePlateNo + ")");
        }
        tvCardid.setText(String.format("%s NO.%s", gasInfo.getMemberGroupName(), gasInfo.getCardId()));
        tvCardid.setVisibility(View.VISIBLE);

        initAllView();

        setOilGunInfo(oilGunBean);
        setPayWayView();

        // With no amount yet, only the header changes; the discounts load after keyboard input.
        if (ArithHelper.strcompareTo(inputMoney, "0"))
            getGasPayInfo(oilGunBean.getGoodsItemGuid(), inputMoney);
    }

    /**
     * 计算母卡扣减金额和支付金额
     *
     * @param isMutex 是否互斥
     */
    private void setMotherValue(boolean isMutex) {
        // Asks the server for the mother-card deduction only when an amount remains after the
        // other deductions and the card's limit is positive. Otherwise it writes 0 into row 6 for
        // mutex or row 5 for normal; for example, a limit of 0 always shows 0. Callers run it only
        // when the member has a mother card.
        String needMoney = getNeedMoneyButValue();
        int type = isMutex ? 6 : 5;
        if (Utils.compareNumer(needMoney,"0") > 0 && Utils.compareNumer(gasMemberInfoBean.getMotherCardInfo().getLimitValue(),"0") > 0) {
            getValueGasDecreaseValue(type);
        } else {
            setDeductValue(type, "0");
        }
    }

    /**
     * With a selected recharge rule, the amount due is the rule's valueAdd. Otherwise it is
     * inputMoney minus the automatic deductions, the stored-value oil-decrease and locked-price
     * parts, and the checked optional deductions; for example, 200 - 15 - 0 - 3 gives 182. It then
     * updates the display and the pay buttons and decides whether a member password is needed.
     */
    private void setNeedMoney() {
        //------------------设置app中自增一的金额(begin)------------------
        //如果没有帅选中自增一直接计算，如果有传出的值不做计算
        if (selectActivityBean != null && selectActivityBean.isSelected()) {
            needMoney = selectActivityBean.getValueAdd();
        } else {
            String paidPerferential = getDeductedMoney();
            // The oil-decrease and locked-price parts come from the last lookup, and they count
            // only while some stored-value option is checked.
            if (valueGasDecrease != null
                    && ((isValue && cbValue.isChecked())
                    || (isValue && cbMother.isChecked())
                    || (isValue && cbChild.isChecked())
                    || (isMutexValue && cbMutexValue.isChecked())
                    || (isMutexValue && cbMutexMother.isChecked())
                    || (isMutexValue && cbMutexChild.isChecked()))) {
                paidPerferential = ArithHelper.add(paidPerferential, valueGasDecrease.getPaidOilDecrease()).toString();
                paidPerferential = ArithHelper.add(paidPerferential, valueGasDecrease.getPaidLockOilPrice()).toString();
            }
            String choosePerferential = getChooseDeductedMoney();
            String choosedPerferential = ArithHelper.add(paidPerferential, choosePerferential).toString();
            String calcumoney = ArithHelper.sub(inputMoney, choosedPerferential).toString();

            needMoney = Utils.deductZeroAndPoint(calcumoney);
            // The amount due is rounded with StringUtils.decimalPlaces to the setting's places,
            // and the cut-off part moves into preferentialMoney. For example, if 182.37 becomes
            // 182.3, 0.07 is left over. startPay sends that difference, so the sum check in
            // gasOilConsume still matches the total.
            if (upayWaySettingBean != null) {
                //默认优惠金额为0
                preferentialMoney = "0";
                String roundedMoney = Utils.deductZeroAndPoint(StringUtils.decimalPlaces(needMoney, upayWaySettingBean.getConsumeMoneyIndexChoice()));
                preferentialMoney = ArithHelper.sub(needMoney, roundedMoney).toString();
                needMoney = roundedMoney;
            }
            // Rules are fetched only while no rule is held, and only for the value and child
            // options, not for the mother options. Once a rule has been tapped, even if it is
            // later deselected, the lookup that follows does not fetch the rules again until
            // initRules clears them.
            if (selectActivityBean == null) {
                if ((isValue && cbValue.isChecked()) || (isValue && cbChild.isChecked())) {
                    getOrderAddValueActivity(false, needMoney, getNeedMoneyButValue());
                } else if ((isMutexValue && cbMutexValue.isChecked()) || (isMutexValue && cbMutexChild.isChecked())) {
                    getOrderAddValueActivity(true, needMoney, getNeedMoneyButValue());
                }
            }
        }
        //------------------设置app中自增一的金额(end)------------------
        if (Utils.compareNumer(needMoney, "0") != 0) {
            // Splits the display at the first point, e.g. "182.5" into "182" and ".5".
            if (needMoney.indexOf(".") > 0) {
                String needValueFront = needMoney.substring(0, needMoney.indexOf("."));
                String needValueLast = needMoney.substring(needMoney.indexOf("."));
                tvNeedmoney.setText(needValueFront);
                tvNeedmoneyPoint.setText(needValueLast);
                tvNeedmoneyPoint.setVisibility(View.VISIBLE);
            } else {
                tvNeedmoney.setText(needMoney);
                tvNeedmoneyPoint.setVisibility(View.GONE);
            }
            btnCheckout.setEnabled(true);
            rlCheckout.setVisibility(View.VISIBLE);
            rlConfirm.setVisibility(View.GONE);
        } else {
            // Nothing is due, so the confirm button replaces the pay button; for example, when the
            // discounts cover all of 200.
            btnConfirm.setEnabled(true);
            rlCheckout.setVisibility(View.GONE);
            rlConfirm.setVisibility(View.VISIBLE);
        }


        // A password is needed when a coupon or points deduction is used and the member requires a
        // password for it. It is also needed when the stored-value deduction is above the member's
        // no-password limit.
        if (gasMemberInfoBean != null) {
            boolean isNeedPW = false;
            if ((gasMemberInfoBean.isCouponUsedNeedPwd() && (Utils.compareNumer(getDeductValueByDeductType(2), "0") > 0))
                    || (gasMemberInfoBean.isPointConsumeNeedPwd() && (Utils.compareNumer(getDeductValueByDeductType(8), "0") > 0))
                    || Utils.compareNumer(getDeductValueByDeductType(16), gasMemberInfoBean.getMaxValueForNoSecret()) > 0) {
                isNeedPW = true;
            }
            isNeewMemberPassword = isNeedPW;
            // The early return keeps the password row visible; every other path hides it.
            if (isNeedPW) {
                rlMemberPw.setVisibility(View.VISIBLE);
                if (gasMemberInfoBean.getPasswordMode() == 1) {
                    checkoutBtnVerification.setVisibility(View.GONE);
                }
                return;
            }
        }
        rlMemberPw.setVisibility(View.GONE);
    }

    /**
     * 处理加油卡部分逻辑
     */
    private void setOilCardInfo(int type, ValueGasDecreaseBean bean) {
        // Keeps the lookup result only when its decrease list is non-empty. An empty list leaves
        // valueGasDecrease null, so no oil decrease is counted, but the paid value still goes to
        // the row.
        valueGasDecrease = null;
        if (bean.getValueGasDecreaseItem().getValueGasDecreaseList() != null && bean.getValueGasDecreaseItem().getValueGasDecreaseList().size() > 0) {
            valueGasDecrease = bean.getValueGasDecreaseItem();
        }
        setDeductValue(type, bean.getValueGasDecreaseItem().getPaidValue());
    }

    /**
     * 设置油枪信息
     *
     * @param oilGunBean 油枪
     */
    private void setOilGunInfo(OilGunBean oilGunBean) {
        // Shows the price and the gun, then the total line. In volume mode the line shows the
        // money. Otherwise it shows the volume, inputMoney divided by the price to 4 places and
        // then cut to two decimals. An empty price stops with a message before anything is shown.
        oilPrice = oilGunBean.getPrice();
        if (TextUtils.isEmpty(oilPrice)) {
            ShowToast("油价不能为空");
            return;
        }
        tvPrice.setText(String.format("¥ %s/%s", Utils.deductZeroAndPoint(oilPrice), oilGunBean.getUnit()));
        tvGunDesc.setText(String.format("%s %s", oilGunBean.getGunName(), oilGunBean.getGasName()));
        // In volume mode, oilTotal is left as the keyboard or the order set it.
        if (isOilMode()) {
            tvTotal.setText(String.format("共计：%s元", inputMoney));
        } else {
            //如果油价为零就直接为零
            if (Utils.compareNumer(oilPrice, "0") == 0) {
                oilTotal = "0";
            } else {
                String oilG = ArithHelper.div(inputMoney, oilPrice, 4).toString();
                if (oilG.contains(".")) {
                    // Keeping characters up to two past the point truncates rather than rounds;
                    // for example, 200 / 7.35 = 27.2108… shows as 27.21, and 3.4567 becomes 3.45.
                    oilTotal = (String) oilG.subSequence(0, oilG.indexOf(".") + 3);
                } else {
                    oilTotal = oilG;
                }
            }
            tvTotal.setText(String.format("共计：%s%s", oilTotal, oilGunBean.getUnit()));
        }
    }

    /**
     * Rebuilds the payment types on every call. Plate payment is offered when a bound member has
     * an auth entry with isIsWechatAuth for this plate. Mobile payment is offered when any of four
     * online ways is on, cash when enabled, and bank card on machine models 3 and 12. With none of
     * these, the pay section hides and the checkout button later refuses.
     */
    private void setPayWayView() {
        if (upayWaySettingBean == null) {
            ShowToast("未获取到支付方式信息，请重新操作");
            return;
        }
        pays.clear();
        // Plate payment requires the member to be bound and to have auth info.
        if (gasMemberInfoBean != null && gasMemberInfoBean.getAuthInfo() != null && gasMemberInfoBean.isIsBindingCard()) {
            boolean ishasLicensePay = false;
            for (GasMemberInfoBean.AuthInfoBean item : gasMemberInfoBean.getAuthInfo()) {
                if (item.isIsWechatAuth() && item
                        .getCarId().equals(licensePlateNo)) {
                    ishasLicensePay = true;
                    break;
                }
            }
            if (ishasLicensePay) {
                pays.add(new Condition("车牌付", "licenseplatepay"));
            }
        }
        if ((upayWaySettingBean.isIsAlipay() || upayWaySettingBean.isIsWeixinpay() || upayWaySettingBean.isIsUnionpay() || upayWaySettingBean.isIsBestpay())) {
            pays.add(new Condition("移动支付", "mobilepay"));
        }
        if (upayWaySettingBean.isIsCashPay()) {
            pays.add(new Condition("现金支付", "cashpay"));
        }
        int model = BaseApplication.getApplication().getMachineModel();
        // Same machine models that goToBankPay routes to a card app.
        if (model == 3 || model == 12) {
            pays.add(new Condition("银行卡支付", "bankpay"));
        }
        // With no types, no adapter is created.
        if (pays.size() == 0) {
            llPay.setVisibility(View.GONE);
            return;
        }
        llPay.setVisibility(View.VISIBLE);
        oilPayTypeListAdapter = new OilPayTypeListAdapter(context, pays);
        oilPayTypeListAdapter.setOnItemClickListener(new OilPayTypeListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int index) {
                oilPayTypeListAdapter.setCheckItem(index);
            }
        });
        recyclerviewPay.setAdapter(oilPayTypeListAdapter);
    }

    /**
     * Builds a new consumption from the current screen: the stored-value payer, the gun, the
     * full-reduction activity, stored-value details, every deduction from
     * getDeductValueByDeductType, staff, coupons, the gas item and an optional recharge model. The
     * third-party, cash and rounding fields start at 0 for startPay to fill.
     */
    private void setPublicConsumeEntity() {
        gasConsumeBean = new GasConsumeBean();
        if (gasMemberInfoBean != null) {
            // valuePaidType is "1" for a mother card. Otherwise it is "2" when oilMemberGuid
            // equals the member guid and "3" when it does not.
            if (isHasMotherCard && (cbMother.isChecked() || cbMutexMother.isChecked())) {
                gasConsumeBean.setPaidValueMemberGuid(gasMemberInfoBean.getMotherCardInfo().getMotherCardGuid());
                gasConsumeBean.setValuePaidType("1");
            } else {
                String paidValueGuid = !TextUtils.isEmpty(oilMemberGuid) ? oilMemberGuid : gasMemberInfoBean.getMemberGuid();
                gasConsumeBean.setPaidValueMemberGuid(paidValueGuid);
                gasConsumeBean.setValuePaidType(oilMemberGuid.equals(gasMemberInfoBean.getMemberGuid()) ? "2" : "3");
            }
            gasConsumeBean.setMemberGuid(gasMemberInfoBean.getMemberGuid());
        }
        gasConsumeBean.setGunGuid(oilGunBean.getGoodsItemOilGunGuid());

        // The activity guid comes from whichever section holds the full reduction; with neither,
        // an empty string is sent.
        if (isFull) {
            gasConsumeBean.setActivityGuid(gasPayInfoBean.getDiscountCompose().getActivityDiscount().getActivityGuid());
        } else if (isMutexFull) {
            gasConsumeBean.setActivityGuid(gasPayInfoBean.getMutexCompose().getActivityDiscount().getActivityGuid());
        } else {
            gasConsumeBean.setActivityGuid("");
        }
        gasConsumeBean.setPaidOilDecrease("0");
        gasConsumeBean.setPaidLockOilPrice("0");

        List<GasConsumeBean.ValueGasDecreaseListBean> valueGasDecreaseListDates = new ArrayList<>();
        // Stored-value details are copied only when the chosen stored-value row shows a positive
        // amount. The plain value option without a mother card needs no positive amount.
        if (valueGasDecrease != null) {
            String mother = TextUtils.isEmpty(tvMother.getText().toString().trim()) ? "0" : tvMother.getText().toString().trim();
            String child = TextUtils.isEmpty(tvChild.getText().toString().trim()) ? "0" : tvChild.getText().toString().trim();
            String mutexmother = TextUtils.isEmpty(tvMutexValue.getText().toString().trim()) ? "0" : tvMutexValue.getText().toString().trim();
            String mutexreal = TextUtils.isEmpty(tvMutexMother.getText().toString().trim()) ? "0" : tvMutexMother.getText().toString().trim();
            String mutexspare = TextUtils.isEmpty(tvMutexChild.getText().toString().trim()) ? "0" : tvMutexChild.getText().toString().trim();
            if ((isValue && cbValue.isChecked() && !isHasMotherCard)
                    || (isValue && cbMother.isChecked() && Utils.compareNumer(mother, "0") > 0)
                    || (isValue && cbChild.isChecked() && Utils.compareNumer(child, "0") > 0)
                    || (isMutexValue && cbMutexValue.isChecked() && Utils.compareNumer(mutexmother, "0") > 0)
                    || (isMutexValue && cbMutexMother.isChecked() && Utils.compareNumer(mutexreal, "0") > 0)
                    || (isMutexValue && cbMutexChild.isChecked() && Utils.compareNumer(mutexspare, "0") > 0)) {
                gasConsumeBean.setPaidOilDecrease(valueGasDecrease.getPaidOilDecrease());
                gasConsumeBean.setPaidLockOilPrice(valueGasDecrease.getPaidLockOilPrice());

                for (ValueGasDecreaseBean.ValueGasDecreaseItemBean.ValueGasDecreaseListBean item : valueGasDecrease.getValueGasDecreaseList()) {
                    GasConsumeBean.ValueGasDecreaseListBean bean = new GasConsumeBean.ValueGasDecreaseListBean();
                    bean.setMemberValueNoteGuid(item.getMemberValueNoteGuid());
                    bean.setActivityAddValueGuid(item.getActivityAddValueGuid());
                    bean.setMemberGuid(item.getMemberGuid());
                    bean.setOilDecreaseType(item.getOilDecreaseType());
                    bean.setOilDecreaseValue(item.isOilDecreaseValue());
                    bean.setDecraseValue(item.getDecraseValue());
                    bean.setPerLiterDecrease(item.getPerLiterDecrease());
                    bean.setNumber(item.getNumber());
                    bean.setOldPrice(item.getOldPrice());
                    bean.setPrice(item.getPrice());
                    bean.setPreferentialMoney(item.getPreferentialMoney());
                    valueGasDecreaseListDates.add(bean);
                }
                gasConsumeBean.setValueGasDecreaseList(valueGasDecreaseListDates);
            }
        }
        gasConsumeBean.setPaidCoupon(getDeductValueByDeductType(2));
        gasConsumeBean.setPaidValue(getDeductValueByDeductType(16));
        gasConsumeBean.setPaidPoint(getDeductValueByDeductType(8));
        gasConsumeBean.setPaidFullCut(getDeductValueByDeductType(1));
        gasConsumeBean.setPaidDiscount(getDeductValueByDeductType(4));
        gasConsumeBean.setTotalMoney(inputMoney);
        if (!TextUtils.isEmpty(oilOrderGuid)) {
            gasConsumeBean.setOilOrderGuid(oilOrderGuid);
        }
        // staffIndex is valid here because checkPasswordAndPay runs checkPayInfo first.
        gasConsumeBean.setDeductStaffGuids(staffBeans.get(staffIndex).getGuid());

        // Coupon items go along only while a coupon option is checked. couponDetailBeans holds
        // whichever section set it last.
        if (couponDetailBeans != null && ((isCoupon && cbCoupon.isChecked()) || (isMutexCoupon && cbMutexCoupon.isChecked()))) {
            List<GasConsumeBean.UseCouponItemBean> couponItemBeans = new ArrayList<>();
            for (CouponDetailBean item : couponDetailBeans) {
                GasConsumeBean.UseCouponItemBean itemBean = new GasConsumeBean.UseCouponItemBean();
                itemBean.setCouponSendNoteGuid(item.getCouponSendNoteGuid());
                itemBean.setCouponGuid(item.getCouponGuid());
                itemBean.setValue(item.getValue());
                itemBean.setName(item.getCouponName());
                itemBean.setNumber(item.getNumber());
                couponItemBeans.add(itemBean);
            }
            gasConsumeBean.setUseCouponItem(couponItemBeans);
        } else {
            gasConsumeBean.setUseCouponItem(null);
        }
        GasConsumeBean.GasItemBean gasItemBean = new GasConsumeBean.GasItemBean();//加油详情
        gasItemBean.setGoodsItemGuid(oilGunBean.getGoodsItemGuid());
        gasItemBean.setNumber(oilTotal);
        gasItemBean.setPrice(oilPrice);
        gasItemBean.setIsBargain(false);
        if (memberDiscountBean == null) {
            gasItemBean.setDiscountPerLiter("0");
            gasItemBean.setAllowBargainDiscount(false);
            gasItemBean.setAllowBargainPoint(false);
        } else {
            gasItemBean.setDiscountPerLiter(memberDiscountBean.getDiscountPerLiter());
            gasItemBean.setAllowBargainDiscount(memberDiscountBean.isAllowBargainDiscount());
            gasItemBean.setAllowBargainPoint(memberDiscountBean.isAllowBargainPoint());
        }

        int discountMode = 0;
        // Without point parameters, the rule guid is empty and the rates and discountMode are 0.
        if (gasPayInfoBean.getPointDiscountParameter() == null) {
            gasItemBean.setPointDiscountRuleGuid("");
            gasItemBean.setDiscountRate("0");
            gasItemBean.setPointRate("0");
            gasItemBean.setPointPerLiter("0");
        } else {
            gasItemBean.setPointDiscountRuleGuid(gasPayInfoBean.getPointDiscountParameter().getPointDiscountRuleGuid());
            gasItemBean.setPointPerLiter(gasPayInfoBean.getPointDiscountParameter().getPointPerLiter());
            gasItemBean.setDiscountRate(gasPayInfoBean.getPointDiscountParameter().getDiscountRate());
            gasItemBean.setPointRate(gasPayInfoBean.getPointDiscountParameter().getPointRate());
            discountMode = gasPayInfoBean.getPointDiscountParameter().getDiscountMode();
        }
        gasItemBean.setDiscountMode(discountMode);
        gasConsumeBean.setGasItem(gasItemBean);

        // With a selected rule, the recharge goes to the same card that pays stored value, with
        // the same staff. startPay then fills the recharge's payment fields instead of the main
        // ones.
        if (selectActivityBean != null && selectActivityBean.isSelected()) {
            GasConsumeBean.GasAddValueModelBean valueModelBean = new GasConsumeBean.GasAddValueModelBean();
            valueModelBean.setAddValueRuleGuid(selectActivityBean.getRuleGuid());
            valueModelBean.setMemberGuid(gasConsumeBean.getPaidValueMemberGuid());
            valueModelBean.setDeductStaffGuids(gasConsumeBean.getDeductStaffGuids());
            valueModelBean.setValueAddFirstTime(selectActivityBean.getValuePlus());

            gasConsumeBean.setGasAddValueModel(valueModelBean);
        }
        gasConsumeBean.setMeno(checkoutEdtMemo.getText().toString());
        gasConsumeBean.setPassword("");
        gasConsumeBean.setPaidThirdPay("0");
        gasConsumeBean.setThirdPayType("");
        gasConsumeBean.setPaidMoney("0");
        gasConsumeBean.setPreferentialMoney("0");
    }


    /**
     * Resets to no staff, then selects the staff whose guid matches. An unknown or empty guid, or
     * a missing list, leaves staffIndex at -1 and the choose-staff label. Long names are cut as in
     * the staff popup.
     */
    private void setStaffName(String staffGuid) {
        staffIndex = -1;
        setToolbarRightText("选择员工");

        // Called both at start-up and for each unpaid order, whose own staff replaces the cached
        // one.
        if (staffBeans == null || TextUtils.isEmpty(staffGuid)) return;

        for (int i = 0; i < staffBeans.size(); ++i) {
            StaffBean staffBean = staffBeans.get(i);
            if (staffBean.getGuid().equals(staffGuid)) {
                staffIndex = i;
                break;
            }
        }
        if (staffIndex > -1) {
            String staffName = staffBeans.get(staffIndex).getTrueName() + "(" + staffBeans.get(staffIndex)
                    .getAccount() + ")";
            if (staffName.length() > 12) {
                staffName = staffName.substring(0, 10) + "...";
            }
            setToolbarRightText(staffName);
        }
    }

    /**
     * 设置tablayout可以点击到否
     **/
    private void setTabClickable(boolean isClick) {
        // Treats the TabLayout's first child as the row of tab views and sets each one's
        // clickability. A programmatic select() still works while they are unclickable, which
        // changeBtnView relies on.
        final LinearLayout viewGroup = (LinearLayout) tabLayout.getChildAt(0);
        for (int i = 0, count = viewGroup.getChildCount(); i < count; ++i) {
            final View tabView = viewGroup.getChildAt(i);
            if (tabView != null) {
                tabView.setClickable(isClick);
            }
        }
    }


    /**
     * Applies fresh pay info after a full reset. With a member, it shows each available row and
     * preselects points, coupon, mutex options above 0 and the plain stored value; the mother and
     * child options are shown unchecked. Without a member, only a positive full reduction shows.
     * It ends with setNeedMoney, except when the plain stored value was preselected, whose lookup
     * ends in setDeductValue instead.
     */
    private void setViewVisible(OilGasPayInfoBean bean, GasMemberInfoBean memberInfo) {

        // The reset unchecks everything, so the defaults below come only from this pay info.
        initAllView();

        if (bean == null) {
            ShowToast("未获取到预下单支付信息，请重新操作");
            return;
        }
        gasPayInfoBean = bean;
        setDeductMark();
        if (memberInfo != null) {//有会员

            // The discount card is shown only when at least one flag is set.
            if (isMemberGroup || isFull || isValue || isPoint || isCoupon
                    || isMutexMemberGroup || isMutexFull || isMutexValue || isMutexPoint || isMutexCoupon)
                llPaytype.setVisibility(VISIBLE);

            if (isMutexMemberGroup || isMutexFull || isMutexValue || isMutexPoint || isMutexCoupon)
                llMutex.setVisibility(VISIBLE);

            if (isMemberGroup) {
                // memberDiscountBean is set here only when the normal member group applies.
                memberDiscountBean = gasPayInfoBean.getDiscountCompose().getMemberDiscount();
                rlMembergroup.setVisibility(VISIBLE);
                tvMembergroup.setText(Utils.deductZeroAndPoint(gasPayInfoBean.getDiscountCompose()
                        .getMemberDiscount().getDeductionAmount()));
            }
            if (isFull) {
                rlFull.setVisibility(VISIBLE);
                tvFull.setText(Utils.deductZeroAndPoint(gasPayInfoBean.getDiscountCompose().getActivityDiscount()
                        .getDeductionAmount()));
            }

            // Points and coupon are checked by default whenever they are available.
            if (isPoint) {
                cbPoint.setChecked(true);
                rlPoint.setVisibility(VISIBLE);
                rlPointItem.setVisibility(VISIBLE);
                tvPoint.setText(Utils.deductZeroAndPoint(gasPayInfoBean.getDiscountCompose().getPointDiscount
                        ().getDeductionAmount()));
                tvDeductPoint.setText(String.format(getResources().getString(R.string.oil_checkout_used_point),
                        Utils.deductZeroAndPoint(gasPayInfoBean.getDiscountCompose().getPointDiscount
                        ().getUsedPoint())));
                tvAvailablePoint.setText(String.format(getResources().getString(R.string.oil_checkout_available_point)
                        , Utils.deductZeroAndPoint(gasPayInfoBean.getDiscountCompose().getPointDiscount
                        ().getAvailablePoint())));
            }

            if (isCoupon) {
                cbCoupon.setChecked(true);
                rlCoupon.setVisibility(VISIBLE);
                rlCouponItem.setVisibility(VISIBLE);
                tvCoupon.setText(Utils.deductZeroAndPoint(gasPayInfoBean.getDiscountCompose().getCouponDiscount()
                        .getDeductionAmount()));
                tvAvailableCoupon.setText(String.format(getResources().getString(R.string.oil_checkout_available_coupon)
                        , Utils.deductZeroAndPoint(gasPayInfoBean.getDiscountCompose().getCouponDiscount()
                        .getAvailableCount())));

                if (gasPayInfoBean.getDiscountCompose().getCouponDiscount().getDetails() != null
                        && gasPayInfoBean.getDiscountCompose().getCouponDiscount().getDetails().size() > 0) {
                    llDeductCoupon.setVisibility(VISIBLE);
                    couponDetailBeans = gasPayInfoBean.getDiscountCompose().getCouponDiscount().getDetails();

                    // Counts coupons by summing each detail's number; for example, details of 1
                    // and 2 show 3.
                    int totalcouponNum = 0;
                    for (CouponDetailBean item : gasPayInfoBean.getDiscountCompose().getCouponDiscount().getDetails()) {
                        totalcouponNum += item.getNumber();
                    }
                    tvDeductCoupon.setText(String.format(getResources().getString(R.string.oil_checkout_used_coupon)
                            , totalcouponNum + ""));
                }
            }


            //互斥的折扣金额不为 ·0.00· 时，才显示，且选中
            if (isMutexMemberGroup) {
                // Each mutex row is shown when available, but it is checked and filled only when
                // its amount is above 0.
                String mutexMemberGroupMoney = gasPayInfoBean.getMutexCompose().getMemberDiscount().getDeductionAmount();
                if (Utils.compareNumer(mutexMemberGroupMoney, "0") > 0) {
                    // Several mutex options can end up checked here. getChooseDeductedMoney then
                    // counts only the first one in its order.
                    cbMutexMembergroup.setChecked(true);
                    tvMutexMembergroup.setText(Utils.deductZeroAndPoint(mutexMemberGroupMoney));
                    rlMutexMembergroupItem.setVisibility(VISIBLE);
                }
                rlMutexMembergroup.setVisibility(VISIBLE);
            }
            if (isMutexFull) {
                String mutexFullMoney = gasPayInfoBean.getMutexCompose().getActivityDiscount().getDeductionAmount();
                if (Utils.compareNumer(mutexFullMoney, "0") > 0) {
                    cbMutexFull.setChecked(true);
                    tvMutexFull.setText(Utils.deductZeroAndPoint(mutexFullMoney));
                    rlMutexFullItem.setVisibility(VISIBLE);
                }
                rlMutexFull.setVisibility(VISIBLE);
            }
            if (isMutexPoint) {
                String mutexPointMoney = gasPayInfoBean.getMutexCompose().getPointDiscount().getDeductionAmount();
                if (Utils.compareNumer(mutexPointMoney, "0") > 0) {
                    cbMutexPoint.setChecked(true);
                    tvMutexPoint.setText(Utils.deductZeroAndPoint(mutexPointMoney));
                    rlMutexPointItem.setVisibility(VISIBLE);
                }
                rlMutexPoint.setVisibility(VISIBLE);

                tvMutexAvailablePoint.setVisibility(VISIBLE);
                tvMutexAvailablePoint.setText(String.format(getResources().getString(R.string.oil_checkout_available_point)
                        , Utils.deductZeroAndPoint(gasPayInfoBean.getMutexCompose().getPointDiscount()
                        .getAvailablePoint())));

                tvMutexDeductPoint.setText(String.format(getResources().getString(R.string.oil_checkout_used_point),
                        Utils.deductZeroAndPoint(gasPayInfoBean.getMutexCompose().getPointDiscount
                                ().getUsedPoint())));
            }
            if (isMutexCoupon) {
                String mutexCouponMoney = gasPayInfoBean.getMutexCompose().getCouponDiscount().getDeductionAmount();
                if (Utils.compareNumer(mutexCouponMoney, "0") > 0) {
                    cbMutexCoupon.setChecked(true);
                    tvMutexCoupon.setText(Utils.deductZeroAndPoint(mutexCouponMoney));
                    rlMutexCouponItem.setVisibility(VISIBLE);
                }
                rlMutexCoupon.setVisibility(VISIBLE);

                tvMutexAvailableCoupon.setVisibility(VISIBLE);
                tvMutexAvailableCoupon.setText(String.format(getResources().getString(R.string.oil_checkout_available_coupon)
                        , Utils.deductZeroAndPoint(gasPayInfoBean.getMutexCompose().getCouponDiscount()
                        .getAvailableCount())));

                if (gasPayInfoBean.getMutexCompose().getCouponDiscount().getDetails() != null
                        && gasPayInfoBean.getMutexCompose().getCouponDiscount().getDetails().size() > 0) {
                    llMutexDeductCoupon.setVisibility(VISIBLE);
                    couponDetailBeans = gasPayInfoBean.getMutexCompose().getCouponDiscount().getDetails();
                    int totalcouponNum = 0;
                    for (CouponDetailBean item : gasPayInfoBean.getMutexCompose().getCouponDiscount().getDetails()) {
                        totalcouponNum += item.getNumber();
                    }
                    tvMutexDeductCoupon.setText(String.format(getResources().getString(R.string.oil_checkout_used_coupon)
                            , totalcouponNum + ""));
                }
            }

            // Marks the path that returns early below, since the stored-value lookup it starts
            // already ends in setNeedMoney.
            boolean isShowSingleValue = false;
            if (isValue && !isHasMotherCard) { //会员通用储值卡（多选余额）
                isShowSingleValue = true;
                cbValue.setChecked(true);
                rlValue.setVisibility(VISIBLE);
                tvValueTitle.setText(oilTitle);
                tvAvailableValue.setText(oilAvailableValue);
                if (isNeedRecalcValue) {
                    getValueGasDecreaseValue(1);
                } else {
                    setDeductValue(1, "0");
                }
            } else if (isValue && isHasMotherCard) {// 会员通用储值卡（多选总余额）
                // Mother-card members see the mother and child rows instead of the plain row, with
                // nothing preselected.
                llChildMother.setVisibility(VISIBLE);
                tvAvailableMother.setText(String.format(getResources().getString(R.string.oil_checkout_available_money)
                        , Utils.deductZeroAndPoint(memberInfo.getMotherCardInfo().getLimitValue())));
                tvTitleChild.setText(oilTitle);
                tvAvailableChild.setText(oilAvailableValue);
            }

            if (isMutexValue && !isHasMotherCard) {   //多选余额会员
                rlMutexValue.setVisibility(VISIBLE);
                tvMutexAvailableValue.setVisibility(VISIBLE);
                tvMutexValueTitle.setText(oilTitle);
                tvMutexAvailableValue.setText(oilAvailableValue);
            } else if (isMutexValue && isHasMotherCard) {   //多选总余额会员
                llMutexChildMother.setVisibility(VISIBLE);
                tvMutexAvailableMother.setVisibility(VISIBLE);
                tvMutexAvailableMother.setText(String.format(getResources().getString(R.string.oil_checkout_available_money)
                        , Utils.deductZeroAndPoint(memberInfo.getMotherCardInfo().getLimitValue())));
                tvMutexTitleChild.setText(oilTitle);
                tvMutexAvailableChild.setText(oilAvailableValue);
            }

            if (isShowSingleValue) {
                return;
            }

        } else {//没有会员
            // Without a member, only the full reduction can show, from either section, and only
            // when it is above 0.
            if (isFull || isMutexFull) {
                String fullMoney;
                if (isFull) {
                    fullMoney = gasPayInfoBean.getDiscountCompose().getActivityDiscount().getDeductionAmount();
                } else if (isMutexFull) {
                    fullMoney = gasPayInfoBean.getMutexCompose().getActivityDiscount().getDeductionAmount();
                } else {
                    fullMoney = "0";
                }

                if (Utils.compareNumer(fullMoney, "0") > 0) {//大于0才显示
                    llPaytype.setVisibility(VISIBLE);
                    rlFull.setVisibility(VISIBLE);
                    tvFull.setText(Utils.deductZeroAndPoint(fullMoney));
                } else {
                    rlFull.setVisibility(GONE);
                }
            }

        }

        setNeedMoney();
    }

	/**
	 * Applies pay info recalculated for the user's choices without clearing the checkboxes.
	 * isChoose is the mutex code that was sent: 0 only lays out the mutex rows, otherwise checked
	 * mutex rows also get their amounts. Normal rows then follow their checkboxes, and checked
	 * stored-value rows start lookups. Without a member or pay info, it hides the pay section and
	 * leaves gasPayInfoBean null, which blocks payment.
	 */
	private void setViewVisibleByIsChoose(int isChoose, OilGasPayInfoBean payInfoBean, GasMemberInfoBean gasMemberInfoData) {
		gasPayInfoBean = null;
		// A non-member request sends an empty member guid, so it always ends here.
		if (payInfoBean == null || gasMemberInfoData == null) {
			llPaytype.setVisibility(View.GONE);
			ShowToast("未获取到修改支付方式信息，或者会员信息，请重新操作");
			return;
		}

		gasPayInfoBean = payInfoBean;
		setDeductMark();

		//设置整个支付信息卡片
		if (isMemberGroup || isFull || isValue || isPoint || isCoupon || isMutexMemberGroup || isMutexFull || isMutexValue || isMutexPoint || isMutexCoupon) {
			llPaytype.setVisibility(View.VISIBLE);
		} else {
			llPaytype.setVisibility(View.GONE);
		}
		//设置互斥优惠布局
		if (isMutexMemberGroup || isMutexFull || isMutexValue || isMutexPoint || isMutexCoupon) {
			llMutex.setVisibility(View.VISIBLE);
		} else {
			llMutex.setVisibility(View.GONE);
		}
		if (isMutexMemberGroup || isMutexFull || isMutexValue || isMutexPoint || isMutexCoupon) {
			llMutex.setVisibility(View.VISIBLE);
		}

		setDeductMark();

		// Code 0 means no mutex option was checked, so only the mutex rows' visibility is set.
		if (isChoose == 0) {

			// The member discount is dropped when the mutex member-group box is unchecked; a
			// normal member group below sets it again.
			if (isMutexMemberGroup) {//会员组
				if (!cbMutexMembergroup.isChecked())
					memberDiscountBean = null;
				rlMutexMembergroup.setVisibility(View.VISIBLE);
			} else {
				rlMutexMembergroup.setVisibility(View.GONE);
			}
			if (isMutexFull) {//满减
				rlMutexFull.setVisibility(View.VISIBLE);
			} else {
				rlMutexFull.setVisibility(View.GONE);
			}
			// Stored value in the mutex section hides the normal stored-value rows.
			if (isMutexValue) {
				if (!isHasMotherCard) {
					rlValue.setVisibility(View.GONE);
					llChildMother.setVisibility(View.GONE);

					rlMutexValue.setVisibility(View.VISIBLE);
					llMutexChildMother.setVisibility(View.GONE);
					tvMutexValueTitle.setText(oilTitle);
				} else {
					rlValue.setVisibility(View.GONE);
					llChildMother.setVisibility(View.GONE);

					rlMutexValue.setVisibility(View.GONE);
					llMutexChildMother.setVisibility(View.VISIBLE);
					tvMutexTitleChild.setText(oilTitle);
				}
			}
			if (isMutexPoint) {//互斥积分
				rlMutexPoint.setVisibility(View.VISIBLE);
			} else {
				rlMutexPoint.setVisibility(View.GONE);
			}
			if (isMutexCoupon) {//互斥优惠券
				rlMutexCoupon.setVisibility(View.VISIBLE);
			} else {
				rlMutexCoupon.setVisibility(View.GONE);
			}
		} else {

		//设置互斥显示的支付方式
			if (isMutexMemberGroup) {//会员组
				rlMutexMembergroup.setVisibility(View.VISIBLE);
				// Only checked mutex rows get amounts; unchecked ones keep the values cleared by
				// the click handler.
				if (cbMutexMembergroup.isChecked()) {
					memberDiscountBean = payInfoBean.getMutexCompose().getMemberDiscount();
					rlMutexMembergroupItem.setVisibility(View.VISIBLE);
					tvMutexMembergroup.setText(Utils.deductZeroAndPoint(payInfoBean.getMutexCompose().getMemberDiscount().getDeductionAmount()));
				}
			} else {
				rlMutexMembergroup.setVisibility(View.GONE);
			}
			if (isMutexFull) {//满减
				rlMutexFull.setVisibility(View.VISIBLE);
				if (cbMutexFull.isChecked()) {
					rlMutexFullItem.setVisibility(View.VISIBLE);
					tvMutexFull.setText(Utils.deductZeroAndPoint(payInfoBean.getMutexCompose().getActivityDiscount().getDeductionAmount()));
				}
			} else {
				rlMutexFull.setVisibility(View.GONE);
			}
			if (isMutexPoint) {//互斥积分
				rlMutexPoint.setVisibility(View.VISIBLE);
				if (cbMutexPoint.isChecked()) {
					tvMutexAvailablePoint.setText(String.format(getResources().getString(R.string.oil_checkout_available_point), Utils.deductZeroAndPoint(payInfoBean.getMutexCompose().getPointDiscount().getAvailablePoint())));
					tvMutexAvailablePoint.setVisibility(View.VISIBLE);
					rlMutexPointItem.setVisibility(View.VISIBLE);
					tvMutexPoint.setText(Utils.deductZeroAndPoint(payInfoBean.getMutexCompose().getPointDiscount().getDeductionAmount()));
					tvMutexDeductPoint.setText(String.format(getResources().getString(R.string.oil_checkout_used_point), Utils.deductZeroAndPoint(payInfoBean.getMutexCompose().getPointDiscount().getUsedPoint())));
				}
			} else {
				rlMutexPoint.setVisibility(View.GONE);
			}
			if (isMutexCoupon) {//互斥优惠券
				rlMutexCoupon.setVisibility(View.VISIBLE);
				if (cbMutexCoupon.isChecked()) {
					tvMutexAvailableCoupon.setText(String.format(getResources().getString(R.string.oil_checkout_available_coupon), Utils.deductZeroAndPoint(payInfoBean.getMutexCompose().getCouponDiscount().getAvailableCount())));
					tvMutexAvailableCoupon.setVisibility(View.VISIBLE);
					rlMutexCouponItem.setVisibility(View.VISIBLE);
					tvMutexCoupon.setText(Utils.deductZeroAndPoint(payInfoBean.getMutexCompose().getCouponDiscount().getDeductionAmount()));
					if (payInfoBean.getMutexCompose().getCouponDiscount().getDetails() != null && payInfoBean.getMutexCompose().getCouponDiscount().getDetails().size() > 0) {
						llMutexDeductCoupon.setVisibility(View.VISIBLE);
						couponDetailBeans = payInfoBean.getMutexCompose().getCouponDiscount().getDetails();
						int countCoupon = 0;
						for (CouponDetailBean couponDetailBean : payInfoBean.getMutexCompose().getCouponDiscount().getDetails()) {
							countCoupon += couponDetailBean.getNumber();
						}
						tvMutexDeductCoupon.setText(String.format(getResources().getString(R.string.oil_checkout_used_coupon), countCoupon + ""));
					}
				}
			} else {
				rlMutexCoupon.setVisibility(View.GONE);
			}
		}

		//设置普通优惠的支付方式
		if (isMemberGroup){//会员组
			// The normal member discount overwrites any mutex one set above.
			memberDiscountBean = payInfoBean.getDiscountCompose().getMemberDiscount();
			rlMembergroup.setVisibility(View.VISIBLE);
			tvMembergroup.setText(Utils.deductZeroAndPoint(payInfoBean.getDiscountCompose().getMemberDiscount().getDeductionAmount()));
		}else {
			rlMembergroup.setVisibility(View.GONE);
		}
		if (isFull){//满减
			rlFull.setVisibility(View.VISIBLE);
			tvFull.setText(Utils.deductZeroAndPoint(payInfoBean.getDiscountCompose().getActivityDiscount().getDeductionAmount()));
		}else {
			rlFull.setVisibility(View.GONE);
		}
		if (isPoint){//积分
			rlPoint.setVisibility(View.VISIBLE);
			if (cbPoint.isChecked()) {
				rlPointItem.setVisibility(View.VISIBLE);
				tvPoint.setText(Utils.deductZeroAndPoint(payInfoBean.getDiscountCompose().getPointDiscount().getDeductionAmount()));
				tvDeductPoint.setText(String.format(getResources().getString(R.string.oil_checkout_used_point), Utils.deductZeroAndPoint(payInfoBean.getDiscountCompose().getPointDiscount().getUsedPoint())));
				tvAvailablePoint.setText(String.format(getResources().getString(R.string.oil_checkout_available_point), Utils.deductZeroAndPoint(payInfoBean.getDiscountCompose().getPointDiscount().getAvailablePoint())));
			}else {
				rlPointItem.setVisibility(View.GONE);
			}
		}else {
			rlPoint.setVisibility(View.GONE);
		}
		if (isCoupon){//优惠券
			rlCoupon.setVisibility(View.VISIBLE);
			if (cbCoupon.isChecked()){
				rlCouponItem.setVisibility(View.VISIBLE);
				tvCoupon.setText(Utils.deductZeroAndPoint(payInfoBean.getDiscountCompose().getCouponDiscount().getDeductionAmount()));
				tvAvailableCoupon.setText(String.format(getResources().getString(R.string.oil_checkout_available_coupon),
						Utils.deductZeroAndPoint(payInfoBean.getDiscountCompose().getCouponDiscount().getAvailableCount())));
				if (payInfoBean.getDiscountCompose().getCouponDiscount().getDetails() != null &&
						payInfoBean.getDiscountCompose().getCouponDiscount().getDetails().size() > 0) {
					llDeductCoupon.setVisibility(View.VISIBLE);
					couponDetailBeans = payInfoBean.getDiscountCompose().getCouponDiscount().getDetails();
					int countCoupon = 0;
					for (CouponDetailBean couponDetailBean : payInfoBean.getDiscountCompose().getCouponDiscount().getDetails()) {
						countCoupon += couponDetailBean.getNumber();
					}
					tvDeductCoupon.setText(String.format(getResources().getString(R.string.oil_checkout_used_coupon), countCoupon + ""));
				}else {
					llDeductCoupon.setVisibility(View.GONE);
				}
			}else {
				rlCouponItem.setVisibility(View.GONE);
			}
		}else {
			rlCoupon.setVisibility(View.GONE);
		}
		// Plain stored value is looked up only while its box is checked. Without a lookup card, it
		// shows 0 through setDeductValue.
		if (isValue && !isHasMotherCard){//储值
			rlValue.setVisibility(View.VISIBLE);
			llChildMother.setVisibility(View.GONE);
			tvValueTitle.setText(oilTitle);
			if (cbValue.isChecked()){
				rlValueItem.setVisibility(View.VISIBLE);
				tvAvailableValue.setText(oilAvailableValue);
				if (isNeedRecalcValue){
					getValueGasDecreaseValue(1);
				}else {
					setDeductValue(1, "0");
				}
			}else {
				rlValueItem.setVisibility(View.GONE);
			}
		}else if (isValue && isHasMotherCard){//储值
			rlValue.setVisibility(View.GONE);
			llChildMother.setVisibility(View.VISIBLE);
			// The mother row's visibility is left to setDeductValue, which setMotherValue reaches
			// directly or through the lookup.
			if (cbMother.isChecked()) {//母卡
				tvAvailableMother.setText(String.format(getResources().getString(R.string.oil_checkout_available_money), Utils.deductZeroAndPoint(gasMemberInfoData.getMotherCardInfo().getLimitValue())));
				setMotherValue(false);
			}else {
				rlMotherItem.setVisibility(View.GONE);
			}
			if (cbChild.isChecked()){//子卡
				tvTitleChild.setText(oilTitle);
				tvAvailableChild.setText(oilAvailableValue);
				if (isNeedRecalcValue){
					getValueGasDecreaseValue(2);
				}else {
					setDeductValue(2, "0");
				}
			}else {
				rlChildItem.setVisibility(View.GONE);
			}
		}
		// Mutex stored value hides the normal stored-value rows, and the mother and child variants
		// replace the plain row.
		if (isMutexValue && !isHasMotherCard){//储值
			rlValue.setVisibility(View.GONE);
			llChildMother.setVisibility(View.GONE);

			rlMutexValue.setVisibility(View.VISIBLE);
			llMutexChildMother.setVisibility(View.GONE);
			tvMutexValueTitle.setText(oilTitle);//设置项目名称
			tvMutexAvailableValue.setText(oilAvailableValue);//设置可用金额
			tvMutexAvailableValue.setVisibility(View.VISIBLE);
			if (cbMutexValue.isChecked()){//非母子卡
				if (!isNeedRecalcValue){//设置默认抵扣金额
					setDeductValue(3, "0");
				}else {
					getValueGasDecreaseValue(3);
				}
			}
		}else if (isMutexValue && isHasMotherCard){//储值
			rlValue.setVisibility(View.GONE);
			llChildMother.setVisibility(View.GONE);

			rlMutexValue.setVisibility(View.GONE);
			llMutexChildMother.setVisibility(View.VISIBLE);
			if (cbMutexMother.isChecked()) {//母卡
				tvMutexAvailableMother.setText(String.format(getResources().getString(R.string.oil_checkout_available_money), Utils.deductZeroAndPoint(gasMemberInfoData.getMotherCardInfo().getLimitValue())));
				tvMutexAvailableMother.setVisibility(View.VISIBLE);
				rlMutexMotherItem.setVisibility(View.VISIBLE);
				setMotherValue(true);
			}
			if (cbMutexChild.isChecked()){//子卡
				tvMutexTitleChild.setText(oilTitle);
				tvMutexAvailableChild.setText(oilAvailableValue);
				tvMutexAvailableChild.setVisibility(View.VISIBLE);
				if (!isNeedRecalcValue){//设置默认抵扣金额
					setDeductValue(4, "0");
				}else {
					getValueGasDecreaseValue(4);
				}
			}
		}

		// Each stored-value branch above ends in setDeductValue, which calls setNeedMoney itself,
		// so it runs here only when no stored-value option is checked.
		if (!cbValue.isChecked() && !cbMother.isChecked() && !cbChild.isChecked() && !cbMutexValue.isChecked() && !cbMutexMother.isChecked() && !cbMutexChild.isChecked())
			setNeedMoney();
	}

	/**
	 * Start-up sequence after initData. A gun that came with unpaid orders forces fast mode and
	 * locks the tabs. Payment settings and staff are then requested one after the other without
	 * waiting, and getStaffData goes on to the orders or the keyboard.
	 */
	private void setVisibleViews() {
		// isFastOrder also blocks staff changes and manual amount entry later.
		if (oilGunBean.getOilGunNoPayOrders() != null && oilGunBean.getOilGunNoPayOrders().size() > 0) {
			if (tabs.size() > 0) {
				setTabClickable(false);
			}
			isFastOrder = true;
		}
		getUpayWaySetting();
		// TYPE_NULL keeps the system keyboard away, so only the custom keyboards fill the field.
		checkoutEdtPreferential.setInputType(InputType.TYPE_NULL);
		defaultStaffGuid = CacheUtils.getString(this, "staffguid");
		getStaffData();
		recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		recyclerview.addItemDecoration(new SpacesItemDecoration(10));
		recyclerviewMutex.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		recyclerviewMutex.addItemDecoration(new SpacesItemDecoration(10));
		recyclerviewPay.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		recyclerviewPay.addItemDecoration(new SpacesItemDecoration(6));
	}


    /**
     * Opens the volume or money keyboard 200 ms later through a new Handler, anchored to the
     * amount field. On finish, a volume becomes money as volume × price rounded to 2 places; for
     * example, 20 × 7.35 gives 147.00. Empty or zero input is refused; otherwise the total line is
     * updated and pay info is requested.
     */
    private void showKeyboardView() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The mode is read when the keyboard opens, so a tab switch during the delay is
                // honoured.
                if (isOilMode()) {
                    oilKeyBoardView.showPopupWindow(checkoutEdtPreferential);

                    oilKeyBoardView.setKeyInputListener(new OilKeyBoardView.OnKeyInputListener() {
                        @Override
                        public void onFinish(String oilQuantity) {
                            oilTotal = oilQuantity;
                            // oilTotal keeps the typed volume, and inputMoney is derived from it.
                            String input = ArithHelper.mul(oilQuantity, oilPrice).toString();
                            inputMoney = ArithHelper.strRound(input, 2);
                            if (TextUtils.isEmpty(inputMoney)) {
                                ShowToast("请输入加油油量");
                                return;
                            }
                            if (!ArithHelper.strcompareTo(inputMoney, "0")) {
                                ShowToast("加油油量不能为0");
                                return;
                            }
                            setOilGunInfo(oilGunBean);
                            getGasPayInfo(oilGunBean.getGoodsItemGuid(), inputMoney);
                        }
                    });
                } else {
                    moneyKeyBoardView.showPopupWindow(checkoutEdtPreferential);
                    moneyKeyBoardView.setKeyInputListener(new MoneyKeyBoardView.OnKeyInputListener() {
                        @Override
                        public void onFinish(String money) {
                            // In money mode, oilTotal is not set here; setOilGunInfo derives it
                            // from the money.
                            inputMoney = money;
                            if (TextUtils.isEmpty(inputMoney)) {
                                ShowToast("请输入买单金额");
                                return;
                            }
                            if (!ArithHelper.strcompareTo(inputMoney, "0")) {
                                ShowToast("买单金额不能为0");
                                return;
                            }
                            setOilGunInfo(oilGunBean);
                            getGasPayInfo(oilGunBean.getGoodsItemGuid(), inputMoney);
                        }
                    });
                }
            }

        },200);
    }

    /**
     * 加油定额的获取每单订单的信息
     * @param oilGunNoPayOrdersBeans
     */
    private void showOilOrders(List<OilGunBean.OilGunNoPayOrdersBean> oilGunNoPayOrdersBeans) {
        // A single unpaid order is taken at once, while several open a chooser. A chosen order
        // fixes the money, the volume, the order guid and its staff, and then pay info is
        // requested. Closing the chooser leaves for LicensePlateOilChooseAct.
        if(oilGunNoPayOrdersBeans.size() == 1){
            inputMoney = oilGunNoPayOrdersBeans.get(0).getMoney();
            oilTotal = oilGunNoPayOrdersBeans.get(0).getNumber();
            oilOrderGuid = oilGunNoPayOrdersBeans.get(0).getOilOrderGuid();
            //加油枪不同模式显示不同的内容
            if(isOilMode()) {
                checkoutEdtPreferential.setText(oilTotal);
            }else{
                checkoutEdtPreferential.setText(inputMoney);
            }

            // An order without money or volume shows a message and requests nothing.
            if(TextUtils.isEmpty(inputMoney) || TextUtils.isEmpty(oilTotal)){
                ShowToast("订单有误，请重新操作");

            }else {
                setStaffName(oilGunNoPayOrdersBeans.get(0).getStaffGuid());
                setOilGunInfo(oilGunBean);
                getGasPayInfo(oilGunBean.getGoodsItemGuid(), inputMoney);
            }
        }else {
            // The chooser cannot be dismissed by touching outside, so the user must pick an order
            // or close it.
            OilOrdersChooseDialog oilOrdersChooseDialog = new OilOrdersChooseDialog(context).builder();
            oilOrdersChooseDialog.setTitle(oilGunBean.getGunName());
            oilOrdersChooseDialog.setOilOrders(new OilOrdersAdapter(this, oilGunNoPayOrdersBeans));
            oilOrdersChooseDialog.setOnClickListener(new OilOrdersChooseDialog.OnClickListener() {
                @Override
                public void onItemClick(int position) {
                    oilOrdersChooseDialog.dismiss();
                    oilOrderGuid = oilGunNoPayOrdersBeans.get(position).getOilOrderGuid();
                    inputMoney = oilGunNoPayOrdersBeans.get(position).getMoney();
                    oilTotal = oilGunNoPayOrdersBeans.get(position).getNumber();
                    if(isOilMode()) {
                        checkoutEdtPreferential.setText(oilTotal);
                    }else{
                        checkoutEdtPreferential.setText(inputMoney);
                    }

                    if(TextUtils.isEmpty(inputMoney) || TextUtils.isEmpty(oilTotal)){
                        ShowToast("订单有误，请重新操作");

                    }else {
                        setStaffName(oilGunNoPayOrdersBeans.get(position).getStaffGuid());
                        setOilGunInfo(oilGunBean);
                        getGasPayInfo(oilGunBean.getGoodsItemGuid(), inputMoney);
                    }
                }

                @Override
                public void onClose() {
                    oilOrdersChooseDialog.dismiss();
                    // Closing leaves this screen entirely rather than falling back to keyboard
                    // input.
                    switchToActivity(context,LicensePlateOilChooseAct.class);
                    finish();
                }
            });
            oilOrdersChooseDialog.setCanceledOnTouchOutside(false);
            oilOrdersChooseDialog.show();

        }
    }
    //region 展示当前规则

    /**
     *
     * @param isMutex 是否为互斥规则
     * @param oilValueRuleBean
     */
    private void showRules(boolean isMutex,OilValueRuleBean oilValueRuleBean) {
        // Shows the recharge rules in the normal or the mutex section. Type 2 shows a single
        // public card built from the first activity; other types fill a list. A list tap selects a
        // rule, reruns the stored-value lookup for the matching row and updates the labels.
        this.oilValueRuleBean = oilValueRuleBean;
        // ruleType also decides which balance line setDeductValue fills later.
        ruleType = oilValueRuleBean.getRuleType();

        OilValueRuleListAdapter adapter = new OilValueRuleListAdapter(context, this.oilValueRuleBean.getActivityList(), ruleType);
        adapter.setOnItemClickListener(new OilValueRuleListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, OilValueRuleBean.ActivityListBean activityBean) {
                String ruledesc = "";
                selectActivityBean = activityBean;
                tvMutexSpecialRuleInfo.setVisibility(View.GONE);
                tvSpecialRuleInfo.setVisibility(View.GONE);
                rlMutexSpecialDetail.setVisibility(View.GONE);
                rlSpecialDetail.setVisibility(View.GONE);
                if(ruleType == 5) {
                    ruledesc = "充值锁油价";
                }else if (ruleType == 4){
                    ruledesc = "充值每升减";
                }else if(ruleType == 1) {
                    ruledesc = selectActivityBean.getValueDesc() + "...";
                }
                // The lookup row follows setDeductValue numbering: 1 value, 2 child, 3 mutex
                // value, 4 mutex child. The mother rows are never looked up from here.
                if(isMutex){
                    if(!isHasMotherCard) {
                        getValueGasDecreaseValue(3);
                    } else {
                        getValueGasDecreaseValue(4);
                    }
                }else{
                    if(!isHasMotherCard) {
                        getValueGasDecreaseValue(1);
                    }else{
                        getValueGasDecreaseValue(2);
                    }
                }
                //region 展示是否选中规则并切换相应界面显示
                if(selectActivityBean.isSelected()){
                    // Type 3 shows no detail row, but it still switches the button label.
                    if(ruleType != 3) {
                        if(isMutex) {
                            tvMutexRuledesc.setText(ruledesc);
                            rlMutexSpecialDetail.setVisibility(View.VISIBLE);
                        }else{
                            tvRuledesc.setText(ruledesc);
                            rlSpecialDetail.setVisibility(View.VISIBLE);
                        }

                    }
                    btnCheckout.setText("充值并买单");
                }else{
                    btnCheckout.setText("立即支付");
                }
                //endregion

            }
        });

        //切换界面显示
        if(isMutex){
            llRule.setVisibility(View.GONE);
            llMutexRule.setVisibility(View.VISIBLE);
            if(ruleType == 2){
                llMutexPublicRules.setVisibility(View.VISIBLE);
                llMutexSpecial.setVisibility(View.GONE);

                // Type 2 needs at least one activity in the list.
                OilValueRuleBean.ActivityListBean bean = this.oilValueRuleBean.getActivityList().get(0);
                //变色部分是增值
                String title = String.format("充 %s 元",Utils.deductZeroAndPoint(bean.getValueAdd()));
                // Colouring starts after the two leading characters and covers only the amount;
                // for example, "充 50 元" colours "50".
                int start = 2;
                int length = Utils.deductZeroAndPoint(bean.getValueAdd()).length();
                Utils.setColor(tvMutexRuleTitle,title,start,length,R.color.orangeText);

                // A discount that is null or not above 0 shows the free-order text. Otherwise the
                // discount times 10 is shown; for example, 0.95 shows 9.5.
                tvMutexRuleDesc.setText(bean.getDiscount() == null || !ArithHelper.strcompareTo(bean.getDiscount(),"0")?"立享免单" : "立享" + Utils.deductZeroAndPoint(ArithHelper.mul(bean.getDiscount(),"10").toString()) + "折");
            }else{
                llMutexPublicRules.setVisibility(View.GONE);
                llMutexSpecial.setVisibility(View.VISIBLE);
                recyclerviewMutex.setAdapter(adapter);
            }
        }else{
            llRule.setVisibility(View.VISIBLE);
            llMutexRule.setVisibility(View.GONE);
            if(ruleType == 2) {
                llPublicRules.setVisibility(View.VISIBLE);
                llSpecial.setVisibility(View.GONE);
                OilValueRuleBean.ActivityListBean bean = this.oilValueRuleBean.getActivityList().get(0);

                //变色部分是增值
                String title = String.format("充 %s 元",Utils.deductZeroAndPoint(bean.getValueAdd()));
                int start = 2;
                int length = Utils.deductZeroAndPoint(bean.getValueAdd()).length();
                Utils.setColor(tvRuleTitle,title,start,length,R.color.orangeText);

                tvRuleDesc.setText(bean.getDiscount() == null || !ArithHelper.strcompareTo(bean.getDiscount(),"0")?"立享免单" : "立享" + Utils.deductZeroAndPoint(ArithHelper.mul(bean.getDiscount(),"10").toString()) + "折");

            }else {
                llPublicRules.setVisibility(View.GONE);
                llSpecial.setVisibility(View.VISIBLE);
                recyclerview.setAdapter(adapter);
            }
        }




    }

    //选择开始支付
    private void startPay(int payType) {
        // Fills the payment fields of the consumption built by setPublicConsumeEntity. Without a
        // recharge model, the amount due goes into the main fields together with the rounding
        // difference. With one, the amount goes into the recharge's fields and the main
        // third-party amount stays 0. Cases 1, 2, 4 and 5 submit through gasOilConsume. Case 3
        // submits only when a scanned code is held, and otherwise opens the scanner screen.
        switch (payType) {
            case 1:
                // With a recharge, cash pays only the recharge and no rounding difference is sent.
                if (gasConsumeBean.getGasAddValueModel() != null) {
                    gasConsumeBean.getGasAddValueModel().setPaidCashAddValue(needMoney);
                } else {
                    gasConsumeBean.setPaidMoney(needMoney);
                    gasConsumeBean.setPreferentialMoney(preferentialMoney);
                }
                break;
            case 2: //刷卡支付
                if (gasConsumeBean.getGasAddValueModel() != null) {
                    gasConsumeBean.setPaidThirdPay("0");
                    gasConsumeBean.setThirdPayType("");
                    gasConsumeBean.getGasAddValueModel().setPaidThirdPayAddValue(needMoney);
                    gasConsumeBean.getGasAddValueModel().setThirdPayTypeAddValue("LakalaPosPay");
                } else {
                    gasConsumeBean.setPaidThirdPay(needMoney);
                    gasConsumeBean.setPreferentialMoney(preferentialMoney);
                    gasConsumeBean.setThirdPayType("LakalaPosPay");
                }
                break;
            case 3://扫码支付
                if (gasConsumeBean.getGasAddValueModel() != null) {
                    gasConsumeBean.setPaidThirdPay("0");
                    if (!TextUtils.isEmpty(dynamicId)) {
                        gasConsumeBean.setDynamicId(dynamicId);
                        // With a recharge model, the code's format picks weChatPay or aliPay as
                        // the recharge's payment type. A code that matches neither leaves that
                        // type unset.
                        if (Utils.isWxPaymentCode(dynamicId)) {
                            gasConsumeBean.getGasAddValueModel().setThirdPayTypeAddValue("weChatPay");
                        } else if (Utils.isAliPaymentCode(dynamicId)) {
                            gasConsumeBean.getGasAddValueModel().setThirdPayTypeAddValue("aliPay");
                        }
                        gasConsumeBean.getGasAddValueModel().setPaidThirdPayAddValue(needMoney);
                        gasOilConsume(gasConsumeBean);
                        return;
                    }
                } else {
                    gasConsumeBean.setPaidThirdPay(needMoney);
                    gasConsumeBean.setPreferentialMoney(preferentialMoney);
                    if (!TextUtils.isEmpty(dynamicId)) {
                        gasConsumeBean.setDynamicId(dynamicId);
                        gasOilConsume(gasConsumeBean);
                        return;
                    }
                }
                // No code yet, so the scanner screen takes the amount and the consumption and
                // finishes the payment there.
                Bundle bundle = new Bundle();
                bundle.putString("needMoney", needMoney);
                bundle.putParcelable("gasConsumeBean", gasConsumeBean);
                switchToActivity(context, LicensePlateScannerPayAct.class, bundle);
                return;
            case 4: // 车牌支付
                if (gasConsumeBean.getGasAddValueModel() != null) {
                    gasConsumeBean.setPaidThirdPay("0");
                    gasConsumeBean.getGasAddValueModel().setThirdPayTypeAddValue("weChatPay");
                    gasConsumeBean.getGasAddValueModel().setPaidThirdPayAddValue(needMoney);
                } else {
                    gasConsumeBean.setPaidThirdPay(needMoney);
                    gasConsumeBean.setPreferentialMoney(preferentialMoney);
                }
                // Plate payment uses the plate number as the dynamic id.
                gasConsumeBean.setCarPlatePay(true);
                gasConsumeBean.setDynamicId(licensePlateNo);
                break;
            // Case 5 comes from the confirm button when nothing is due, so only the rounding
            // difference is added.
            case 5:
                gasConsumeBean.setPreferentialMoney(preferentialMoney);
                break;
            default:
                return;
        }
        gasOilConsume(gasConsumeBean);
    }


    //键盘弹出时拦截触摸事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false while either keyboard popup shows drops every touch on the activity
        // window, so the rows behind the keyboard cannot be tapped.
        if ((moneyKeyBoardView != null && moneyKeyBoardView.isShowing()) ||
                (oilKeyBoardView != null && oilKeyBoardView.isShowing()) ) {
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Layout that ButterKnife binds to the fields above in initViews.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_plate_checkout;
    }

    /**
     * 获取会员油卡信息
     */
    public void getGasMemberInfo(String goodsItemGuid,String openId,String query,String dynamicId,String carId){

        // A failed lookup also resets the screen to the no-member state through initMemberInfo,
        // while an error only closes the dialog.
        showDialoge("获取会员油卡信息...",true);
        model.getGasMemberInfo(goodsItemGuid, openId, query, dynamicId, carId, new CallbackListener<GasMemberInfoBean>() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onFail(String errorMsg) {
                dissMissDialoge();
                ShowToast(errorMsg);
                initMemberInfo();
            }

            @Override
            public void onSuccess(GasMemberInfoBean bean) {
                dissMissDialoge();
                setMemberInfo(bean);
            }

        });
    }



    /**
     * Reads the dispenser and oil-mode permissions, the business account and the gun from the
     * intent bundle, then creates the keyboards for the mode; mode 2 also builds the tabs. The
     * bundle must contain oilGunBean, and setVisibleViews then starts loading.
     */
    @Override
    protected void initData() {

        model = new LicensePlateModelImpl();
        checkoutModel = new CheckoutModelImpl();
        String enableDispenser = Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "CommonPermission", "EnableDispenser");
        isOilDock = Boolean.parseBoolean(enableDispenser);
        String mode = Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "CommonPermission", "GasStationOilMode");

        // The mode permission must parse as an integer, or this throws.
        gasStationOilMode = Integer.parseInt(mode);

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("intent_bundle");
        // The account is needed to frame the order number in newlandBankPay; it defaults to empty.
        account = CacheUtils.getString(context,"businessAccount","");
        oilGunBean = bundle.getParcelable("oilGunBean");

        setOilGunInfo(oilGunBean);
        if (isOilMode()) {
            checkoutTvNumberTitle.setText("加油油量(升)");
        } else {
            checkoutTvNumberTitle.setText("买单金额");
        }
        // moneyKeyBoardView stays null in mode 3 and oilKeyBoardView in mode 1.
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
        // Binds the views, sets the toolbar with its staff selector and registers this activity as
        // the tab listener.
        ButterKnife.bind(this);
        setToolbarTitle("加油", true);
        setToolbarRightText("选择员工", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // In fast-order mode each order brings its own staff through showOilOrders, so the
                // staff cannot change here.
                if (isFastOrder) {
                    ShowToast("此快捷买单模式下不支持更换员工");
                    return;
                }

                // Nothing opens until getStaffData has returned at least one staff.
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


    /**
     * Handles four results: the card or member read (OIL_REQ_CARD), plate recognition
     * (REQUEST_LPR_CODE), and the two bank-card apps. A successful card payment is followed by
     * order polling, and cancels or failures close the dialog with a message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("onActivityResult" + requestCode + " " + resultCode);
        // 120: 扫码绑定车牌/会员返回
        if (requestCode == OIL_REQ_CARD && resultCode == RESULT_OK) {
            //扫卡成功，保存当前扫码信息
            dynamicId = "";
            // Both values are cleared first, so a result without them removes the previous plate
            // and code.
            licensePlateNo = "";
            if (data != null) {
                if (!TextUtils.isEmpty(data.getStringExtra("dynamicId"))) {
                    dynamicId = data.getStringExtra("dynamicId");
                }
                if (!TextUtils.isEmpty(data.getStringExtra("licensePlateNo"))) {
                    licensePlateNo = data.getStringExtra("licensePlateNo");
                }
                GasMemberInfoBean gasMemberInfoBean = data.getParcelableExtra("gasMemberInfoBean");
                // If a member bean comes back, it is shown directly. Otherwise, member info is
                // reset by the initMemberInfo call below.
                if (gasMemberInfoBean != null){
                    setMemberInfo(gasMemberInfoBean);
                    return;
                }
            }
            initMemberInfo();
        // 1000: 车牌识别返回
        }else if(requestCode == REQUEST_LPR_CODE && resultCode == RESULT_OK){
            // Plate recognition only stores the plate; the member is not reloaded here.
            licensePlateNo = "";
            if (data != null) {
                licensePlateNo = data.getStringExtra("licensePlateNo");
            }
        } else if (requestCode == LakalaPosFactory.LAKALA_BANKPAY) {
            // Closes the dialog opened in gasOilConsume, which stayed up while the card app ran.
            dissMissDialoge();
            if (data == null) {
                ShowToast("收银台异常返回空数据");
                return;
            }
            System.out.println("lakalaback------------------------->>>>>>");
            String orderNo = data.getExtras().getString("order_no");
            System.out.println(" ---------------》》 oredrNo " + orderNo);
            // On cancel the reason is shown, and RESULT_OK polls with the returned order_no. Code
            // -2 also shows the reason, and any other code returns silently.
            if (resultCode == RESULT_CANCELED) {
                System.out.println("=-->>>. 取消");
            } else if (resultCode == RESULT_OK) {
                System.out.println("qkdLkl : " + data.getExtras().getString("time_stamp"));
                getPosOrderStatus(orderNo, 1);
                return;
            } else if (resultCode != -2) {
                return;
            }

            ShowToast(data.getExtras().getString("reason"));

        } else if (requestCode == NewlandPosConstants.NEWLAND_BANKPAY) {
            // Closes the dialog that gasOilConsume left open during the card payment.
            dissMissDialoge();
            if (data == null) {
                ShowToast("收银台异常返回空数据");
                return;
            }
            String orderNo = data.getExtras().getString("order_no");  // 获取订单号
            final String msgTp = data.getExtras().getString("msg_tp");
            String reason = data.getExtras().getString("reason");

            // If this is false, a failure report is sent at the end. The success path and the early
            // return below skip that report, because the early return sends its own.
            boolean result = true;
            if (resultCode == RESULT_CANCELED) {
                ShowToast(reason);
                result = false;
            } else if (resultCode == RESULT_OK && (TextUtils.equals(msgTp, "0200") || TextUtils.equals(msgTp, "0210"))) {
                System.out.println("qkdNld : " + data.getExtras().getString("time_stamp"));
                // Without an order number or account the real number cannot be recovered, so a
                // failure report is sent instead of polling.
                if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(account)) {
                    AlipushMessageReceiver.sendFailBack("resultCode=(" + resultCode + ")   orderNo=(" + orderNo + ")  msgTp=(" + msgTp + ")   reason=(" + reason + ")");
                    return;
                }
                // 去掉商户账号前缀和末尾两位，得到实际订单号
                String realOrderNo = orderNo.substring(account.length(), orderNo.length() - 2);
                // With account "shop1", "shop112305" becomes "123", the number that newlandBankPay
                // framed.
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

    /**
     * Reselecting keeps the current entry.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Switching tabs discards the entry: the amount, volume and order guid are reset, every row is
     * cleared, and outside fast mode the keyboard for the new mode opens.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        LogUtils.d("-- oil onTabSelected--" + tab.getPosition());
        //第一次回调时直接忽略
        if (isFirst) {
            isFirst = false;
            return;
        }
        // selectPos is stored before isOilMode runs, so the title and keyboard follow the new tab.
        selectPos = tab.getPosition();
        if ( isOilMode()) {
            checkoutTvNumberTitle.setText("加油油量(升)");
        } else {
            checkoutTvNumberTitle.setText("买单金额");
        }
        inputMoney = "0";
        oilTotal = "0";
        oilOrderGuid = "";
        checkoutEdtPreferential.setText("0");
        initAllView();
        setOilGunInfo(oilGunBean);
        // In fast mode the amount comes from the order, so no keyboard opens.
        if (!isFastOrder) {
            showKeyboardView();
        }
    }

    /**
     * Nothing happens when a tab is left; onTabSelected handles the switch.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Option rows clear the affected amounts and, when stored value may change, the rules. They
     * uncheck the rows this one excludes, toggle their own box, and ask for a recalculation. Other
     * targets open dialogs, popups or the card reader, or start payment.
     */
    @OnClick({R.id.checkout_btn_confirm,
            R.id.checkout_btn_verification,
            R.id.checkout_edt_preferential,
            R.id.oil_checkout_ll_oilgun,
            R.id.checkout_rl_mother,
            R.id.checkout_rl_point,
            R.id.checkout_rl_child,
            R.id.checkout_rl_value,
            R.id.checkout_rl_coupon,
            R.id.checkout_rl_mutex_full,
            R.id.checkout_rl_mutex_point,
            R.id.checkout_rl_mutex_mother,
            R.id.checkout_rl_mutex_value,
            R.id.checkout_rl_mutex_child,
            R.id.checkout_rl_mutex_coupon,
            R.id.checkout_rl_mutex_membergroup,
            R.id.checkout_ll_deduct_mother,
            R.id.checkout_ll_deduct_value,
            R.id.checkout_ll_deduct_child,
            R.id.checkout_ll_deduct_coupon,
            R.id.checkout_ll_mutex_deduct_coupon,
            R.id.oil_checkout_btn_checkout,
            R.id.checkout_ll_deduct_mutex_value,
            R.id.checkout_ll_deduct_mutex_child,
            R.id.checkout_ll_deduct_mutex_mother,
            R.id.oil_checkout_ll_public_show_rule,
            R.id.oil_checkout_ll_mutex_public_show_rule,
            R.id.oil_checkout_rl_special_detail,
            R.id.oil_checkout_rl_mutex_special_detail,
            R.id.checkout_rl_preferential,
            R.id.checkout_ll_memberinfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkout_rl_mother: {
                // Mother, value and child exclude each other: choosing one unchecks the other two.
                initDeductValue();
                initRules();
                cbValue.setChecked(false);
                cbChild.setChecked(false);
                if (cbMother.isChecked()) {
                    cbMother.setChecked(false);
                } else {
                    cbMother.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            }
            case R.id.checkout_rl_point: {
                // Points and coupon toggle alone and leave the other options as they are.
                initViewValue();
                if (cbPoint.isChecked()) {
                    cbPoint.setChecked(false);
                } else {
                    cbPoint.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            }
            case R.id.checkout_rl_child: {
                initDeductValue();
                initRules();
                cbMother.setChecked(false);
                cbValue.setChecked(false);
                if (cbChild.isChecked()) {
                    cbChild.setChecked(false);
                } else {
                    cbChild.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            }
            case R.id.checkout_rl_value: {
                initDeductValue();
                initRules();
                cbMother.setChecked(false);
                cbChild.setChecked(false);
                if (cbValue.isChecked()) {
                    cbValue.setChecked(false);
                } else {
                    cbValue.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            }
            case R.id.checkout_rl_coupon: {
                initViewValue();
                if (cbCoupon.isChecked()) {
                    cbCoupon.setChecked(false);
                } else {
                    cbCoupon.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            }
            case R.id.checkout_rl_mutex_full: {
                // Mutex rows without stored value reset through initViewValue, which also clears
                // the normal rows. The stored-value mutex rows use initMutexDeductValue and keep
                // the rest.
                initViewValue();
                initRules();
                cbMutexMembergroup.setChecked(false);
                cbMutexValue.setChecked(false);
                cbMutexPoint.setChecked(false);
                cbMutexCoupon.setChecked(false);
                cbMutexMother.setChecked(false);
                cbMutexChild.setChecked(false);
                if (cbMutexFull.isChecked()) {
                    cbMutexFull.setChecked(false);
                } else {
                    cbMutexFull.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            }
            case R.id.checkout_rl_mutex_child: {
                // Choosing a mutex child card unchecks every other mutex option, including the
                // mutex mother card.
                initMutexDeductValue();
                initRules();
                cbMutexMembergroup.setChecked(false);
                cbMutexFull.setChecked(false);
                cbMutexValue.setChecked(false);
                cbMutexPoint.setChecked(false);
                cbMutexCoupon.setChecked(false);
                cbMutexMother.setChecked(false);
                if (cbMutexChild.isChecked()) {
                    cbMutexChild.setChecked(false);
                } else {
                    cbMutexChild.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            }
            case R.id.checkout_rl_mutex_point: {
                initViewValue();
                initRules();
                cbMutexMembergroup.setChecked(false);
                cbMutexFull.setChecked(false);
                cbMutexValue.setChecked(false);
                cbMutexCoupon.setChecked(false);
                cbMutexMother.setChecked(false);
                cbMutexChild.setChecked(false);
                if (cbMutexPoint.isChecked()) {
                    cbMutexPoint.setChecked(false);
                } else {
                    cbMutexPoint.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            }
            case R.id.checkout_rl_mutex_value: {
                initMutexDeductValue();
                initRules();
                cbMutexMembergroup.setChecked(false);
                cbMutexFull.setChecked(false);
                cbMutexPoint.setChecked(false);
                cbMutexCoupon.setChecked(false);
                cbMutexMother.setChecked(false);
                cbMutexChild.setChecked(false);
                if (cbMutexValue.isChecked()) {
                    cbMutexValue.setChecked(false);
                } else {
                    cbMutexValue.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            }
            case R.id.checkout_rl_mutex_coupon: {
                initViewValue();
                initRules();
                cbMutexMembergroup.setChecked(false);
                cbMutexFull.setChecked(false);
                cbMutexValue.setChecked(false);
                cbMutexPoint.setChecked(false);
                cbMutexMother.setChecked(false);
                cbMutexChild.setChecked(false);
                if (cbMutexCoupon.isChecked()) {
                    cbMutexCoupon.setChecked(false);
                } else {
                    cbMutexCoupon.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            }
            case R.id.checkout_rl_mutex_membergroup: {
                initViewValue();
                initRules();
                cbMutexFull.setChecked(false);
                cbMutexValue.setChecked(false);
                cbMutexPoint.setChecked(false);
                cbMutexCoupon.setChecked(false);
                cbMutexMother.setChecked(false);
                cbMutexChild.setChecked(false);
                if (cbMutexMembergroup.isChecked()) {
                    cbMutexMembergroup.setChecked(false);
                } else {
                    cbMutexMembergroup.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            }
            case R.id.checkout_rl_mutex_mother:
                initMutexDeductValue();
                initRules();
                cbMutexMembergroup.setChecked(false);
                cbMutexFull.setChecked(false);
                cbMutexValue.setChecked(false);
                cbMutexPoint.setChecked(false);
                cbMutexCoupon.setChecked(false);
                cbMutexChild.setChecked(false);
                if (cbMutexMother.isChecked()) {
                    cbMutexMother.setChecked(false);
                } else {
                    cbMutexMother.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            case R.id.checkout_btn_verification: {  //验证码
                if (gasMemberInfoBean == null || TextUtils.isEmpty(gasMemberInfoBean.getMemberGuid())) {
                    return;
                }
                getDynamicPassword();
            }
            break;
            case R.id.checkout_btn_confirm:
                // Both pay buttons ignore quick repeated taps.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                checkPasswordAndPay(5);
                break;
            case R.id.oil_checkout_btn_checkout:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // pays is empty when setPayWayView found no enabled type or never ran, so the
                // adapter is not read then.
                if (pays.size() == 0) {
                    ShowToast("支付方式未开启，请检查配置");
                } else {
                    // The adapter's checked item picks the startPay case: cash 1, bank card 2,
                    // mobile 3, plate 4. An unknown item does nothing.
                    if (oilPayTypeListAdapter.getCheckItem().equals("cashpay")) {
                        checkPasswordAndPay(1);
                    } else if (oilPayTypeListAdapter.getCheckItem().equals("bankpay")) {
                        checkPasswordAndPay(2);
                    } else if (oilPayTypeListAdapter.getCheckItem().equals("mobilepay")) {
                        checkPasswordAndPay(3);
                    } else if (oilPayTypeListAdapter.getCheckItem().equals("licenseplatepay")) {
                        checkPasswordAndPay(4);
                    }
                }
                break;
            case R.id.oil_checkout_ll_oilgun:
                getOilGunData();
                break;
            case R.id.checkout_edt_preferential:
            case R.id.checkout_rl_preferential:
                // In fast mode the amount comes from the unpaid order and cannot be typed.
                if (isFastOrder){//快速充值模式下不能改变实付值
                    return;
                }
                showKeyboardView();
                break;
            case R.id.checkout_ll_deduct_mother:
            case R.id.checkout_ll_deduct_value:
            case R.id.checkout_ll_deduct_child:
            case R.id.checkout_ll_deduct_mutex_value:
            case R.id.checkout_ll_deduct_mutex_child:
            case R.id.checkout_ll_deduct_mutex_mother:
                // setDeductValue makes these links visible only when valueGasDecrease has a
                // description list.
                if (valueGasDecrease.getPreferentialDescList() != null) {
                    new DescMsgDialog(context).builder()
                            .setTitle("储值详情")
                            .setContent(valueGasDecrease.getPreferentialDescList())
                            .setButton("我知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
                }
                break;
            case R.id.checkout_ll_deduct_coupon:
            case R.id.checkout_ll_mutex_deduct_coupon:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // Opens only when the last pay info left coupon details.
                if (couponDetailBeans != null && couponDetailBeans.size() > 0) {
                    new CouponDescMsgDialog(context).builder()
                            .setCouponDetailList(new CouponDetailListAdapter(this, couponDetailBeans))
                            .setButton("我知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
                }
                break;
            case R.id.oil_checkout_ll_public_show_rule:
                // The public card toggles the selection of the first rule. It then reruns the
                // lookup for the plain row (1) or the child row (2), so the amount due is
                // recomputed with or without the recharge.
                oilValueRuleBean.getActivityList().get(0).setSelected(!oilValueRuleBean.getActivityList().get(0).isSelected());
                tvPublicRuleInfo.setText("");
                tvPublicRuleInfo.setVisibility(View.GONE);
                if (oilValueRuleBean.getActivityList().get(0).isSelected()) {
                    selectActivityBean = oilValueRuleBean.getActivityList().get(0);
                    llPublicShowRule.setBackground(getResources().getDrawable(R.drawable.bg_public_rules_selected));
                    btnCheckout.setText("充值并买单");
                } else {
                    llPublicShowRule.setBackground(getResources().getDrawable(R.drawable.bg_public_rules_unselected));
                    btnCheckout.setText("立即支付");
                }
                if (isHasMotherCard) {
                    getValueGasDecreaseValue(2);
                } else {
                    getValueGasDecreaseValue(1);
                }
                break;
            case R.id.oil_checkout_ll_mutex_public_show_rule:
                // Mutex version of the public card. The lookup row is 3 for plain stored value and
                // 4 for the child card.
                oilValueRuleBean.getActivityList().get(0).setSelected(!oilValueRuleBean.getActivityList().get(0).isSelected());
                tvMutexPublicRuleInfo.setText("");
                tvMutexPublicRuleInfo.setVisibility(View.GONE);
                if (oilValueRuleBean.getActivityList().get(0).isSelected()) {
                    selectActivityBean = oilValueRuleBean.getActivityList().get(0);
                    llMutexPublicShowRule.setBackground(getResources().getDrawable(R.drawable.bg_public_rules_selected));
                    btnCheckout.setText("充值并买单");
                } else {
                    llMutexPublicShowRule.setBackground(getResources().getDrawable(R.drawable.bg_public_rules_unselected));
                    btnCheckout.setText("立即支付");
                }
                if (isHasMotherCard) {
                    getValueGasDecreaseValue(4);
                } else {
                    getValueGasDecreaseValue(3);
                }
                break;
            case R.id.oil_checkout_rl_special_detail:
            case R.id.oil_checkout_rl_mutex_special_detail:
                // The rule detail opens only for a rule that is currently selected.
                if (selectActivityBean != null && selectActivityBean.isSelected()) {
                    new OilDescMsgDialog(context).builder()
                            .setContent(selectActivityBean)
                            .setButton("知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
                }
                break;
            // oilGunBean must be set before this row is tapped. The result returns under request
            // code OIL_REQ_CARD, which onActivityResult checks.
            case R.id.checkout_ll_memberinfo:
                Bundle bundle = new Bundle();
                bundle.putString("goodsItemGuid", oilGunBean.getGoodsItemGuid());
                switchToActivityForResult(LicensePlateCheckoutAct.this, NewLicensePlateReadCardAct.class, bundle, OIL_REQ_CARD);
                break;
            default:
                break;
        }
    }


    /**
     * Pads every item on all four sides by the given pixels, so neighbouring items are twice that
     * apart; for example, 10 gives 20 between rule cards.
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Equal padding on every side keeps the list the same in both horizontal directions.
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }

}
