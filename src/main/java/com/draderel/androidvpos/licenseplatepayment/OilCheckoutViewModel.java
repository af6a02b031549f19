/*
 * Runs the fuel checkout screen: it takes a server-priced discount result for the selected gun and
 * member, turns it into rows the user can toggle, and sends the toggles back for repricing.
 * refreshMemberData stamps the result, caches a deep copy and calls refreshDiscount, which
 * rebuilds the shared and mutex row lists, sets needPaid and resets the payment split. Each toggle
 * goes through assembleDiscount and calculateDiscount, and their reply comes back into
 * refreshMemberData; on failure the cached copy is replayed instead. Payment ways come from
 * getUPayWaySetting and refreshPayWay, and refreshPayMoney spreads needPaid over them. checkout
 * then checks the split and submits through consume, which may poll the order status or hand a
 * bank card payment to the UI. oilGun must be set before any discount call, and a discount result
 * must exist before checkout.
 */
package com.draderel.androidvpos.licenseplatepayment;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.CloneUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.draderel.androidvpos.BR;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.checkout.CheckoutModel;
import com.draderel.androidvpos.checkout.CheckoutModelImpl;
import com.draderel.androidvpos.licenseplatepayment.bean.CheckOutItemBean;
import com.draderel.androidvpos.licenseplatepayment.bean.CheckOutItemType;
import com.draderel.androidvpos.licenseplatepayment.bean.CheckOutResultBean;
import com.draderel.androidvpos.licenseplatepayment.bean.ConsumeItemsBean;
import com.draderel.androidvpos.licenseplatepayment.bean.CouponListBean;
import com.draderel.androidvpos.licenseplatepayment.bean.CouponUseItem;
import com.draderel.androidvpos.licenseplatepayment.bean.DialogBean;
import com.draderel.androidvpos.licenseplatepayment.bean.DiscountItemBean;
import com.draderel.androidvpos.licenseplatepayment.bean.DiscountRequestBean;
import com.draderel.androidvpos.licenseplatepayment.bean.GasMemberInfoBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilCheckOutDiscountBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGunBean;
import com.draderel.androidvpos.licenseplatepayment.bean.PayMutexDesc;
import com.draderel.androidvpos.licenseplatepayment.bean.PayWayBean;
import com.draderel.androidvpos.licenseplatepayment.bean.PayWayEnum;
import com.draderel.androidvpos.licenseplatepayment.bean.ResultBean;
import com.draderel.androidvpos.licenseplatepayment.bean.StaffBean;
import com.draderel.androidvpos.licenseplatepayment.bean.UpayWaySettingBean;
import com.draderel.androidvpos.licenseplatepayment.bean.ValueRuleBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;

/**
 * As a ViewModel it survives configuration changes, so the row lists, the payment split and the
 * cached discount persist while the screen is rebuilt.
 */
public class OilCheckoutViewModel extends ViewModel {
    /**
     * Used for discount pricing, order creation, status polling, payment settings and staff;
     * checkoutModel below is used only to send the dynamic password.
     */
    private final LicensePlateModel model = new LicensePlateModelImpl();
    private final CheckoutModel checkoutModel = new CheckoutModelImpl();

    /**
     * Every remote call posts a visible DialogBean with a message before it starts, and
     * disMissDialog posts a hidden one from each callback; the view observes this single field.
     */
    public MutableLiveData<DialogBean> dialog = new MutableLiveData<>();
    // ==================== 会员动态密码 ==========================
    public MutableLiveData<Boolean> isNeedMemberPassword = new MutableLiveData<>(false);

    // =================== 参数 =====================
    // 会员信息
    public ObservableField<GasMemberInfoBean> memberInfo = new ObservableField<>();
    // 油枪枪号
    public ObservableField<OilGunBean> oilGun = new ObservableField<>();
    // 未完成订单
    public ObservableField<OilGunBean.OilGunNoPayOrdersBean> gunNoOrder = new ObservableField<>();
    // 折扣信息
    public ObservableField<OilCheckOutDiscountBean> oilCheckOutDiscount = new ObservableField<>();
    // 折扣信息备份
    public ObservableField<OilCheckOutDiscountBean> cacheOilCheckOutDiscount = new ObservableField<>();
    // 临时结算
    public MutableLiveData<OilCheckOutDiscountBean> tempCouponDiscount = new MutableLiveData<>();
    // 结算备注
    public ObservableField<String> memo = new ObservableField<>();
    // 密码
    public ObservableField<String> password = new ObservableField<>();

    // ================== 加油相关 =======================
    // 油枪模式
    public ObservableInt gasStationOilMode = new ObservableInt(Integer.parseInt(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "CommonPermission", "GasStationOilMode")));
    // 当前油枪模式
    public ObservableInt currentOilMode = new ObservableInt(1);
    // 有油枪
    public ObservableBoolean isOilDock = new ObservableBoolean(Boolean.parseBoolean(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "CommonPermission", "EnableDispenser")));

    // =============== 跳转 ==============
    public ObservableField<DiscountRequestBean> discountRequestBean = new ObservableField<>();
    /**
     * The three detail signals are raised with true by the row listeners after the fast double
     * click guard passes; the view decides what to open.
     */
    public MutableLiveData<Boolean> couponDetail = new MutableLiveData<>();
    public MutableLiveData<Boolean> discountDetail = new MutableLiveData<>();
    public MutableLiveData<Boolean> activityDetail = new MutableLiveData<>();
    /**
     * Carries the mutex description of one discount type, posted by discountTypeClick when a row
     * reports isChecked as false; it can be null for a type the switch does not cover.
     */
    public MutableLiveData<PayMutexDesc> mutexDetail = new MutableLiveData<>();
    /**
     * Raised by checkout when scan payment is chosen and the result has no dynamic code yet;
     * checkout returns without submitting.
     */
    public MutableLiveData<Boolean> openScan = new MutableLiveData<>();
    /**
     * Receives the final order outcome, success or failure, from consume and from both status
     * polling loops.
     */
    public MutableLiveData<CheckOutResultBean> checkOutResult = new MutableLiveData<>();
    // orderno, paidThirdPay
    public MutableLiveData<Map<String, String>> bankCardPayInfo = new MutableLiveData<>();


    // 支付总金额(排除折扣)
    public ObservableField<String> needPaid = new ObservableField<>();

    // 加油金额(元)
    public ObservableField<String> totalMoney = new ObservableField<>("0");
    // 加油量(升)
    public ObservableField<String> totalLitre = new ObservableField<>("0");

    // 员工
    public MutableLiveData<List<StaffBean>> staffList = new MutableLiveData<>();
    /**
     * -1 means no staff is chosen; checkout copies the staff guid only when the index is at least
     * 0 and smaller than the list size.
     */
    public ObservableInt staffIndex = new ObservableInt(-1);

    // ==================== 支付方式 =====================
    // 支付通道
    public MutableLiveData<UpayWaySettingBean> uPayWay = new MutableLiveData<>();
    // 是否支持现金支付
    public ObservableBoolean supportCashPay = new ObservableBoolean(false);
    // 是否支持组合支付
    public ObservableBoolean isCombinationPay = new ObservableBoolean(false);

    // 修改金额
    public MutableLiveData<PayWayBean> inputPayWayMoney = new MutableLiveData<>();
    // 其他支付名称
    public List<String> otherPayTypeList = new ArrayList<>();
    /**
     * Raised by refreshPayMoney in single pay mode when the OTHER way is newly picked and more
     * than one other pay name exists; the chosen name is then applied by selectOther.
     */
    public MutableLiveData<Boolean> showOtherSelect = new MutableLiveData<>();
    // 支付方式
    public ObservableList<PayWayBean> payWayList = new ObservableArrayList<>();
    /**
     * Each payment row uses the same item layout and receives the shared listener as an extra
     * binding variable.
     */
    public final OnItemBind<PayWayBean> payWayBinding = new OnItemBind<PayWayBean>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, PayWayBean item) {
            itemBinding.set(BR.data, R.layout.list_item_oil_checkout_payway)
                    .bindExtra(BR.listener, listener);
        }
    };
    /**
     * Row callbacks for payment ways: a tap on the row goes to payWayClick, and a tap on the
     * amount asks the view to edit that way's amount.
     */
    public OnPayWayClickListener<PayWayBean> listener = new OnPayWayClickListener<PayWayBean>() {
        @Override
        public void onInputClick(View v, PayWayBean bean) {
            LogUtils.d("onInputClick:" + bean.isCheck());
            // Amount editing is allowed only in combination pay; in single pay the one checked way
            // always carries the full needPaid.
            if(!isCombinationPay.get()) {
                LogUtils.d("未开启组合支付不支持修改金额");
                return;
            }
            if(bean.isCheck()) {
                // Counts the checked ways. Editing opens only with two or more checked, for
                // example cash and scan both checked gives 2. With one checked way there is
                // nothing to split, so the call returns.
                int index = 0;
                for(PayWayBean item : payWayList) {
                    if(item.isCheck()) {
                        index++;
                    }
                }
                if(index < 2) {
                    return;
                }
                inputPayWayMoney.setValue(bean);
            }
        }

        @Override
        public void onItemClick(View v, PayWayBean bean) {
            LogUtils.d("onItemClick");
            // Delegates to payWayClick, which enforces the cash plus one other rule before the
            // amounts are recomputed.
            payWayClick(bean);
        }
    };

    /**
     * Holds the view model of the multi-rule value row last bound by discountItemBind;
     * refreshMemberData clears its rule list so no old rules show before the rows rebind.
     */
    private ValueRuleItemViewModel valueRuleItemViewModel;

    // 共享折扣
    public DiffObservableList<CheckOutItemBean> shareList = new DiffObservableList<>(new DiffObservableList.Callback<CheckOutItemBean>() {
        // Rows are matched by type, so each discount type is one row per list. Because
        // areContentsTheSame returns false, every update rebinds each row and reruns
        // discountItemBind.
        @Override
        public boolean areItemsTheSame(CheckOutItemBean oldItem, CheckOutItemBean newItem) {
            return oldItem.getType().equals(newItem.getType());
        }

        @Override
        public boolean areContentsTheSame(CheckOutItemBean oldItem, CheckOutItemBean newItem) {
            return false;
        }
    });
    /**
     * Shared rows bind with the shared listener, so their toggles reach discountTypeClick with
     * isMutex false.
     */
    public final OnItemBind<CheckOutItemBean> shareBinding = new OnItemBind<CheckOutItemBean>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, CheckOutItemBean item) {
            discountItemBind(itemBinding, item, shareItemClickListener);
        }
    };

    // 互斥折扣
    public DiffObservableList<CheckOutItemBean> mutexList = new DiffObservableList<>(new DiffObservableList.Callback<CheckOutItemBean>() {
        // Same matching as the shared list: identity by type, and contents always treated as
        // changed so each row rebinds.
        @Override
        public boolean areItemsTheSame(CheckOutItemBean oldItem, CheckOutItemBean newItem) {
            return oldItem.getType().equals(newItem.getType());
        }

        @Override
        public boolean areContentsTheSame(CheckOutItemBean oldItem, CheckOutItemBean newItem) {
            return false;
        }
    });
    /**
     * Mutex rows bind with the mutex listener, so their toggles behave like radio buttons in
     * discountTypeClick.
     */
    public final OnItemBind<CheckOutItemBean> mutexBinding = new OnItemBind<CheckOutItemBean>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, CheckOutItemBean item) {
            discountItemBind(itemBinding, item, mutexItemClickListener);
        }
    };

    /**
     * Order status codes compared in consume and in both polling loops; -2 only shows the fail
     * reason, -1 and 1 end in checkOutResult, 0 means the order is still pending.
     */
    private static final short STATUS_CANCEL    = -2;
    private static final short STATUS_FAIL      = -1;
    private static final short STATUS_WAITING   = 0;
    private static final short STATUS_SUCCEED   = 1;

    /**
     * True means no value rule is picked, so packageDiscountItem sends a null rule guid.
     * valueRuleClick sets it from the clicked rule's previous state, and each discount toggle sets
     * it back to true.
     */
    private boolean reSetValueRule = true;



    /**
     * Entry point for every discount result, whether it comes from the server or from the cached
     * copy after a failure. A null bean is ignored.
     */
    public void refreshMemberData(OilCheckOutDiscountBean bean) {
        if (bean == null) {
            return;
        }

        // Clears the previous rule list before the rows are rebuilt and rebound.
        if (valueRuleItemViewModel != null) {
            valueRuleItemViewModel.valueRuleList.clear();
        }

        ResultBean result = bean.getResult();
        // oilGun must already be set, because its gun name is copied into the result without a
        // null check.
        OilGunBean oilGunBean = oilGun.get();

        // Links the result to the gun's unpaid order when there is one, so the order created later
        // settles that order.
        if (gunNoOrder.get() != null) {
            result.setOilOrderGuid(gunNoOrder.get().getOilOrderGuid());
        }
        result.setGunNo(oilGunBean.getGunName());
        // 会员信息中的动态码为付款码时记录下来
        if (memberInfo.get() != null) {
            if (!TextUtils.isEmpty(memberInfo.get().getDynamicId())) {
                // Only a dynamic id of exactly 18 digits starting with 10 through 15 is copied;
                // for example "13" followed by 16 digits matches, while "16" followed by 16 digits
                // or a 17 digit value does not. When the id does not match, the result keeps
                // whatever dynamic id it already has.
                if (memberInfo.get().getDynamicId().matches("^(10|11|12|13|14|15)\\d{16}$")) {
                    result.setDynamicId(memberInfo.get().getDynamicId());
                }
            }
        }

        // The deep clone is a separate object, so later changes to the live bean through toggles
        // and checkout do not reach the copy that calculateDiscount replays on failure.
        cacheOilCheckOutDiscount.set(CloneUtils.deepClone(bean, OilCheckOutDiscountBean.class));
        oilCheckOutDiscount.set(bean);
        // Rebuilds rows, amount and password need from the bean just stored.
        refreshDiscount();
    }



    /**
     * Converts the rows' enabled and checked flags into request discounts. Activity, coupon,
     * discount and point each set their own field and skip to the next row. Value and mother card
     * write into one ValueBean created per call, and only those two cases reach setValue. Since
     * assembleDiscount calls this for the shared list and then the mutex list, a list without
     * value rows leaves the value from the other call in place.
     */
    private void packageDiscountItem(DiscountRequestBean.DiscountsBean discounts, List<CheckOutItemBean> list) {
        DiscountRequestBean.DiscountsBean.ValueBean value = new DiscountRequestBean.DiscountsBean.ValueBean();
        for (CheckOutItemBean item : list) {
            DiscountItemBean discount = item.getDiscountItem();
            switch (item.getType()) {
                case VALUE:
                    value.setEnabled(discount.isEnabled());
                    // refreshDiscount adds the mother card row before the value row. So when the
                    // mother card is picked, value is already checked and the value row's own
                    // checked flag must not turn it off again.
                    if (!value.isIsPickMotherCard()) {
                        value.setChecked(discount.isChecked());
                    }
                    if (discount.isChecked()) {
                        // The picked rule guid is sent only after valueRuleClick has set
                        // reSetValueRule to false; otherwise the guid is null.
                        value.setPickedAddValueGuid(reSetValueRule ? null : item.getRuleBean().getRuleGuid());
                    }
                    break;
                case ACTIVITY:
                    DiscountRequestBean.DiscountsBean.ActivityBean activity = new DiscountRequestBean.DiscountsBean.ActivityBean();
                    activity.setEnabled(discount.isEnabled());
                    activity.setChecked(discount.isChecked());
                    discounts.setActivity(activity);
                    continue;
                case COUPON:
                    // Reuses the coupon bean already in the request, so coupons chosen in
                    // selectCoupon stay while the row remains checked. A new bean, or an unchecked
                    // row, drops the manual list and turns auto select on.
                    DiscountRequestBean.DiscountsBean.CouponBean coupon = discounts.getCoupon();
                    if (coupon == null) {
                        coupon = new DiscountRequestBean.DiscountsBean.CouponBean();
                        coupon.setAutoSelect(true);
                    } else {
                        if (!discount.isChecked()) {
                            coupon.setSeleteCouponList(null);
                            coupon.setAutoSelect(true);
                        }
                    }
                    coupon.setEnabled(discount.isEnabled());
                    coupon.setChecked(discount.isChecked());
                    discounts.setCoupon(coupon);
                    continue;
                case DISCOUNT:
                    DiscountRequestBean.DiscountsBean.DiscountBean discount2 = new DiscountRequestBean.DiscountsBean.DiscountBean();
                    discount2.setEnabled(discount.isEnabled());
                    discount2.setChecked(discount.isChecked());
                    discounts.setDiscount(discount2);
                    continue;
                case POINT:
                    DiscountRequestBean.DiscountsBean.PointBean point = new DiscountRequestBean.DiscountsBean.PointBean();
                    point.setEnabled(discount.isEnabled());
                    point.setChecked(discount.isChecked());
                    discounts.setPoint(point);
                    continue;
                case MOTHER_CARD:
                    value.setIsPickMotherCard(discount.isChecked());
                    if (discount.isChecked()) {
                        value.setChecked(true);
                    }
                    break;
                default:
                    continue;
            }

            // Reached only from the value and mother card branches; every other case skips it with
            // continue.
            discounts.setValue(value);
        }
    }

    /**
     * Detail taps on shared rows are dropped on fast double clicks; toggles and rule clicks go on
     * with isMutex false.
     */
    private final OnItemClickListener shareItemClickListener = new OnItemClickListener() {
        @Override
        public void couponDetail() {
            if (Utils.isFastDoubleClick()) {
                return;
            }

            couponDetail.setValue(true);
        }

        @Override
        public void discountDetail() {
            if (Utils.isFastDoubleClick()) {
                return;
            }

            discountDetail.setValue(true);
        }

        @Override
        public void activityDetail() {
            if (Utils.isFastDoubleClick()) {
                return;
            }

            activityDetail.setValue(true);
        }

        @Override
        public void onClick(boolean isChecked, CheckOutItemType type) {
            discountTypeClick(isChecked, type, false);
        }

        @Override
        public void onValueRuleClick(int pos) {
            valueRuleClick(pos, false);
        }
    };
    /**
     * Same as the shared listener, except that toggles and rule clicks pass isMutex true and so
     * get radio behaviour.
     */
    private final OnItemClickListener mutexItemClickListener = new OnItemClickListener() {
        @Override
        public void couponDetail() {
            if (Utils.isFastDoubleClick()) {
                return;
            }

            couponDetail.setValue(true);
        }

        @Override
        public void discountDetail() {
            if (Utils.isFastDoubleClick()) {
                return;
            }

            discountDetail.setValue(true);
        }

        @Override
        public void activityDetail() {
            if (Utils.isFastDoubleClick()) {
                return;
            }

            activityDetail.setValue(true);
        }

        @Override
        public void onClick(boolean isChecked, CheckOutItemType type) {
            discountTypeClick(isChecked, type, true);
        }

        @Override
        public void onValueRuleClick(int pos) {
            valueRuleClick(pos, true);
        }
    };

    /**
     * Chooses each row's layout when it is bound. Value rows with rule type 6 or 7 show only their
     * first rule as a one-line title. Other value rows get a fresh ValueRuleItemViewModel with the
     * full rule list. All other rows use the plain discount layout, and a checked coupon row first
     * gets its total coupon count.
     */
    private void discountItemBind(ItemBinding itemBinding, CheckOutItemBean item, OnItemClickListener listener) {
        if (item.getType() == CheckOutItemType.VALUE) {
            ValueRuleBean valueRuleBean = item.getDiscountItem().getParams().getAddValue();
            // For rule types 6 and 7 the activity list is read at index 0, so such a rule must
            // come with at least one entry.
            if (valueRuleBean.getRuleType() == 6 || valueRuleBean.getRuleType() == 7) {
                String title;
                ValueRuleBean.RuleListBean ruleListBean = valueRuleBean.getActivityList().get(0);
                if (valueRuleBean.getRuleType() == 6) {
                    String template = com.blankj.utilcode.util.Utils.getApp().getResources().getString(R.string.discount_value_rule_title_single2);
                    String templateFormat = "免单";
                    // The text stays the free-order wording unless
                    // ArithHelper.strcompareTo(discount, "0") holds, in which case it becomes the
                    // discount value followed by the "折" suffix.
                    if (ArithHelper.strcompareTo(ruleListBean.getDiscount(), "0")) {
                        templateFormat = ruleListBean.getDiscount() + "折";
                    }
                    title = String.format(template,
                            ruleListBean.getValueAdd(),
                            templateFormat);

                } else {
                    String template = com.blankj.utilcode.util.Utils.getApp().getResources().getString(R.string.discount_value_rule_title_single);
                    title = String.format(template,
                            ruleListBean.getValueAdd(),
                            ruleListBean.getGiftValue());
                }

                // The string template contains markup, so it is parsed into a Spanned and kept on
                // the rule bean for the single-rule layout.
                ruleListBean.setSingleTitle(Html.fromHtml(title));

                itemBinding.set(BR.data, R.layout.item_checkout_discount_value_single)
                        .bindExtra(BR.listener, listener)
                        .bindExtra(BR.rule, ruleListBean);
            } else {
                // 赠送余额规则
                valueRuleItemViewModel = new ValueRuleItemViewModel(valueRuleBean, listener);
                // Replaces the field on each bind, so only the most recently bound multi-rule
                // value row is held.
                itemBinding.set(BR.data, R.layout.item_checkout_discount_value)
                        .bindExtra(BR.listener, listener)
                        .bindExtra(BR.item_vm, valueRuleItemViewModel);
            }
        } else {
            if (item.getType() == CheckOutItemType.COUPON && item.getDiscountItem().isChecked()) {
                // Adds up selected numbers across the coupon list; for example two coupons with 1
                // and 2 selected give a count of 3.
                int count = 0;
                for (CouponListBean couponListBean : item.getDiscountItem().getParams().getCouponList()) {
                    count = count + couponListBean.getSelectedNumber();
                }

                item.setCouponCount(count);
            }
            itemBinding.set(BR.data, R.layout.item_checkout_discount)
                    .bindExtra(BR.listener, listener);
        }
    }

    /**
     * A false isChecked only shows the mutex description of that type and returns without
     * repricing. Otherwise the tapped type is toggled. In the mutex list every other row is
     * unchecked. In the shared list only value and mother card exclude each other. Then the
     * request is rebuilt and repriced.
     */
    private void discountTypeClick(boolean isChecked, CheckOutItemType type, boolean isMutex) {
        LogUtils.d("discountTypeClick : " + isChecked + " = " + type + " = " + isMutex);
        // 互斥弹框
        if (!isChecked) {
            DiscountItemBean item = null;
            PayMutexDesc desc = null;
            switch (type) {
                case VALUE:
                case MOTHER_CARD:
                    // Value and mother card read their mutex description from the same value item.
                    item = oilCheckOutDiscount.get().getDiscounts().getValueForDevice();
                    desc = item.getPayMutexDesc();
                    break;
                case ACTIVITY:
                    item = oilCheckOutDiscount.get().getDiscounts().getActivity();
                    desc = item.getPayMutexDesc();
                    break;
                case COUPON:
                    item = oilCheckOutDiscount.get().getDiscounts().getCoupon();
                    desc = item.getPayMutexDesc();
                    break;
                case DISCOUNT:
                    item = oilCheckOutDiscount.get().getDiscounts().getDiscount();
                    desc = item.getPayMutexDesc();
                    break;
                case POINT:
                    item = oilCheckOutDiscount.get().getDiscounts().getPoint();
                    desc = item.getPayMutexDesc();
                    break;
            }

            mutexDetail.setValue(desc);
            return;
        }

        DiscountItemBean discountItemBean = null;
        // 重新选择充值规则
        reSetValueRule = true;
        switch (type) {
            case VALUE:
            case MOTHER_CARD:
                if (isMutex) {
                    for (CheckOutItemBean item : mutexList) {
                        CheckOutItemType type1 = item.getType();
                        DiscountItemBean discountItem = item.getDiscountItem();
                        if (type1 == type) {
                            // Radio behaviour: for example, with discount checked in the mutex
                            // list, tapping point checks point and unchecks discount; tapping the
                            // checked row unchecks it and leaves none checked.
                            discountItem.setChecked(!item.getDiscountItem().isChecked());
                        } else {
                            discountItem.setChecked(false);
                        }
                    }
                } else {
                    for (CheckOutItemBean item : shareList) {
                        CheckOutItemType type1 = item.getType();
                        DiscountItemBean discountItem = item.getDiscountItem();
                        if (type1 == type) {
                            discountItem.setChecked(!item.getDiscountItem().isChecked());
                        }
                        // In the shared list, tapping value unchecks the mother card row and the
                        // other way round, whichever state the tapped row ends in.
                        if ((type == CheckOutItemType.VALUE && type1 == CheckOutItemType.MOTHER_CARD) || (type == CheckOutItemType.MOTHER_CARD && type1 == CheckOutItemType.VALUE)) {
                            discountItem.setChecked(false);
                        }
                    }
                }
                break;
            case DISCOUNT:
            case POINT:
            case ACTIVITY:
                if (isMutex) {
                    for (CheckOutItemBean item : mutexList) {
                        CheckOutItemType type1 = item.getType();
                        DiscountItemBean discountItem = item.getDiscountItem();
                        if (type1 == type) {
                            discountItem.setChecked(!item.getDiscountItem().isChecked());
                        } else {
                            discountItem.setChecked(false);
                        }
                    }
                } else {
                    for (CheckOutItemBean item : shareList) {
                        CheckOutItemType type1 = item.getType();
                        DiscountItemBean discountItem = item.getDiscountItem();
                        if (type1 == type) {
                            discountItem.setChecked(!item.getDiscountItem().isChecked());
                        }
                    }
                }
                break;
            case COUPON:
                // Coupon state is read from the current discount result rather than from the row,
                // and the new checked state of the row is derived from it.
                discountItemBean = oilCheckOutDiscount.get().getDiscounts().getCoupon();
                // Turning coupons on with an empty coupon list shows a toast and returns without
                // repricing.
                if (!discountItemBean.isChecked() && discountItemBean.getParams().getCouponList().size() == 0) {
                    ToastUtils.showShort("无可用优惠券");
                    return;
                }
                if (isMutex) {
                    for (CheckOutItemBean item : mutexList) {
                        CheckOutItemType type1 = item.getType();
                        DiscountItemBean discountItem = item.getDiscountItem();
                        if (type1 == type) {
                            discountItem.setChecked(!discountItemBean.isChecked());
                        } else {
                            discountItem.setChecked(false);
                        }
                    }
                } else {
                    for (CheckOutItemBean item : shareList) {
                        CheckOutItemType type1 = item.getType();
                        if (type1 == type) {
                            item.getDiscountItem().setChecked(!discountItemBean.isChecked());
                        }
                    }
                }

                break;
        }

        // Sends the rows' flags, not an automatic pick, so the server prices exactly what the user
        // selected.
        calculateDiscount(false);
    }

    /**
     * Finds the value row, unchecks every other rule and flips the clicked one. reSetValueRule
     * takes the clicked rule's old state, so picking rule 2 when it was unchecked gives false and
     * its guid is sent. Clicking the already checked rule gives true and a null guid. The row's
     * rule bean follows the click either way, and then the request is repriced.
     */
    private void valueRuleClick(int ruleIndex, boolean isMutex) {
        List<ValueRuleBean.RuleListBean> ruleList = null;
        for (CheckOutItemBean item : isMutex ?  mutexList : shareList) {
            if (item.getType() == CheckOutItemType.VALUE) {
                ruleList = item.getDiscountItem().getParams().getAddValue().getActivityList();
                for (int i = 0; i < ruleList.size(); i++) {
                    if (i != ruleIndex) {
                        ruleList.get(i).setChecked(false);
                    }
                }

                reSetValueRule = ruleList.get(ruleIndex).isChecked();
                ruleList.get(ruleIndex).setChecked(!reSetValueRule);
                item.setAddValue(!reSetValueRule);
                // The gift description is markup, so it is parsed before the row shows it.
                ruleList.get(ruleIndex).setDescSpanned(Html.fromHtml(ruleList.get(ruleIndex).getGiftTotalDesc()));
                item.setRuleBean(ruleList.get(ruleIndex));
            }
        }
        calculateDiscount(false);
    }


    /**
     * In combination pay at most cash plus one other way can be checked. Tapping an unchecked way
     * opens its amount editor. Tapping a checked way unchecks it and zeroes its amount only if
     * another way stays checked. A second non-cash way is refused with a toast. Whatever passes
     * this goes to refreshPayMoney with the tapped bean.
     */
    private void payWayClick(PayWayBean bean) {
        LogUtils.d("是否组合支付：" + isCombinationPay.get() + " = " + bean.getName());
        if(isCombinationPay.get()) {
            PayWayBean otherPayWay = null;
            PayWayBean cashPayWay = null;
            for(PayWayBean item : payWayList) {
                // Keeps the cash row and the last checked non-cash row, for the rules applied
                // below.
                if (item.getPayWay() == PayWayEnum.CASH) {
                    cashPayWay = item;
                } else {
                    if (item.isCheck()) {
                        otherPayWay = item;
                    }
                }
            }

            if(bean.getPayWay().equals(PayWayEnum.CASH)) {
                if (!cashPayWay.isCheck()) {
                    inputPayWayMoney.setValue(cashPayWay);
                    return;
                } else {
                    if(otherPayWay == null) {
                        return;
                    }
                    // Zeroed and unchecked before refreshPayMoney, so the remaining way is given
                    // the whole needPaid.
                    cashPayWay.setMoney("0");
                    cashPayWay.setCheck(false);
                }
            } else {
                if(!bean.isCheck() && otherPayWay != null) {
                    ToastUtils.showShort("不能同时选择" + bean.getName() + "、" + otherPayWay.getName());
                    return;
                }
                if(!bean.isCheck()){
                    inputPayWayMoney.setValue(bean);
                    return;
                } else {
                    if(!cashPayWay.isCheck()) {
                        return;
                    }
                    bean.setMoney("0");
                    bean.setCheck(false);
                }
            }
        }
        refreshPayMoney(bean);

    }

    /**
     * Rebuilds both row lists from the current result in a fixed order: discount, activity,
     * coupon, point, mother card, value. Disabled items are left out, and each item goes to the
     * mutex or shared list by its own mutex flag. needPaid is taken from the result's payCash,
     * then the payment split and the password need are recomputed.
     */
    private void refreshDiscount() {
        if (oilCheckOutDiscount.get() == null) {
            LogUtils.d("没有会员折扣信息");
            return;
        }

        List<CheckOutItemBean> share = new ArrayList<>();
        List<CheckOutItemBean> mutex = new ArrayList<>();
        OilCheckOutDiscountBean.DiscountsBean discounts = oilCheckOutDiscount.get().getDiscounts();

        DiscountItemBean discountItem;

        // 固定折扣
        discountItem = discounts.getDiscount();
        if (discountItem.isEnabled()) {
            CheckOutItemBean item = new CheckOutItemBean(CheckOutItemType.DISCOUNT,
                    discountItem);

            if (discountItem.isMutex()) {
                mutex.add(item);
            } else {
                share.add(item);
            }
        }

        // 活动
        discountItem = discounts.getActivity();
        if (discountItem.isEnabled()) {
            CheckOutItemBean item = new CheckOutItemBean(CheckOutItemType.ACTIVITY,
                    discountItem);

            if (discountItem.isMutex()) {
                mutex.add(item);
            } else {
                share.add(item);
            }
        }

        // 优惠券
        discountItem = discounts.getCoupon();
        if (discountItem.isEnabled()) {
            CheckOutItemBean item = new CheckOutItemBean(CheckOutItemType.COUPON,
                    discountItem);

            if (discountItem.isMutex()) {
                mutex.add(item);
            } else {
                share.add(item);
            }
        }

        // 积分
        discountItem = discounts.getPoint();
        if (discountItem.isEnabled()) {
            CheckOutItemBean item = new CheckOutItemBean(CheckOutItemType.POINT,
                    discountItem);

            if (discountItem.isMutex()) {
                mutex.add(item);
            } else {
                share.add(item);
            }
        }

        // 余额或母卡
        discountItem = discounts.getValueForDevice();
        if (discountItem.isEnabled()) {
            DiscountItemBean motherCard = discountItem.getParams().getMotherCardInfo();
            // The mother card row is considered only while the value item itself is enabled, and
            // it is added ahead of the value row.
            if (motherCard.isEnabled()) {
                CheckOutItemBean item = new CheckOutItemBean(CheckOutItemType.MOTHER_CARD,
                        motherCard);

                if (motherCard.isMutex()) {
                    mutex.add(item);
                } else {
                    share.add(item);
                }
            }

            CheckOutItemBean item = new CheckOutItemBean(CheckOutItemType.VALUE,
                    discountItem);

            ValueRuleBean ruleBean = discountItem.getParams().getAddValue();
            // Every rule gets its parsed description, and the row's rule bean follows each rule
            // until a checked one is found. For example, with rules A, B, C and B checked, the row
            // holds B and addValue is true. With none checked, the row holds C and addValue stays
            // unset.
            if (discountItem.isChecked() && ruleBean.getActivityList().size() > 0) {
                for (ValueRuleBean.RuleListBean item2 : ruleBean.getActivityList()) {
                    item2.setDescSpanned(Html.fromHtml(item2.getGiftTotalDesc()));
                    item.setRuleBean(item2);
                    if (item2.isChecked()) {
                        item.setAddValue(true);
                        break;
                    }
                }
            }

            if (discountItem.isMutex()) {
                mutex.add(item);
            } else {
                share.add(item);
            }
        }

        // update diffs by type and, because contents always count as changed, rebinds every row.
        shareList.update(share);
        mutexList.update(mutex);

        // The new amount resets the payment split, so any amounts the user edited are replaced.
        needPaid.set(oilCheckOutDiscount.get().getResult().getPayCash());
        refreshPayMoney(null);

        refreshNeedPassword();
    }

    /**
     * Builds the pricing request. It reuses the existing request object, so a coupon selection set
     * by selectCoupon carries over. There is one consume item for the gun with the entered litres
     * and money. With isTempDiscount true the request asks for auto pick and sends no discounts;
     * with false it sends the rows' flags.
     */
    public void assembleDiscount(boolean isTempDiscount) {
        DiscountRequestBean bean = discountRequestBean.get() == null ?
                new DiscountRequestBean() : discountRequestBean.get();
        OilGunBean oilGunBean = oilGun.get();

        List<ConsumeItemsBean> consume = new ArrayList<>();
        ConsumeItemsBean itemsBean = new ConsumeItemsBean();
        itemsBean.setGoodsItemGuid(oilGunBean.getGoodsItemGuid());
        itemsBean.setNumber(totalLitre.get());
        // The unpaid order's price, when present, overrides the gun's current price.
        itemsBean.setPrice(gunNoOrder.get() != null ? gunNoOrder.get().getPrice() : oilGunBean.getPrice());
        itemsBean.setTotalMoney(totalMoney.get());
        consume.add(itemsBean);
        bean.setConsumeItems(consume);

        if (memberInfo.get() != null) {
            bean.setMemberGuid(memberInfo.get().getMemberGuid());
        }

        if (!isTempDiscount) {
            // isTempDiscount is false on this branch, so auto pick is switched off.
            bean.setAutoPick(isTempDiscount);
            DiscountRequestBean.DiscountsBean discounts = bean.getDiscounts() == null ?
                    new DiscountRequestBean.DiscountsBean() : bean.getDiscounts();
            // The shared rows are written first and the mutex rows second, into the same discounts
            // object.
            if (shareList.size() > 0) {
                packageDiscountItem(discounts, shareList);
            }
            if (mutexList.size() > 0) {
                packageDiscountItem(discounts, mutexList);
            }
            bean.setDiscounts(discounts);
        } else {
            bean.setAutoPick(true);
            bean.setDiscounts(null);
        }
        discountRequestBean.set(bean);
    }

    /**
     * The flag is passed on as isTempDiscount, so true asks the server to pick discounts itself.
     * On success the reply is applied. On failure or error the cached copy from the last refresh
     * is replayed, so the rows are rebuilt from the last priced result.
     */
    public void calculateDiscount(boolean isAutoPick) {
        assembleDiscount(isAutoPick);

        
        dialog.setValue(new DialogBean(true, "获取预下单支付信息..."));
        model.getGasPayInfoV2(discountRequestBean.get(), new CallbackListener<OilCheckOutDiscountBean>() {
            @Override
            public void onSuccess(OilCheckOutDiscountBean data) {
                disMissDialog();
                refreshMemberData(data);
            }

            @Override
            public void onFail(String msg) {
                disMissDialog();
                ToastUtils.showShort(msg);
                refreshMemberData(cacheOilCheckOutDiscount.get());
            }

            @Override
            public void onError() {
                disMissDialog();
                refreshMemberData(cacheOilCheckOutDiscount.get());
            }
        });
    }

    /**
     * Fills the result with source, memo, staff and password. With nothing to pay it submits at
     * once. Otherwise it gathers the checked ways, checks their total against needPaid, writes the
     * amounts and the third pay type, and may first need a scanned code or the plate number.
     */
    public void checkout() {
        if (oilCheckOutDiscount.get() == null) {
            ToastUtils.showShort("没有结账信息");
            return;
        }

        ResultBean resultBean = Objects.requireNonNull(oilCheckOutDiscount.get()).getResult();
        // The result bean is changed in place, so these fields remain for later checkout attempts
        // on the same result.
        resultBean.setSourceCode(1);

        if (!TextUtils.isEmpty(memo.get())) {
            resultBean.setMeno(memo.get());
        }
        // The list must have been loaded when an index is set, because requireNonNull fails on a
        // null staff list.
        if (staffIndex.get() >= 0) {
            if (Objects.requireNonNull(staffList.getValue()).size() > staffIndex.get()) {
                resultBean.setDeductStaffGuids(staffList.getValue().get(staffIndex.get()).getGuid());
            }
        }

        // 会员动态密码
        if (Boolean.TRUE.equals(isNeedMemberPassword.getValue())) {
            // When refreshNeedPassword asked for a password, checkout stops with a toast until one
            // is typed in.
            if (TextUtils.isEmpty(password.get())) {
                ToastUtils.showShort("请输入密码");
                return;
            }
            resultBean.setPassword(password.get());
        }

        // When strcompareTo(needPaid, "0") does not hold, the payment ways are skipped and the
        // order is sent without any paid amounts.
        if (!ArithHelper.strcompareTo(needPaid.get(), "0")) {
            consume(resultBean);
        } else {
            PayWayBean cashPayWay = null;
            PayWayBean otherPayWay = null;
            // Keeps the last checked cash way and the last checked non-cash way; with neither
            // checked the call only logs and returns.
            for (PayWayBean bean : payWayList) {
                if (bean.isCheck()) {
                    if (bean.getPayWay() == PayWayEnum.CASH) {
                        cashPayWay = bean;
                    } else {
                        otherPayWay = bean;
                    }
                }
            }
            if (cashPayWay == null && otherPayWay == null) {
                LogUtils.d("未选择支付方式");
                return;
            }
            String payCashMoney = "0";
            String payThirdMoney = "0";
            // payThirdMoney ends up as the cash amount plus the other way's amount. For example
            // cash 30 and scan 70 give 100, and cash 100 alone also gives 100. That total must
            // pass strcompareTo3 against needPaid, or a shortfall toast is shown.
            payCashMoney = cashPayWay != null ? ArithHelper.strAdd(payCashMoney, cashPayWay.getMoney(), 2) : payCashMoney;
            payThirdMoney = otherPayWay != null ? ArithHelper.strAdd(payCashMoney, otherPayWay.getMoney(), 2) : payCashMoney;
            if (!ArithHelper.strcompareTo3(payThirdMoney, needPaid.get())) {
                ToastUtils.showShort("支付金额不足，无法结账");
                return;
            }
            // Only a bank card way gets the third pay type string; consume compares against the
            // same string to hand the order to the card flow.
            resultBean.setThirdPayType(otherPayWay != null && otherPayWay.getPayWay() == PayWayEnum.BANKCARD
                    ? "LakalaPosPay" : "");
            resultBean.setIsCarPlatePay(otherPayWay != null && otherPayWay.getPayWay() == PayWayEnum.LICENSE_PLATE);

            // When the result has a value-add model the amounts go into it. Otherwise cash goes to
            // paidMoney, and the non-cash amount goes to paidOther for OTHER or to paidThirdPay
            // for the rest. For example cash 30 and an OTHER named X for 70 give paidMoney 30,
            // paidOther 70, otherPayType X and paidThirdPay 0.
            ResultBean.GasAddValueModelBean addValueModelBean = resultBean.getGasAddValueModel();
            if (addValueModelBean != null) {
                addValueModelBean.setThirdPayTypeAddValue(resultBean.getThirdPayType());
                addValueModelBean.setPaidCashAddValue(cashPayWay != null ? cashPayWay.getMoney() : "0");
                addValueModelBean.setPaidThirdPayAddValue(otherPayWay != null ? otherPayWay.getMoney() : "0");
            } else {
                resultBean.setPaidMoney(cashPayWay != null ? cashPayWay.getMoney() : "0");
                if (otherPayWay != null) {
                    resultBean.setPaidOther(otherPayWay.getPayWay() == PayWayEnum.OTHER ? otherPayWay.getMoney() : "0");
                    resultBean.setOtherPayType(otherPayWay.getPayWay() == PayWayEnum.OTHER ? otherPayWay.getName() : null);
                } else {
                    resultBean.setPaidOther("0");
                }
                resultBean.setPaidThirdPay(otherPayWay != null ? otherPayWay.getPayWay() == PayWayEnum.OTHER ?
                        "0" : otherPayWay.getMoney() : "0");
            }

            if(otherPayWay != null) {
                switch (otherPayWay.getPayWay()) {
                    case SCAN:
                        // Scan payment needs a dynamic code. The one copied by refreshMemberData
                        // is used if present; otherwise the scanner is requested and checkout
                        // returns without submitting.
                        if(TextUtils.isEmpty(resultBean.getDynamicId())) {
                            openScan.setValue(true);
                            return;
                        }
                        break;
                    case LICENSE_PLATE:
                        // Plate payment uses the plate number as the dynamic code. refreshPayWay
                        // adds this way only for a loaded member, which requireNonNull relies on.
                        resultBean.setDynamicId(Objects.requireNonNull(memberInfo.get()).getLicensePlateNo());
                        break;
                }
            }

            consume(resultBean);
        }
    }

    /**
     * Sends the order and reacts to its status. Success and failure go to checkOutResult. A
     * pending order with an order number goes either to the bank card flow with its amount or to
     * status polling. A cancelled status has no case here.
     */
    private void consume(ResultBean resultBean) {

        dialog.setValue(new DialogBean(true, "生成订单中..."));

        model.consume(resultBean, new CallbackListener<CheckOutResultBean>() {
            @Override
            public void onSuccess(CheckOutResultBean data) {
                LogUtils.d("consume : " + new Gson().toJson(data));
                disMissDialog();
                switch (data.getStatus()) {
                    case STATUS_SUCCEED:
                        checkOutResult.setValue(data);
                        break;
                    case STATUS_WAITING:
                        if(!TextUtils.isEmpty(data.getOrderno())) {
                            // 拉卡拉银行卡支付
                            if(resultBean.getThirdPayType().equals("LakalaPosPay")) {
                                Map<String, String> map = new HashMap<>();
                                map.put("orderno", data.getOrderno());

                                // The amount handed to the card flow is payCash when a value-add
                                // model exists, otherwise paidThirdPay.
                                map.put("paidThirdPay", resultBean.getGasAddValueModel() != null ?
                                        resultBean.getPayCash() : resultBean.getPaidThirdPay());

                                bankCardPayInfo.setValue(map);

                            } else {
                                getOrderStatus(data.getOrderno(), 1);
                            }
                        }
                        break;
                    case STATUS_FAIL:
                        // 失败时清除动态码
                        resultBean.setDynamicId(null);
                        checkOutResult.setValue(data);
                        break;
                }
            }

            @Override
            public void onFail(String msg) {
                disMissDialog();
                ToastUtils.showShort(msg);
            }

            @Override
            public void onError() {
                disMissDialog();
            }
        });
    }

    /**
     * Polls the bank card order. Each pending reply calls again with count plus one and no delay,
     * and a count above 5 ends with a toast, so starting at 1 allows five queries. Success and
     * failure go to checkOutResult, and cancel only shows the reason.
     */
    public void getPosOrderStatus(String orderNo, int count) {
        if (count > 5) {
            ToastUtils.showLong("银行卡查询订单失败");
            return;
        }
        model.getPosOrderStatus(orderNo, new CallbackListener<CheckOutResultBean>() {
            @Override
            public void onSuccess(CheckOutResultBean data) {
                switch (data.getStatus()) {
                    case STATUS_SUCCEED:
                    case STATUS_FAIL:
                        checkOutResult.setValue(data);
                        break;
                    case STATUS_WAITING:
                        getPosOrderStatus(orderNo, count + 1);
                        break;
                    case STATUS_CANCEL:
                        ToastUtils.showShort(data.getFailReason());
                        break;
                }
            }

            @Override
            public void onFail(String msg) {
                // This loop never shows the dialog itself; dismissing here hides one left open by
                // an earlier call.
                disMissDialog();
                ToastUtils.showShort(msg);
            }

            @Override
            public void onError() {
                disMissDialog();
            }
        });
    }

    /**
     * Polls the order created by consume, started there with count 1, so at most five queries run
     * before the toast. Pending replies re-query at once; the other statuses are handled as in the
     * bank card loop.
     */
    private void getOrderStatus(String orderNo, int count) {
        if (count > 5) {
            ToastUtils.showLong("查询订单失败");
            return;
        }
        model.getGasOrderStatus(orderNo, new CallbackListener<CheckOutResultBean>() {
            @Override
            public void onSuccess(CheckOutResultBean data) {
                switch (data.getStatus()) {
                    case STATUS_SUCCEED:
                    case STATUS_FAIL:
                        checkOutResult.setValue(data);
                        break;
                    case STATUS_WAITING:
                        getOrderStatus(orderNo, count + 1);
                        break;
                    case STATUS_CANCEL:
                        ToastUtils.showShort(data.getFailReason());
                        break;
                }
            }

            @Override
            public void onFail(String msg) {
                disMissDialog();
                ToastUtils.showShort(msg);
            }

            @Override
            public void onError() {
                disMissDialog();
            }
        });
    }

    /**
     * Rebuilds the payment ways from the settings in a fixed order: plate, mobile, cash, bank
     * card, other. The first way in the list is the default for refreshPayMoney. Nothing happens
     * until the settings have loaded.
     */
    public void refreshPayWay() {
        UpayWaySettingBean bean = uPayWay.getValue();
        if(bean == null) return;
        payWayList.clear();

        GasMemberInfoBean memberInfoBean = memberInfo.get();
        boolean weChat = false;
        if(memberInfoBean != null) {
            if (memberInfoBean.getAuthInfo() != null) {
                if(memberInfoBean.isIsBindingCard()) {
                    for (GasMemberInfoBean.AuthInfoBean authInfoBean : memberInfoBean.getAuthInfo()) {
                        // Plate pay is offered only for a member with a bound card and an auth
                        // entry flagged by isIsWechatAuth whose car id equals the member's plate;
                        // the car id must not be null.
                        if (authInfoBean.isIsWechatAuth() && authInfoBean.getCarId().equals(memberInfoBean.getLicensePlateNo())) {
                            weChat = true;
                            break;
                        }
                    }
                    if (weChat) {
                        payWayList.add(new PayWayBean("车牌付", R.mipmap.licenseplatepay, PayWayEnum.LICENSE_PLATE));
                    }
                }
            }
        }

        if(bean.isIsAlipay() || bean.isIsWeixinpay() || bean.isIsUnionpay() || bean.isIsBestpay()) {
            payWayList.add(new PayWayBean("移动支付", R.mipmap.mobilepay, PayWayEnum.SCAN));
        }
        if(bean.isIsCashPay()) {
            // supportCashPay is set here and is never set back to false in this class.
            supportCashPay.set(true);
            payWayList.add(new PayWayBean("现金支付", R.mipmap.cashpay, PayWayEnum.CASH));
        }
        int machineModel = BaseApplication.getApplication().getMachineModel();
        // Bank card payment needs both the bank pay setting and a machine model of 3 or 12.
        if((machineModel == 3 || machineModel == 12) && bean.isIsBankPay()) {
            payWayList.add(new PayWayBean("银行卡支付", R.mipmap.bankpay, PayWayEnum.BANKCARD));
        }

        if(bean.isOtherPay()) {
            payWayList.add(new PayWayBean("其他支付", R.mipmap.otherpay, PayWayEnum.OTHER));
            String otherPayNames = bean.getOtherPayNames();
            LogUtils.d("OtherNameOnConsume : " + otherPayNames);
            if (!TextUtils.isEmpty(otherPayNames)) {
                // Names are split on commas, so "A,B" gives two names. The list is replaced only
                // when the names string is not empty, otherwise earlier names stay.
                String [] other = otherPayNames.split(",");
                if (other != null) {
                    otherPayTypeList.clear();
                    otherPayTypeList.addAll(Arrays.asList(other));
                }
            }
        }
        // needPaid is null until the first discount result; refreshDiscount redoes the split when
        // that result arrives.
        if(needPaid.get() != null) {
            refreshPayMoney(null);
        }
    }

    /**
     * Spreads needPaid over the ways. Does nothing while the list is empty.
     */
    public void refreshPayMoney(PayWayBean inputPayWay) {
        LogUtils.d("refreshPayMoney");
        if(payWayList.size() == 0) {
            LogUtils.d("未获取到支付方式");
            return;
        }
        if(isCombinationPay.get()) {
            if(inputPayWay == null) {
                for(int i = 0; i< payWayList.size(); i++) {
                    PayWayBean bean = payWayList.get(i);

                    // Combination pay reset: the first way is checked with the full amount and
                    // every other way is unchecked at 0.
                    boolean isCheck = i == 0;
                    bean.setCheck(isCheck);
                    bean.setMoney(bean.isCheck() ? needPaid.get() : "0");
                }
            } else {
                // The remainder is needPaid minus the edited way's amount when that way is
                // checked, otherwise the full amount. For example, with need 100 and cash set to
                // 30 and checked, a checked scan row gets 70. When strcompareTo(remainder, "0")
                // does not hold, the other ways are unchecked and set to 0. The edited way's own
                // amount is left as entered.
                String shengyuPaid  = needPaid.get();
                if(inputPayWay.isCheck()) {
                    shengyuPaid = ArithHelper.strSub1(needPaid.get(), inputPayWay.getMoney(), 2);
                }
                for(PayWayBean bean : payWayList) {
                    if(bean.getPayWay() != inputPayWay.getPayWay()) {
                        if(!ArithHelper.strcompareTo(shengyuPaid,"0")) {
                            bean.setCheck(false);
                        }
                        bean.setMoney(bean.isCheck() ? ArithHelper.stripTrailingZeros(shengyuPaid) : "0");
                    }
                }
            }
        } else {
            if(inputPayWay == null) {
                // Single pay without a tapped way falls back to the first way in the list.
                inputPayWay = payWayList.get(0);
            }
            for(PayWayBean bean : payWayList) {
                LogUtils.d("PayWayEnum : " + inputPayWay.getPayWay() + " = " + bean.getPayWay() + " = " + bean.isCheck());
                if (inputPayWay.getPayWay() == PayWayEnum.OTHER
                        && bean.getPayWay() == PayWayEnum.OTHER
                        && !bean.isCheck()
                        && otherPayTypeList.size() > 1) {
                    showOtherSelect.setValue(true);
                }
                // Exactly the way whose name matches is checked and given the full amount; every
                // other way is unchecked and set to 0.
                bean.setCheck(TextUtils.equals(bean.getName(), inputPayWay.getName()));
                bean.setMoney(bean.isCheck() ? ArithHelper.stripTrailingZeros(needPaid.get()) : "0");
            }
        }

    }

    /**
     * Renames the OTHER row to the picked name; checkout then sends that name as the other pay
     * type.
     */
    public void selectOther(String typeName) {
        for(PayWayBean bean : payWayList) {
            if(bean.getPayWay() == PayWayEnum.OTHER) {
                bean.setName(typeName);
            }
        }
    }

    /**
     * 优惠券再次计算（界面上不更新）
     * @param selectCouponList 优惠券列表，只提交已勾选的
     */
    public void selectCoupon(List<CouponListBean> selectCouponList) {
        // A request with a coupon bean must already exist, which holds after assembleDiscount has
        // run with isTempDiscount false; an auto-pick request has null discounts.
        DiscountRequestBean bean = discountRequestBean.get();
        DiscountRequestBean.DiscountsBean.CouponBean couponBean = bean.getDiscounts().getCoupon();
        List<CouponUseItem> selectCoupon = new ArrayList<>();

        for (CouponListBean item : selectCouponList) {
            if (item.isChecked()) {
                CouponUseItem couponUseItem = new CouponUseItem();
                couponUseItem.setCouponSendNoteGuid(item.getCouponSendNoteGuid());
                // Each checked coupon is sent with its selected number as the use count; unchecked
                // coupons are left out.
                couponUseItem.setUseCount(item.getSelectedNumber());
                selectCoupon.add(couponUseItem);
            }
        }
        couponBean.setSeleteCouponList(selectCoupon);
        // 没有选择优惠券时交给自动选择
        couponBean.setAutoSelect(selectCoupon.size() == 0);
        // The coupon discount counts as checked only when at least one coupon was picked.
        couponBean.setChecked(selectCoupon.size() != 0);

        dialog.setValue(new DialogBean(true, "计算折扣..."));
        // The reply goes only to tempCouponDiscount, so the rows and needPaid stay as they were.
        // The selection stays in the request, and a later calculateDiscount keeps it while the
        // coupon row is checked.
        model.getGasPayInfoV2(bean, new CallbackListener<OilCheckOutDiscountBean>() {
            @Override
            public void onSuccess(OilCheckOutDiscountBean data) {
                disMissDialog();
                // 更新金额信息（界面上不更新）
                tempCouponDiscount.setValue(data);
            }

            @Override
            public void onFail(String msg) {
                disMissDialog();
                ToastUtils.showShort(msg);
                // 刷新checkbox
                tempCouponDiscount.setValue(tempCouponDiscount.getValue());
            }

            @Override
            public void onError() {
                disMissDialog();
            }
        });

    }

    /**
     * Takes the first rule that matches: coupon used while the member needs a coupon password,
     * then point used while the member needs a point password, then the value or mother card
     * amount checked against the no-password limit. Without a member the result is false.
     * oilCheckOutDiscount must be set whenever a member is present.
     */
    public void refreshNeedPassword() {
        boolean isNeed = false;
        GasMemberInfoBean memberInfoBean = memberInfo.get();
        if (memberInfoBean != null) {

            OilCheckOutDiscountBean.DiscountsBean item = oilCheckOutDiscount.get().getDiscounts();
            // 是否使用优惠券使用密码
            if (memberInfoBean.isCouponUsedNeedPwd()
                    // 优惠券是否选择
                    && ArithHelper.strcompareTo(item.getCoupon().getDiscount(), "0")) {
                isNeed = true;
            }
            // 是否使用积分需要密码
            else if (memberInfoBean.isPointConsumeNeedPwd()
                    // 积分是否选择
                    && ArithHelper.strcompareTo(item.getPoint().getDiscount(),"0")) {
                isNeed = true;
            }
            // 余额抵扣是否大于免密最大额度
            else if (ArithHelper.strcompareTo(item.getValueForDevice().getDiscount(), memberInfoBean.getMaxValueForNoSecret())
                    // 母卡是否大于免密最大额度
                    || ArithHelper.strcompareTo(item.getValueForDevice().getParams().getMotherCardInfo().getDiscount(), memberInfoBean.getMaxValueForNoSecret())) {
                isNeed = true;
            }
        }
        // checkout reads this flag to decide whether a password is required.
        isNeedMemberPassword.setValue(isNeed);
    }

    /**
     * Switching combination pay off resets to the single default; switching it on keeps the
     * current amounts until a way is tapped.
     */
    public void changeCombinationPay() {
        LogUtils.d("changeCombinationPay : " + isCombinationPay.get());
        if(!isCombinationPay.get()) {
            refreshPayMoney(null);
        }
    }

    /**
     * Asks the server to send the member a dynamic password; nothing from the reply is stored, and
     * the member types it into password.
     */
    public void getDynamicPassword() {
        if(memberInfo.get() == null) {
            return;
        }
        dialog.setValue(new DialogBean(true, "发送会员动态密码..."));
        checkoutModel.GetDynamicPassword(memberInfo.get().getMemberGuid(), new CallbackListener() {
            @Override
            public void onSuccess(Object data) {
                disMissDialog();
            }

            @Override
            public void onFail(String msg) {
                disMissDialog();
                ToastUtils.showShort(msg);
            }

            @Override
            public void onError() {
                disMissDialog();
            }
        });
    }

    /**
     * Loads the payment settings, then rebuilds the payment ways from them.
     */
    public void getUPayWaySetting() {
        dialog.setValue(new DialogBean(true, "拼命加载中..."));
        model.getUpayWaySetting(new CallbackListener<UpayWaySettingBean>() {
            @Override
            public void onSuccess(UpayWaySettingBean data) {
                disMissDialog();
                // uPayWay must be set before refreshPayWay, which returns early while it is null.
                uPayWay.setValue(data);
                refreshPayWay();
            }
            @Override
            public void onFail(String msg) {
                disMissDialog();
                ToastUtils.showShort(msg);
            }

            @Override
            public void onError() {
                disMissDialog();
            }
        });
    }

    public void getStaffData() {
        // Loads the staff list used by checkout; it shows no dialog and ignores errors.
        model.getStaffData(new CallbackListener<List<StaffBean>>() {
            @Override
            public void onSuccess(List<StaffBean> data) {
                staffList.setValue(data);
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Posts a hidden DialogBean, which the view reads as the signal to close the progress dialog.
     */
    private void disMissDialog() {
        dialog.setValue(new DialogBean(false));
    }

    // 支付方式
    public interface OnPayWayClickListener<T> {
        /**
         * Tap on a payment row; passed on to payWayClick.
         */
        void onItemClick(View v, T bean);
        /**
         * Tap on a row's amount; may post inputPayWayMoney.
         */
        void onInputClick(View v, T bean);
    }

    /**
     * Callbacks from the discount row layouts; the shared and mutex instances differ only in the
     * isMutex flag they pass on.
     */
    public interface OnItemClickListener {
        void couponDetail();
        void discountDetail();
        void activityDetail();
        /**
         * A false isCheck makes discountTypeClick show the mutex description instead of toggling
         * the row.
         */
        void onClick(boolean isCheck ,CheckOutItemType type);
        /**
         * The position indexes the value row's activity list in valueRuleClick.
         */
        void onValueRuleClick(int pos);
    }
}
