/*
 * Shows the fixed top-up rules the member held by RechargeAct can pick from. initData starts a
 * background load of the rules, fills the member header and wires the checkout button. When the
 * rules arrive, an empty result swaps the grid for an empty-state image and text; otherwise the
 * rules fill a grid of amounts, with the first rule shown. Tapping a cell moves the adapter
 * selection and changes the shown rule name and amount. Checkout sends that amount and the
 * selected rule's guid to RechargeAct.requestDeductInfo.
 */
package com.draderel.androidvpos.recharge.fragment;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseFragment;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.checkout.bean.AddValueBean;
import com.draderel.androidvpos.readcard.bean.ReadCardInfo;
import com.draderel.androidvpos.recharge.RechargeAct;
import com.draderel.androidvpos.recharge.RechargeModel;
import com.draderel.androidvpos.recharge.RechargeModelImpl;
import com.draderel.androidvpos.recharge.adapter.GridViewAdapter;
import com.draderel.androidvpos.recharge.bean.RuleRechargeBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 规则充值
 */

public class RuleRechargeFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Grid labels, one per rule in the same order as list, so a grid position is also an index
     * into list.
     */
    private List<String> items = new ArrayList<>();
    private GridView mGridView;
    private GridViewAdapter gridAdapter;

    private Button btnCheckout;
    private RechargeModel model;
    private SimpleDraweeView imgHead;
    private TextView tvName;
    private TextView tvCardId;
    private TextView tvRuleIfo;//规则名称
    private TextView tvTotalPaid;//规则金额
    /**
     * Rules from the server; set only when the result has at least one entry.
     */
    private List<RuleRechargeBean> list;
    private ImageView imgEmpty;
    private TextView tvGone;

    @Override
    protected View initView() {
        View view = View.inflate(mActivity, R.layout.fragment_rulerecharge, null);
        btnCheckout = view.findViewById(R.id.rulerecharge_btn_checkout);
        mGridView = view.findViewById(R.id.rulerecharge_gdv);
        tvRuleIfo = view.findViewById(R.id.rulerecharge_tv_ruleifo);
        tvTotalPaid = view.findViewById(R.id.rulerecharge_tv_totalPaid);
        imgHead = view.findViewById(R.id.rulerecharge_img_membershead);
        tvName = view.findViewById(R.id.rulerecharge_tv_name);
        tvCardId = view.findViewById(R.id.rulerecharge_tv_cardid);
        imgEmpty = view.findViewById(R.id.rulerecharge_img_empty);
        tvGone = view.findViewById(R.id.tvGone);
        return view;
    }

    @Override
    protected void initData() {
        model = new RechargeModelImpl();
        initRule();
        initMemberInfo(((RechargeAct) mActivity).readCardInfo);
        btnCheckout.setOnClickListener(this);
    }

    private void initRule() {
        showDialoge("加载中...", true);
        model.GetValueRuleListByMemberGuid(((RechargeAct) mActivity).readCardInfo.getMemberGuid(), new CallbackListener<List<RuleRechargeBean>>() {
            @Override
            public void onSuccess(List<RuleRechargeBean> result) {
                dissMissDialoge();
                // With no rules, the empty placeholder is shown and the grid hidden; list and
                // gridAdapter stay unset, and no rule is shown.
                if (result.size() == 0) {
                    imgEmpty.setVisibility(View.VISIBLE);
                    tvGone.setVisibility(View.VISIBLE);
                    mGridView.setVisibility(View.GONE);
                } else {
                    // list must be set before initGridView, because initGridView reads the amounts
                    // from it.
                    list = result;
                    initGridView(result);
                }
            }

            @Override
            public void onFail(String info) {
                dissMissDialoge();
                showDialoge(info);
            }

            @Override
            public void onError() {
                dissMissDialoge();
                showMsg("加载失败,请重试");
            }
        });

    }

    private void initGridView(List<RuleRechargeBean> result) {
        for (int i = 0; i < result.size(); i++) {
            // Each label is the rule's ValueAdd cut to two places with ArithHelper.down, the same
            // form setInfo puts in the pay label.
            items.add(ArithHelper.down(list.get(i).getValueAdd(), 2).toString());
        }
        gridAdapter = new GridViewAdapter(mActivity, items);
        mGridView.setAdapter(gridAdapter);
        mGridView.setOnItemClickListener(this);

        // Shows the first rule by default.
        setInfo(0);

    }


    /**
     * Shows the rule name and its two-place amount for position; checkout sends the amount label
     * as it stands.
     */
    private void setInfo(int position) {
        tvRuleIfo.setText(list.get(position).getRuleName());
        tvTotalPaid.setText(ArithHelper.down(list.get(position).getValueAdd(), 2).toString());
    }


    private void initMemberInfo(ReadCardInfo readCardInfo) {
        // Same header as the quick top-up screen: the photo only when a path exists, then the
        // name, and the group with the card number.
        if (readCardInfo.getImagePath() != null) {
            imgHead.setImageURI(Uri.parse(readCardInfo.getImagePath()));
        }
        tvName.setText(readCardInfo.getTrueName());
        tvCardId.setText(readCardInfo.getMemberGroupName() + " NO." + readCardInfo.getCardId());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rulerecharge_btn_checkout:
                if (Utils.isFastDoubleClick()) {
                    return;
                }

                // An empty amount label means no rule has been shown, so checkout is refused.
                if (StringUtils.isEmpty(tvTotalPaid.getText().toString())) {
                    ShowToast("请选择充值规则!");
                    return;
                }

                AddValueBean addValueBean = new AddValueBean();
                addValueBean.setMemberGuid(((RechargeAct) mActivity).readCardInfo.getMemberGuid());
                // The top-up and the paid total are both the rule amount, and no gift is set. The
                // rule is named by the guid at the adapter's selected position, which onItemClick
                // keeps in step with the label.
                addValueBean.setAddValue(tvTotalPaid.getText().toString());
                addValueBean.setTotalPaid(tvTotalPaid.getText().toString());
                int seclection = gridAdapter.getSeclection();
                addValueBean.setAddValueRuleGuid(list.get(seclection).getGuid());

                ((RechargeAct) getActivity()).requestDeductInfo(model, addValueBean);

                break;

        }
    }

    //item点击的监听
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Records the selection in the adapter for checkout, redraws the grid, then shows that
        // rule.
        gridAdapter.setSeclection(position);
        gridAdapter.notifyDataSetChanged();
        setInfo(position);
    }
}
