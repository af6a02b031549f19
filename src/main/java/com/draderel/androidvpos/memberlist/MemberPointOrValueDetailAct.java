/*
 * Shows one member ledger entry, either a stored-value change or a point change, chosen by the
 * "type" int in the launching intent's bundle: 1 means stored value, and any other value means
 * points. Each kind has its own fetch, which sets the change and balance titles, their values and
 * the entry's type text. Both fetches then hand off to showDetail for the shared fields and for
 * the color of the change amount. The content ScrollView is made visible only after a successful
 * load.
 */
package com.draderel.androidvpos.memberlist;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.memberlist.bean.MemberPointOrValueDetailBean;

public class MemberPointOrValueDetailAct extends BaseActivity
{

    private Bundle bundle;
    private MemberListModel model;


    /**
     * Made visible only in onSuccess, so a failed or errored load leaves it as the layout first
     * shows it.
     */
    @BindView(R.id.ll_content)ScrollView llContent;

    //抬头
    @BindView(R.id.memberpointDetail_billnumber)TextView tvBillNumber;
    @BindView(R.id.memberpointDetail_type)TextView tvType;

    @BindView(R.id.memberpointDetail_membercard)TextView tvMemberCardId;
    @BindView(R.id.memberpointDetail_membername)TextView tvMemberName;
    @BindView(R.id.memberpointDetail_phonenumber)TextView tvPhoneNumber;
    @BindView(R.id.memberpointDetail_useraccount)TextView tvUserAccount;
    @BindView(R.id.memberpointDetail_store)TextView tvStore;
    @BindView(R.id.memberpointDetail_time)TextView tvTime;
    @BindView(R.id.memberpointDetail_meno)TextView tvMeno;

    @BindView(R.id.memberpointDetail_pointchange_title)TextView tvValueChangedTitle;
    @BindView(R.id.memberpointDetail_pointchange)TextView tvValueChanged;
    @BindView(R.id.memberpointDetail_canusedpoint_title)TextView tvCanUsedTitle;
    @BindView(R.id.memberpointDetail_canusepoint)TextView tvCanUsed;



    @Override
    protected int getContentViewId() {
        return R.layout.activity_memberpointorvaluedetail;
    }

    @Override
    protected void initData() {
        model = new MemberListModelImpl();
        bundle = this.getIntent().getBundleExtra("intent_bundle");
        // A missing "type" reads as 0 and falls to the point branch, as does the 2 sent by
        // MemberPointDetailAct.
        int type=bundle.getInt("type");
        String key=bundle.getString("key");
        if (type==1){
            setToolbarTitle("储值详情", true);
            getValueDetail(key);
        }
        else {
            setToolbarTitle("积分详情", true);
            getPointDetail(key);
        }

    }
    /**
     * Stored-value variant: the balance comes from getLastValue and the type text from
     * getCheckOutWayDesc.
     */
    private void getValueDetail(String guid){
        showDialoge("加载中...",true);
        model.GetMemberValueNoteDetails(guid, new CallbackListener<MemberPointOrValueDetailBean>()
        {
            @Override
            public void onSuccess(MemberPointOrValueDetailBean result) {
                dissMissDialoge();
                llContent.setVisibility(View.VISIBLE);
                tvValueChangedTitle.setText("储值变动");
                tvValueChanged.setText(result.getResultValue());
                tvCanUsedTitle.setText("可用储值");
                tvCanUsed.setText(result.getLastValue());
                tvType.setText(result.getCheckOutWayDesc());
                showDetail(result);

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
    /**
     * Point variant: same steps as getValueDetail, but the balance comes from getLastPoint and the
     * type text from getPointWayDesc.
     */
    private void getPointDetail(String guid){
        showDialoge("加载中...",true);
        model.GetMemberPointNoteDetails(guid, new CallbackListener<MemberPointOrValueDetailBean>() {
            @Override
            public void onSuccess(MemberPointOrValueDetailBean result) {
                dissMissDialoge();
                llContent.setVisibility(View.VISIBLE);
                tvValueChangedTitle.setText("积分变动");
                tvValueChanged.setText(result.getResultValue());
                tvCanUsedTitle.setText("可用积分");
                tvCanUsed.setText(result.getLastPoint());
                tvType.setText(result.getPointWayDesc());
                showDetail(result);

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
    /**
     * Fills the fields both variants share, then colors the change amount by its text.
     */
    private void showDetail(MemberPointOrValueDetailBean result){
        tvBillNumber.setText(result.getBillNumber());
        tvMemberCardId.setText(result.getCardId());
        tvMemberName.setText(result.getTrueName());
        tvPhoneNumber.setText(result.getMobile());
        tvUserAccount.setText(result.getUserAccount());
        tvStore.setText(result.getStoreName());
        tvTime.setText(result.getOperateTime());
        tvMeno.setText(result.getMeno());
        // Any '-' in the text counts as a decrease: "-5.00" is drawn in blackText, "10.00" in
        // yellowText.
        if (result.getResultValue().contains("-")){
            tvValueChanged.setTextColor(context.getResources().getColor(R.color.blackText));
        }else {
            tvValueChanged.setTextColor(context.getResources().getColor(R.color.yellowText));
        }
    }

    @Override
    protected void initViews() {
        // Only binds views; the toolbar title is set in initData once the type is known.
        ButterKnife.bind(this);

    }
}
