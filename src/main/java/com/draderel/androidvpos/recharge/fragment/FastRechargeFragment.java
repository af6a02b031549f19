/*
 * Builds the quick top-up screen for the member held by RechargeAct. It shows a grid of preset
 * amounts from a string array, an editable top-up amount, a gift amount, the amount to pay and the
 * amount credited. initData starts a background load of the member's gift rules and a rounding
 * choice, and meanwhile fills the member header, the grid and the text watchers. Picking a grid
 * cell or typing sets the top-up text; its watcher puts the rounded amount in the pay label
 * through getMoney and calls CalculateMoney, which fills the gift from the first matching rule and
 * sums the credited amount. Checkout packs these values into an AddValueBean for
 * RechargeAct.requestDeductInfo.
 */
package com.draderel.androidvpos.recharge.fragment;

import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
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
import com.draderel.androidvpos.recharge.bean.FastRuleBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.httputil.RechargeJsonMessage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 快速充值Fragment
 */
public class FastRechargeFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Grid labels copied from the fastrecharge_money array; setMoney uses a grid position as an
     * index into this list.
     */
    private List<String> items = new ArrayList<>();
    private String[] moneys;
    private GridView mGridView;
    private GridViewAdapter gridAdapter;
    private Button btnCheckout;
    private RechargeModel model;
    private EditText edtAddValue;//充值金额
    private EditText edtGiveValue;//赠送金额
    private TextView tvTotalPaid;//总付金额
    private TextView tvActualValue;//实际到账
    private SimpleDraweeView imgHead;
    private TextView tvName;
    private TextView tvCardId;
    private LinearLayout llReadCard;
    /**
     * Gift rules from the server; null until initRule succeeds, and CalculateMoney treats null the
     * same as an empty list.
     */
    private List<FastRuleBean> list;
    /**
     * Rounding label from the server that getMoney switches on; null until initRule succeeds, and
     * while null, getMoney returns amounts unchanged.
     */
    private String FastAddValuePresentationRateIndexChoice;//金额取舍规则

    @Override
    protected View initView() {
        View view = View.inflate(mActivity, R.layout.fragment_fastrecharge, null);
        btnCheckout = view.findViewById(R.id.fastrecharge_btn_checkout);
        mGridView = view.findViewById(R.id.fastrecharge_gdv);
        imgHead = view.findViewById(R.id.fastrecharge_img_membershead);
        tvName = view.findViewById(R.id.fastrecharge_tv_name);
        tvCardId = view.findViewById(R.id.fastrecharge_tv_cardid);
        llReadCard = view.findViewById(R.id.fastrecharge_ll_selectmembers);
        edtAddValue = view.findViewById(R.id.fastrecharge_edt_addvalue);
        edtGiveValue = view.findViewById(R.id.fastrecharge_edt_givevalue);
        tvActualValue = view.findViewById(R.id.fastrecharge_tv_actualvalue);
        tvTotalPaid = view.findViewById(R.id.fastrecharge_tv_totalPaid);
        return view;
    }

    @Override
    protected void initData() {
        // initRule only starts a request, so the grid and the watchers are set up before its
        // result arrives. initGridView fills the amount field before initListener attaches the
        // watcher, so that first fill does not run CalculateMoney.
        model = new RechargeModelImpl();
        initRule();
        initMemberInfo(((RechargeAct) mActivity).readCardInfo);
        initGridView();
        initListener();

    }

    private void initRule() {
        showDialoge("加载中...", true);
        model.GetShortValueRuleListByMemberGuid(((RechargeAct) mActivity).readCardInfo.getMemberGuid(), new CallbackListener<RechargeJsonMessage<List<FastRuleBean>>>() {
            @Override
            public void onSuccess(RechargeJsonMessage<List<FastRuleBean>> result) {
                dissMissDialoge();
                // Stores the rounding rule and the gift rules, then re-applies the first grid
                // amount so both take effect; if the watcher is attached by then, the setText in
                // setMoney runs CalculateMoney.
                FastAddValuePresentationRateIndexChoice = result.getConsumeMoneyIndexChoice();
                list = result.getData();
                setMoney(0);
            }

            @Override
            public void onFail(String info) {
                dissMissDialoge();
                // A failure reported by the server is shown in a dialog, while a network error
                // only gets a short message.
                showDialoge(info);
            }

            @Override
            public void onError() {
                dissMissDialoge();
                showMsg("网络异常");
            }
        });

    }

    private void initGridView() {
        moneys = UIUtils.getStringArray(R.array.fastrecharge_money);
        for (int i = 0; i < moneys.length; i++) {
            items.add(moneys[i]);
        }

        gridAdapter = new GridViewAdapter(mActivity, items);
        mGridView.setAdapter(gridAdapter);
        mGridView.setOnItemClickListener(this);

        // Preselects the first preset amount; this needs at least one entry in the array, or
        // items.get(0) throws.
        setMoney(0);

    }


    /**
     * Puts the grid amount at position into the amount field, written with two places by
     * ArithHelper.round, and puts its form after getMoney into the pay label.
     */
    private void setMoney(int position) {
        String value = ArithHelper.round(items.get(position), 2).toString();
        edtAddValue.setText(value);
        tvTotalPaid.setText(getMoney(value));
    }

    private void initListener() {
        btnCheckout.setOnClickListener(this);
        edtAddValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // A leading dot is not allowed: the field is cleared, and that setText re-enters
                // this watcher with an empty string, which resets the pay label to 0.00 and
                // recomputes.
                if (str.startsWith(".")) {
                    edtAddValue.setText("");
                    return;
                }
                if (str.length() == 0) {
                    tvTotalPaid.setText("0.00");
                } else {
                    // Splits on a literal dot to count decimals; for "12.345" the part after the
                    // dot has three digits, so the text is cut back to two places with
                    // ArithHelper.down.
                    String[] split = str.split("\\.");

                    if (split.length > 1) {
                        if (split[1].length() > 2) {
                            String values = ArithHelper.down(str, 2).toString();
                            // Setting the shortened text re-enters this watcher, and that inner
                            // pass does the recompute, so this pass returns early; the cursor is
                            // then moved to the end of the new text.
                            edtAddValue.setText(values);
                            edtAddValue.setSelection(values.length());
                            ShowToast("只能输入小数点后两位");
                            return;
                        }
                    }
                    // The pay label gets the amount at two places, then reduced by the server
                    // rounding rule in getMoney.
                    tvTotalPaid.setText(getMoney(ArithHelper.round(str, 2).toString()));
                }

                // Also runs in the empty case, where CalculateMoney counts the amount as 0.
                CalculateMoney();

            }
        });

        edtGiveValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same leading-dot rule as the amount field.
                if (s.toString().startsWith(".")) {
                    edtGiveValue.setText("");
                    return;
                }
                // Empty fields count as 0, and the credit is the rounded top-up plus the gift.
                // CalculateMoney also fires this watcher when it sets the gift, then writes its
                // own total over this one.
                String addValue = edtAddValue.getText().toString().length() > 0 ? edtAddValue.getText().toString() : "0";
                String givevalue = s.toString().length() > 0 ? s.toString() : "0";// 赠送金额
                String total = ArithHelper.add(getMoney(addValue), givevalue).toString();
                tvActualValue.setText(total);
            }
        });
    }


    /**
     * Takes the first rule whose ValueBegin/ValueEnd range holds the amount, as judged by
     * strcompareTo2. The gift is PresentationRate percent of the amount at four places, passed
     * through getMoney, and the field is then locked. Example: 100.00 at rate 5 gives 5.0000 before
     * rounding. If no rule matches, or there are no rules, the gift is cleared and left editable.
     */
    private void CalculateMoney() {
        String addValues = edtAddValue.getText().toString().length() > 0 ? edtAddValue.getText().toString() : "0";
        if (list != null && list.size() > 0) {
            // Each rule checked before the first match clears and unlocks the gift field; a match
            // overwrites that, and break stops the search, so the first matching rule wins.
            for (int i = 0; i < list.size(); i++) {
                if (ArithHelper.strcompareTo2(addValues, list.get(i).getValueBegin()) && ArithHelper.strcompareTo2(list.get(i).getValueEnd(), addValues)) {
                    String plusValue = ArithHelper.strDiv2(ArithHelper.mul(addValues, list.get(i).getPresentationRate()), 100, 4);
                    edtGiveValue.setText(getMoney(plusValue));
                    edtGiveValue.setEnabled(false);
                    break;
                } else {
                    edtGiveValue.setText("");
                    edtGiveValue.setEnabled(true);
                }
            }
        } else {
            edtGiveValue.setText("");
            edtGiveValue.setEnabled(true);
        }
        // Reads the gift back after setting it; each setText above also fired the gift watcher.
        String giveValues = edtGiveValue.getText().toString().length() > 0 ? edtGiveValue.getText().toString() : "0";
        // The credit is the pay label plus the gift, so 100.00 paid and a 5.00 gift sum to 105.
        BigDecimal total = ArithHelper.add(tvTotalPaid.getText().toString(), giveValues);
        tvActualValue.setText(total.toString());
    }


    /**
     * Applies the server rounding label to an amount string. The three 四舍五入 labels call strDown
     * with 2, 1 or 0 places, and the two 抹零 labels call strZero with 1 or 0 places. An unmatched
     * label leaves the value as it is. Any exception is caught and the input comes back unchanged,
     * including the one a switch on a null label throws.
     */
    private String getMoney(String values) {
        try {
            switch (FastAddValuePresentationRateIndexChoice) {
                case "四舍五入到分":
                    values = ArithHelper.strDown(values, 2);
                    break;
                case "四舍五入到角":
                    values = ArithHelper.strDown(values, 1);
                    break;
                case "四舍五入到元":
                    values = ArithHelper.strDown(values, 0);
                    break;
                case "抹零到角":
                    values = ArithHelper.strZero(values, 1);
                    break;
                case "抹零到元":
                    values = ArithHelper.strZero(values, 0);
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return values;
    }

    private void initMemberInfo(ReadCardInfo readCardInfo) {
        // The photo is loaded only when a path exists; the card line is the group name, " NO." and
        // the card id, e.g. "Gold NO.1001".
        if (readCardInfo.getImagePath() != null) {
            imgHead.setImageURI(Uri.parse(readCardInfo.getImagePath()));
        }
        tvName.setText(readCardInfo.getTrueName());
        tvCardId.setText(readCardInfo.getMemberGroupName() + " NO." + readCardInfo.getCardId());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fastrecharge_btn_checkout:
                // Ignores quick repeated taps, so one press sends one request.
                if (Utils.isFastDoubleClick()) {
                    return;
                }

                String totalPaid = tvTotalPaid.getText().toString();
                if (!ArithHelper.strcompareTo(totalPaid, "0")) {//充值金额为0时，不能结账
                    ShowToast("充值金额不能为0!");
                    return;
                }
                AddValueBean addValueBean = new AddValueBean();
                addValueBean.setMemberGuid(((RechargeAct) mActivity).readCardInfo.getMemberGuid());
                // The top-up is the typed amount passed through the rounding rule, the gift
                // defaults to "0" when empty, and the paid total comes from the pay label.
                addValueBean.setAddValue(getMoney(edtAddValue.getText().toString()));
                addValueBean.setPlusValue(edtGiveValue.getText().toString().length() > 0 ? edtGiveValue.getText().toString() : "0");
                addValueBean.setTotalPaid(tvTotalPaid.getText().toString());

                ((RechargeAct) getActivity()).requestDeductInfo(model, addValueBean);

                break;
        }
    }


    //item点击的监听
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Marks the tapped cell as selected and redraws the grid before loading its amount into
        // the field.
        gridAdapter.setSeclection(position);
        gridAdapter.notifyDataSetChanged();
        setMoney(position);

    }
}
