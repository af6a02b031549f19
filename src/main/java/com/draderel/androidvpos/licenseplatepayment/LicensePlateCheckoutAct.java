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

public class LicensePlateCheckoutAct extends BaseActivity implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.oil_checkout_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.oil_checkout_recyclerview_pay)
    RecyclerView recyclerviewPay;
    @BindView(R.id.oil_checkout_ll_pay)
    LinearLayout llPay;
    @BindView(R.id.oil_checkout_recyclerview)
    RecyclerView recyclerview;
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
    @BindView(R.id.oil_checkout_ll_public_show_rule)
    LinearLayout llPublicShowRule;
    @BindView(R.id.oil_checkout_ll_mutex_public_rules)
    LinearLayout llMutexPublicRules;
    @BindView(R.id.oil_checkout_ll_mutex_public_show_rule)
    LinearLayout llMutexPublicShowRule;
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
    @BindView(R.id.oil_checkout_tv_needmoney_point)
    TextView tvNeedmoneyPoint;//需要付款的金额
    @BindView(R.id.oil_checkout_tv_price)
    TextView tvPrice;//优惠后的金额

    @BindView(R.id.oil_checkout_rl_mutex_special_detail)
    RelativeLayout rlMutexSpecialDetail;
    @BindView(R.id.oil_checkout_rl_special_detail)
    RelativeLayout rlSpecialDetail;
    @BindView(R.id.oil_checkout_btn_checkout)
    Button btnCheckout;
    @BindView(R.id.oil_checkout_rl_checkout)
    RelativeLayout rlCheckout;
    @BindView(R.id.layConfirm)
    RelativeLayout rlConfirm;
    @BindView(R.id.checkout_btn_confirm)
    Button btnConfirm;//修改油枪确认按钮
    @BindView(R.id.checkout_tv_title)
    TextView tvTitle;//中间标题
    @BindView(R.id.checkout_tv_gun_desc)
    TextView tvGunDesc;//顶部信息
    @BindView(R.id.checkout_tv_total)
    TextView tvTotal;//实付金额
    @BindView(R.id.checkout_edt_memo)
    ClearEditText checkoutEdtMemo;//备注
    @BindView(R.id.checkout_rl_remark)
    LinearLayout rlRemark;//备注


    //==========================普通会员=====================================
    @BindView(R.id.checkout_rl_memberpw)
    RelativeLayout rlMemberPw;//密码父布局
    @BindView(R.id.checkout_tv_memberpw)
    TextView tvMemberpw;
    @BindView(R.id.checkout_edt_memberpw)
    EditText checkoutEdtMemberPw;//会员密码
    @BindView(R.id.checkout_ll_memberinfo)
    LinearLayout llMemberinfo;//会员信息布局
    @BindView(R.id.checkout_img_head)
    SimpleDraweeView checkoutImgHead;//会员头像
    @BindView(R.id.checkout_btn_verification)
    TimeButton checkoutBtnVerification;//发送验证码
    @BindView(R.id.checkout_tv_number_title)
    TextView checkoutTvNumberTitle;//是否带出验证码
    @BindView(R.id.checkout_tv_cardid)
    TextView tvCardid;//卡号
    @BindView(R.id.checkout_tv_name)
    TextView tvName;//会员名称
    @BindView(R.id.checkout_rl_preferential)
    RelativeLayout rlPreferential;
    @BindView(R.id.checkout_edt_preferential)
    EditText checkoutEdtPreferential;//优惠
    @BindView(R.id.checkout_ll_paytype)
    LinearLayout llPaytype;//支付方式
    @BindView(R.id.checkout_ll_deduct_value)
    LinearLayout llDeductValue;//充值
    @BindView(R.id.checkout_tv_value_title)
    TextView tvValueTitle;//充值标题
    @BindView(R.id.checkout_tv_value)
    TextView tvValue;//储值到达值
    @BindView(R.id.checkout_tv_available_value)
    TextView tvAvailableValue;//可抵扣金额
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
    @BindView(R.id.checkout_cb_coupon)
    CheckBox cbCoupon;
    @BindView(R.id.checkout_ll_deduct_coupon)
    LinearLayout llDeductCoupon;
    @BindView(R.id.checkout_tv_deduct_coupon)
    TextView tvDeductCoupon;
    @BindView(R.id.checkout_rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.checkout_rl_coupon_item)
    RelativeLayout rlCouponItem;

    @BindView(R.id.checkout_tv_membergroup)
    TextView tvMembergroup;
    @BindView(R.id.checkout_tv_membergroup_title)
    TextView tvMembergroupTitle;
    @BindView(R.id.checkout_tv_deduct_point)
    TextView tvDeductPoint;//积分抵扣
    @BindView(R.id.checkout_rl_membergroup)
    RelativeLayout rlMembergroup;//会员组
    @BindView(R.id.checkout_rl_full)
    RelativeLayout rlFull;//满减
    @BindView(R.id.checkout_tv_full)
    TextView tvFull;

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
    @BindView(R.id.checkout_cb_mutex_value)
    CheckBox cbMutexValue;//储值购买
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

    @BindView(R.id.checkout_rl_mutex_membergroup)
    RelativeLayout rlMutexMembergroup;//互斥会员组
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
    private LinearLayout layTitle;
    private TextView tvOilTitle;
    private String oilTitle;

    private LicensePlateModel model;

    private OilGunBean oilGunBean;
    private String licensePlateNo;
    private ValueGasDecreaseBean.ValueGasDecreaseItemBean valueGasDecrease;

    /**
     * Request code for the activity result. It must differ from OIL_REQ_CARD so the two results
     * can be told apart.
     */
    private final int REQUEST_LPR_CODE = 1000;
    private PopupWindow popStaffGrid;
    private GridView gvStaff;
    /**
     * -1 is below every list index, so no staff entry counts as chosen until one is set.
     */
    private int staffIndex = -1;
    private String defaultStaffGuid;
    private List<StaffBean> staffBeans;
    /**
     * 0 means no kind of change has been recorded yet.
     */
    private int ruleType = 0;//是否是名称修改可能是金额修改可能是优惠修改

    /**
     * Stays false until something sets it; while false, the oil card top-up amount is used as it
     * is.
     */
    private boolean isNeedRecalcValue = false; //标记加油卡充值金额是否需要重新计算

    private OilPayTypeListAdapter oilPayTypeListAdapter;
    private ListView lvFast;
    private Button btnGun;
    private Button btnFast;
    private PopupWindow popOilGunGrid;
    private GridView gvOilGun;
    private SimpleAdapter StaffAdapter;
    private OilKeyBoardView oilKeyBoardView;
    private MoneyKeyBoardView moneyKeyBoardView;

    /**
     * Payment outcome states. Only succeed is positive and waiting is zero, so a sign check
     * separates finished-ok from cancelled or failed.
     */
    private static final short STATUS_CANCEL = -2;
    private static final short STATUS_FAIL = -1;
    private static final short STATUS_WAITING = 0;
    private static final short STATUS_SUCCEED = 1;
    private static final int OIL_REQ_CARD = 120;        //刷卡请求码

    private OilGasPayInfoBean gasPayInfoBean;
    private CheckoutModel checkoutModel;
    private GasConsumeBean gasConsumeBean;
    /**
     * 0 is the unset state before an oil card or member card has been chosen.
     */
    private int cardType = 0;//1=油卡，2=会员卡
    private GasMemberInfoBean gasMemberInfoBean;
    private String oilAvailableValue;//可抵扣金额
    private String dynamicId;//支付动态串
    private String memberPw;//会员密码
    /**
     * Starts empty rather than null, so string checks on it do not need a null guard.
     */
    private String oilMemberGuid = "";
    /**
     * The amount fields are kept as text and start at "0", so reading them before any input gives
     * zero instead of null.
     */
    private String inputMoney = "0";//输入框金额
    private GasMemberInfoBean.OliCardInfosBean oliCardBean;
    private String needMoney = "0";//所需支付金额
    private boolean isHasMotherCard = false;//是否包含母卡
    private boolean isNeewMemberPassword = false;//是否需要密码
    private OilValueRuleBean.ActivityListBean selectActivityBean;
    private OilValueRuleBean oilValueRuleBean;
    private String preferentialMoney = "0";//优惠金额
    private String oilPrice = "0";
    private String oilTotal = "0";
    private String oilOrderGuid = "";//订单加油定单GUID

    private String account;//挂单加油账号
    private MemberDiscountBean memberDiscountBean;

    /**
     * Each flag mirrors one option of the normal deduction panel. The isMutex* flags below do the
     * same for the mutex panel, and the two sets are tracked separately.
     */
    private boolean isMemberGroup = false;
    private boolean isFull = false;
    private boolean isValue = false;
    private boolean isPoint = false;
    private boolean isCoupon = false;

    private boolean isMutexMemberGroup = false;
    private boolean isMutexFull = false;
    private boolean isMutexValue = false;
    private boolean isMutexPoint = false;
    private boolean isMutexCoupon = false;
    private boolean isOilDock = false;//是否是油单过来
    private boolean isFastOrder = false;//是否是快速点单
    private int gasStationOilMode = 1;//PDA加油支持状态 1正常 2仅限油卡
    /**
     * Starts as an empty list, never null, so iterating it before any payment types arrive is
     * harmless.
     */
    private List<Condition> pays = new ArrayList<>();//所有支付方式
    private int selectPos = 0;
    private List<String> tabs = new ArrayList<>();
    private UpayWaySettingBean upayWaySettingBean;

    //优惠券列表
    private List<CouponDetailBean> couponDetailBeans;
    /**
     * True only until the first pass has run.
     */
    private boolean isFirst = true;


    /**
     * 切换快速点单和选择油枪
     *
     * @param isFastOrder
     */
    private void changeBtnView(boolean isFastOrder) {
        this.isFastOrder = isFastOrder;
        if (isFastOrder) {
            // getTabAt(0) returns null on a layout with no tabs. The tabs list guards that call,
            // so it must stay in step with the TabLayout's tabs.
            if (tabs.size() > 0) {
                // Fast order always moves to the first tab and locks the tabs. The user cannot
                // switch tabs until gun mode unlocks them again.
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
            // Gun mode only unlocks the tabs. It keeps whichever tab is already selected.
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
        if (checkPayInfo()) {
            // Runs before the password branch. Both paths then reach startPay with the shared
            // consume data already set, and the success callback writes the password into
            // gasConsumeBean.
            setPublicConsumeEntity();
            // The password is checked only when it is required and a member with a non-empty guid
            // is present. In every other case, payment starts directly without a password.
            if (isNeewMemberPassword && gasMemberInfoBean != null && !TextUtils.isEmpty(gasMemberInfoBean.getMemberGuid())) {//需要密码
                // Surrounding spaces are trimmed before the check. An empty field is still sent to
                // the server check and is not rejected here.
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
                        // The verified password is stored on the consume bean before paying, so
                        // the later payment carries the same password that passed the check.
                        gasConsumeBean.setPassword(memberPw);
                        startPay(type);
                    }
                });
            } else {
                startPay(type);
            }
        }
    }

}
