/*
 * Lets the cashier attach a remark and an optional member to the goods held by ConsumAct, then
 * submit them as a hang note through ConsumModel. The remark and member come from the "meno" and
 * "readCardInfo" arguments at start-up and again each time the fragment is shown. A member picked
 * through a card-read result replaces info. initMemberInfo is the single place that pushes info
 * and meno into the views. After a successful submit the member is cleared and ConsumAct is told
 * through hangGoodSucc.
 */
package com.draderel.androidvpos.consume.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseFragment;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.consume.ConsumAct;
import com.draderel.androidvpos.consume.ConsumModel;
import com.draderel.androidvpos.consume.ConsumModelImpl;
import com.draderel.androidvpos.consume.bean.GoodsBean;
import com.draderel.androidvpos.readcard.bean.ReadCardInfo;

import java.util.List;

public class HangGoodsFragment extends BaseFragment implements View.OnClickListener {

    private EditText edtRemarks;
    private TextView tvLength;
    /**
     * Last stored remark. initMemberInfo copies it into the remark box, and holdGoods overwrites
     * it with the trimmed box text.
     */
    private String meno = "";
    /**
     * Used only for the remaining-character count shown in tvLength.
     */
    private int MaxLen = 100;

    private ConsumModel model;

    private Button btn;

    /**
     * Selected member. Null means no member, which sends a null member guid and shows the
     * placeholder.
     */
    private ReadCardInfo info;
    private LinearLayout llMemberInfo;
    private SimpleDraweeView imgHead;
    private TextView tvName, tvCardId;

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            meno = bundle.getString("meno");
            info = bundle.getParcelable("readCardInfo");
            initMemberInfo();
        }
        model = new ConsumModelImpl();
        addListener();
    }

    private void addListener() {
        llMemberInfo.setOnClickListener(this);
        btn.setOnClickListener(this);
        edtRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The count is recomputed from the whole text on every change. For example, 30
            // characters typed shows 70.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //对剩余可输入数进行展示
                tvLength.setText(MaxLen - edtRemarks.getText().length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
    }

    @Override
    protected View initView() {
        View view = View.inflate(mActivity, R.layout.fragment_hold_goods, null);
        llMemberInfo = view.findViewById(R.id.checkout_ll_memberinfo);
        imgHead = view.findViewById(R.id.checkout_img_head);
        tvName = view.findViewById(R.id.checkout_tv_name);
        tvCardId = view.findViewById(R.id.checkout_tv_cardid);
        edtRemarks = view.findViewById(R.id.remarks_edt_content);
        tvLength = view.findViewById(R.id.remarks_tv_length);
        btn = view.findViewById(R.id.btn);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // The result key is "ReadCardInfo", unlike the "readCardInfo" argument key.
            // initMemberInfo also writes meno back into the remark box, replacing any unsaved
            // typing with the last stored remark.
            info = data.getParcelableExtra("ReadCardInfo");
            initMemberInfo();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkout_ll_memberinfo:
                //点击选择会员
                ((ConsumAct) getContext()).getMemberInfo();
                break;
            case R.id.btn:
                //点击开启挂单
                holdGoods();
                break;
        }
    }

    //挂单操作
    private void holdGoods() {
        // Stays null when no member is chosen, so the note is submitted without a member.
        String member_guid = null;
        if (info != null) {
            member_guid = info.getMemberGuid();
        }
        meno = edtRemarks.getText().toString().trim();
        List<GoodsBean> list = ((ConsumAct) getContext()).getList();
        // A missing or empty cart shows a toast and sends nothing, before any dialog is opened.
        if (list == null || list.size() == 0) {
            ShowToast("没有商品");
            return;
        }
        showDialoge("加载中...", true);
        // Copies count into number and sku_guid into skuguid in place, on the beans ConsumAct
        // returned, before they are passed to AddHangNote.
        for (GoodsBean bean : list) {
            bean.setNumber(bean.getCount());
            bean.setSkuguid(bean.getSku_guid());
        }
        model.AddHangNote(meno, member_guid, list, new CallbackListener() {
            @Override
            public void onSuccess(Object o) {
                dissMissDialoge();
                ShowToast("操作成功");
                // Clearing info and calling initMemberInfo brings back the member placeholder,
                // while the remark box keeps the remark just sent.
                info = null;
                initMemberInfo();

                ((ConsumAct) getActivity()).hangGoodSucc();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                ShowToast(msg);
            }

            @Override
            public void onError() {
                // Errors only close the dialog, with no message shown.
                dissMissDialoge();
            }
        });
    }

    private void initMemberInfo() {
        if (info != null) {
            // The head image is left as it was when the member has no image path.
            if (info.getImagePath() != null) {
                imgHead.setImageURI(Uri.parse(info.getImagePath()));
            }
            tvName.setText(info.getTrueName());
            // For example, group "Gold" and card "8801" show "Gold NO.8801".
            tvCardId.setText(info.getMemberGroupName() + " NO." + info.getCardId());
            tvCardId.setVisibility(View.VISIBLE);
        } else {
            imgHead.setImageURI("");
            tvName.setText("请选择会员");
            tvCardId.setVisibility(View.GONE);
        }
        edtRemarks.setText(meno);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible, the arguments are re-read when present. Remark
        // and member then revert to the argument values, dropping a member picked since or the
        // clearing done by a successful submit.
        if (hidden == false) {

            Bundle bundle = getArguments();
            if (bundle != null) {
                meno = bundle.getString("meno");
                info = bundle.getParcelable("readCardInfo");
                initMemberInfo();
            }
        }
    }
}
