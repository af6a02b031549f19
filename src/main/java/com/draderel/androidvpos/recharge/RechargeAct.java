/*
 * Runs the member recharge screen: it loads the member's recharge rules, offers them as grid
 * amounts with an optional 其他金额 free-entry item, matches typed amounts to rules to fill in the
 * gift, and gathers commission staff before opening RechargeCheckoutAct. initData takes the member
 * from the intent and requests the rules. In gas-station mode 0 it also requests an oil card list,
 * and picking a card there reloads the member. The rules callback splits the entries into ruleList
 * and fastList and rebuilds the grid. Checkout builds an AddValueBean from the selected rule or
 * the typed amounts, requests staff, and then shows the staff dialog or goes straight to checkout.
 */
package com.draderel.androidvpos.recharge;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.a1card1uilib.customeView.PopDialoge;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.addcount.adapter.DeductAdapter;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.checkout.bean.AddValueBean;
import com.draderel.androidvpos.checkout.money.Parameters;
import com.draderel.androidvpos.consume.bean.DeductStaff;
import com.draderel.androidvpos.readcard.ConsumReadCardAct;
import com.draderel.androidvpos.readcard.bean.ReadCardInfo;
import com.draderel.androidvpos.recharge.adapter.GridViewAdapter;
import com.draderel.androidvpos.recharge.adapter.OilTypesAdapter;
import com.draderel.androidvpos.recharge.adapter.OilTypesChooseDialog;
import com.draderel.androidvpos.recharge.bean.AddValueRules;
import com.draderel.androidvpos.recharge.bean.OilTypeBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.ShortTextWatcher;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/*
 * 1、正常情况下，充值金额大于0
 * 2、允许输入充值金额和赠送金额
 * */
public class RechargeAct extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private static final String TAG = "RechargeAct";
    private Bundle bundle;
    /**
     * Static, so the member outlives this activity instance and is shared with any code that reads
     * RechargeAct.readCardInfo. It is replaced when the card is re-read and after an oil card is
     * picked.
     */
    public static ReadCardInfo readCardInfo;//会员信息


    private Button btnCheckout;//去结算按钮
    private GridView mGridView;
    private TextView tvRuleIfo;//优惠规则描述
    private TextView tvTotalPaid;//合计（实付）
    private GridViewAdapter gridAdapter;

    private SimpleDraweeView imgHead;//会员头像
    private TextView tvName, tvCardId;//会员名字、卡号
    private ImageView imgEmpty;
    private TextView tvGone;
    private TextView tvQuickRule;//快捷规则以外的快捷输入
    private View line0, line1, line2, line3;

    private LinearLayout laySelect;//选卡

    private LinearLayout layFast;//快捷输入
    private LinearLayout layFreeEdit;//金额输入框
    private RelativeLayout layRuleInfo;//规则信息


    private EditText edtAddValue;//充值方式-自由输入
    private EditText edtGiveValue;


    private RechargeModel model;
    /**
     * Holds only the entries flagged isIsRule. Its indexes line up one-to-one with the grid items,
     * which is how a grid selection is mapped back to a rule.
     */
    private List<AddValueRules.InfoBean> ruleList = new ArrayList<>();//规则列表
    /**
     * Holds every entry returned, rule or not. CalculateMoney scans it to match a typed amount to
     * a rule.
     */
    private List<AddValueRules.InfoBean> fastList = new ArrayList<>();//快捷金额按钮数据
    /**
     * Grid labels: one per ruleList entry, optionally followed by the 其他金额 free-entry item as the
     * last element.
     */
    private List<String> items = new ArrayList<>();//优惠规则列表，用于填充GridView
    /**
     * Built in onClick and kept here so the staff request's callback and checkoutConsume can still
     * read it after the asynchronous request returns.
     */
    AddValueBean addValueBean;
    private int gasStationValueMode;//加油站充值类型，为0时显示加油卡列表


    /**
     * Set from each rules response and read by getMoney. Until the first response it is empty,
     * which matches no case and leaves amounts unchanged.
     */
    private String consumeMoneyIndexChoice = "";//金额处理方法参考Rule
    /**
     * Request code for the card re-read screen; onActivityResult matches on it.
     */
    private int CalculatorCheckout_READCARD = 3;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initData() {
        model = new RechargeModelImpl();
        // The caller must supply the intent_bundle extra holding a ReadCardInfo under that key;
        // the requests below read the member guid from it.
        bundle = getIntent().getBundleExtra("intent_bundle");
        readCardInfo = bundle.getParcelable("ReadCardInfo");
        // getRules below uses views bound in initViews, so initViews must already have run.
        // GasStationValueMode is parsed with Integer.parseInt, so a non-numeric permission value
        // throws NumberFormatException here.
        setToolbarTitle("会员充值", true);
        //请求充值规则
        getRules();

        //GasStationValueMode：加油站充值类型，0显示加油卡列表
        gasStationValueMode = Integer.parseInt(Utils.GetSubPermition(
                BaseApplication.getApplication().getmPermition(),
                "CommonPermission", "GasStationValueMode"));

        //获取加油卡列表
        if (gasStationValueMode == 0) {//0显示加油卡列表
            // Only mode 0 offers the oil card picker; choosing a card there reloads the member and
            // the rules through getOilCardInfo.
            getOilType();
        }
    }


    @Override
    protected void initViews() {
        // Binds every view used by the rule, free-entry and summary sections; the other methods
        // assume these fields are non-null.
        btnCheckout = (Button) findViewById(R.id.rulerecharge_btn_checkout);
        mGridView = (GridView) findViewById(R.id.rulerecharge_gdv);
        tvRuleIfo = (TextView) findViewById(R.id.rulerecharge_tv_ruleifo);
        tvTotalPaid = (TextView) findViewById(R.id.rulerecharge_tv_totalPaid);
        imgHead = (SimpleDraweeView) findViewById(R.id.rulerecharge_img_membershead);
        tvName = (TextView) findViewById(R.id.rulerecharge_tv_name);
        tvCardId = (TextView) findViewById(R.id.rulerecharge_tv_cardid);
        imgEmpty = (ImageView) findViewById(R.id.rulerecharge_img_empty);
        tvGone = (TextView) findViewById(R.id.tvGone);
        tvQuickRule = (TextView) findViewById(R.id.tvQuickRule);
        line0 = findViewById(R.id.line0);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);
        layFast = (LinearLayout) findViewById(R.id.layFast);
        laySelect = (LinearLayout) findViewById(R.id.laySelect);
        layFreeEdit = (LinearLayout) findViewById(R.id.layFreeEdit);

        layRuleInfo = (RelativeLayout) findViewById(R.id.layRuleInfo);
        edtAddValue = (EditText) findViewById(R.id.fastrecharge_edt_addvalue);
        edtGiveValue = (EditText) findViewById(R.id.fastrecharge_edt_givevalue);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code goes to the base class. A cancelled or data-less result keeps the
        // current member and rules.
        if (requestCode == CalculatorCheckout_READCARD) {//会员改变了
            if (resultCode == RESULT_OK && data != null) {
                // Replacing the static member and then reloading the rules (and the oil card list
                // in mode 0) refreshes the whole screen for the new card.
                readCardInfo = data.getParcelableExtra("ReadCardInfo");
                //请求充值规则
                getRules();
                //获取加油卡列表
                if (gasStationValueMode == 0) {//0显示加油卡列表
                    getOilType();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == laySelect) {//重新选卡
            // The empty Bundle carries nothing; the chosen member comes back through
            // onActivityResult under this request code.
            switchToActivityForResult(RechargeAct.this, ConsumReadCardAct.class, new Bundle(), CalculatorCheckout_READCARD);
        } else if (v == btnCheckout) {//去结算（请求优惠活动）
            // A rapid second tap is ignored, so one tap sends one staff request.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            String msg;
            //充值赠送是否存在自由输入
            if (layFast.getVisibility() == View.VISIBLE) {
                String totalpaid = tvTotalPaid.getText().toString();
                // When the comparison of the displayed total with "0" fails, the zero-amount toast
                // is shown and nothing is sent.
                if (!ArithHelper.strcompareTo(totalpaid, "0")) {
                    msg = "充值金额不能为0!";
                    ShowToast(msg);
                    return;
                }

                addValueBean = new AddValueBean();
                addValueBean.setMemberGuid(readCardInfo.getMemberGuid());
                // The typed amount passes through the rounding rule. totalPaid takes the figure
                // the add-value watcher already wrote to tvTotalPaid, which is the rounded add
                // amount without the gift.
                addValueBean.setAddValue(getMoney(edtAddValue.getText().toString()));
                addValueBean.setPlusValue(edtGiveValue.getText().toString().length() > 0 ? edtGiveValue.getText().toString() : "0");//赠送金额
                addValueBean.setMatch(false);
                addValueBean.setTotalPaid(tvTotalPaid.getText().toString());
                // Only set when CalculateMoney matched the typed amount to a rule; otherwise no
                // rule guid is sent.
                if (!TextUtils.isEmpty(matchRuleGuid)) addValueBean.setAddValueRuleGuid(matchRuleGuid);

            } else {
                // An empty total means no rule default was shown, for example when the grid had no
                // rule items.
                if (StringUtils.isEmpty(tvTotalPaid.getText().toString())) {
                    msg = "请选择充值规则!";
                    ShowToast(msg);
                    return;
                }

                addValueBean = new AddValueBean();
                addValueBean.setMemberGuid(readCardInfo.getMemberGuid());
                addValueBean.setAddValue(tvTotalPaid.getText().toString());
                addValueBean.setTotalPaid(tvTotalPaid.getText().toString());
                // The grid position indexes ruleList directly because grid items are built in
                // ruleList order. The 其他金额 item, last in the grid, makes layFast visible and so
                // never reaches this branch.
                int seclection = gridAdapter.getSeclection();
                addValueBean.setPlusValue(ruleList.get(seclection).getSendValue());
                String guid = ruleList.get(seclection).getGuid();
                addValueBean.setAddValueRuleGuid(guid);

            }
            //请求提成人员
            requestDeductInfo(model, addValueBean);
        }
    }

    /**
     * Guid of the rule CalculateMoney last matched to the typed amount; null when none matched.
     */
    private String matchRuleGuid;

    /**
     * Matches the typed add amount against fastList in order, treating empty input as "0". The
     * first entry with isMatchRule whose range check passes wins: it fills and locks the gift,
     * shows the rule text, hides the free-entry fields and returns. Each non-matching entry resets
     * the fields to free entry and the loop moves on. With no match the screen therefore ends in
     * the free-entry state with matchRuleGuid null.
     */
    private void CalculateMoney() {
        String addStr = edtAddValue.getText().toString();

        if (addStr.length() <= 0) {
            addStr = "0";
        }

        // Amounts that fail the comparison with "0", and an empty fastList, take the same reset
        // path as a non-match.
        if (ArithHelper.strcompareTo(addStr, "0")) {

            if (fastList != null && fastList.size() > 0) {

                String log = "CalculateMoney  1 : " + fastList.size() + "\t addValue=" + addStr;

                for (int i = 0; i < fastList.size(); i++) {
                    AddValueRules.InfoBean info = fastList.get(i);
                    String bean = "CalculateMoney  2  : " + info.toString();
                    // b3 and b2 are two alternative checks of the amount against the rule's
                    // minimum and maximum, built from ArithHelper comparisons; either one passing
                    // is enough.
                    boolean b3 = ArithHelper.strcompareTo2(addStr, info.getRechargeMinValue()) && ArithHelper.strcompareTo(info.getRechargeMaxValue(), addStr);
                    boolean b2 = ArithHelper.strcompareTo3(addStr, info.getRechargeMinValue()) && ArithHelper.strcompareTo3(addStr, info.getRechargeMaxValue());
                    String s = "CalculateMoney ===  :  " + info.isMatchRule() + " = " + b3 + " = " + b2;
                    if (info.isMatchRule() && (b3 || b2)) {
                        matchRuleGuid = info.getGuid();
                        //自由输入，判断是智能赠送
                        //赠送方式（1固额赠送 2比例赠送）
                        String sendmoney = "0";
                        // Model 1 uses the rule's send value as the gift. Model 2 scales the typed
                        // amount by the send value through strMul2 at scale 4. Any other model
                        // leaves the gift at 0.
                        if (info.getGiftModel() == 1) {
                            sendmoney = info.getSendValue();
                        } else if (info.getGiftModel() == 2) {
                            sendmoney = ArithHelper.strMul2(addStr, info.getSendValue(), 4);
                        }
                        edtGiveValue.setText(getMoney(sendmoney));
                        // Disabled so the gift stays at the rule's computed value while the rule
                        // matches.
                        edtGiveValue.setEnabled(false);

                        String ruleName = info.getRuleStr();
                        // Without rule text, a label is built from the rounded gift amount
                        // instead.
                        if (TextUtils.isEmpty(ruleName)) {
                            ruleName = "赠送" + getMoney(sendmoney) + "元";
                        }
                        tvRuleIfo.setText(ruleName);

                        layFast.setVisibility(View.VISIBLE);//快捷输入显示
                        layFreeEdit.setVisibility(View.GONE);//自由输入隐藏


                        tvRuleIfo.setVisibility(View.VISIBLE);

                        return;

                    } else {
                        // Clearing and re-enabling the gift lets the user type one. continue moves
                        // to the next entry, which may still match and overwrite these settings.
                        matchRuleGuid = null;
                        layFast.setVisibility(View.VISIBLE);//快捷输入显示
                        layFreeEdit.setVisibility(View.VISIBLE);//自由输入显示
                        tvRuleIfo.setVisibility(View.GONE);
                        edtGiveValue.setText("");
                        edtGiveValue.setEnabled(true);
                        continue;
                    }

                }

            } else {
                matchRuleGuid = null;
                layFast.setVisibility(View.VISIBLE);//快捷输入显示
                layFreeEdit.setVisibility(View.VISIBLE);//自由输入显示
                tvRuleIfo.setVisibility(View.GONE);
                edtGiveValue.setText("");
                edtGiveValue.setEnabled(true);
            }
        } else {
            matchRuleGuid = null;
            layFast.setVisibility(View.VISIBLE);//快捷输入显示
            layFreeEdit.setVisibility(View.VISIBLE);//自由输入显示
            tvRuleIfo.setVisibility(View.GONE);
            edtGiveValue.setText("");
            edtGiveValue.setEnabled(true);
        }
    }

    /**
     * 计算充值金额与赠送金额的合计
     */
    private void calculate() {
        String addValue = edtAddValue.getText().toString().trim();
        String plusValue = edtGiveValue.getText().toString().trim();

        if (TextUtils.isEmpty(addValue) || addValue.length() == 0) {
            addValue = "0";
        }
        if (TextUtils.isEmpty(plusValue) || plusValue.length() == 0) {
            plusValue = "0";
        }
        String incomeTotal = ArithHelper.strAdd(getMoney(ArithHelper.round(addValue, 2).toString()), getMoney(ArithHelper.round(plusValue, 2).toString()), 2);
        tvTotalPaid.setText(incomeTotal);
    }

    /**
     * 进入结算界面。
     */
    private void checkoutConsume() {
        Bundle bun = new Bundle();
        bun.putParcelable("addValueBean", addValueBean);//充值信息
        bun.putParcelable("readCardInfo", readCardInfo);//会员信息
        // CK_ADD_VALUE is the bill type this screen passes to RechargeCheckoutAct.
        bun.putInt("Billtype", Parameters.CK_ADD_VALUE);//开单类型
        switchToActivity(RechargeAct.this, RechargeCheckoutAct.class, bun);
    }

    /**
     * Applies consumeMoneyIndexChoice. The 四舍五入 cases call strDown with 0, 1 or 2 decimals (yuan,
     * jiao, fen), and the 抹零 cases call strZero with 0 or 1. Unknown or empty choices and any
     * exception return the input unchanged. A null choice makes the String switch throw
     * NullPointerException, which the catch turns into the same fallback.
     */
    private String getMoney(String money) {
        try {
            //金额处理方法（参考Rule）
            switch (consumeMoneyIndexChoice) {
                case "四舍五入到元":
                    return ArithHelper.strDown(money, 0);
                case "四舍五入到角":
                    return ArithHelper.strDown(money, 1);
                case "四舍五入到分":
                    return ArithHelper.strDown(money, 2);
                case "抹零到元":
                    return ArithHelper.strZero(money, 0);
                case "抹零到角":
                    return ArithHelper.strZero(money, 1);
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return money;
    }

    private void getOilCardInfo(String guid) {
        // Loads the member record for the chosen oil card. On success the static member is
        // replaced and the rules are reloaded for it; onError does nothing.
        model.GetOilCardInfoAfterReadCard(guid, readCardInfo.getMemberGuid(), new CallbackListener<ReadCardInfo>() {
            @Override
            public void onError() {

            }

            @Override
            public void onFail(String message) {
                dissMissDialoge();
                ShowToast(message);
            }

            @Override
            public void onSuccess(ReadCardInfo data) {
                dissMissDialoge();
                readCardInfo = data;
                //请求充值规则
                getRules();
            }
        });
    }

    private void getOilType() {
        model.GetOilCardListAfterReadCard(readCardInfo.getMemberGuid(), new CallbackListener<List<OilTypeBean>>() {
            @Override
            public void onError() {

            }

            @Override
            public void onFail(String message) {
                dissMissDialoge();
                ShowToast(message);
            }

            @Override
            public void onSuccess(List<OilTypeBean> data) {
                dissMissDialoge();
                // Only a non-empty list opens the picker; null or empty data leaves the screen as
                // it is.
                if (data != null) {
                    if (data.size() > 0) {
                        showOilTypes(data);
                    }
                }
            }
        });
    }

    private void getRules() {

        // The request is asynchronous; the lines after this call run before the response arrives.
        model.GetAllAvailableActivities(readCardInfo.getMemberGuid(), new CallbackListener<AddValueRules>() {
            @Override
            public void onSuccess(AddValueRules rules) {
                dissMissDialoge();
                List<AddValueRules.InfoBean> info = rules.getInfo();
                //分类，分为无规则与有规则两类
                ruleList.clear();
                fastList.clear();
                //fastList用于显示快捷选择的金额
                for (int i = 0; i < info.size(); i++) {
                    // Only entries flagged as rules go to ruleList and the grid, while fastList
                    // below keeps every entry for free-entry matching.
                    if (info.get(i).isIsRule()) {
                        ruleList.add(info.get(i));//有规则
                    }
                }

                fastList.addAll(info);

                String ruleSize = "onSuccess: ruleList:" + ruleList.size();
                String fastSize = "onSuccess: fastList:" + fastList.size();
                //金额处理方法（参考Rule）
                consumeMoneyIndexChoice = rules.getConsumeMoneyIndexChoice();

                //填充规则数据
                initGridView();
            }

            @Override
            public void onFail(String message) {
                dissMissDialoge();
                showMsg(message);
            }

            @Override
            public void onError() {

            }
        });
        //设置会员数据
        initMemberInfo(readCardInfo);

        // The member header and the click listeners use the current readCardInfo straight away,
        // without waiting for the rules response.
        btnCheckout.setOnClickListener(this);
        laySelect.setOnClickListener(this);

        initFastRules();
    }

    //充值方式1 快捷赠送
    private void initFastRules() {

        //充值方式2-自由输入
        edtAddValue.addTextChangedListener(new ShortTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // A leading dot clears the field. The resulting empty text fires this watcher
                // again, which resets the total to 0.00.
                String value = editable.toString();
                if (value.startsWith(".")) {
                    edtAddValue.setText("");
                    return;
                }

                if (value.length() == 0) {
                    tvTotalPaid.setText("0.00");
                } else {
                    //按小点 分割成两段
                    String[] valueStr = value.split("\\.");
                    // Caps input at two decimals. "12.345" splits into "12" and "345"; the
                    // fraction is too long, so the field is reset to ArithHelper.down(value, 2).
                    // That re-fires this watcher with the shortened text, and this pass stops.
                    if (valueStr.length > 1 && valueStr[1].length() > 2) {
                        //处理多余小数点后面位数
                        String down = ArithHelper.down(value, 2).toString();
                        edtAddValue.setText(down);
                        // Keeps the cursor at the end after the text is replaced.
                        edtAddValue.setSelection(down.length());
                        ShowToast("只能输入小数点后两位");
                        return;
                    }
                    // tvTotalPaid shows the typed add amount rounded to two places and then by the
                    // money rule; the gift is not added in.
                    tvTotalPaid.setText(getMoney(ArithHelper.round(value, 2).toString()));
                }
                // Runs after every accepted change, including the empty case, to re-match a rule
                // for the new amount.
                CalculateMoney();
            }
        });
        edtGiveValue.addTextChangedListener(new ShortTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Same leading-dot and two-decimal guards as the add field. Gift changes update
                // neither the total nor the rule match.
                String value = editable.toString();
                if (value.startsWith(".")) {
                    edtGiveValue.setText("");
                    return;
                }
                if (value.length() != 0) {
                    //按小点 分割成两段
                    String[] valueStr = value.split("\\.");
                    if (valueStr.length > 1 && valueStr[1].length() > 2) {
                        //处理多余小数点后面位数
                        String down = ArithHelper.down(value, 2).toString();
                        edtGiveValue.setText(down);
                        edtGiveValue.setSelection(down.length());
                        ShowToast("只能输入小数点后两位");
                    }
                }
            }
        });

    }

    private void initGridView() {
        items.clear();
        for (int i = 0; i < ruleList.size(); i++) {
            // Each label is the rule's minimum recharge value cut to two decimals.
            items.add(ArithHelper.down(ruleList.get(i).getRechargeMinValue() + "", 2).toString());
        }

        //是否允许充值自由输入
        boolean isManualAddValue = Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication()
                .getmPermition(), "Parameter", "IsManualAddValue"));

        // Boolean.valueOf yields true only for "true" in any letter case, so any other permission
        // value hides the 其他金额 item.
        if (isManualAddValue) {
            items.add("其他金额");
        }


        gridAdapter = new GridViewAdapter(RechargeAct.this, items);
        mGridView.setAdapter(gridAdapter);
        mGridView.setOnItemClickListener(this);

        // With no items at all, the rule section is hidden and the empty image and text are shown
        // instead.
        boolean isEmpty = items.size() == 0;
        line0.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        line1.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        line2.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        line3.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        tvQuickRule.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        layRuleInfo.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);

        laySelect.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);

        imgEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        tvGone.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        mGridView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        // When the free-entry item is the only one, the entry fields show from the start and no
        // rule is preselected. Otherwise the first rule becomes the default.
        boolean isOther = items.size() == 1 && items.get(0).equals("其他金额");
        layFast.setVisibility(isOther ? View.VISIBLE : View.GONE);
        tvRuleIfo.setVisibility(isOther ? View.GONE : View.VISIBLE);

        String isManual = "initGridView: isManualAddValue=" + isManualAddValue;
        String size = "initGridView: items.size()=" + items.size();
        String showGirdView = "initGridView: isManual=" + isOther;

        if (!isOther) {
            setInfo(0);//让数据默认到第一行
        }
    }

    //会员信息
    private void initMemberInfo(ReadCardInfo readCardInfo) {
        // A null image path leaves the head view unchanged.
        if (readCardInfo.getImagePath() != null) {
            imgHead.setImageURI(Uri.parse(readCardInfo.getImagePath()));//设置头像
        }
        tvName.setText(readCardInfo.getTrueName());//设置名字
        tvCardId.setText(readCardInfo.getMemberGroupName() + " NO." + readCardInfo.getCardId());//设置卡号
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only the last grid item labelled 其他金额 counts as free entry; any other position is a rule
        // index into ruleList.
        boolean isManual = (position == items.size() - 1) && items.get(position).equals("其他金额");
        layFast.setVisibility(isManual ? View.VISIBLE : View.GONE);
        tvRuleIfo.setVisibility(isManual ? View.GONE : View.VISIBLE);
        gridAdapter.setSeclection(position);
        gridAdapter.notifyDataSetChanged();

        if (isManual) {//选中自由输入
            // Clearing the add field fires its watcher, which resets the total and reruns rule
            // matching before the total is set to 0 below.
            edtAddValue.setText("");
            edtGiveValue.setText("");
            edtGiveValue.setEnabled(true);
            tvTotalPaid.setText("0");
            layFreeEdit.setVisibility(View.VISIBLE);
            tvRuleIfo.setVisibility(View.GONE);
        } else {
            setInfo(position);
        }
    }

    //设置规则信息
    private void setInfo(int position) {
        //判断规则的中奖范围
        if (ruleList.size() >= position + 1) {
            // Positions beyond ruleList leave the text and the total unchanged. The total becomes
            // the rule's minimum recharge value cut to two decimals.
            tvRuleIfo.setText(ruleList.get(position).getRuleStr());//设置规则描述
            tvTotalPaid.setText(ArithHelper.down(ruleList.get(position).getRechargeMinValue() + "", 2).toString());//设置充值金额
        }
    }

    // deduct
    private PopDialoge popDialoge;
    /**
     * Fields for the commission staff dialog, rebound each time showDeductPopWindow opens it.
     */
    private View popview;
    private TextView tvPrevious, tvDTitle, tvNext;

    private View layBody;
    private PullToRefreshListView lv;
    private Button btn;
    private EditText et;
    DeductAdapter mAdapter;

    /**
     * 这里做一下预处理。如果 提点员工小于1时，直接跳转到下一步结算界面 否则显示选择提点员工摊
     * 含选择提点员工摊窗口的处理逻辑
     */
    private void showDeductPopWindow(AddValueBean addValueBean, List<DeductStaff.ListBean> reducemonOyList) {
        //如果表示 提点员工小于1 直接跳转到下一步结算界面 否则显示选择提点员工摊
        if (reducemonOyList.size() == 0) {
            checkoutConsume();//去结算
            return;
        }

        // A new dialog and adapter are built on each call; mAdapter is kept for the search field's
        // watcher.
        popDialoge = new PopDialoge(RechargeAct.this, R.layout.deduct_v2_dialoge, R.style.PopDialoge);
        popview = popDialoge.getView();

        tvPrevious = (TextView) popview.findViewById(R.id.tvPrevious);
        tvDTitle = (TextView) popview.findViewById(R.id.tvTitle);
        tvNext = (TextView) popview.findViewById(R.id.tvNext);


        layBody = popview.findViewById(R.id.layBody);
        lv = (PullToRefreshListView) popview.findViewById(R.id.lv);
        btn = (Button) popview.findViewById(R.id.btn);
        et = (EditText) popview.findViewById(R.id.et);

        PopViewClick click = new PopViewClick();
        tvPrevious.setOnClickListener(click);
        tvNext.setOnClickListener(click);
        btn.setOnClickListener(click);

        et.addTextChangedListener(new ShortTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each change to the search text is trimmed and passed to mAdapter.fresh.
                String letter = s.toString().trim();

                if (mAdapter != null) {
                    mAdapter.fresh(letter);
                }
            }
        });

        // dialogIdx is the staff count minus two and is handed to UIUtils.setDialog together with
        // the list view.
        final int dialogIdx = reducemonOyList.size() - 2;
        tvDTitle.setText("选择提成人");
        btn.setText("确定");
        // Single-page dialog: the previous and next controls and layBody are hidden, leaving the
        // list and the confirm button.
        tvPrevious.setVisibility(View.GONE);
        tvNext.setVisibility(View.GONE);
        layBody.setVisibility(View.GONE);


        DeductStaff staff = new DeductStaff();
        // The staff holder gets the add amount in its goodsitemguid field along with the staff
        // list; the adapter also receives the recharge bean.
        staff.setGoodsitemguid(addValueBean.getAddValue());
        staff.setList(reducemonOyList);
        mAdapter = new DeductAdapter(RechargeAct.this, false, staff, addValueBean, 3);

        lv.setAdapter(mAdapter);
        ListView mListView = lv.getRefreshableView();
        registerForContextMenu(mListView);
        // Pull-to-refresh is turned off, so the list behaves as a plain list.
        lv.setMode(PullToRefreshBase.Mode.DISABLED);


        String s = "showDeductPopWindow: " + dialogIdx;
        UIUtils.setDialog(RechargeAct.this, popDialoge, mListView, dialogIdx);
        popDialoge.show();
    }

    class PopViewClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only the confirm button acts: it closes the dialog if it is showing and then
            // proceeds to checkout.
            if (v == btn) {//确认
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (popDialoge != null && popDialoge.isShowing()) {
                    popDialoge.dismiss();
                }
                checkoutConsume();//结算
            }
        }
    }

    /**
     * 加油站选择加油卡列表
     */
    private void showOilTypes(final List<OilTypeBean> oilTypeBeans) {

        // The dialog cannot be dismissed by touching outside it. Picking a card loads that card's
        // member data, while closing keeps the current member.
        final OilTypesChooseDialog oilTypesChooseDialog = new OilTypesChooseDialog(
                context).builder();

        OilTypesAdapter adapter = new OilTypesAdapter(this, oilTypeBeans);
        oilTypesChooseDialog.setOilTypes(adapter);

        oilTypesChooseDialog.setOnClickListener(new OilTypesChooseDialog.OnClickListener() {
            @Override
            public void onItemClick(int pos) {
                getOilCardInfo(oilTypeBeans.get(pos).getGuid());
                oilTypesChooseDialog.dismiss();
            }

            @Override
            public void onClose() {
                oilTypesChooseDialog.dismiss();
            }
        });
        oilTypesChooseDialog.setCanceledOnTouchOutside(false);
        oilTypesChooseDialog.show();
    }


    /**
     * Stores the bean and asks the model for commission staff for the add amount. It then opens
     * the staff dialog, or goes straight to checkout when the list is empty; onError does nothing,
     * leaving the screen in place.
     */
    public void requestDeductInfo(RechargeModel model, final AddValueBean addValueBean) {
        this.addValueBean = addValueBean;
        model.GetAddValueDeductStaff(addValueBean.getAddValue(), new CallbackListener<List<DeductStaff.ListBean>>() {

            @Override
            public void onError() {

            }

            @Override
            public void onFail(String message) {
                dissMissDialoge();
                showMsg(message);
            }

            @Override
            public void onSuccess(List<DeductStaff.ListBean> data) {
                showDeductPopWindow(RechargeAct.this.addValueBean, data);
            }
        });

    }
}
