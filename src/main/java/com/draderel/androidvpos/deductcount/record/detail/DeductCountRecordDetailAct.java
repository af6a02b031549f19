package com.draderel.androidvpos.deductcount.record.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.AlertDialog;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.deductcount.record.DeductCountRecordModel;
import com.draderel.androidvpos.deductcount.record.DeductCountRecordModelImpl;
import com.draderel.androidvpos.deductcount.record.detail.adapter.DeductCountRecordDetailAdapter;
import com.draderel.androidvpos.deductcount.record.detail.bean.DeductCountRecordDetailBean;
import com.draderel.androidvpos.hardwareFactory.HardwareManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 扣次记录详情. Opened with "guid" in "intent_bundle". A revoke returns RESULT_OK so the history
 * reloads; backing out returns nothing.
 */
public class DeductCountRecordDetailAct extends BaseActivity implements View.OnClickListener {

    private DeductCountRecordModel model;
    private String guid;
    private DeductCountRecordDetailBean detailBean;
    private List<DeductCountRecordDetailBean.itemBean> itemList = new ArrayList<>();
    private DeductCountRecordDetailAdapter adapter;

    private TextView tvBillNumber, tvCardId, tvName, tvMobile, tvStore, tvTime, tvUser, tvRefund;
    private View layRefund;
    private Button btnPrint, btnRevoke;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_deductcountrecorddetail;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("扣次详情", true);
        tvBillNumber = findView(R.id.deductcountdetail_tv_billnumber);
        tvCardId = findView(R.id.deductcountdetail_tv_cardid);
        tvName = findView(R.id.deductcountdetail_tv_name);
        tvMobile = findView(R.id.deductcountdetail_tv_mobile);
        tvStore = findView(R.id.deductcountdetail_tv_store);
        tvTime = findView(R.id.deductcountdetail_tv_time);
        tvUser = findView(R.id.deductcountdetail_tv_user);
        tvRefund = findView(R.id.deductcountdetail_tv_refund);
        layRefund = findView(R.id.deductcountdetail_lay_refund);
        btnPrint = findView(R.id.deductcountdetail_btn_print);
        btnRevoke = findView(R.id.deductcountdetail_btn_revoke);
        ListView lv = findView(R.id.deductcountdetail_lv_goods);
        adapter = new DeductCountRecordDetailAdapter(this, itemList);
        lv.setAdapter(adapter);
        btnPrint.setOnClickListener(this);
        btnRevoke.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        model = new DeductCountRecordModelImpl();
        guid = getIntent().getBundleExtra("intent_bundle").getString("guid");
        loadDetail();
    }

    private void loadDetail() {
        showDialoge("加载中...", true);
        model.GetDeductCountDetail(guid, new CallbackListener<DeductCountRecordDetailBean>() {
            @Override
            public void onSuccess(DeductCountRecordDetailBean data) {
                dissMissDialoge();
                detailBean = data;
                showDetail();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }
        });
    }

    private void showDetail() {
        tvBillNumber.setText(detailBean.getBillNumber());
        tvCardId.setText(detailBean.getCardId());
        tvName.setText(detailBean.getTrueName());
        tvMobile.setText(detailBean.getMobile());
        tvStore.setText(detailBean.getStoreName());
        tvTime.setText(detailBean.getOperateTime());
        tvUser.setText(detailBean.getUserAccount());
        // A revoked bill shows who revoked it and when, and cannot be revoked again.
        layRefund.setVisibility(detailBean.isUndo() ? View.VISIBLE : View.GONE);
        btnRevoke.setVisibility(detailBean.isUndo() ? View.GONE : View.VISIBLE);
        if (detailBean.isUndo()) {
            tvRefund.setText(detailBean.getRefundUser() + "  " + detailBean.getRefundOperateTime());
        }
        btnPrint.setVisibility(TextUtils.isEmpty(detailBean.getPrintUrl()) ? View.GONE : View.VISIBLE);
        itemList.clear();
        if (detailBean.getGoodsItemInfo() != null) {
            itemList.addAll(detailBean.getGoodsItemInfo());
        }
        adapter.notifyDataSetChanged();
    }

    private void print() {
        Bundle b = new Bundle();
        b.putString("url", detailBean.getPrintUrl());
        b.putBoolean("isManual", true);
        switchToActivity(context, HardwareManager.getInstance().getPrintMode(), b);
    }

    private void revoke() {
        showDialoge("撤销中...", false);
        model.RevokeDeductCount(guid, new CallbackListener<String>() {
            @Override
            public void onSuccess(String msg) {
                dissMissDialoge();
                ShowToast(msg);
                setResult(RESULT_OK, getIntent());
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
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (detailBean == null) return;
        if (v == btnPrint) {
            print();
        } else if (v == btnRevoke) {
            new AlertDialog(context).builder().setTitle("提示")
                    .setMsg("确定撤销这次扣次吗?")
                    .setPositiveButton("撤销", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            revoke();
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            }).show();
        }
    }
}
