package com.draderel.androidvpos.licenseplatepayment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import com.google.android.material.tabs.TabLayout;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.licenseplatepayment.adapter.GvOilGunAdapter;
import com.draderel.androidvpos.licenseplatepayment.adapter.LvOilOrderAdapter;
import com.draderel.androidvpos.licenseplatepayment.bean.CouponDetailBean;
import com.draderel.androidvpos.licenseplatepayment.bean.GasMemberInfoBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGasPayInfoBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGunBean;
import com.draderel.androidvpos.licenseplatepayment.bean.StaffBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.CacheUtils;
import java.util.List;
import java.util.Map;

/**
 * This is the license-plate checkout screen. It also listens for its own tab changes between
 * amount and volume entry.
 */
public class LicensePlateCheckoutAct extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.oil_checkout_btn_checkout)
    Button btnCheckout;//结算支付按钮
    @BindView(R.id.checkout_btn_confirm)
    Button btnConfirm;//确定按钮

    @BindView(R.id.checkout_ll_mutex_deduct_coupon)
    LinearLayout llMutexDeductCoupon;//抵扣券布局
    @BindView(R.id.checkout_ll_deduct_coupon)
    LinearLayout llDeductCoupon;
    @BindView(R.id.checkout_ll_mutex)
    LinearLayout llMutex;
    @BindView(R.id.checkout_ll_paytype)
    LinearLayout llPaytype;//支付方式布局

    //特权列表选择框
    @BindView(R.id.checkout_cb_mutex_membergroup)
    CheckBox cbMutexMembergroup;
    @BindView(R.id.checkout_cb_mutex_full)
    CheckBox cbMutexFull;
    @BindView(R.id.checkout_cb_mutex_coupon)
    CheckBox cbMutexCoupon;
    @BindView(R.id.checkout_cb_mutex_value)
    CheckBox cbMutexValue;
    @BindView(R.id.checkout_cb_mutex_point)
    CheckBox cbMutexPoint;
    @BindView(R.id.checkout_cb_mutex_mother)
    CheckBox cbMutexMother;
    @BindView(R.id.checkout_cb_mutex_child)
    CheckBox cbMutexChild;
    //特权项布局
    @BindView(R.id.checkout_rl_mutex_membergroup)
    RelativeLayout rlMutexMembergroup;
    @BindView(R.id.checkout_rl_mutex_full)
    RelativeLayout rlMutexFull;
    @BindView(R.id.checkout_rl_mutex_coupon)
    RelativeLayout rlMutexCoupon;
    @BindView(R.id.checkout_rl_mutex_value)
    RelativeLayout rlMutexValue;
    @BindView(R.id.checkout_rl_mutex_point)
    RelativeLayout rlMutexPoint;
    @BindView(R.id.checkout_ll_mutex_child_mother)
    LinearLayout llMutexChildMother;
    //特权详情布局
    @BindView(R.id.checkout_rl_mutex_membergroup_item)
    RelativeLayout rlMutexMembergroupItem;
    @BindView(R.id.checkout_rl_mutex_full_item)
    RelativeLayout rlMutexFullItem;
    @BindView(R.id.checkout_rl_mutex_coupon_item)
    RelativeLayout rlMutexCouponItem;
    @BindView(R.id.checkout_rl_mutex_value_item)
    RelativeLayout rlMutexValueItem;
    @BindView(R.id.checkout_rl_mutex_point_item)
    RelativeLayout rlMutexPointItem;
    @BindView(R.id.checkout_rl_mutex_mother_item)
    RelativeLayout rlMutexMotherItem;
    @BindView(R.id.checkout_rl_mutex_child_item)
    RelativeLayout rlMutexChildItem;

    //特权列表选择框
    @BindView(R.id.checkout_cb_coupon)
    CheckBox cbCoupon;
    @BindView(R.id.checkout_cb_value)
    CheckBox cbValue;
    @BindView(R.id.checkout_cb_point)
    CheckBox cbPoint;
    @BindView(R.id.checkout_cb_mother)
    CheckBox cbMother;
    @BindView(R.id.checkout_cb_child)
    CheckBox cbChild;
    //特权项布局
    @BindView(R.id.checkout_rl_membergroup)
    RelativeLayout rlMembergroup;
    @BindView(R.id.checkout_rl_full)
    RelativeLayout rlFull;
    @BindView(R.id.checkout_rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.checkout_rl_value)
    RelativeLayout rlValue;
    @BindView(R.id.checkout_rl_point)
    RelativeLayout rlPoint;
    @BindView(R.id.checkout_ll_child_mother)
    LinearLayout llChildMother;
    //特权详情布局
    @BindView(R.id.checkout_rl_coupon_item)
    RelativeLayout rlCouponItem;
    @BindView(R.id.checkout_rl_value_item)
    RelativeLayout rlValueItem;
    @BindView(R.id.checkout_rl_point_item)
    RelativeLayout rlPointItem;
    @BindView(R.id.checkout_rl_mother_item)
    RelativeLayout rlMotherItem;
    @BindView(R.id.checkout_rl_child_item)
    RelativeLayout rlChildItem;
    //特权内容
    @BindView(R.id.checkout_tv_membergroup)
    TextView tvMembergroup;
    @BindView(R.id.checkout_tv_full)
    TextView tvFull;
    @BindView(R.id.checkout_tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.checkout_tv_deduct_coupon)
    TextView tvDeductCoupon;
    @BindView(R.id.checkout_tv_mother)
    TextView tvMother;
    @BindView(R.id.checkout_tv_child)
    TextView tvChild;

    /**
     * cardType is reset to 0 by initAllView.
     */
    private int cardType;
    //加油相关
    private OilGasPayInfoBean gasPayInfoBean;
    private String needMoney;
    private String inputMoney;
    private GasMemberInfoBean.OliCardInfosBean oliCardBean;
    private List<CouponDetailBean> couponDetailBeans;

    /**
     * 初始化所有View
     */
    private void initAllView() {

        // Both buttons are disabled after every full reset.
        btnConfirm.setEnabled(false);
        btnCheckout.setEnabled(false);

        // initRules also clears the rule beans and resets the checkout button text to "立即支付".
        initRules();

        // After a reset, cardType is 0, the card bean and pay info are null, and needMoney is the
        // string "0", not an empty string.
        cardType = 0;//初始化卡类型
        oliCardBean = null;
        isNeedRecalcValue = false;
        couponDetailBeans = null;
        gasPayInfoBean = null;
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
        // The mutex section and the pay-type section are hidden last. This leaves the screen with
        // no privilege or payment options until new data arrives.
        llMutex.setVisibility(View.GONE);
        llPaytype.setVisibility(View.GONE);
    }

    /**
     * 重置储值相关的模块
     */
    private void initDeductValue() {
        //值相关
        tvValue.setText("");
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
        checkoutImgHead.setImageResource(R.mipmap.normal_photo);
        tvName.setText("请选择会员");
        tvCardid.setVisibility(View.GONE);
        // The member bean is cleared before initAllView and the gun info refresh, so nothing below
        // sees the old member.
        gasMemberInfoBean = null;
        setOilGunInfo(oilGunBean);
        initAllView();

        // Pay info is re-requested only when ArithHelper.strcompareTo(inputMoney, "0") is true.
        // initAllView does not touch inputMoney, so the amount typed before the member was cleared
        // is kept. oilGunBean must be non-null here.
        if (ArithHelper.strcompareTo(inputMoney, "0")) {
            getGasPayInfo(oilGunBean.getGoodsItemGuid(), inputMoney);
        }
    }


    /**
     * Only mutex detail texts and item rows are cleared. Mutex checkboxes, row containers and
     * llMutex keep their state.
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
        // popOilGunGrid must already exist, since it is dereferenced without a null check.
        // Dismissing it also runs its dismiss listener, which restores window alpha to 1.
        if (popOilGunGrid.isShowing()) {
            popOilGunGrid.dismiss();
        }
        // The amount, oil total and order guid are cleared before the view reset, so no value from
        // the previous gun or order carries into the new selection.
        inputMoney = "0";
        oilTotal = "0";
        oilOrderGuid = "";

        checkoutEdtPreferential.setText("0");

        initAllView();
        // The gun is assigned after initAllView and before getGasMemberInfo, because the member
        // re-query below reads this.oilGunBean. Moving this line after that call would query with
        // the previous gun.
        this.oilGunBean = oilGunBean;
        setOilGunInfo(oilGunBean);
        //已选会员时重新获取会员信息
        if (gasMemberInfoBean != null) {
            // The selected member is kept and re-queried by true card id against the new gun, so
            // member prices and benefits follow the gun change.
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
        // Each call inflates a new popup and replaces popOilGunGrid. The previous instance is not
        // reused.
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
            // oilFastList must be non-null in dock mode. The fast-order list is shown first only
            // when it has entries; otherwise the gun grid is shown first.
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

            // A marquee click and a row click both route to initOilDataAfterMoney with the same
            // position. The adapter is built from oilFastList, so positions line up while that
            // list is unchanged.
            final LvOilOrderAdapter lvAdapter = new LvOilOrderAdapter(this, oilFastList);
            lvFast.setAdapter(lvAdapter);
            lvAdapter.setOnMarqueeItemClickListener(new LvOilOrderAdapter.OnMarqueeItemClickListener() {
                @Override
                public void onClick(String tvLeft, int tvRightL, int position) {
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
        gvOilGun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OilGunBean oilGunBean = oilGunBeanList.get(position);
                initOilDataAfterMoney(oilGunBean);
            }
        });
        // The background is fully transparent (alpha 0). A background drawable is set so that
        // outside touches can dismiss the popup on older platform versions.
        ColorDrawable cd = new ColorDrawable(0x0000000);
        popOilGunGrid.setBackgroundDrawable(cd);
        // The activity window is dimmed to 0.6 while the popup shows. Only the dismiss listener
        // below restores it to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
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
                // position is used to index staffBeans, so staffBeans must be in the same order as
                // data_list. The chosen guid is persisted under "staffguid".
                staffIndex = position;
                CacheUtils.setString(context, "staffguid", staffBeans.get(staffIndex).getGuid());
                String staffInfo = staffBeans.get(staffIndex).getTrueName() + "(" + staffBeans.get(staffIndex).getAccount() + ")";
                // Labels longer than 12 characters keep the first 10 plus "...". For example,
                // "abcdefgh(12345)" (15 characters) becomes "abcdefgh(1...", which is 13
                // characters.
                if (staffInfo.length() > 12)
                    staffInfo = staffInfo.substring(0, 10) + "...";
                setToolbarRightText(staffInfo);
                popStaffGrid.dismiss(); //响应点击事件之后关闭窗体
            }
        });
        // Same as the oil gun popup: transparent background, dimmed window, and alpha restored
        // only on dismiss.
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

    private boolean isOilMode() {
        if (gasStationOilMode == 2) {
            // In mode 2 the result depends on the selected tab's label text, which must match the
            // "按油量" label added in initTabLayout. selectPos must be a valid index whenever tabs is
            // non-empty.
            return tabs.size() > 0 && tabs.get(selectPos).equals("按油量");
        } else if (gasStationOilMode == 3) {
            // In mode 3 the screen always works by volume, whatever tab is selected.
            return true;
        }
        return false;
    }

    /**
     * 初始化TabLayout
     */
    private void initTabLayout() {
        tabLayout.setVisibility(View.VISIBLE);
        // Tabs and their labels are cleared before re-adding, so repeated calls do not duplicate
        // "按金额"/"按油量".
        tabLayout.removeAllTabs();
        tabs.clear();
        tabs.add("按金额");
        tabs.add("按油量");
        for (int i = 0; i < tabs.size(); ++i) {
            TabLayout.Tab tab = tabLayout.newTab().setText(tabs.get(i));
            tabLayout.addTab(tab);
        }
        // selectPos is kept across rebuilds. getTabAt returns null for an out-of-range index,
        // hence the guard.
        TabLayout.Tab tabAt = tabLayout.getTabAt(selectPos);
        if (null != tabAt) {
            tabAt.select();
        }
    }

    /**
     * 重置优惠及特权相关的显示
     */
    private void initViewValue() {

        // This is a lighter reset than initAllView. cardType, oliCardBean, the checkboxes and the
        // privilege row containers are left as they are; only the detail rows, texts and fetched
        // benefit data are cleared.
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


}
