/*
 * Shows one past bill, loaded by the guid and bill type taken from the "intent_bundle" extra, and
 * lets the user reprint it or undo it. A tap on the undo button takes one of three paths: a
 * third-party refund when the button reads "退款", a popup choosing a full or partial amount when
 * the bill type is 1, or a plain confirm dialog for every other type. The partial and
 * plain-confirm paths go through checkAuthCode. It may first require an authorization code popup,
 * then sends the request to revokePart or revokeBillManagement. The shared isLeft and isPart flags
 * decide which of the two runs. A successful undo or refund ends the screen with RESULT_OK.
 */
package com.draderel.androidvpos.billmanagement;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.AlertDialog;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.billmanagement.adapter.BillOldDetailAdapter;
import com.draderel.androidvpos.billmanagement.bean.BillDetailRefundBean;
import com.draderel.androidvpos.billmanagement.bean.BillOldDetailBean;
import com.draderel.androidvpos.hardwareFactory.HardwareManager;
import com.draderel.androidvpos.hardwareFactory.PrintModel;
import com.draderel.androidvpos.hardwareFactory.PrintUrlBean;
import com.draderel.androidvpos.receiver.pushUtils.ResultBack;
import com.draderel.androidvpos.utils.JsonParse;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.WeightUtils;
import com.draderel.androidvpos.utils.httputil.JsonMessage;
import com.draderel.androidvpos.widget.AutoSizeListView;
import com.draderel.androidvpos.widget.CustomeView.AuthCodeView;
import com.draderel.androidvpos.widget.TrangleView;

import java.util.Map;

/**
 * Implements AuthCodeView.AuthCodeViewInterface so the code popup can report back.
 * passwordInputFinish receives the entered code, and textclose closes the popup without undoing
 * anything.
 */
public class BillOldDetailAct extends BaseActivity implements View.OnClickListener, AuthCodeView.AuthCodeViewInterface {

    private Bundle bundle;
    private BillManagementModel model;
    private BillOldDetailBean billDetailBean;
    private AutoSizeListView lvContent;
    private Button btnRevoke;
    private Button btnPrint;
    protected PopupWindow popAuthCode;
    protected AuthCodeView authCodeView;
    private BillOldDetailAdapter adapter;
    /**
     * Static, and set to this activity in initData. Popup inflation, the Utils keyboard helpers,
     * the print screen switch and the partial-refund callback all use it rather than this.
     */
    public static Context context;
    private PopupWindow popAddrule;
    private Button btnCancel;
    private Button btnConfirm;
    private EditText et;
    private TextView tvFull;
    private TextView tvPart;
    private TrangleView trangle;
    private TextView tvTotal;
    private View layLeft;
    private View layRight;
    private boolean isPush = false;//是否是推送消息
    /**
     * Read once from the bundle under "billtype". A value of 1 sends the undo button to the
     * full/partial popup, and 23 hides the undo button. getPrintUrl rewrites 23 to 25 in this
     * field.
     */
    private int billType;

    /**
     * Compared with "-5" in initBillDetail. Together with isundo 1, that value relabels the undo
     * button so that a tap starts a third-party refund.
     */
    private String thirdStatus = "";
    /**
     * Passed in as a string. The popup shows it as the total and as the input hint, and revokePart
     * uses it as the upper bound for a partial amount.
     */
    private String totalPaid = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_billmanagementolddetail;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("单据明细", true);
        lvContent = findView(R.id.billmanagmentolddetail_content);
        btnRevoke = findView(R.id.billmanagmentolddetail_btn_revoke);
        btnPrint = findView(R.id.billmanagmentolddetail_btn_print);
    }

    @Override
    protected void initData() {
        context = this;
        model = new BillManagementModelImpl();
        Intent intent = getIntent();
        // The whole screen reads its inputs from this bundle, so the starting intent must supply
        // "intent_bundle". initData calls methods on it without a null check.
        bundle = intent.getBundleExtra("intent_bundle");
        isPush = bundle.getBoolean("IsPush", false);
        thirdStatus = bundle.getString("thirdStatus");
        billType = bundle.getInt("billtype");
        totalPaid = bundle.getString("totalPaid");
        // The listeners are attached right after the load starts. A tap before the load finishes
        // finds no extra setup, because onClick only reads the bundle, billType and the button
        // label.
        initBillDetail();
        btnRevoke.setOnClickListener(this);
        btnPrint.setOnClickListener(this);
    }

    /**
     * 初始化展示数据
     */
    private void initBillDetail() {
        // The loading dialog is shown with false, matching every other blocking request on this
        // screen. Each of the three callbacks dismisses it.
        showDialoge("正在加载...", false);
        String guid = bundle.getString("guid");
        model.GetBillOldDetail(guid, billType, new CallbackListener<JsonMessage>() {

            @Override
            public void onSuccess(JsonMessage msg) {
                dissMissDialoge();
                String json = JsonParse.toJsonString(msg.getData());
                billDetailBean = JsonParse.getBean(json, new ResultBack<BillOldDetailBean>() {
                });
                // isundo comes from the caller's bundle, not from the loaded detail. It drives
                // both the button rules below and the adapter.
                int isundo = bundle.getInt("isundo");
                btnPrint.setVisibility(View.VISIBLE);
                // Boolean.valueOf on a string is true only for "true", ignoring case, so a missing
                // permission or any other text keeps the undo button in its layout state. The
                // "revoke" extra can still hide it even with the permission, and it defaults to
                // allowing.
                if (Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "Billmanagement", "BillRefund")) && isundo == 0) {
                    if (bundle.getBoolean("revoke", true))
                        btnRevoke.setVisibility(View.VISIBLE);
                }
                // This branch only changes the label and does not make the button visible.
                // Example: isundo 1 with thirdStatus "-5" gives a button reading "退款" only if the
                // layout already shows it.
                if (isundo == 1 && !TextUtils.isEmpty(thirdStatus) && thirdStatus.equals("-5")) {
                    btnRevoke.setText("退款");
                }
                // Runs after the other checks, so bill type 23 never shows the undo button,
                // whatever the permission or isundo.
                if (billType == 23) {
                    btnRevoke.setVisibility(View.GONE);
                }
                // Created only after a successful load. On failure the list stays without an
                // adapter and only the message is shown.
                adapter = new BillOldDetailAdapter(BillOldDetailAct.this, billDetailBean, isundo);
                lvContent.setAdapter(adapter);
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
                showMsg("加载失败");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.billmanagmentolddetail_btn_revoke:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // The label set in initBillDetail is the mode flag. Any change to that text or to
                // this comparison changes which request a tap sends.
                if (btnRevoke.getText().toString().equals("退款")) {
                    new AlertDialog(this).builder().setTitle("提示").setMsg("确认退款?")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    refund();
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                } else {
                    if (billType == 1) {//退货单
                        showRevokePop();
                    } else {
                        new AlertDialog(this).builder().setTitle("提示").setMsg("确认退单?")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Cleared because an earlier partial attempt from the
                                        // popup may have left isPart true. Otherwise a full-bill
                                        // confirm would go down the partial path.
                                        isPart = false;
                                        checkAuthCode();
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();

                    }
                }

                break;
            case R.id.billmanagmentolddetail_btn_print:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                getPrintUrl();
                break;
        }
    }

    // 退款
    private void refund() {
        showDialoge("退款中...", false);
        model.RefundThirdPay(bundle.getString("billnumber"), new CallbackListener<JsonMessage>() {
            @Override
            public void onSuccess(JsonMessage msg) {
                dissMissDialoge();
                new AlertDialog(BillOldDetailAct.this).builder().setTitle("提示")
                        .setMsg(msg.getMessage())
                        .setNegativeButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setResult(Activity.RESULT_OK, getIntent());
                                finish();
                            }
                        }).show();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
                showMsg("网络异常，请稍后重试");
            }
        });
    }


    /**
     * True while the full-amount tab is selected in the return popup. change() flips it, and
     * revoke() turns it into isPart.
     */
    private boolean isLeft = true;//需要改变的是左边还是右边
    /**
     * Read by checkAuthCode and by passwordInputFinish, after the async code check, to pick
     * partial or full undo. It must be set before checkAuthCode runs.
     */
    private boolean isPart = false;

    /**
     * Returns at once when the requested side is already selected, so taps on the active tab never
     * replay the animation. The layout width is read when the animation runs, so the popup must
     * already be laid out.
     */
    private void change(boolean isleft) {
        if (isleft == isLeft)
            return;
        isLeft = isleft;
        int with = layLeft.getWidth();
        // The two panels slide together by the left panel's width. Example with width 600:
        // choosing the partial side moves layLeft from 0 to -600 and layRight from 600 to 0, and
        // choosing full reverses both.
        ObjectAnimator animator = ObjectAnimator.ofFloat(layLeft, "translationX", isleft ? -with : 0, isleft ? 0 : -with);
        animator.setDuration(300);
        animator.start();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(layRight, "translationX", isleft ? 0 : with, isleft ? with : 0);
        animator1.setDuration(300);
        animator1.start();
        // The colors are picked from the new isLeft: the selected tab gets a white background and
        // blue text, and the other gets the rt_trangle background and light black text.
        tvFull.setBackgroundColor(getResources().getColor(isLeft ? R.color.white : R.color.rt_trangle));
        tvFull.setTextColor(getResources().getColor(isLeft ? R.color.text_blue_color : R.color.home_text_light_black));
        tvPart.setBackgroundColor(getResources().getColor(isLeft ? R.color.rt_trangle : R.color.white));
        tvPart.setTextColor(getResources().getColor(!isLeft ? R.color.text_blue_color : R.color.home_text_light_black));
        trangle.setVariable(isleft);
    }

    /**
     * 显示部分退货弹框
     */
    private void showRevokePop() {
        // The popup is inflated fresh on every call and the view fields are overwritten. The
        // change, revoke and revokePart code always works on the most recent popup.
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_revoke, null);
        tvFull = contentView.findViewById(R.id.tvFull);
        tvPart = contentView.findViewById(R.id.tvPart);
        tvTotal = contentView.findViewById(R.id.tvTotal);
        btnCancel = contentView.findViewById(R.id.btnCancel);
        btnConfirm = contentView.findViewById(R.id.btnConfirm);
        et = contentView.findViewById(R.id.et);
        trangle = contentView.findViewById(R.id.trangle);
        layLeft = contentView.findViewById(R.id.layLeft);
        layRight = contentView.findViewById(R.id.layRight);
        popAddrule = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popAddrule.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The popup is created focusable and full screen, with adjust-resize, so the amount field
        // can take input above the keyboard.
        popAddrule.showAtLocation(btnRevoke, Gravity.CENTER, 0, 0);
        tvTotal.setText(" ¥ " + totalPaid);
        et.setHint("最多可退 ¥ " + totalPaid);
        WeightUtils.checkEditTextInput(context, et, 8);
        // Choosing full hides the keyboard before sliding. Choosing partial slides first and then
        // shows the keyboard for the amount field.
        tvFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.closeSoftInput(context, btnRevoke);
                change(true);
            }
        });
        tvPart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change(false);
                Utils.showSoftInputFromWindow(context, btnRevoke);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popAddrule.dismiss();
                Utils.closeSoftInput(context, btnRevoke);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) return;
                // The double-tap guard stops a second partial request from being sent while the
                // first is still pending.
                revoke();
            }
        });
        // Resets the tab state for the new popup. change() ignores a request matching isLeft, so a
        // stale false would stop the first tap on partial from animating.
        isLeft = true;
    }

    /**
     * The full tab gives isPart false and the partial tab gives isPart true. This is the only
     * place isPart becomes true, so revokePart only runs after the popup has created et.
     */
    private void revoke() {
        isPart = !isLeft;
        checkAuthCode();
    }

    /**
     * -------------------------退货授权码start-------------------------
     **/
    private void checkAuthCode() {
        boolean authKey = Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "Parameter", "IsHaveTokenUser"));
        LogUtils.d("退单授权码 : " + authKey);
        if (authKey) { //是否启用了退货授权码
            boolean pass = Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "Parameter", "UserTokenByReturnConsume"));
            if (pass) {// 退货是否需要输入授权码
                initAuthCodeView();
            } else {
                if (isPart) {
                    revokePart();
                } else {
                    revokeBillManagement();
                }
            }
        } else {
            if (isPart) {
                revokePart();
            } else {
                revokeBillManagement();
            }
        }
    }


    /**
     * The code popup is centered on the toolbar, is focusable, needs the input method, and opens
     * the keyboard at once so the code can be typed without a tap.
     */
    protected void initAuthCodeView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_auth_code, null);
        authCodeView = contentView.findViewById(R.id.pop_authcodeview);
        authCodeView.setAuthCodeViewInterface(this);
        popAuthCode = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popAuthCode.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popAuthCode.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popAuthCode.showAtLocation(toolbar, Gravity.CENTER, 0, 0);
        Utils.showSoftInputFromWindow(this);
    }

    // 校验授权码
    @Override
    public void passwordInputFinish(String password) {
        showDialoge("正在校验授权码...", false);
        model.CheckAuthCode(password, "4", new CallbackListener() {
            @Override
            public void onSuccess(Object msg) {
                dissMissDialoge();
                if (popAuthCode != null) {
                    popAuthCode.dismiss();
                }
                if (isPart) {
                    revokePart();
                } else {
                    revokeBillManagement();
                }

            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                // A rejected code leaves the popup open and shows its notice, so the user can
                // enter another code without reopening it.
                authCodeView.setNotice(true);
            }

            @Override
            public void onError() {
                dissMissDialoge();
                showMsg("网络异常，请稍后重试");
            }
        });
    }

    @Override
    public void textclose() {
        if (popAuthCode != null) {
            popAuthCode.dismiss();
        }

    }
    /** -------------------------退货授权码end------------------------- **/

    private void revokeBillManagement() {
        String guid = bundle.getString("guid");
        showDialoge("退单中...", false);
        model.RevokeBillOldManagement(guid, billType, new CallbackListener<JsonMessage>() {

            @Override
            public void onSuccess(JsonMessage msg) {
                dissMissDialoge();
                new AlertDialog(BillOldDetailAct.this).builder().setTitle("提示").setMsg(msg.getMessage())
                        .setNegativeButton("确定", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                setResult(Activity.RESULT_OK, getIntent());
                                finish();
                            }
                        }).show();
                // This local bundle shadows the field and carries only the print URL. The response
                // data is read as a map holding "PrintUrl".
                Bundle bundle = new Bundle();
                bundle.putString("url", (String) ((Map) msg.getData()).get("PrintUrl"));
                Class printMode = HardwareManager.getInstance().getPrintMode();
                switchToActivity(context, printMode, bundle);
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
                showMsg("网络异常，请稍后重试");
            }
        });
    }

    //部分退货
    private void revokePart() {
        String money = et.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            ShowToast("金额不能为空");
            return;
        }
        if (Utils.compareNumer(money, totalPaid) > 0) {
            ShowToast("不能大于原金额");
            return;
        }
        model.PartRevoke(bundle.getString("billnumber"), money, false, new CallbackListener<BillDetailRefundBean>() {
            @Override
            public void onSuccess(BillDetailRefundBean result) {
                // Success finishes the screen directly. A refused refund closes the popup and
                // keyboard first, so the user sees the message.
                if ("1".equals(result.getStatus())) {
                    // Success returns this screen's own intent with RESULT_OK. The caller can
                    // refresh without any extra data.
                    Intent intent = getIntent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // The failure branch closes the popup and the keyboard first, so the toast is
                    // not hidden behind them.
                    if (popAddrule != null) {
                        popAddrule.dismiss();
                        Utils.closeSoftInput(BillOldDetailAct.context, btnRevoke);
                    }
                    ShowToast("退款失败");
                }
            }

            @Override
            public void onFail(String msg) {
                ShowToast(msg);

            }

            @Override
            public void onError() {
                ShowToast("网络异常，请稍后重试");
            }
        });
    }

    private void getPrintUrl() {
        String billnumber = bundle.getString("billnumber");
        // The field itself becomes 25, so every later print from this screen sends 25 directly.
        if (billType == 23) {//取件单
            billType = 25;
        }
        // The returned URL goes to whichever print activity HardwareManager reports, through the
        // same "url" key used after an undo. A network error leaves the screen unchanged.
        new PrintModel().getPrintUrl(billnumber, billType, new CallbackListener<PrintUrlBean>() {
            @Override
            public void onSuccess(PrintUrlBean printUrlBean) {
                String printUrl = printUrlBean.getUrl();
                Bundle bundle = new Bundle();
                bundle.putString("url", printUrl);
                Class printMode = HardwareManager.getInstance().getPrintMode();
                switchToActivity(context, printMode, bundle);
            }

            @Override
            public void onFail(String msg) {
                showMsg(msg);
            }

            @Override
            public void onError() {

            }
        });
    }

}
