/*
 * Shows one bill's details, fetched by bill number, and runs its refund flows. initData reads the
 * launch bundle and asks the model for the bill; the success callback fills the list and decides
 * which action buttons appear. Revoke opens a popup with a full-refund pane and a partial pane,
 * where the partial pane is either an amount field or, for item-refundable bills, a selectable
 * goods list whose totals are recomputed through the adapter's CountChange callbacks. Confirming
 * passes through an optional auth-code popup, then goRevoke picks whole-bill, amount or goods
 * refund; status "-1" offers a cash retry, and success sets RESULT_OK, finishes and opens
 * printing.
 */
package com.draderel.androidvpos.billmanagement;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.AlertDialog;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.billmanagement.adapter.BillDetailAdapter;
import com.draderel.androidvpos.billmanagement.adapter.RevokeGoodsListAdapter;
import com.draderel.androidvpos.billmanagement.bean.BillDetailBean;
import com.draderel.androidvpos.billmanagement.bean.BillDetailRefundBean;
import com.draderel.androidvpos.billmanagement.bean.ReturnConsumeItem;
import com.draderel.androidvpos.billmanagement.bean.ReturnDetailBean;
import com.draderel.androidvpos.billmanagement.bean.ReturnInfoBean;
import com.draderel.androidvpos.hardwareFactory.HardwareManager;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.WeightUtils;
import com.draderel.androidvpos.utils.httputil.JsonMessage;
import com.draderel.androidvpos.widget.AutoSizeListView;
import com.draderel.androidvpos.widget.CustomeView.AuthCodeView;
import com.draderel.androidvpos.widget.TrangleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理详情activity
 */

public class BillDetailAct extends BaseActivity implements View.OnClickListener, AuthCodeView.AuthCodeViewInterface, RevokeGoodsListAdapter.CountChange {
    private String checkOutWay = "";
    private RelativeLayout layThirdRevoke;
    private TextView tvThirdrevoke, tvRevoke, tvPrint;
    private AutoSizeListView lvContent;
    private BillDetailAdapter adapter;
    /**
     * The loaded bill; it is null until the detail request succeeds and is replaced only by that
     * callback.
     */
    private BillDetailBean bean;
    private boolean isPush = false;
    /**
     * Refundable ceiling shown in the popup and compared against in revokePart; a value from the
     * launch bundle wins, otherwise the success callback fills it from the loaded bill.
     */
    private String totalPaid;
    private String billNumber;
    private int billType;
    /**
     * Launch bundle stored under the "intent_bundle" extra; initData dereferences it directly, so
     * the activity must be started with that extra present.
     */
    private Bundle bundle;
    /**
     * Refund popup; a new one is built on every showRevokePop call, and the refund callbacks
     * dismiss it only when it is non-null.
     */
    private PopupWindow popAddrule;
    /**
     * These popup views are rebound on each showRevokePop call, so they always refer to the most
     * recently inflated popup.
     */
    private TextView tvFull;
    private TextView tvPart;
    private TextView tvTotal;
    private TextView tvRevokeGoodsTotal;
    private Button btnCancel;
    private Button btnConfirm;
    private EditText et;
    private TrangleView trangle;
    private View layLeft;
    private View layRight;
    private View layRightRefund;
    private View layRightGoods;
    private ListView lvRevokeGoods;
    private String guid;
    private RevokeGoodsListAdapter revokeGoodsListAdapter;
    /**
     * Copied from the loaded bill; it selects the goods list over the amount field in the partial
     * pane, and goods return over amount refund in goRevoke.
     */
    private boolean isSupportGoodsItemRefund = false;

    /**
     * Both are created only by initAuthCodeView, which runs only when the permissions require an
     * auth code before refunding.
     */
    protected AuthCodeView authCodeView;
    protected PopupWindow popAuthCode;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_billmanagementdetail;
    }

    /**
     * The same list instance is handed to RevokeGoodsListAdapter, so selection flags and cut
     * numbers changed through the adapter are exactly what changeChooseNumber and
     * checkAndRevokeGoods read.
     */
    private List<ReturnInfoBean> returnInfoBeans = new ArrayList<>();


    @Override
    protected void initViews() {
        // Stays hidden until the detail request succeeds, so a failed load leaves the content
        // invisible.
        mcontentView.setVisibility(View.INVISIBLE);
        setToolbarTitle("单据详情", true);
        layThirdRevoke = (RelativeLayout) findView(R.id.billdetail_rl_thirdrevoke);
        lvContent = (AutoSizeListView) findView(R.id.billdetail_content);
        tvThirdrevoke = (TextView) findView(R.id.billdetail_tv_thirdrevoke);
        tvRevoke = (TextView) findView(R.id.billdetail_tv_revoke);
        tvPrint = (TextView) findView(R.id.billdetail_tv_print);
    }


    @Override
    protected void initData() {
        context = this;
        // The model must exist before loadOrderDetial, since every network call in this class goes
        // through it.
        model = new BillManagementModelImpl();
        bundle = getIntent().getBundleExtra("intent_bundle");
        isPush = bundle.getBoolean("IsPush", false);
        billNumber = bundle.getString("billnumber");
        billType = bundle.getInt("billtype");
        totalPaid = bundle.getString("totalPaid");
        // Returns before the bill arrives; the result is applied in the callback, while the click
        // listeners below are attached right away.
        loadOrderDetial();
        tvThirdrevoke.setOnClickListener(this);
        tvRevoke.setOnClickListener(this);
        tvPrint.setOnClickListener(this);
    }

    /**
     * 加载订单详情
     */
    private void loadOrderDetial() {
        // Each of the three callbacks below dismisses this progress dialog before acting on the
        // outcome.
        showDialoge("正在加载...", false);
        model.GetBillDetail(billNumber, new CallbackListener<BillDetailBean>() {
            @Override
            public void onError() {
                dissMissDialoge();
                showMsg("加载失败");
            }

            @Override
            public void onSuccess(BillDetailBean bill) {
                dissMissDialoge();
                mcontentView.setVisibility(View.VISIBLE);
                bean = bill;
                isSupportGoodsItemRefund = bean.isSupportGoodsItemRefund();
                // A totalPaid passed in the launch bundle takes precedence; only when it is null
                // is the bill's own total used, passed through deductZeroAndPoint.
                totalPaid = totalPaid == null ? Utils.deductZeroAndPoint(bean.getTotalPaid()) : totalPaid;
                adapter = new BillDetailAdapter(BillDetailAct.this, bean, bean.getRefundState());
                lvContent.setAdapter(adapter);
                // The third-party revoke row appears only when the third refund state is 2 and the
                // refund state is nonzero; nothing here hides it again.
                if (bean.getThirdRefundState() == 2 && bean.getRefundState() != 0) {
                    layThirdRevoke.setVisibility(View.VISIBLE);
                }
                setBtnVisible(bean);
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }
        });
    }

    /**
     * Revoke shows only when the bill carries refund permission, its refund state is 0, and the
     * Billmanagement/BillRefund sub-permission parses as true; parseBoolean gives false for
     * anything other than "true" ignoring case, including null. Print is hidden only for an empty
     * print URL and is never shown again here.
     */
    private void setBtnVisible(BillDetailBean bean) {
        boolean isRevoke = Boolean.parseBoolean(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "Billmanagement", "BillRefund"));
        if (bean.isIsRefundPermission() && bean.getRefundState() == 0 && isRevoke) {
            tvRevoke.setVisibility(View.VISIBLE);
        } else {
            tvRevoke.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(bean.getPrintUrl())) {
            tvPrint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tvRevoke) {
            // Item-refundable bills need the returnable goods fetched before the popup opens;
            // other bills open the popup at once with the amount field.
            if (isSupportGoodsItemRefund) {
                //部分退货,获取退货商品
                showDialoge("正在获取退货商品...", false);
                model.GetReturnConsumeItem(billNumber, new CallbackListener<List<ReturnInfoBean>>() {
                    @Override
                    public void onError() {
                        dissMissDialoge();
                        showMsg("网络异常，请稍后重试");
                    }

                    @Override
                    public void onSuccess(List<ReturnInfoBean> beans) {
                        dissMissDialoge();
                        // Cleared and refilled in place rather than replaced, keeping the list
                        // instance the popup adapter will receive.
                        returnInfoBeans.clear();
                        returnInfoBeans.addAll(beans);
                        for (int i = 0; i < returnInfoBeans.size(); i++) {
                            ReturnInfoBean rb = returnInfoBeans.get(i);
                            // Each line starts with its cut number equal to its full purchased
                            // number, so its whole quantity is offered until the adapter changes
                            // it.
                            rb.setCutNumber(rb.getNumber());
                        }
                        showRevokePop();
                    }

                    @Override
                    public void onFail(String msg) {
                        dissMissDialoge();
                        showMsg(msg);
                    }
                });
            } else {
                // 不显示商品的部分退货
                showRevokePop();
            }
        } else if (v == tvPrint) {
            // Guards against a quick second tap launching printing or a third-party refund twice.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            // isManual is true here, while the refund callbacks pass false.
            printBill(true, bean.getPrintUrl());
        } else if (v == tvThirdrevoke) {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            refund();
        }
    }

    /**
     * 显示弹出选择退款框
     */
    private void showRevokePop() {
        // Inflated anew on every call; the view fields below are overwritten with this popup's
        // views.
        View revoke = LayoutInflater.from(context).inflate(R.layout.pop_revoke, null);
        tvFull = (TextView) revoke.findViewById(R.id.tvFull);
        tvPart = (TextView) revoke.findViewById(R.id.tvPart);
        tvTotal = (TextView) revoke.findViewById(R.id.tvTotal);
        tvRevokeGoodsTotal = (TextView) revoke.findViewById(R.id.tvRevokeGoodsTotal);
        btnCancel = (Button) revoke.findViewById(R.id.btnCancel);
        btnConfirm = (Button) revoke.findViewById(R.id.btnConfirm);
        et = ((EditText) revoke.findViewById(R.id.et));
        trangle = (TrangleView) revoke.findViewById(R.id.trangle);
        layLeft = revoke.findViewById(R.id.layLeft);
        layRight = revoke.findViewById(R.id.layRight);
        layRightRefund = revoke.findViewById(R.id.layRightRefund);
        layRightGoods = revoke.findViewById(R.id.layRightGoods);
        lvRevokeGoods = (ListView) revoke.findViewById(R.id.lvRevokeGoods);
        // The third argument makes the full-screen popup focusable, so it takes input such as the
        // amount field.
        popAddrule = new PopupWindow(revoke, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popAddrule.showAtLocation(toolbar, Gravity.CENTER, 0, 0);
        // Both the total label and the hint show the same ceiling that revokePart checks the typed
        // amount against.
        tvTotal.setText(" ¥ " + totalPaid);
        et.setHint("最多可退 ¥ " + totalPaid);

        // Only one of the two right-hand panes is visible: the goods list for item-refundable
        // bills, the amount field otherwise.
        if (isSupportGoodsItemRefund) {
            layRightRefund.setVisibility(View.GONE);
            layRightGoods.setVisibility(View.VISIBLE);
            revokeGoodsListAdapter = new RevokeGoodsListAdapter(context, returnInfoBeans);
            revokeGoodsListAdapter.setCountChange(this);
            lvRevokeGoods.setAdapter(revokeGoodsListAdapter);
        } else {
            layRightRefund.setVisibility(View.VISIBLE);
            layRightGoods.setVisibility(View.GONE);
        }

        WeightUtils.checkEditTextInput(context, et, 8);
        // tvFull slides to the full-refund pane and closes the keyboard; tvPart slides to the
        // partial pane and opens it.
        tvFull.setOnClickListener(v -> {
            Utils.closeSoftInput(context, tvRevoke);
            change(true);

        });
        tvPart.setOnClickListener(v -> {
            change(false);
            Utils.showSoftInputFromWindow(context, tvRevoke);
        });
        btnCancel.setOnClickListener(v -> {
            popAddrule.dismiss();
            Utils.closeSoftInput(context, tvRevoke);

        });

        btnConfirm.setOnClickListener(v -> {

            String msg = "确认退款?";
            // The empty-selection check applies only on the partial pane of an item-refundable
            // bill, using selectNum as last computed by changeChooseNumber.
            if (isSupportGoodsItemRefund && !isLeft) {
                // 部分退货
                if (selectNum == 0) {
                    ShowToast("未选择退货商品");
                    return;
                }
                msg = "已选择 " + Utils.deductZeroAndPoint(String.valueOf(selectNum)) + " 个商品" + "\n" + "是否退款?";

            }

            // The negative button does nothing beyond closing the dialog; the positive one calls
            // revoke, which records the pane and starts the auth-code check.
            new AlertDialog(context).builder().setTitle("提示").setMsg(msg)
                    .setNegativeButton("暂不退款", v1 -> {
                    })
                    .setPositiveButton("退款", v1 -> revoke()
                    ).show();

        });
        // Reset to the full-refund pane for the freshly inflated popup, so the next change(false)
        // animates instead of returning early.
        isLeft = true;
    }

    /**
     * Total selected quantity, the sum of the selected lines' cut numbers; it is read by the
     * confirm button.
     */
    private double selectNum = 0;

    /**
     * The adapter calls addCount and minusCount after a line's cut number changes, and both simply
     * recompute the selection totals.
     */
    @Override
    public void addCount() {
        changeChooseNumber();
    }

    @Override
    public void minusCount() {
        changeChooseNumber();
    }

    /**
     * Only the entry whose index equals position is toggled, so a position outside the list
     * changes nothing; totals are recomputed before the list redraws.
     */
    @Override
    public void onItemClick(int position) {
        LogUtils.d("-----------------click = " + returnInfoBeans.size());
        for (int i = 0; i < returnInfoBeans.size(); i++) {
            if (position == i) {
                boolean isSelect = returnInfoBeans.get(position).isSelect();
                returnInfoBeans.get(position).setSelect(!isSelect);
            }
        }
        changeChooseNumber();
        revokeGoodsListAdapter.notifyDataSetChanged();
    }

    /**
     * 计算选中商品数量和退款金额
     */
    private void changeChooseNumber() {
        // Each selected line contributes cutNumber × paidMoney ÷ number, with scale 2 given to
        // strDiv2 and strAdd, which prorates its paid amount by the quantity returned; e.g. 2 of 4
        // units paid 10.00 give 2 × 10.00 ÷ 4 = 5.00.
        double num = 0;
        String price = "0";
        for (int i = 0; i < returnInfoBeans.size(); i++) {
            if (returnInfoBeans.get(i).isSelect()) {
                num += returnInfoBeans.get(i).getCutNumber();
                price = ArithHelper.strAdd(price, ArithHelper.strDiv2(ArithHelper.mul(String.valueOf(returnInfoBeans.get(i).getCutNumber()), returnInfoBeans.get(i).getPaidMoney()).toString(), String.valueOf(returnInfoBeans.get(i).getNumber()), 2), 2);
            }
        }
        // Stored so the confirm button can refuse a refund when nothing is selected.
        selectNum = num;
        setPopTotalText(num, price);
    }

    private void setPopTotalText(double num, String price) {
        String text = String.format("已选 %s 个商品, 预计退 ¥ %s",
                Utils.deductZeroAndPoint(String.valueOf(num)), Utils.deductZeroAndPoint(String.valueOf(price)));
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The count's length decides how far the count highlight reaches; the price length sizes
        // the large amount span.
        int numLength = Utils.deductZeroAndPoint(String.valueOf(num)).length();
        int priceLength = Utils.deductZeroAndPoint(String.valueOf(price)).length();
        // These offsets depend on the exact format string above. "¥" is followed by one space, so
        // the amount starts at the index of "¥" plus 2 and runs priceLength characters. Changing
        // the wording or spacing shifts every range. AbsoluteSizeSpan sizes given this way are in
        // pixels.
        builder.setSpan(new AbsoluteSizeSpan(20), text.indexOf("¥"), text.indexOf("¥") + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(40), text.indexOf("¥") + 2, text.indexOf("¥") + 2 + priceLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The count begins at index 3 because two characters and a space come before it, so a
        // count of "12" is colored over indexes 3 to 5.
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.payment_yellow_color)), 3,
                numLength + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Colors everything from the ¥ sign to the end of the text, amount included.
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.payment_yellow_color)),
                text.indexOf("¥"), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvRevokeGoodsTotal.setText(builder);
    }

    /**
     * True while the full-refund pane is showing; revoke turns its negation into isPart.
     */
    private boolean isLeft = true;

    /**
     * Returns early when the requested pane is already showing, which prevents a repeat animation.
     * Both panes shift by the left pane's width: showing the partial pane moves the left pane from
     * 0 to -width and the right pane from width to 0, and the reverse restores them. The tab
     * colors and the triangle marker then follow the new state.
     */
    private void change(boolean isLeft) {
        if (isLeft == this.isLeft) {
            return;
        }
        this.isLeft = isLeft;
        int transX = layLeft.getWidth();
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(layLeft, "translationX", isLeft ? -transX : 0, isLeft ? 0 : -transX);
        oa1.setDuration(300);
        oa1.start();

        ObjectAnimator oa2 = ObjectAnimator.ofFloat(layRight, "translationX", isLeft ? 0 : transX, isLeft ? transX : 0);
        oa2.setDuration(300);
        oa2.start();

        tvFull.setBackgroundColor(context.getResources().getColor(this.isLeft ? R.color.white : R.color.rt_trangle));
        tvFull.setTextColor(context.getResources().getColor(this.isLeft ? R.color.text_blue_color : R.color.home_text_light_black));
        tvPart.setBackgroundColor(context.getResources().getColor(this.isLeft ? R.color.rt_trangle : R.color.white));
        tvPart.setTextColor(context.getResources().getColor(this.isLeft ? R.color.home_text_light_black : R.color.text_blue_color));
        trangle.setVariable(isLeft);
    }

    /**
     * Third-party refund; success only sets RESULT_OK and finishes, without opening printing.
     */
    private void refund() {
        showDialoge("退款中...", false);
        model.RefundThirdPay(billNumber, new CallbackListener<JsonMessage>() {
            @Override
            public void onError() {
                dissMissDialoge();
                showMsg("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(JsonMessage message) {
                dissMissDialoge();
                setResult(RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }
        });
    }

    /**
     * Captures the pane choice now, because goRevoke may run later, after the auth code is checked
     * asynchronously.
     */
    private void revoke() {
        isPart = !isLeft;
        checkAuthCode();
    }

    /**
     * Created in initData; each request below reports back through a CallbackListener's onError,
     * onSuccess or onFail.
     */
    private BillManagementModel model;

    private boolean isPart = false;

    /** 整单退款**/
    private void revokeBillManagement() {
        bundle.getString("guid");
        // Whole-bill refund: status "1" sets RESULT_OK, finishes and then opens printing with
        // isManual false, "-1" offers a cash retry, and any other status shows a failure toast.
        showDialoge("退单中...", false);
        model.RevokeBillManagement(billNumber, new CallbackListener<BillDetailRefundBean>() {
            @Override
            public void onError() {
                dissMissDialoge();
                ShowToast("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(BillDetailRefundBean bean) {
                dissMissDialoge();
                if (popAddrule != null) {
                    popAddrule.dismiss();
                    Utils.closeSoftInput(context, tvRevoke);
                }
                if (bean.getStatus().equals("1")) {
                    setResult(RESULT_OK, getIntent());
                    BillDetailAct.this.finish();

                    printBill(false, bean.getPrintUrl());

                } else if (bean.getStatus().equals("-1")) {
                    briefCarshRevoke();
                } else {
                    ShowToast("退款失败");
                }
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                if (popAddrule != null) {
                    popAddrule.dismiss();
                    Utils.closeSoftInput(context, tvRevoke);
                }
                ShowToast(msg);
            }
        });
    }

    /** 局部退款**/
    private void revokePart() {
        // The amount is trimmed and must be non-empty and no greater than totalPaid; an equal
        // amount is accepted, while totalPaid "50" with input "50.5" is rejected.
        final String num = et.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            ShowToast("金额不能为空");
            return;
        }

        if ((Utils.compareNumer(num, totalPaid) > 0)) {
            ShowToast("不能大于原金额");
            return;
        }

        bundle.getString("guid");
        showDialoge("退单中...", false);
        // The third argument is false here and true in carshRevokePart, which is the only
        // difference between the normal and cash partial requests.
        model.PartRevoke(billNumber, num, false, new CallbackListener<BillDetailRefundBean>() {
            @Override
            public void onError() {
                dissMissDialoge();
                ShowToast("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(BillDetailRefundBean bean) {
                dissMissDialoge();
                if (popAddrule != null) {
                    popAddrule.dismiss();
                    Utils.closeSoftInput(context, tvRevoke);
                }
                if (bean.getStatus().equals("1")) {
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();
                    printBill(false, bean.getPrintUrl());
                } else if (bean.getStatus().equals("-1")) {
                    // The cash retry reuses the amount already validated here.
                    briefCarshPartRevoke(num);
                } else {
                    ShowToast("退款失败");
                }
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                ShowToast(msg);
            }
        });
    }

    /**
     * The target activity class comes from HardwareManager's print mode, and it receives the print
     * URL together with the isManual flag.
     */
    private void printBill(boolean isManual, String printUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("url", printUrl);
        bundle.putBoolean("isManual", isManual);
        final Class printMode = HardwareManager.getInstance().getPrintMode();
        switchToActivity(context, printMode, bundle);
    }

    /**
     * Confirming retries in cash: item-refundable bills go through carshRevokeGoods, other bills
     * through carshRevoke. The goods-return path also lands here on status "-1".
     */
    private void briefCarshRevoke() {
        new AlertDialog(context).builder().setTitle("提示").setMsg("移动支付退款失败\n是否需要以现金退款?")
                .setPositiveButton("确认", v -> {
                    if (isSupportGoodsItemRefund) {
                        carshRevokeGoods();
                    } else {
                        carshRevoke();
                    }
                }).setNegativeButton("取消", v -> {
        }).show();
    }

    /**
     * Cash variant of the whole-bill refund; it has no "-1" branch, so any status other than "1"
     * only shows a failure toast.
     */
    private void carshRevoke() {
        bundle.getString("guid");
        showDialoge("退单中...", false);
        model.RevokeBillManagementByCarsh(billNumber, new CallbackListener<BillDetailRefundBean>() {
            @Override
            public void onError() {
                dissMissDialoge();
                ShowToast("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(BillDetailRefundBean bean) {
                dissMissDialoge();
                if (popAddrule != null) {
                    popAddrule.dismiss();
                    Utils.closeSoftInput(context, tvRevoke);
                }
                if (bean.getStatus().equals("1")) {
                    setResult(RESULT_OK, getIntent());
                    BillDetailAct.this.finish();
                    printBill(false, bean.getPrintUrl());
                } else {
                    ShowToast("退款失败");
                }
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                if (popAddrule != null) {
                    popAddrule.dismiss();
                    Utils.closeSoftInput(context, tvRevoke);
                }
                ShowToast(msg);
            }
        });
    }

    /**
     * Cash variant of the amount refund; unlike the whole-bill versions, onFail here leaves the
     * refund popup open.
     */
    private void carshRevokePart(String num) {
        bundle.getString("guid");
        showDialoge("退单中...", false);
        model.PartRevoke(billNumber, num, true, new CallbackListener<BillDetailRefundBean>() {
            @Override
            public void onError() {
                dissMissDialoge();
                ShowToast("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(BillDetailRefundBean bean) {
                dissMissDialoge();

                if (popAddrule != null) {
                    popAddrule.dismiss();
                    Utils.closeSoftInput(context, tvRevoke);
                }
                if (bean.getStatus().equals("1")) {
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    BillDetailAct.this.finish();
                    printBill(false, bean.getPrintUrl());
                } else {
                    ShowToast("退款失败");
                }
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                ShowToast(msg);
            }
        });
    }

    /**
     * Confirming passes the same amount on to carshRevokePart.
     */
    private void briefCarshPartRevoke(String num) {
        new AlertDialog(context).builder().setTitle("提示").setMsg("移动支付退款失败\n是否需要以现金退款?")
                .setPositiveButton("确认", v -> {
                    carshRevokePart(num);
                }).setNegativeButton("取消", v -> {
        }).show();
    }

    /**
     * 以现金退货退款
     */
    private void carshRevokeGoods() {
        // realRefund true marks the cash path; goRevoke passes false.
        checkAndRevokeGoods(true);
    }

    /**
     * 退货退款
     */
    private void checkAndRevokeGoods(boolean realRefund) {
        // An empty goods list stops here, which also keeps the later read of element 0 within
        // range.
        if (returnInfoBeans.size() == 0) {
            ShowToast("未获取到退货商品相关信息");
            return;
        }

        //局部退货时检测是否没有选择任何商品
        boolean isPartReturn = true;
        List<ReturnConsumeItem> returnConsumes = new ArrayList<>();
        double selectCount = 0;
        double totalCount = 0;
        // Each selected line becomes a ReturnConsumeItem carrying its cut number as the return
        // quantity. selectCount sums the selected cut numbers, while totalCount sums every line's
        // full number.
        for (int i = 0; i < returnInfoBeans.size(); i++) {
            ReturnInfoBean bean = returnInfoBeans.get(i);
            if (bean.isSelect()) {
                ReturnConsumeItem item = new ReturnConsumeItem();
                item.setConsumeNoteItemGuid(bean.getConsumeNoteItemGuid());
                item.setGoodsItemGuid(bean.getGoodsItemGuid());
                item.setReturnNumber(bean.getCutNumber());
                returnConsumes.add(item);
                selectCount += bean.getCutNumber();
            }
            totalCount += bean.getNumber();
        }

        if (selectCount == 0) {
            ShowToast("未选择退货商品");
            return;
        }

        // isPartReturn stays true unless the partial pane is chosen and the selected quantity
        // differs from the total; e.g. a total of 5 with 5 selected keeps true, with 3 selected
        // gives false. On the full pane it stays true.
        if (isPart) {
            // 部分退货方式
            if (isPart && (totalCount == selectCount)) {
                //统计商品全部被选择,等同于全部退货
                isPartReturn = true;
            } else {
                isPartReturn = false;
            }
        }

        // The returned flag is read from the first line only and is sent for the whole request.
        boolean isReturnd = returnInfoBeans.get(0).isIsReturnd();
        // Copied into an effectively final local, because the anonymous callback below can only
        // capture such variables.
        boolean finalIsPartReturn = isPartReturn;
        showDialoge("退货检测中...", false);
        // Two steps: the return check must succeed before ConsumeItemReturn is sent, and the
        // check's flag and the return's flag carry the same value.
        model.ConsumeItemReturnCheck(billNumber, isPartReturn, returnConsumes, new CallbackListener<JsonMessage>() {
            @Override
            public void onError() {
                dissMissDialoge();
                showMsg("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(JsonMessage message) {
                dissMissDialoge();
                //退货退款
                String strCheckOutWay = "";
                // The progress dialog was dismissed just before, so no dialog shows during this
                // second request.
                model.ConsumeItemReturn(billNumber, strCheckOutWay, finalIsPartReturn, realRefund, isReturnd, returnConsumes, new CallbackListener<ReturnDetailBean>() {
                    @Override
                    public void onError() {
                        ShowToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onSuccess(ReturnDetailBean returnDetailBean) {
                        if (popAddrule != null) {
                            popAddrule.dismiss();
                            Utils.closeSoftInput(context, tvRevoke);
                        }
                        if (returnDetailBean.getStatus().equals("1")) {
                            Intent intent = getIntent();
                            setResult(RESULT_OK, intent);
                            BillDetailAct.this.finish();
                            if (!TextUtils.isEmpty(returnDetailBean.getPrintUrl())) {
                                printBill(false, returnDetailBean.getPrintUrl());
                            }
                        } else if (returnDetailBean.getStatus().equals("-1")) {
                            // Status "-1" leads to the cash prompt, which for item-refundable
                            // bills runs this method again with realRefund true.
                            briefCarshRevoke();
                        } else {
                            ShowToast("退款失败");
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        ShowToast(msg);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }
        });
    }

    /**
     * An auth code is asked for only when both the IsHaveTokenUser and UserTokenByReturnConsume
     * parameters parse as true; otherwise the refund proceeds at once.
     */
    private void checkAuthCode() {
        boolean isHaveTokenUser = Boolean.parseBoolean(
                Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "Parameter",
                        "IsHaveTokenUser"));
        LogUtils.d("退单授权码 : " + isHaveTokenUser);
        // 是否识别授权码
        if (isHaveTokenUser) {
            //是否开启单据授权码
            if (Boolean.parseBoolean(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "Parameter",
                    "UserTokenByReturnConsume"))) {
                initAuthCodeView();
            } else {
                goRevoke();
            }

        } else {
            goRevoke();
        }

    }

    /**
     * isPart and isSupportGoodsItemRefund choose among the goods return, the amount refund and the
     * whole-bill refund.
     */
    private void goRevoke() {
        if (isPart) {
            // 局部退款
            if (isSupportGoodsItemRefund) {
                // 支持商品的局部退货
                checkAndRevokeGoods(false);
            } else {
                // 不支持商品的局部退货
                revokePart();
            }
        } else {
            // 整单退单
            revokeBillManagement();
        }
    }

    /**
     * Called by the auth-code view to close its popup, guarding the case where the popup was never
     * created.
     */
    @Override
    public void textclose() {
        if (popAuthCode != null)
            popAuthCode.dismiss();
    }

    @Override
    public void passwordInputFinish(String password) {
        // 检测授权码

        showDialoge("正在校验授权码...", false);

        // Success dismisses the auth popup and continues the refund; failure only turns on the
        // view's notice, leaving the popup open for another try.
        model.CheckAuthCode(password, "4", new CallbackListener<Object>() {
            @Override
            public void onError() {
                dissMissDialoge();
                ShowToast("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(Object getAuthCodeMsg) {
                dissMissDialoge();
                if (popAuthCode != null) {
                    popAuthCode.dismiss();
                }
                goRevoke();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                authCodeView.setNotice(true);
            }
        });

    }

    protected void initAuthCodeView() {
        // A new popup is inflated on each call, with this activity registered to receive the
        // code-entry callbacks.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_auth_code, null);
        authCodeView = (AuthCodeView) view.findViewById(R.id.pop_authcodeview);
        authCodeView.setAuthCodeViewInterface(this);
        popAuthCode = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The popup requests the input method and resizes for it, so the code field stays visible
        // above the keyboard, which is opened right after showing.
        popAuthCode.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popAuthCode.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popAuthCode.showAtLocation(toolbar, Gravity.CENTER, 0, 0);
        Utils.showSoftInputFromWindow(BillDetailAct.this);
    }

}
