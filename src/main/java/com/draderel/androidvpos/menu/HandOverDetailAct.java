/*
 * Shows one past shift handover, read-only, fetched by the guid passed in the "intent_bundle"
 * extra. getShiftNoteDetail requests the record through MenuModel, and on success initShiftNote
 * fills every view. It then recomputes the two cash-box figures with CalculationMoney and builds
 * the payment-type list from three groups of payment details. The fetched printUrl and refundMnoey
 * are kept in fields for onClick: the print button hands the URL to the print activity picked by
 * HardwareManager, and the order-money row opens a dialog explaining discounts and refunds. Until
 * a detail has loaded, both fields are unset, so printing does nothing.
 */
package com.draderel.androidvpos.menu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.hardwareFactory.HardwareManager;
import com.draderel.androidvpos.menu.adapter.HandOverAdapter;
import com.draderel.androidvpos.menu.bean.ShiftNoteBean;
import com.draderel.androidvpos.menu.bean.ShiftNotePayTypeBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.widget.AutoSizeListView;
import com.draderel.androidvpos.widget.DescMsgDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HandOverDetailAct extends BaseActivity implements View.OnClickListener {

    private TextView tvTime, tvUserAccount;
    private TextView tvOrderMoney, tvRevenue, tvActivityDiscount, tvCouponDiscount, tvPointDiscount, tvPayDiscount;
    /**
     * tvBefore and tvNow are inputs to CalculationMoney; tvMoneyBoxRemaining and tvMoney are its
     * outputs.
     */
    private TextView tvMoney, tvBefore, tvNow, tvMeno, tvMoneyBoxRemaining;                   //期末现金
    private EditText edtMoneyUp, edtMoneyDown;         //上交/下交现金
    private TextView tvTotalMoneyIn;
    private ImageView ivRemarks;                       //备注
    private AutoSizeListView lvContent;
    private RelativeLayout layOrderMoney;
    private Button btnPrint;

    private MenuModel model;
    private String guid;
    /**
     * Set only at the end of initShiftNote; the print button checks it before printing.
     */
    private String printUrl;
    /**
     * Refund total from the loaded record, shown only in the explanation dialog.
     */
    private String refundMnoey;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_handover_detail;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The guid stays null if the extra is missing, and then getShiftNoteDetail returns without
        // any request.
        Bundle bundle = intent.getBundleExtra("intent_bundle");
        if (bundle != null) {
            guid = bundle.getString("guid");
        }
        model = new MenuModelImpl();
        getShiftNoteDetail();
    }

    @Override
    protected void initViews() {
        setToolbarTitle("交班详情", true);
        btnPrint = (Button) findView(R.id.handover_btn);
        tvOrderMoney = (TextView) findView(R.id.tvOrderMoney);
        tvRevenue = (TextView) findView(R.id.tvRevenue);
        tvActivityDiscount = (TextView) findView(R.id.tvActivityDiscount);
        tvCouponDiscount = (TextView) findView(R.id.tvCouponDiscount);
        tvPointDiscount = (TextView) findView(R.id.tvPointDiscount);
        tvPayDiscount = (TextView) findView(R.id.tvPayDiscount);

        tvTime = (TextView) findView(R.id.handover_tv_time);
        tvUserAccount = (TextView) findView(R.id.handover_tv_useraccount);

        edtMoneyUp = (EditText) findView(R.id.handover_edt_moneyup);
        edtMoneyDown = (EditText) findView(R.id.handover_edt_moneydown);

        tvMoney = (TextView) findView(R.id.tvMoney);
        tvBefore = (TextView) findView(R.id.tvBefore);
        tvNow = (TextView) findView(R.id.tvNow);
        layOrderMoney = (RelativeLayout) findView(R.id.layOrderMoney);
        lvContent = (AutoSizeListView) findView(R.id.handover_lv_content);
        tvMeno = (TextView) findView(R.id.handOver_tvmeno);
        tvMoneyBoxRemaining = (TextView) findView(R.id.tvMoneyBoxRemaining);
        tvTotalMoneyIn = (TextView) findView(R.id.handover_totalMoneyIn);

        btnPrint.setText("打印");
        btnPrint.setVisibility(View.VISIBLE);
        btnPrint.setOnClickListener(this);
        layOrderMoney.setOnClickListener(this);

        ivRemarks = (ImageView) findView(R.id.handOver_img_remarks);
        // The remarks icon stays hidden because this screen only views a record and never edits
        // it.
        ivRemarks.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == btnPrint) {
            // Ignores a second tap that comes too close to the first, so the print activity is not
            // opened twice.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            if (!TextUtils.isEmpty(printUrl)) {
                printBill(true, printUrl);
            }
        } else if (v == layOrderMoney) {
            // Dialog text explaining that the original total is the amount paid plus the four
            // discount kinds, followed by the refund amount of the loaded shift.
            List<String> content = new ArrayList<>();
            content.add("优惠金额:");
            content.add("活动优惠+券优惠+积分优惠+收款优惠");
            content.add("1.原价总额 = 实付金额+优惠金额");
            content.add("2.退款金额：" + refundMnoey + "元");
            new DescMsgDialog(context).builder().setTitle("")
                    .setContent(content).setButton("我知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();

        }
    }

    /**
     * Derives the cash-box totals from what the views show. It reads the current text rather than
     * the bean, so it must run after initShiftNote has filled tvBefore, tvNow and both edit
     * fields.
     */
    private void CalculationMoney() {
        if (tvNow == null || tvMoney == null)
            return;
        // An empty field counts as "0", so a record with no cash moved still yields numbers
        // instead of a parse error.
        String strBeforeTotal = "0", strNow = "0", strMoneyUp = "0", strMoneyDown = "0";
        strBeforeTotal = tvBefore.getText().toString().length() > 0 ? tvBefore.getText().toString().trim() : "0";
        strNow = tvNow.getText().toString().length() > 0 ? tvNow.getText().toString().trim() : "0";
        strMoneyUp = edtMoneyUp.getText().toString().length() > 0 ? edtMoneyUp.getText().toString().trim() : "0";
        strMoneyDown = edtMoneyDown.getText().toString().length() > 0 ? edtMoneyDown.getText().toString().trim() : "0";

        // Drops thousands separators before the decimal arithmetic, for example "1,200.50" becomes
        // "1200.50".
        if (strBeforeTotal.contains(",")) strBeforeTotal = strBeforeTotal.replace(",", "");
        if (strNow.contains(",")) strNow = strNow.replace(",", "");
        if (strMoneyUp.contains(",")) strMoneyUp = strMoneyUp.replace(",", "");
        if (strMoneyDown.contains(",")) strMoneyDown = strMoneyDown.replace(",", "");
        // Previous balance plus cash taken in plus cash handed down. For example 100 + 50 + 20
        // gives 170, shown as the box remaining.
        BigDecimal nowTotal = ArithHelper.add(ArithHelper.add(strBeforeTotal, strNow).toString(), strMoneyDown);
        tvMoneyBoxRemaining.setText(nowTotal.toString());

        // Subtracts the cash handed up from that total. With 30 handed up, 170 - 30 gives 140 for
        // tvMoney.
        BigDecimal money = ArithHelper.sub(nowTotal.toString(), strMoneyUp);
        tvMoney.setText(money.toString());
    }

    /**
     * 交班详情
     */
    private void getShiftNoteDetail() {
        if (guid == null) return;
        // The loading dialog is dismissed in all three callbacks, so it closes whether the request
        // succeeds, fails or errors.
        showDialoge("拼命加载中...", true);
        model.getHandOverDetail(guid, new CallbackListener<ShiftNoteBean>() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onSuccess(ShiftNoteBean object) {
                dissMissDialoge();
                initShiftNote(object);
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                // Only onFail carries a message for the user; onError just closes the dialog.
                ShowToast(msg);
            }
        });
    }

    private void initShiftNote(ShiftNoteBean shiftNoteBean) {
        tvTime.setText(shiftNoteBean.getShiftTimeFormart());
        tvUserAccount.setText(shiftNoteBean.getUserAccount());

        tvOrderMoney.setText("¥" + shiftNoteBean.getTotalOrderMoney());
        tvRevenue.setText("¥" + shiftNoteBean.getTotalPaid());
        tvActivityDiscount.setText("¥" + shiftNoteBean.getActivityPreferential());
        tvCouponDiscount.setText("¥" + shiftNoteBean.getCouponPreferential());
        tvPointDiscount.setText("¥" + shiftNoteBean.getPointPreferential());
        tvPayDiscount.setText("¥" + shiftNoteBean.getPayMentPreferential());

        tvBefore.setText(shiftNoteBean.getLastShiftTotalMoney());
        tvNow.setText(shiftNoteBean.getTotalCashIn());
        // Both cash fields are filled and then disabled, so the figures feed CalculationMoney but
        // cannot be changed here.
        edtMoneyDown.setText(shiftNoteBean.getMoneyDown());
        edtMoneyDown.setEnabled(false);
        edtMoneyUp.setText(shiftNoteBean.getMoneyUp());
        edtMoneyUp.setEnabled(false);
        tvMeno.setText(shiftNoteBean.getMeno());

        // This server value is shown only briefly: CalculationMoney further down replaces it with
        // the locally computed box total.
        tvMoneyBoxRemaining.setText(shiftNoteBean.getCurrentTotalMoney());
        tvTotalMoneyIn.setText("合计：￥" + shiftNoteBean.getTotalMoneyIn());

        refundMnoey = shiftNoteBean.getTotalRevoke();

        CalculationMoney();

        // Flattens the normal, third-party and other payment details, in that order, into one list
        // of ShiftNotePayTypeBean for the adapter. Each copy keeps only the description, name and
        // amount.
        List<ShiftNotePayTypeBean> shiftNotePayTypeBeanList = new ArrayList<ShiftNotePayTypeBean>();
        for (ShiftNoteBean.CheckOutTypeListBean.NormalPayDetailsBean basisBean : shiftNoteBean
                .getCheckOutTypeList().getNormalPayDetails()) {
            ShiftNotePayTypeBean bean = new ShiftNotePayTypeBean();
            bean.setPayTypeDesc(basisBean.getPayTypeDesc());
            bean.setPayTypeName(basisBean.getPayTypeName());
            bean.setPayWayValue(basisBean.getPayWayValue());
            shiftNotePayTypeBeanList.add(bean);
        }

        for (ShiftNoteBean.CheckOutTypeListBean.ThirdPayDetailsBean thirdPayDetails : shiftNoteBean
                .getCheckOutTypeList().getThirdPayDetails()) {
            ShiftNotePayTypeBean bean = new ShiftNotePayTypeBean();
            bean.setPayTypeDesc(thirdPayDetails.getPayTypeDesc());
            bean.setPayTypeName(thirdPayDetails.getPayTypeName());
            bean.setPayWayValue(thirdPayDetails.getPayWayValue());
            shiftNotePayTypeBeanList.add(bean);
        }

        for (ShiftNoteBean.CheckOutTypeListBean.OtherPayDetailsBean otherPayDetails : shiftNoteBean
                .getCheckOutTypeList().getOtherPayDetails()) {
            ShiftNotePayTypeBean bean = new ShiftNotePayTypeBean();
            bean.setPayTypeDesc(otherPayDetails.getPayTypeDesc());
            bean.setPayTypeName(otherPayDetails.getPayTypeName());
            bean.setPayWayValue(otherPayDetails.getPayWayValue());
            shiftNotePayTypeBeanList.add(bean);
        }

        HandOverAdapter adapter = new HandOverAdapter(context, shiftNotePayTypeBeanList);
        lvContent.setAdapter(adapter);

        // Saved last, so the print button works only once the whole detail has been shown.
        printUrl = shiftNoteBean.getPrintUrl();

    }

    /**
     * isManual is always true from the print button; the print URL and the flag travel in the
     * bundle to whichever print activity getPrintMode returns.
     */
    private void printBill(boolean isManual, String printUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("url", printUrl);
        bundle.putBoolean("isManual", isManual);
        Class cls = HardwareManager.getInstance().getPrintMode();
        switchToActivity(context, cls, bundle);
    }

}
