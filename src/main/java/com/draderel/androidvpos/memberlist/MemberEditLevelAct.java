/*
 * Moves a member to another member group (level), with a paid amount, a remark and message/gift
 * flags. initData reads the member from the intent bundle and loads the group list. The level
 * popup then sets tvNewLevel, selectIndex and the price shown in tvMoney. On submit, the change
 * either goes straight to the server through submintLevel with zero money, or goes through
 * requestDeductInfo, a deduct-staff picker and checkoutConsume, which hands an EditMemberGroupInfo
 * to ModifyMemberCheckoutAct. Fields such as list, selectIndex, registerBean and hasDeductData
 * carry state between these asynchronous steps, so the group list must load before a level can be
 * picked.
 */
package com.draderel.androidvpos.memberlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.a1card1uilib.customeView.PopDialoge;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.addcount.adapter.DeductAdapter;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.checkout.RemarksAct;
import com.draderel.androidvpos.checkout.money.Parameters;
import com.draderel.androidvpos.consume.bean.DeductStaff;
import com.draderel.androidvpos.memberlist.bean.EditMemberGroupInfo;
import com.draderel.androidvpos.memberlist.bean.MemberDetailBean;
import com.draderel.androidvpos.register.RegisterModel;
import com.draderel.androidvpos.register.RegisterModelImpl;
import com.draderel.androidvpos.register.bean.MemberGroupAndExtension;
import com.draderel.androidvpos.register.bean.MemberGroupLevel;
import com.draderel.androidvpos.register.bean.RegisterBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.ShortTextWatcher;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.httputil.JsonMessage;
import com.draderel.androidvpos.widget.LevelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberEditLevelAct extends BaseActivity implements View.OnClickListener {
    private TextView tvOldLevel;
    private TextView tvNewLevel;
    private EditText tvMoney;
    private EditText et;

    private TextView tvRemarks;
    private CheckBox cbMessage;
    private CheckBox cbReward;
    private RelativeLayout rlMessage;
    private RelativeLayout rlReward;
    private RelativeLayout rlRemarks;
    private RelativeLayout rlLevel;
    private Button btnSubmit;
    /**
     * Request code for RemarksAct; onActivityResult matches it with the literal case 1, so both
     * must stay equal.
     */
    private static int MemberEditLevel_REMARKS = 1;
    private RegisterModel registerModel;
    /**
     * Member groups from GetMemberGroupAndExtension. It is null until that load succeeds, and
     * showLevelDialoge does nothing while it is null; selectIndex indexes into it.
     */
    private List<MemberGroupLevel> list;
    private PopDialoge popDialogeD;
    private View popviewD;
    private TextView tvPrevious;
    private TextView tvDTitle;
    private TextView tvNext;
    private Button btn;
    private View layBody;
    private PullToRefreshListView lv;
    /**
     * Empty bean created in initData and handed to DeductAdapter; checkoutConsume reads the deduct
     * staff guid from this same object.
     */
    private RegisterBean registerBean;
    DeductAdapter mAdapter;
    private EditMemberGroupInfo editMemberGroupInfo;
    private MemberDetailBean memberDetailBean;
    private MemberListModel memberListModel;
    private String memberGuid;
    private LevelView levelBuilder;
    /**
     * -1 means no level chosen; submit stops with a toast until the level popup's dismiss handler
     * sets a real index.
     */
    private int selectIndex = -1;

    /**
     * Set by showDeductPopWindow: false when the server returned no deduct staff, which lets
     * checkoutConsume skip the required-staff check.
     */
    private boolean hasDeductData = true;

    /**
     * Builds the checkout request and opens ModifyMemberCheckoutAct. It is reached from the staff
     * dialog's confirm button, or directly when the staff list came back empty.
     */
    private void checkoutConsume() {
        String deductpriv = Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "AddMember", "RegisterDeductStaffMust");
        // Boolean.valueOf(String) is true only for "true" in any case, so a missing or different
        // permission value makes the staff optional.
        boolean isDeductStaffMust = Boolean.valueOf(deductpriv);

        if(hasDeductData && isDeductStaffMust){
            if (TextUtils.isEmpty(registerBean.getDeductStaffGuid())){
                Toast.makeText(MemberEditLevelAct.this,"请选择提成人" , Toast.LENGTH_LONG).show();
                // Reopens the staff picker instead of continuing, so checkout cannot start without
                // a staff while the permission demands one.
                requestDeductInfo();
                return;
            }
        }

        String paidMoney = tvMoney.getText().toString().trim();
        editMemberGroupInfo = new EditMemberGroupInfo();
        editMemberGroupInfo.setDeductStaffGuid(registerBean.getDeductStaffGuid());
        // selectIndex is at least 0 here because submit returns early while it is -1.
        editMemberGroupInfo.setMemberGroupGuid(list.get(selectIndex).getGuid());
        editMemberGroupInfo.setMemberGuid(memberGuid);
        editMemberGroupInfo.setPaidMoney(paidMoney);
        String remark = tvRemarks.getText().toString();
        if(!TextUtils.isEmpty(remark)){
            editMemberGroupInfo.setUpgradeMeno(remark);
        }
        editMemberGroupInfo.setSendGift(cbReward.isChecked());
        editMemberGroupInfo.setSendMsg(cbMessage.isChecked());

        Bundle bundleNew = new Bundle();
        // Billtype marks this checkout as a member modification; both beans travel as Parcelables.
        bundleNew.putInt("Billtype", Parameters.CK_MODIFY_MEMBER);
        bundleNew.putParcelable("memberDetailBean", memberDetailBean);
        bundleNew.putParcelable("editMemberGroupInfo", editMemberGroupInfo);
        switchToActivity(MemberEditLevelAct.this, ModifyMemberCheckoutAct.class, bundleNew);
    }


    /**
     * Loads the groups behind a progress dialog; on success stores them and shows the member's
     * current group name. Errors only show a message and leave list null, so the level picker
     * stays inert.
     */
    private void getMemberGroupList() {
        showDialoge("加载中...", false);
        registerModel.GetMemberGroupAndExtension(new CallbackListener<MemberGroupAndExtension>() {
            @Override
            public void onError() {
                dissMissDialoge();
                showMsg("加载失败，请重试");
            }

            @Override
            public void onSuccess(MemberGroupAndExtension bean) {
                dissMissDialoge();
                list = bean.getMembergrouplist();
                tvOldLevel.setText(memberDetailBean.getMemberGroupName());
            }

            @Override
            public void onFail(String errorMsg) {
                dissMissDialoge();
                showMsg(errorMsg);
            }
        });
    }

    /**
     * Shared listener for the staff dialog. Only the confirm button acts; previous and next are
     * hidden and their clicks fall through.
     */
    class PopViewClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (view == btn) {
                // Double-click guard keeps two checkout screens from being opened by one tap.
                if (Utils.isFastDoubleClick()) {
                    return;
                }

                if (popDialogeD != null && popDialogeD.isShowing()) {
                    popDialogeD.dismiss();
                }

                checkoutConsume();
            }
        }
    }


    /**
     * Shows the deduct-staff picker for the given list, or goes straight to checkout when the list
     * is empty.
     */
    private void showDeductPopWindow(RegisterBean registerBean, final List<DeductStaff.ListBean> deductInfo) {
        if (deductInfo.size() == 0) {
            hasDeductData = false;
            checkoutConsume();
            return;
        }
        hasDeductData = true;
        // Each call builds a new dialog and overwrites the view fields from any earlier call.
        popDialogeD = new PopDialoge(this, R.layout.deduct_v2_dialoge, R.style.PopDialoge);
        popviewD = popDialogeD.getView();
        tvPrevious = (TextView) popviewD.findViewById(R.id.tvPrevious);
        tvDTitle = (TextView) popviewD.findViewById(R.id.tvTitle);
        tvNext = (TextView) popviewD.findViewById(R.id.tvNext);
        layBody = popviewD.findViewById(R.id.layBody);
        lv = (PullToRefreshListView) popviewD.findViewById(R.id.lv);
        btn = (Button) popviewD.findViewById(R.id.btn);
        et = (EditText) popviewD.findViewById(R.id.et);

        PopViewClick popClick = new PopViewClick();
        tvPrevious.setOnClickListener(popClick);
        tvNext.setOnClickListener(popClick);
        btn.setOnClickListener(popClick);


        // Typing in the search box filters the adapter by the trimmed text; the null check covers
        // edits before the adapter exists.
        et.addTextChangedListener(new ShortTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString().trim();
                if (mAdapter != null) {
                    mAdapter.fresh(key);
                }
            }
        });

        // Passed with the list view to UIUtils.setDialog; for example, 7 staff give a count of 5.
        int count = deductInfo.size() - 2;
        tvDTitle.setText("选择提成人");
        btn.setText("确定");
        // The paging header and body are hidden, so the dialog shows only the staff list and
        // confirm button.
        tvPrevious.setVisibility(View.GONE);
        tvNext.setVisibility(View.GONE);
        layBody.setVisibility(View.GONE);

        DeductStaff deductStaff = new DeductStaff();
        // The adapter gets the staff list wrapped in a DeductStaff keyed by registerBean's group
        // id, plus registerBean itself.
        deductStaff.setGoodsitemguid(registerBean.getMemberGroupId());
        deductStaff.setList(deductInfo);
        mAdapter = new DeductAdapter(this, true, deductStaff, registerBean, 5);
        lv.setAdapter(mAdapter);
        ListView listView = lv.getRefreshableView();
        registerForContextMenu(listView);
        // Pull-to-refresh is disabled because the list is loaded once per request.
        lv.setMode(PullToRefreshBase.Mode.DISABLED);

        UIUtils.setDialog(this, popDialogeD, listView, count);

        popDialogeD.show();

    }

    /**
     * Shows the level popup at the bottom of the main layout. It is built once from the group
     * names and reused on later taps.
     */
    private void showLevelDialoge() {
        if (list == null)
            return;
        if (levelBuilder == null) {
            List<String> nameList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                nameList.add(list.get(i).getGroupName());
            }
            levelBuilder = new LevelView(this, nameList, tvNewLevel);
            levelBuilder.setFocusable(true);
            levelBuilder.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The popup's index becomes selectIndex. The new group's guid is written into
                    // memberDetailBean, which requestDeductInfo later uses to fetch staff for the
                    // new level. An empty card price shows "0"; otherwise the price is formatted
                    // by ArithHelper.show.
                    selectIndex = levelBuilder.getSelectIndex();
                    String cardPrice = list.get(selectIndex).getCardPrice();
                    memberDetailBean.setMemberGroupGuid(list.get(selectIndex).getGuid());
                    if (TextUtils.isEmpty(cardPrice)) {
                        tvMoney.setText("0");
                    } else {
                        tvMoney.setText(ArithHelper.show(cardPrice));
                    }
                    // Undoes the 0.7 dimming applied before the popup was shown.
                    backgroundAlpha(1f);
                }
            });
        }

        backgroundAlpha(0.7f);
        levelBuilder.showAtLocation((View) findViewById(R.id.memberedit_level_main),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }


    /**
     * Sends the level change straight to modifyMemberGroup without the checkout screen. Submit
     * calls it with "0" and "" when no payment is due; upgradeMeno and deductStaffGuid are sent
     * only when non-empty.
     */
    private void submintLevel(String paidMoney, String deductStaffGuid) {
        showDialoge("修改中...", false);
        Map<String, Object> params = new HashMap<>();
        // Uses memberDetailBean's guid, while checkoutConsume uses memberGuid from the intent.
        params.put("memberGuid", memberDetailBean.getGuid());
        params.put("memberGroupGuid", list.get(selectIndex).getGuid());

        String remark = tvRemarks.getText().toString();
        if (!TextUtils.isEmpty(remark)) {
            params.put("upgradeMeno", remark);
        }

        if (!TextUtils.isEmpty(deductStaffGuid)) {
            params.put("deductStaffGuid", deductStaffGuid);
        }


        params.put("paidMoney", paidMoney);
        params.put("isSendMsg", cbMessage.isChecked());
        params.put("isSendGift", cbReward.isChecked());

        memberListModel.modifyMemberGroup(params, new CallbackListener<JsonMessage>() {
            @Override
            public void onError() {
                dissMissDialoge();
                ShowToast("修改失败，请重试");
            }

            @Override
            public void onSuccess(JsonMessage bean) {
                dissMissDialoge();
                ShowToast(bean.getMessage());

                // Returns RESULT_OK with the incoming intent and closes the screen.
                Intent intent = getIntent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFail(String errorMsg) {
                dissMissDialoge();
                ShowToast(errorMsg);

            }
        });
    }

    @Override
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_memberedit_level;
    }

    @Override
    protected void initData() {
        registerModel = new RegisterModelImpl();
        memberListModel = new MemberListModelImpl();

        Bundle bundleNew = getIntent().getBundleExtra("intent_bundle");
        memberDetailBean = bundleNew.getParcelable("memberDetailBean");
        memberGuid = bundleNew.getString("memberGuid");

        registerBean = new RegisterBean();
        getMemberGroupList();
    }

    @Override
    protected void initViews() {
        setToolbarTitle("修改级别", true);

        tvOldLevel = (TextView) findView(R.id.memberedit_level_tv_odllevel);
        tvNewLevel = (TextView) findView(R.id.memberedit_level_tv_newlevel);
        tvMoney = (EditText) findView(R.id.memberedit_level_tv_money);
        tvRemarks = (TextView) findView(R.id.memberedit_level_tv_remarks);
        cbMessage = (CheckBox) findView(R.id.memberedit_level_cb_message);
        cbReward = (CheckBox) findView(R.id.memberedit_level_cb_reward);
        rlMessage = (RelativeLayout) findView(R.id.memberedit_level_rl_message);
        rlReward = (RelativeLayout) findView(R.id.memberedit_level_rl_reward);
        rlRemarks = (RelativeLayout) findView(R.id.memberedit_level_rl_remarks);
        rlLevel = (RelativeLayout) findView(R.id.memberedit_level_rl_levle);
        btnSubmit = (Button) findView(R.id.memberedit_level_btn_submit);


        rlMessage.setOnClickListener(this);
        rlReward.setOnClickListener(this);
        rlRemarks.setOnClickListener(this);
        rlLevel.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    /**
     * Only the remarks request is handled; a RESULT_OK result replaces the remark text with the
     * "remarks" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    String content = data.getStringExtra("remarks");
                    tvRemarks.setText(content);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Tapping a row toggles its check box. The remarks row opens RemarksAct prefilled with the
     * current text, and the level row opens the level popup.
     */
    @Override
    public void onClick(View view) {
        if (view == rlMessage) {
            cbMessage.setChecked(!cbMessage.isChecked());
        } else if (view == rlReward) {
            cbReward.setChecked(!cbReward.isChecked());
        } else if (view == rlRemarks) {
            Bundle bundle = new Bundle();
            bundle.putString("content", tvRemarks.getText().toString());
            switchToActivityForResult(this, RemarksAct.class, bundle, MemberEditLevel_REMARKS);
        } else if (view == rlLevel) {
            // Closes the soft keyboard before the level popup is shown.
            Utils.closeSoftInput(this, rlLevel);
            showLevelDialoge();
        } else if (view == btnSubmit) {
            if (Utils.isFastDoubleClick()) {
                return;
            }

            if (selectIndex == -1) {
                ShowToast("请选择修改级别");
                return;
            }
            final String paidMoney = tvMoney.getText().toString().trim();
            if (TextUtils.isEmpty(paidMoney)) {
                ShowToast("不能为空");
                return;
            } else {
                // When ArithHelper.strcompareTo(paidMoney, "0") returns true, the flow goes
                // through staff selection and the checkout screen. Otherwise the change is
                // submitted directly with "0" and no staff, whatever amount was typed.
                if (ArithHelper.strcompareTo(paidMoney, "0")){
                    requestDeductInfo();
                } else {
                    submintLevel("0", "");
                }


            }
        }
    }

    /**
     * Fetches deduct staff for memberDetailBean's current group guid, which after a level pick is
     * the new group. Success opens the picker; failure only shows a message, so submit must be
     * tapped again.
     */
    public void requestDeductInfo() {
        showDialoge("加载提成人...", false);
        registerModel.GetMemberRegisterDeductStaff(memberDetailBean.getMemberGroupGuid(), new CallbackListener<List<DeductStaff.ListBean>>() {
            @Override
            public void onError() {
                dissMissDialoge();
                showMsg("加载失败，请重试");
            }

            @Override
            public void onSuccess(List<DeductStaff.ListBean> bean) {
                dissMissDialoge();
                showDeductPopWindow(registerBean, bean);
            }

            @Override
            public void onFail(String errorMsg) {
                dissMissDialoge();
                showMsg(errorMsg);
            }
        });
    }
}
