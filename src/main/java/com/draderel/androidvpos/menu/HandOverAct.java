package com.draderel.androidvpos.menu;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.AlertDialog;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.base.InputDialog;
import com.draderel.androidvpos.menu.adapter.HandOverAdapter;
import com.draderel.androidvpos.menu.bean.ShiftNoteBean;
import com.draderel.androidvpos.menu.bean.ShiftNotePayTypeBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.httputil.JsonMessage;
import com.draderel.androidvpos.widget.AutoSizeListView;
import com.draderel.androidvpos.widget.DescMsgDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交班: shows the open shift (/com/ShiftLogin/GetUnifyShiftNoteV1) with its takings per payment
 * way and the cash box; the operator enters the cash handed up and down and a memo, and hands the
 * shift over (/com/ShiftLogin/AddShiftNote). The new record then opens in HandOverDetailAct, which
 * prints it. The toolbar leads to the past shifts.
 */
public class HandOverAct extends BaseActivity implements View.OnClickListener {

    private TextView tvTime, tvUserAccount;
    private TextView tvOrderMoney, tvRevenue, tvActivityDiscount, tvCouponDiscount, tvPointDiscount, tvPayDiscount;
    private TextView tvMoney, tvBefore, tvNow, tvMeno, tvMoneyBoxRemaining;
    private EditText edtMoneyUp, edtMoneyDown;
    private TextView tvTotalMoneyIn;
    private ImageView ivRemarks;
    private AutoSizeListView lvContent;
    private RelativeLayout layOrderMoney;
    private Button btnHandOver;

    private MenuModel model;
    private ShiftNoteBean shiftNote;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_handover_detail;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("交班", true);
        setToolbarRightText("交班记录", v -> switchToActivity(HandOverListAct.class));
        btnHandOver = findView(R.id.handover_btn);
        tvOrderMoney = findView(R.id.tvOrderMoney);
        tvRevenue = findView(R.id.tvRevenue);
        tvActivityDiscount = findView(R.id.tvActivityDiscount);
        tvCouponDiscount = findView(R.id.tvCouponDiscount);
        tvPointDiscount = findView(R.id.tvPointDiscount);
        tvPayDiscount = findView(R.id.tvPayDiscount);
        tvTime = findView(R.id.handover_tv_time);
        tvUserAccount = findView(R.id.handover_tv_useraccount);
        edtMoneyUp = findView(R.id.handover_edt_moneyup);
        edtMoneyDown = findView(R.id.handover_edt_moneydown);
        tvMoney = findView(R.id.tvMoney);
        tvBefore = findView(R.id.tvBefore);
        tvNow = findView(R.id.tvNow);
        layOrderMoney = findView(R.id.layOrderMoney);
        lvContent = findView(R.id.handover_lv_content);
        tvMeno = findView(R.id.handOver_tvmeno);
        tvMoneyBoxRemaining = findView(R.id.tvMoneyBoxRemaining);
        tvTotalMoneyIn = findView(R.id.handover_totalMoneyIn);
        ivRemarks = findView(R.id.handOver_img_remarks);

        btnHandOver.setText("交班");
        btnHandOver.setVisibility(View.VISIBLE);
        btnHandOver.setEnabled(false);
        btnHandOver.setOnClickListener(this);
        layOrderMoney.setOnClickListener(this);
        ivRemarks.setVisibility(View.VISIBLE);
        ivRemarks.setOnClickListener(this);
        TextWatcher recalc = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                calculateMoney();
            }
        };
        edtMoneyUp.addTextChangedListener(recalc);
        edtMoneyDown.addTextChangedListener(recalc);
    }

    @Override
    protected void initData() {
        model = new MenuModelImpl();
        getHandOverData();
    }

    private void getHandOverData() {
        showDialoge("加载中...", true);
        model.getHandOverData(new CallbackListener<ShiftNoteBean>() {
            @Override
            public void onSuccess(ShiftNoteBean bean) {
                dissMissDialoge();
                shiftNote = bean;
                showShiftNote(bean);
                btnHandOver.setEnabled(true);
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
                ShowToast("网络异常，请稍后重试");
            }
        });
    }

    private void showShiftNote(ShiftNoteBean bean) {
        tvTime.setText(bean.getShiftTimeFormart());
        tvUserAccount.setText(bean.getUserAccount());
        tvOrderMoney.setText("¥" + bean.getTotalOrderMoney());
        tvRevenue.setText("¥" + bean.getTotalPaid());
        tvActivityDiscount.setText("¥" + bean.getActivityPreferential());
        tvCouponDiscount.setText("¥" + bean.getCouponPreferential());
        tvPointDiscount.setText("¥" + bean.getPointPreferential());
        tvPayDiscount.setText("¥" + bean.getPayMentPreferential());
        tvBefore.setText(bean.getLastShiftTotalMoney());
        tvNow.setText(bean.getTotalCashIn());
        tvMeno.setText(bean.getMeno());
        tvTotalMoneyIn.setText("合计：￥" + bean.getTotalMoneyIn());
        calculateMoney();

        List<ShiftNotePayTypeBean> payTypes = new ArrayList<>();
        ShiftNoteBean.CheckOutTypeListBean types = bean.getCheckOutTypeList();
        if (types != null) {
            if (types.getNormalPayDetails() != null) {
                for (ShiftNoteBean.CheckOutTypeListBean.NormalPayDetailsBean d : types.getNormalPayDetails()) {
                    payTypes.add(payType(d.getPayTypeDesc(), d.getPayTypeName(), d.getPayWayValue()));
                }
            }
            if (types.getThirdPayDetails() != null) {
                for (ShiftNoteBean.CheckOutTypeListBean.ThirdPayDetailsBean d : types.getThirdPayDetails()) {
                    payTypes.add(payType(d.getPayTypeDesc(), d.getPayTypeName(), d.getPayWayValue()));
                }
            }
            if (types.getOtherPayDetails() != null) {
                for (ShiftNoteBean.CheckOutTypeListBean.OtherPayDetailsBean d : types.getOtherPayDetails()) {
                    payTypes.add(payType(d.getPayTypeDesc(), d.getPayTypeName(), d.getPayWayValue()));
                }
            }
        }
        lvContent.setAdapter(new HandOverAdapter(context, payTypes));
    }

    private static ShiftNotePayTypeBean payType(String desc, String name, String value) {
        ShiftNotePayTypeBean bean = new ShiftNotePayTypeBean();
        bean.setPayTypeDesc(desc);
        bean.setPayTypeName(name);
        bean.setPayWayValue(value);
        return bean;
    }

    private static String amount(TextView tv) {
        String s = tv.getText().toString().trim().replace(",", "");
        return s.length() > 0 ? s : "0";
    }

    /** Cash in the box = last balance + cash taken + cash handed down; left = that - handed up. */
    private void calculateMoney() {
        try {
            BigDecimal boxTotal = ArithHelper.add(ArithHelper.add(amount(tvBefore), amount(tvNow)).toString(),
                    amount(edtMoneyDown));
            tvMoneyBoxRemaining.setText(boxTotal.toString());
            tvMoney.setText(ArithHelper.sub(boxTotal.toString(), amount(edtMoneyUp)).toString());
        } catch (NumberFormatException e) {
            tvMoney.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnHandOver) {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            new AlertDialog(context).builder().setTitle("交班")
                    .setMsg("确定交班吗？")
                    .setPositiveButton("确定", view -> addShiftNote())
                    .setNegativeButton("取消", view -> {
                    })
                    .show();
        } else if (v == ivRemarks) {
            final InputDialog dialog = new InputDialog(context).builder();
            dialog.setTitle("备注").setHint("请输入备注")
                    .setPositiveButton("确定", view -> tvMeno.setText(dialog.getResult()))
                    .setNegitiveButton("取消", view -> {
                    })
                    .show();
        } else if (v == layOrderMoney) {
            List<String> content = new ArrayList<>();
            content.add("优惠金额:");
            content.add("活动优惠+券优惠+积分优惠+收款优惠");
            content.add("1.原价总额 = 实付金额+优惠金额");
            content.add("2.退款金额：" + (shiftNote == null ? "0" : shiftNote.getTotalRevoke()) + "元");
            new DescMsgDialog(context).builder().setTitle("")
                    .setContent(content).setButton("我知道了", view -> {
                    }).show();
        }
    }

    private void addShiftNote() {
        Map<String, String> param = new HashMap<>();
        param.put("moneyUp", amount(edtMoneyUp));
        param.put("moneyDown", amount(edtMoneyDown));
        param.put("currentTotalMoney", amount(tvMoneyBoxRemaining));
        param.put("meno", tvMeno.getText().toString());
        showDialoge("交班中...", false);
        model.AddShiftNote(param, new CallbackListener<JsonMessage>() {
            @Override
            public void onSuccess(JsonMessage message) {
                dissMissDialoge();
                ShowToast("交班成功");
                if (!TextUtils.isEmpty(message.getGuid())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("guid", message.getGuid());
                    switchToActivity(HandOverDetailAct.class, bundle);
                }
                finish();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
                ShowToast("网络异常，请稍后重试");
            }
        });
    }
}
