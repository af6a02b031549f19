/*
 * Runs the fuel checkout screen for one pump gun. The amount is entered as money or litres, a
 * member and discounts are applied, and payment goes to the view model or to a card terminal app.
 * initData reads the gun from the launching intent, builds the keypads for the station's entry
 * mode and subscribes to the view model's LiveData. When the staff list arrives, the screen opens
 * either the unpaid-order choice or the keypad. Observed view-model results open dialogs, the
 * scanner, the member reader or a terminal payment. Results from other activities and from the
 * terminal SDK return through onActivityResult or a callback, which feed member data or an order
 * number back into the view model.
 */
package com.draderel.androidvpos.licenseplatepayment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import cn.postar.sdk.PostarUtils;
import cn.postar.sdk.callback.DefaultCallback;

import com.blankj.utilcode.util.CloneUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.databinding.ActivityOilCheckoutBinding;
import com.draderel.androidvpos.hardwareFactory.lakala.LakalaPosFactory;
import com.draderel.androidvpos.hardwareFactory.newland.NewlandPosConstants;
import com.draderel.androidvpos.hardwareFactory.newland.NewlandPosFactory;
import com.draderel.androidvpos.licenseplatepayment.adapter.OilOrdersAdapter;
import com.draderel.androidvpos.licenseplatepayment.adapter.SpaceItemDecoration;
import com.draderel.androidvpos.licenseplatepayment.bean.CheckOutResultBean;
import com.draderel.androidvpos.licenseplatepayment.bean.ConsumeDeductResListBean;
import com.draderel.androidvpos.licenseplatepayment.bean.ConsumeDiscountResListBean;
import com.draderel.androidvpos.licenseplatepayment.bean.CouponListBean;
import com.draderel.androidvpos.licenseplatepayment.bean.DiscountItemBean;
import com.draderel.androidvpos.licenseplatepayment.bean.GasMemberInfoBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilCheckOutDiscountBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilDiscountBean;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGunBean;
import com.draderel.androidvpos.licenseplatepayment.bean.PayMutexDesc;
import com.draderel.androidvpos.licenseplatepayment.bean.PayWayBean;
import com.draderel.androidvpos.licenseplatepayment.bean.PayWayEnum;
import com.draderel.androidvpos.licenseplatepayment.bean.StaffBean;
import com.draderel.androidvpos.receiver.alipush.AlipushMessageReceiver;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.widget.CheckOutMutexDialog;
import com.draderel.androidvpos.widget.InputMoneyKeyBoardView;
import com.draderel.androidvpos.widget.MoneyKeyBoardView;
import com.draderel.androidvpos.widget.OilCouponDialog;
import com.draderel.androidvpos.widget.OilKeyBoardView;
import com.draderel.androidvpos.widget.OilMoreDiscountDialog;
import com.draderel.androidvpos.widget.OilOrdersChooseDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * context, mcontentView, the toolbar, toast, dialog and navigation helpers used below are not
 * declared here, so they come from BaseActivity.
 */
public class OilCheckoutActivity extends BaseActivity {
    /**
     * Request code for the member card reader. onActivityResult accepts member data only for this
     * code together with RESULT_OK.
     */
    private static final int OIL_REQ_CARD = 0x78;
    /**
     * Request code for the scan screen. Its OK result carries the dynamicId used to run checkout
     * again.
     */
    private static final int OIL_REQ_SCAN = 0x82;
    private OilCheckoutViewModel viewModel;
    private ActivityOilCheckoutBinding dataBinding;
    private MoneyKeyBoardView moneyKeyBoardView;
    private OilKeyBoardView oilKeyBoardView;
    private InputMoneyKeyBoardView inputmoneyKeyBoardView;
    private PopupWindow popStaffGrid;
    /**
     * Set when the gun arrives with unpaid orders. It locks the tabs, refuses staff changes and
     * stops tab switches from reopening the keypad.
     */
    private boolean isFastOrder = false;
    /**
     * Lets the first tab selection set the mode without clearing the amounts.
     */
    private boolean isTabFirst = true;
    private List<String> tabs = new ArrayList<>();
    /**
     * Tab index selected when the tabs are built. Nothing in this class changes it from 0.
     */
    private int selectPos = 0;
    /**
     * Holds the open coupon dialog so tempCouponDiscount updates can reach it. It is reset to null
     * when the dialog is dismissed.
     */
    private OilCouponDialog oilCouponDialog;

    @Override
    protected int getContentViewId() {
        // Inflates into mcontentView and attaches the binding directly, so the method returns 0
        // instead of a layout id. The view model, lifecycle owner and event handler are bound
        // here, before the layout's expressions use them.
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context)
                , R.layout.activity_oil_checkout, mcontentView, false);
        mcontentView.addView(dataBinding.getRoot());
        viewModel = new ViewModelProvider(this).get(OilCheckoutViewModel.class);
        // Without a lifecycle owner, the layout's LiveData bindings would not refresh.
        dataBinding.setLifecycleOwner(this);
        dataBinding.setVm(viewModel);
        dataBinding.setEvent(new EventHandler());
        return 0;
    }

    @Override
    protected void initData() {
        // The launching intent must carry a bundle under intent_bundle holding the gun. A missing
        // bundle or gun fails on the following lines.
        Bundle intentBundle = getIntent().getBundleExtra("intent_bundle");
        OilGunBean oilGunBean = intentBundle.getParcelable("oilGunBean");
        LogUtils.d("oilGunBean : " + new Gson().toJson(oilGunBean));
        viewModel.oilGun.set(oilGunBean);
        // Cached merchant account, read before any card payment. newlandBankPay builds the
        // composite order number with it, and the result parser strips it off again.
        account = CacheUtils.getString(context, "businessAccount", "");
        initOilMode();
        // Observers are registered before the requests below. The staff-list response therefore
        // drives the next step: the order choice or the keypad.
        initObservable();
        viewModel.getUPayWaySetting();
        viewModel.getStaffData();
        // A gun with pending unpaid orders switches to fast-order mode, where the amounts come
        // from the chosen order instead of the keypad.
        if (oilGunBean.getOilGunNoPayOrders() != null
                && oilGunBean.getOilGunNoPayOrders().size() > 0) {
            isFastOrder = true;
            if (tabs.size() > 0) {
                // Tabs exist only in mode 2. Their touches are swallowed so switching entry mode
                // cannot reset the order's amounts.
                setTabClickable(false);
            }
        }
        dataBinding.oilCheckoutBtnVerification.setOnClickListener(view -> {
            viewModel.getDynamicPassword();
        });
    }

    @Override
    protected void initViews() {
        initToolBar();
        dataBinding.oilCheckoutRcvPay.addItemDecoration(new SpaceItemDecoration(10, 0));
    }

    private void initObservable() {
        // A DialogBean with isShow true shows the progress dialog with its message. Any other
        // value hides it.
        viewModel.dialog.observe(this, dialogBean -> {
            if (dialogBean.isShow()) {
                showDialoge(dialogBean.getMsg(), false);
            } else {
                dissMissDialoge();
            }
        });
        viewModel.staffList.observe(this, staffBeans -> {
            // Reapplies the staff member last chosen on this device, then opens the order choice
            // for a gun with unpaid orders, or the keypad otherwise. Each new staff list value
            // repeats this.
            setStaffName(CacheUtils.getString(BaseApplication.getContext(), "staffguid"));
            OilGunBean value = viewModel.oilGun.get();
            if (value.getOilGunNoPayOrders() != null && value.getOilGunNoPayOrders().size() > 0) {
                showOilOrders(value.getOilGunNoPayOrders());
            } else {
                showKeyboardView();
            }
        });
        // A non-null checkout result ends this screen and opens the result screen.
        viewModel.checkOutResult.observe(this, checkOutResultBean -> {
            if (checkOutResultBean != null) {
                startResult(checkOutResultBean);
            }
        });
        viewModel.couponDetail.observe(this, show -> {
            if (show) {
                // With auto-pick on, the discount is reassembled before the coupon list is read.
                if (viewModel.discountRequestBean.get().isAutoPick()) {
                    viewModel.assembleDiscount(false);
                }
                OilCheckOutDiscountBean bean = viewModel.oilCheckOutDiscount.get();
                // Assumes the discount bean and its coupon params are present; only the coupon
                // list itself is checked for null or empty.
                List<CouponListBean> couponList = bean.getDiscounts().getCoupon().getParams().getCouponList();
                if (couponList != null && couponList.size() > 0) {
                    // The current discount is parked in tempCouponDiscount, so coupons can be
                    // tried in the dialog and only applied on confirm.
                    viewModel.tempCouponDiscount.setValue(bean);
                    // The dialog gets a deep clone, so ticking coupons in it does not change the
                    // bean held by the view model.
                    DiscountItemBean clone = CloneUtils.deepClone(bean.getDiscounts().getCoupon(),
                            DiscountItemBean.class);
                    // Item clicks send the dialog's working coupon info to selectCoupon, and
                    // confirm passes the parked discount to refreshMemberData. Dismiss clears the
                    // field, so later updates are ignored.
                    oilCouponDialog = new OilCouponDialog(context).builder().setCouponInfo(clone)
                            .setOnItemClickListener((view, couponListBean) ->
                                    viewModel.selectCoupon(oilCouponDialog.getCouponInfo())).setConfirmListener(view ->
                                    viewModel.refreshMemberData(viewModel.tempCouponDiscount.getValue())).setDismissListener(dialog -> {
                                oilCouponDialog = null;
                            });
                    oilCouponDialog.show();
                }
            }
        });
        viewModel.tempCouponDiscount.observe(this, couponBean -> {
            // Each new parked discount is cloned into the open dialog, so it shows what
            // selectCoupon produced. With no dialog open, the update is ignored.
            if (couponBean != null && oilCouponDialog != null) {
                DiscountItemBean clone = CloneUtils.deepClone(couponBean.getDiscounts().getCoupon(),
                        DiscountItemBean.class);
                oilCouponDialog.setCouponInfo(clone);
            }
        });
        viewModel.openScan.observe(this, open -> {
            if (open) {
                Bundle bundle = new Bundle();
                // There is no break, so if several SCAN pay ways exist, the last one's money is
                // sent as needMoney.
                for (PayWayBean payWayBean : viewModel.payWayList) {
                    if (payWayBean.getPayWay() == PayWayEnum.SCAN) {
                        bundle.putString("needMoney", payWayBean.getMoney());
                    }
                }
                // The scanner's OK result returns to the OIL_REQ_SCAN branch of onActivityResult.
                // That branch stores the dynamicId on the discount result and calls checkout
                // again.
                bundle.putBoolean("onlyScan", true);
                switchToActivityForResult(context, LicensePlateScannerPayAct.class, bundle, OIL_REQ_SCAN);
            }
        });
        viewModel.bankCardPayInfo.observe(this, map -> {
            // An empty map means no card payment is pending. The keys orderno and paidThirdPay
            // carry what the card launchers need.
            if (!map.isEmpty()) {
                String orderNo = map.get("orderno");
                String paidThirdPay = map.get("paidThirdPay");
                int deviceType = BaseApplication.getApplication().getMachineModel();
                // The machine model picks the launcher: 3 goes to lakalaBankPay and 12 to
                // newlandBankPay. Any other model starts nothing.
                switch (deviceType) {
                    case 3:
                        lakalaBankPay(orderNo, paidThirdPay);
                        break;
                    case 12:
                        newlandBankPay(orderNo, paidThirdPay);
                        break;
                }
            }
        });
        viewModel.mutexDetail.observe(this, desc -> {
            // Only a description with a key name is shown, as a one-item list in the mutex dialog.
            if (desc != null && !TextUtils.isEmpty(desc.getKeyName())) {
                List<PayMutexDesc> list = new ArrayList<>();
                list.add(desc);
                new CheckOutMutexDialog(this, list).builder().show();
            }
        });
        viewModel.inputPayWayMoney.observe(this, payWayBean -> {
            if (payWayBean != null) {
                inputmoneyKeyBoardView = new InputMoneyKeyBoardView(this);
                // The keypad cannot exceed what is still to be paid.
                inputmoneyKeyBoardView.setMaxValue(viewModel.needPaid.get());
                inputmoneyKeyBoardView.setKeyInputListener(value -> {
                    LogUtils.d("输入金额：" + value);
                    // Trailing zeros are stripped first, so 12.50 is stored as 12.5. An amount
                    // that fails the comparison against 0 leaves the pay way unchecked and
                    // unchanged.
                    String stripped = ArithHelper.stripTrailingZeros(value);
                    if (ArithHelper.strcompareTo(stripped, "0")) {
                        payWayBean.setCheck(true);
                        payWayBean.setMoney(stripped);
                        viewModel.refreshPayMoney(payWayBean);
                    }
                });
                inputmoneyKeyBoardView.showPopupWindow(dataBinding.oilCheckoutRlPreferential
                        , payWayBean.getName()
                        , payWayBean.getMoney());
            }
        });
        viewModel.showOtherSelect.observe(this, show -> {
            if (show) {
                // Items are the display names in otherPayTypeList. The chosen string goes back
                // through selectOther in popOtherSelect.
                popOtherSelect(viewModel.otherPayTypeList);
            }
        });
        viewModel.discountDetail.observe(this, isDis -> {
            if (isDis) {
                // Each discount entry becomes an OilDiscountBean of title, conflict text and
                // selected flag. The list is shown in a non-cancelable OilMoreDiscountDialog, and
                // nothing is shown for an empty or null list.
                List<ConsumeDiscountResListBean> list =
                        viewModel.oilCheckOutDiscount.get().getDiscounts().getDiscount().getParams().getConsumeDiscountResList();
                if (list != null && list.size() > 0) {
                    List<OilDiscountBean> oilDiscountList = new ArrayList<>();
                    for (ConsumeDiscountResListBean bean : list) {
                        OilDiscountBean oilDiscountBean =
                                new OilDiscountBean(bean.getTitle(), bean.getConflictDesc(), bean.isSelect());
                        oilDiscountList.add(oilDiscountBean);
                    }
                    new OilMoreDiscountDialog(context, oilDiscountList)
                            .setCancelable(false)
                            .setTitle("折扣优惠").builder().show();
                }
            }
        });
        viewModel.activityDetail.observe(this, isAct -> {
            if (isAct) {
                // Same as the discount list, but built from deduction activities, with
                // activityDesc used as the title.
                List<ConsumeDeductResListBean> deductList =
                        viewModel.oilCheckOutDiscount.get().getDiscounts().getActivity().getParams().getConsumeDeductResList();
                if (deductList != null && deductList.size() > 0) {
                    List<OilDiscountBean> activityList = new ArrayList<>();
                    for (ConsumeDeductResListBean bean : deductList) {
                        OilDiscountBean actBean =
                                new OilDiscountBean(bean.getActivityDesc(), bean.getConflictDesc(), bean.isSelect());
                        activityList.add(actBean);
                    }
                    new OilMoreDiscountDialog(context, activityList)
                            .setCancelable(false)
                            .setTitle("满减优惠").builder().show();
                }
            }
        });
    }

    private void initMemberInfo() {
        // Called when the reader returns no member. The member is cleared and pay ways are
        // refreshed. Discounts are recalculated only when totalMoney passes the comparison against
        // 0, so an unset amount sends no discount request.
        LogUtils.d("initMemberInfo");
        viewModel.memberInfo.set(null);
        dataBinding.oilCheckoutImgHead.setImageResource(R.mipmap.normal_photo);
        viewModel.refreshPayWay();
        if (ArithHelper.strcompareTo(viewModel.totalMoney.get(), "0")) {
            viewModel.calculateDiscount(true);
        }
    }

    private void setMemberInfo(GasMemberInfoBean gasMemberInfoBean) {
        LogUtils.d("setMemberInfo");
        // Counterpart of initMemberInfo for a member found by the reader: the avatar comes from
        // the member's image path, followed by the same pay-way refresh and conditional discount
        // recalculation.
        dataBinding.oilCheckoutImgHead.setImageURI(gasMemberInfoBean.getImagePath());
        viewModel.memberInfo.set(gasMemberInfoBean);
        viewModel.refreshPayWay();
        if (ArithHelper.strcompareTo(viewModel.totalMoney.get(), "0")) {
            viewModel.calculateDiscount(true);
        }
    }

    private void initOilMode() {
        // The station's oil mode decides which keypads exist. Mode 1 uses money only and fixes
        // currentOilMode to 1. Mode 3 uses litres only and fixes it to 2. Mode 2 builds both and
        // leaves currentOilMode to the tab listener. Other values build no keypad.
        int oilMode = viewModel.gasStationOilMode.get();
        switch (oilMode) {
            case 1:
                moneyKeyBoardView = new MoneyKeyBoardView(this);
                viewModel.currentOilMode.set(1);
                break;
            case 2:
                moneyKeyBoardView = new MoneyKeyBoardView(this);
                oilKeyBoardView = new OilKeyBoardView(this);
                initTabLayout();
                break;
            case 3:
                oilKeyBoardView = new OilKeyBoardView(this);
                viewModel.currentOilMode.set(2);
                break;
        }
        // TYPE_NULL keeps the system soft keyboard from opening for the field, so input comes only
        // from the custom keypads.
        dataBinding.oilCheckoutEdtInput.setInputType(InputType.TYPE_NULL);
    }

    /**
     * Rebuilds the two tabs with money first and litres second. The listener in initToolBar maps
     * position 0 to mode 1 and position 1 to mode 2.
     */
    private void initTabLayout() {
        dataBinding.oilCheckoutTabLayout.setVisibility(View.VISIBLE);
        dataBinding.oilCheckoutTabLayout.removeAllTabs();
        tabs.clear();
        tabs.add("按金额");
        tabs.add("按油量");
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tabItem = dataBinding.oilCheckoutTabLayout.newTab().setText(tabs.get(i));
            dataBinding.oilCheckoutTabLayout.addTab(tabItem);
        }
        // selectPos is 0, so the money tab starts selected.
        TabLayout.Tab tabAt = dataBinding.oilCheckoutTabLayout.getTabAt(selectPos);
        if (tabAt != null) {
            tabAt.select();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setTabClickable(boolean isClick) {
        LinearLayout linearLayout = (LinearLayout) dataBinding.oilCheckoutTabLayout.getChildAt(0);
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            linearLayout.getChildAt(i).setOnTouchListener((view, motionEvent) -> true);
        }
    }

    private void showKeyboardView() {
        // Opens the keypad for the current mode after 200 ms, through a Handler on the calling
        // thread's looper. Each call installs a fresh finish listener.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (viewModel.currentOilMode.get() == 1) {
                    moneyKeyBoardView.showPopupWindow(dataBinding.oilCheckoutEdtInput);
                    moneyKeyBoardView.setKeyInputListener(new MoneyKeyBoardView.OnKeyInputListener() {
                        @Override
                        public void onFinish(String text) {
                            // In money mode, litres are the money divided by the gun price to two
                            // decimals: 100 at a price of 8 gives 12.5. If the price fails the
                            // comparison against 0, litres keep their old value.
                            viewModel.totalMoney.set(text);
                            String price = viewModel.oilGun.get().getPrice();
                            if (ArithHelper.strcompareTo(price, "0")) {
                                String Litre = ArithHelper.strDiv2(text, price, 2);
                                viewModel.totalLitre.set(Litre);
                            }
                            // A discount is requested only for a non-empty amount that passes the
                            // check against 0. Otherwise a toast explains what is missing.
                            if (TextUtils.isEmpty(text)) {
                                ShowToast("请输入买单金额");
                            } else {
                                if (ArithHelper.strcompareTo(text, "0")) {
                                    viewModel.calculateDiscount(true);
                                } else {
                                    ShowToast("买单金额不能为0");
                                }
                            }
                        }
                    });
                } else {
                    oilKeyBoardView.showPopupWindow(dataBinding.oilCheckoutEdtInput);
                    oilKeyBoardView.setKeyInputListener(new OilKeyBoardView.OnKeyInputListener() {
                        @Override
                        public void onFinish(String text) {
                            // In litre mode, money is litres times price rounded to two decimals:
                            // 20 litres at 7.35 gives 147. That money then decides whether
                            // discounts are requested.
                            viewModel.totalLitre.set(text);
                            String Money = ArithHelper.mul(text
                                    , viewModel.oilGun.get().getPrice()).toString();
                            Money = ArithHelper.strRound(Money, 2);
                            viewModel.totalMoney.set(Money);
                            if (TextUtils.isEmpty(Money)) {
                                ShowToast("请输入加油油量");
                            } else {
                                if (ArithHelper.strcompareTo(Money, "0")) {
                                    viewModel.calculateDiscount(true);
                                } else {
                                    ShowToast("加油油量不能为0");
                                }
                            }
                        }
                    });
                }
            }
        }, 200);
    }

    private void popOtherSelect(List<String> mList) {
        // The menu dialog ignores outside taps, so the cashier must pick one of the items.
        new QMUIDialog.MenuDialogBuilder(context)
                .setCanceledOnTouchOutside(false)
                .addItems(mList.toArray(new String[mList.size()]), (dialog, which) -> {
                    viewModel.selectOther(mList.get(which));
                    dialog.dismiss();
                }).show();
    }

    private void startReadMember() {
        // Passes the gun's goodsItemGuid to the card reader. The member returns through
        // onActivityResult under OIL_REQ_CARD.
        Bundle bundle = new Bundle();
        bundle.putString("goodsItemGuid", viewModel.oilGun.get().getGoodsItemGuid());
        switchToActivityForResult(this, OilReadCardActivity.class, bundle, OIL_REQ_CARD);
    }

    private void showOilOrders(List<OilGunBean.OilGunNoPayOrdersBean> oilOrderList) {
        // A single unpaid order is applied at once. Several open a chooser, and closing the
        // chooser returns to the gun list and finishes this screen.
        if (oilOrderList.size() == 1) {
            setOilOrder(oilOrderList.get(0));
        } else {
            OilOrdersChooseDialog dialog = new OilOrdersChooseDialog(context).builder();
            dialog.setTitle(viewModel.oilGun.get().getGasName());
            dialog.setOilOrders(new OilOrdersAdapter(this, oilOrderList));
            dialog.setOnClickListener(new OilOrdersChooseDialog.OnClickListener() {
                @Override
                public void onItemClick(int position) {
                    dialog.dismiss();
                    setOilOrder(oilOrderList.get(position));
                }

                @Override
                public void onClose() {
                    dialog.dismiss();
                    switchToActivity(context, LicensePlateOilChooseAct.class);
                    finish();
                }

            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    private void setOilOrder(OilGunBean.OilGunNoPayOrdersBean oilGunNoPayOrdersBean) {
        // An order missing money or litres is rejected with a toast, and nothing is set.
        if (!TextUtils.isEmpty(oilGunNoPayOrdersBean.getMoney())
                && !TextUtils.isEmpty(oilGunNoPayOrdersBean.getNumber())) {
            viewModel.gunNoOrder.set(oilGunNoPayOrdersBean);
            viewModel.totalMoney.set(oilGunNoPayOrdersBean.getMoney());
            viewModel.totalLitre.set(oilGunNoPayOrdersBean.getNumber());
            // The order's own staff guid replaces the cached one in the toolbar and staffIndex.
            setStaffName(oilGunNoPayOrdersBean.getStaffGuid());
            // Discounts are recalculated straight away only in fast-order mode.
            if (isFastOrder) {
                viewModel.calculateDiscount(true);
            }
        } else {
            ShowToast("订单有误，请重新操作");
        }
    }

    /**
     * An empty guid leaves the toolbar and staffIndex untouched. Otherwise staffIndex becomes the
     * position of the matching staff member. It is -1 when none matches or the list is not loaded,
     * and in that case the toolbar keeps the default prompt.
     */
    private void setStaffName(String staffGuid) {
        if (TextUtils.isEmpty(staffGuid)) {
            return;
        }
        setToolbarRightText("选择员工");
        List<StaffBean> staffBeanList = viewModel.staffList.getValue();
        int index = -1;
        if (staffBeanList != null) {
            for (int i = 0; i < staffBeanList.size(); i++) {
                if (staffBeanList.get(i).getGuid().equals(staffGuid)) {
                    index = i;
                    break;
                }
            }
            if (index > -1) {
                String tempStaff = staffBeanList.get(index).getTrueName() + "("
                        + staffBeanList.get(index).getAccount() + ")";
                // Labels over 12 characters are cut to their first 10 plus an ellipsis, so
                // "Staffname(cashier01)" (20 characters) shows as "Staffname(...".
                if (tempStaff.length() > 12) {
                    tempStaff = tempStaff.substring(0, 10) + "...";
                }
                setToolbarRightText(tempStaff);
            }
        }
        viewModel.staffIndex.set(index);
    }

    private void initToolBar() {
        setToolbarTitle("加油", true);
        // Changing staff is refused in fast-order mode, where the staff comes from the chosen
        // order. Otherwise the grid opens only once staff are loaded.
        setToolbarRightText("选择员工", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastOrder) {
                    ShowToast("此快捷买单模式下不支持更换员工");
                } else {
                    List<StaffBean> staffList = viewModel.staffList.getValue();
                    if (staffList != null && staffList.size() > 0) {
                        initPopStaffGrid(staffList);
                    }
                }
            }
        });
        setToolbarRightIcon(R.mipmap.arrow_down, null);
        dataBinding.oilCheckoutTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.d("-- oil onTabSelected--" + tab.getPosition());
                // Tab position 0 or 1 becomes oil mode 1 (money) or 2 (litres).
                viewModel.currentOilMode.set(tab.getPosition() + 1);
                // The first selection only sets the mode. Later switches zero both amounts and,
                // outside fast-order mode, reopen the keypad.
                if (isTabFirst) {
                    isTabFirst = false;
                } else {
                    viewModel.totalMoney.set("0");
                    viewModel.totalLitre.set("0");
                    if (!isFastOrder) {
                        showKeyboardView();
                    }
                }
            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }

            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initPopStaffGrid(List<StaffBean> staffBeans) {
        // Each staff member becomes a row keyed staffInfo, showing name and account. The
        // SimpleAdapter maps that key onto tvStaffInfo.
        List<Map<String, Object>> data_list = new ArrayList<>();
        for (int i = 0; i < staffBeans.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("staffInfo", staffBeans.get(i).getTrueName() + "("
                    + staffBeans.get(i).getAccount() + ")");
            data_list.add(map);
        }

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.pop_staff_gridview, null);
        popStaffGrid = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        GridView gridView = (GridView) layout.findViewById(R.id.gvStaff);
        ImageView ibBack = (ImageView) layout.findViewById(R.id.ivBack);
        ibBack.setOnClickListener(v -> popStaffGrid.dismiss());

        String[] from = {"staffInfo"};
        int[] to = {R.id.tvStaffInfo};
        SimpleAdapter simpleAdapter = new SimpleAdapter(context, data_list, R.layout.staff_gridview_item, from, to);
        gridView.setAdapter(simpleAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A pick updates staffIndex and saves the guid under staffguid, which the
                // staff-list observer reads back. It then shows the truncated label.
                viewModel.staffIndex.set(position);
                CacheUtils.setString(context, "staffguid", staffBeans.get(position).getGuid());
                String tempStaff = staffBeans.get(position).getTrueName() + "("
                        + staffBeans.get(position).getAccount() + ")";
                if (tempStaff.length() > 12) {
                    tempStaff = tempStaff.substring(0, 10) + "...";
                }
                setToolbarRightText(tempStaff);
                popStaffGrid.dismiss();
            }
        });
        // The popup is given a background drawable so that, together with the outside-touchable
        // and focusable flags, an outside touch dismisses it.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popStaffGrid.setBackgroundDrawable(dw);

        //弹窗显示时背景变暗
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the whole activity window to 60% while the grid is open. The dismiss listener sets
        // it back to 1.
        params.alpha = 0.6f;
        getWindow().setAttributes(params);

        //设置弹窗消失的事件
        popStaffGrid.setOutsideTouchable(true);
        popStaffGrid.setFocusable(true);
        popStaffGrid.showAtLocation(dataBinding.oilCheckoutLlOilInfo, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popStaffGrid.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    /**
     * Bound into the layout as event. Layout clicks that call onViewClick are routed by view id.
     */
    public class EventHandler {
        @SuppressLint("NonConstantResourceId")
        public void onViewClick(View v) {
            LogUtils.d("onViewClick");
            // The input field and the preferential row both reopen the keypad. Both checkout
            // buttons start the same checkout, and the member row opens the card reader.
            switch (v.getId()) {
                case R.id.oil_checkout_edt_input:
                case R.id.oil_checkout_rl_preferential:
                    showKeyboardView();
                    break;
                case R.id.oil_checkout_btn_checkout:
                case R.id.oil_checkout_btn_confirm:
                    viewModel.checkout();
                    break;
                case R.id.oil_checkout_rl_memberInfo:
                    startReadMember();
                    break;
            }
        }
    }

    /**
     * Finishing after the switch removes the paid checkout from the back stack.
     */
    private void startResult(CheckOutResultBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("checkOutResult", bean);
        switchToActivity(this, OilCheckoutResultActivity.class, bundle);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While any keypad popup is showing, the activity returns false and skips super, so
        // touches on the screen behind it are dropped.
        if (moneyKeyBoardView != null && moneyKeyBoardView.isShowing()) {
            return false;
        }
        if (oilKeyBoardView != null && oilKeyBoardView.isShowing()) {
            return false;
        }
        if (inputmoneyKeyBoardView != null && inputmoneyKeyBoardView.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("onActivityResult : " + requestCode + " = " + resultCode);
        // A member bean may come with dynamicId and licensePlateNo extras, which overwrite its
        // fields when non-empty. No data or no bean clears the member instead. A non-OK reader
        // result changes nothing.
        if (requestCode == OIL_REQ_CARD && resultCode == RESULT_OK) {
            if (data != null) {
                GasMemberInfoBean gasMemberInfoBean = data.getParcelableExtra("gasMemberInfoBean");
                if (gasMemberInfoBean != null) {
                    if (!TextUtils.isEmpty(data.getStringExtra("dynamicId"))) {
                        gasMemberInfoBean.setDynamicId(data.getStringExtra("dynamicId"));
                    }
                    if (!TextUtils.isEmpty(data.getStringExtra("licensePlateNo"))) {
                        gasMemberInfoBean.setLicensePlateNo(data.getStringExtra("licensePlateNo"));
                    }
                    setMemberInfo(gasMemberInfoBean);
                } else {
                    initMemberInfo();
                }
            } else {
                initMemberInfo();
            }
        } else if (requestCode == OIL_REQ_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                // The scanner's dynamicId is set on the current discount result, and checkout runs
                // again with it.
                String dynamicId = data.getStringExtra("dynamicId");
                viewModel.oilCheckOutDiscount.get().getResult().setDynamicId(dynamicId);
                viewModel.checkout();
            }
        } else if (requestCode == LakalaPosFactory.LAKALA_BANKPAY) {

            // This branch handles every result code from the card app. The progress dialog is
            // closed first, whatever the outcome.
            dissMissDialoge();
            if (data == null) {
                ShowToast("收银台异常返回空数据");
                return;
            }

            System.out.println("lakalaback------------------------->>>>>>");
            // lakalaBankPay sent the order number unchanged, so it is queried as is.
            String orderNo = data.getExtras().getString("order_no");
            System.out.println(" ---------------》》 oredrNo " + orderNo);
            switch (resultCode) {
                case RESULT_OK:
                    System.out.println("qkdLkl : " + data.getExtras().getString("time_stamp"));
                    viewModel.getPosOrderStatus(orderNo, 1);
                    break;
                case RESULT_CANCELED:
                    // Cancel falls through to the -2 case and also shows the app's reason text.
                    // Other result codes do nothing.
                    System.out.println("=-->>>. 取消");
                case -2:
                    ShowToast(data.getExtras().getString("reason"));
                    break;
            }
        } else if (requestCode == NewlandPosConstants.NEWLAND_BANKPAY) {

            dissMissDialoge();
            if (data == null) {
                ShowToast("收银台异常返回空数据");
                return;
            }
            String orderNo = data.getExtras().getString("order_no");
            String msgTp = data.getExtras().getString("msg_tp");
            String reason = data.getExtras().getString("reason");

            // Stays true unless an accepted payment has been handed to getPosOrderStatus, so every
            // other outcome is reported through sendFailBack once.
            boolean sendServerRtoBack = true;
            switch (resultCode) {
                case RESULT_OK:
                    // Only msg_tp 0200 or 0210 is treated as completed. An OK result with any
                    // other type is reported as a failure.
                    if (TextUtils.equals(msgTp, "0200") || TextUtils.equals(msgTp, "0210")) {
                        System.out.println("qkdNld : " + data.getExtras().getString("time_stamp"));
                        // Without an order number or account, the composite number cannot be
                        // split. The result is reported here and the method returns before the
                        // shared report below.
                        if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(account)) {
                            AlipushMessageReceiver.sendFailBack("resultCode=(" + resultCode + ")   orderNo=(" + orderNo + ")  msgTp=(" + msgTp + ")   reason=(" + reason + ")");
                            return;
                        }
                        // strip the account prefix and the two-digit length suffix
                        String realOrderNo = orderNo.substring(account.length(), orderNo.length() - 2);
                        // For example, account abc and order 123456 were sent as abc12345603, and
                        // substring(3, 9) recovers 123456 for the status query.
                        viewModel.getPosOrderStatus(realOrderNo, 1);
                        sendServerRtoBack = false;
                    }
                    break;
                case RESULT_CANCELED:
                    ShowToast(reason);
                    break;
                case -2:
                    ShowToast(reason);
                    break;
            }
            if (sendServerRtoBack) {
                AlipushMessageReceiver.sendFailBack("resultCode=(" + resultCode + ")   orderNo=(" + orderNo + ")   msgTp=(" + msgTp + ")   reason=(" + reason + ")");
            }
        }
    }

    /**
     * Merchant account from the cache, set in initData. It is the prefix of the composite order
     * number that newlandBankPay builds.
     */
    private String account;

    private void lakalaBankPay(String orderno, String paidThirdPay) {
        // Starts the card payment app by explicit component, with amount, order number and a
        // yyyyMMddHHmmss timestamp as extras. The result returns under LAKALA_BANKPAY.
        Intent intent = new Intent();
        final ComponentName componetName = new ComponentName(
                //这里是跳转到支付界面包名
                "com.velrorio.cloudpos.payment",
                "com.velrorio.cloudpos.payment.activity.MainMenuActivity");
        Bundle bundle = new Bundle();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date();

        bundle.putString("proc_tp", "00");
        // The amount is cut to two decimals with strDown before sending.
        bundle.putString("amt", ArithHelper.strDown(paidThirdPay, 2));
        bundle.putString("msg_tp", "0200");
        bundle.putString("appid", "com.draderel.androidvpos");
        bundle.putString("time_stamp", sdf.format(curDate));
        System.out.println("orderNo ------->>>> = " + orderno);
        bundle.putString("order_no", orderno);
        intent.setComponent(componetName);

        bundle.putString("pay_tp", "0");
        bundle.putString("proc_cd", "000000");
        bundle.putString("order_info", "拉卡拉银行卡支付");

        intent.putExtras(bundle);
        startActivityForResult(intent, LakalaPosFactory.LAKALA_BANKPAY);
    }

    private void newlandBankPay(String orderno, String paidThirdPay) {
        // NewlandPosFactory.newPos switches to the SDK path. Otherwise the terminal app is started
        // by explicit component.
        if (NewlandPosFactory.newPos) {
            newlandBankPayNew(orderno, paidThirdPay);
            return;
        }
        try {
            ComponentName componetName = new ComponentName(
                    //这里是跳转到支付界面包名
                    "com.newland.caishen",
                    "com.newland.caishen.ui.activity.MainActivity");

            Intent intent = new Intent();

            intent.setComponent(componetName);
            Bundle bundle = new Bundle();

            bundle.putString("msg_tp", "0200");// 消息类型
            bundle.putString("pay_tp", "0");// 支付类型
            bundle.putString("proc_tp", "00");// 支付方式
            bundle.putString("proc_cd", "000000");// 交易类型
            // The amount is sent as received, without the two-decimal cut that lakalaBankPay
            // applies.
            bundle.putString("amt", paidThirdPay);// 交易金额

            String channanId = null;

            // Without an account, or with one over 99 characters whose length would not fit in two
            // digits, nothing is launched and no message is shown.
            if (TextUtils.isEmpty(account)) {
                return;
            }
            if (account.length() > 99) {
                return;
            }
            // account + order number + two-digit account length
            channanId = account + orderno + (account.length() < 10 ? "0" + account.length() : account.length());
            // For account abc (length 3) and order 123456, this yields abc12345603. A 12-character
            // account ends in 12 instead. The result parser strips both parts again.
            bundle.putString("order_no", channanId);
            bundle.putString("appid", "com.welvovan.trafficmanage");
            Date curDate = new Date(System.currentTimeMillis());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

            bundle.putString("time_stamp", sdf.format(curDate));
            intent.putExtras(bundle);
            // Sleeps 500 ms on the calling thread before launching. An interruption skips the
            // launch.
            Thread.sleep(500);
            startActivityForResult(intent, NewlandPosConstants.NEWLAND_BANKPAY);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void newlandBankPayNew(String orderno, String paidThirdPay) {
        // Builds a 28-character reference from four parts: the yyyyMMdd date, the last 8
        // characters of the cached posSN, the last 8 digits of the current millisecond time and
        // the last 4 characters of the order number. posSN must therefore have at least 8
        // characters and the order number at least 4.
        Date curDate = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String dataStr = sdf.format(curDate);
        String posNo = CacheUtils.getString(context, "posSN");
        posNo = posNo.substring(posNo.length() - 8);
        String curmills = "" + System.currentTimeMillis();
        curmills = curmills.substring(curmills.length() - 8);
        String orderSuffix = orderno.substring(orderno.length() - 4);
        String channanId = dataStr + posNo + curmills + orderSuffix;
        // PostarUtils.cardPay receives the amount, an empty string and the reference. Its callback
        // reports the outcome.
        PostarUtils.cardPay(context, paidThirdPay, "", channanId, new DefaultCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailed(String code, String message) {
                ShowToast(message);
            }

            @Override
            public void onResponse(String code, String json) {
                // The status is read from the JSON response. Status 1 queries the order by the
                // original order number, not by the reference. Status 0 shows the returned message
                // and 99 shows a timeout; any other status shows nothing.
                dissMissDialoge();
                if (json == null || "".equals(json.trim())) {
                    ShowToast("收银台异常返回空数据");
                    return;
                }
                try {
                    JSONObject object = new JSONObject(json);
                    String status = object.getString("status");
                    if ("1".equals(status)) {
                        viewModel.getPosOrderStatus(orderno, 1);
                    } else if ("0".equals(status)) {
                        ShowToast("处理失败:" + object.getString("message"));
                    } else if ("99".equals(status)) {
                        ShowToast("处理失败:超时");
                    }
                } catch (Exception e) {
                    // A response without a status field, or one that fails to parse, is shown as a
                    // failure toast with the exception text.
                    ShowToast("处理失败:" + e);
                }
            }

            @Override
            public void onEnd() {
            }
        });
    }
}
