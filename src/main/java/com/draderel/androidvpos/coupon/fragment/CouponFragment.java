/*
 * Shows one coupon, or a batch of group-buy coupons, for redemption at the till and then submits
 * that redemption. setData stores the CouponBean, and initCoupon draws the first entry: its type
 * header, face value, usage threshold, validity and title. It also binds a quantity stepper to
 * that entry's enabled count, and for group-buy coupons it lists every entry with a checkbox. The
 * confirm button opens a dialog that leads to gotoVerify, which adds a member-password step when a
 * member card is set and the permission asks for one. Verify then builds the request from count,
 * the checked entries and type, hands it to the host VerificationAct, and on success opens the
 * notice screen.
 */
package com.draderel.androidvpos.coupon.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.AlertDialog;
import com.draderel.androidvpos.base.BaseAdapter.CommonAdapter;
import com.draderel.androidvpos.base.BaseAdapter.ViewHolder;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.BaseFragment;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.checkout.CheckoutModel;
import com.draderel.androidvpos.checkout.CheckoutModelImpl;
import com.draderel.androidvpos.coupon.VerificationAct;
import com.draderel.androidvpos.coupon.VerificationNoticeAct;
import com.draderel.androidvpos.coupon.bean.CouponBean;
import com.draderel.androidvpos.coupon.bean.VerificationCouponBean;
import com.draderel.androidvpos.readcard.bean.ReadCardInfo;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.EditUtils;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.ShortTextWatcher;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.widget.NoScrollListview;
import com.draderel.androidvpos.widget.TimeButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponFragment extends BaseFragment implements View.OnClickListener {
    private TextView tvType;
    private TextView tvCommon;
    private TextView tvCash;
    private TextView tvReduce;
    private TextView tvDiscount;
    private TextView tvValue;
    private TextView tvTitle;
    private TextView tvEnabledCount;
    private TextView tvMinValue;
    private TextView tvCycle;
    private RelativeLayout rlType;
    private LinearLayout llValue;
    private RelativeLayout rlPlus;
    private EditText tvCount;
    private ImageView imgRemove;
    private ImageView imgAdd;
    private Button btnConfirm;//提交核销

    private CouponBean couponBean;
    private CheckoutModel checkoutModel;
    private ReadCardInfo readCardInfo;//会员信息
    /**
     * Quantity to redeem, kept in step with tvCount by the stepper buttons and countWatcher; it is
     * reset to 1 for each newly drawn coupon and becomes 0 when the field is emptied.
     */
    private int count = 1;
    private ShortTextWatcher countWatcher;
    /**
     * Bill type sent to the notice screen: 9 for coupon types "1" to "4", 21 for group-buy and 20
     * for game coupons; an unmatched type leaves the previous value.
     */
    private int type;//核销单类型

    private LinearLayout lineRecy;
    NoScrollListview listview;
    private CommonAdapter<CouponBean.InfoBean> commonAdapter;
    private List<CouponBean.InfoBean> mList=new ArrayList<>();
    @Override
    protected View initView() {
        checkoutModel = new CheckoutModelImpl();
        View view = View.inflate(mActivity, R.layout.fragment_verification_coupon, null);
        tvType = (TextView) view.findViewById(R.id.coupon_tv_type);
        tvCommon = (TextView) view.findViewById(R.id.coupon_tv_common);
        tvCash = (TextView) view.findViewById(R.id.coupon_tv_cash);
        tvReduce = (TextView) view.findViewById(R.id.coupon_tv_reduce);
        tvDiscount = (TextView) view.findViewById(R.id.coupon_tv_discount);
        tvValue = (TextView) view.findViewById(R.id.coupon_tv_value);
        tvTitle = (TextView) view.findViewById(R.id.coupon_tv_title);
        tvEnabledCount = (TextView) view.findViewById(R.id.coupon_tv_enabledcount);
        tvMinValue = (TextView) view.findViewById(R.id.coupon_tv_minvalue);
        tvCycle = (TextView) view.findViewById(R.id.coupon_tv_cycle);
        rlType = (RelativeLayout) view.findViewById(R.id.coupon_rl_type);
        llValue = (LinearLayout) view.findViewById(R.id.coupon_ll_value);
        rlPlus = (RelativeLayout) view.findViewById(R.id.coupon_rl_plus);
        tvCount = (EditText) view.findViewById(R.id.coupon_tv_count);
        imgRemove = (ImageView) view.findViewById(R.id.coupon_iv_remove);
        imgAdd = (ImageView) view.findViewById(R.id.coupon_iv_add);
        btnConfirm = (Button) view.findViewById(R.id.coupon_btn_confirm);
        lineRecy= (LinearLayout) view.findViewById(R.id.verification_coupon_list);
        listview= (NoScrollListview) view.findViewById(R.id.couponfrag_verifiation_recyle);
        return view;
    }

    /**
     * Wires the three buttons, then draws any coupon that setData stored before the view existed.
     */
    @Override
    protected void initData() {
        super.initData();
        btnConfirm.setOnClickListener(this);
        imgAdd.setOnClickListener(this);
        imgRemove.setOnClickListener(this);
        initCoupon();
    }

    /**
     * Redraws every coupon-dependent view from couponBean's first entry. Any exception is caught
     * and printed, which stops setup part-way, so the confirm button is re-enabled only when all
     * steps below complete.
     */
    private void initCoupon() {
        try {
            if (couponBean == null || couponBean.getInfo() == null || couponBean.getInfo().get(0) == null) {
                return;
            }
            count = 1;
            // The old watcher captured the previous coupon's entry, so it is removed before the
            // reset to "1" to stop it clamping against a stale enabled count.
            if (countWatcher != null) {
                tvCount.removeTextChangedListener(countWatcher);
            }
            tvCount.setText(String.valueOf(1));//初始化核销数量为1
            final CouponBean.InfoBean infoBean = couponBean.getInfo().get(0);
            String couponType = infoBean.getCouponType();
            // With at most one usable coupon the count label and the plus/minus row are hidden, so
            // only the preset quantity of 1 can be submitted.
            if (infoBean.getEnabledCount() <= 1) {
                tvEnabledCount.setVisibility(View.GONE);
                rlPlus.setVisibility(View.GONE);
            } else {
                tvEnabledCount.setText(infoBean.getEnabledCount() + "张可用");
                tvEnabledCount.setVisibility(View.VISIBLE);
                rlPlus.setVisibility(View.VISIBLE);
            }
            // Keeps count equal to the typed quantity. Empty text counts as "0", so count becomes
            // 0. A value over the limit is replaced by the enabled count, and that setText runs
            // this watcher again with the capped text. Text that parseInt cannot read is caught
            // and leaves count unchanged.
            countWatcher = new ShortTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    final int maxEnabledCount = infoBean.getEnabledCount();
                    try {
                        String center = editable.toString();
                        if (TextUtils.isEmpty(center)) {
                            center = "0";
                        }
                        // The branch taken when strcompareTo returns true treats the typed value
                        // as over the enabled count. For example, typing 9 with 5 usable coupons
                        // shows the toast and resets the field and count to 5.
                        if (ArithHelper.strcompareTo(center, maxEnabledCount + "")) {
                            ShowToast("超出最大值");
                            if (tvCount != null) {
                                tvCount.setText(maxEnabledCount + "");
                                // Selecting the capped text lets the next keystroke replace it
                                // instead of appending to it.
                                tvCount.selectAll();
                            }
                            count = maxEnabledCount;
                        } else {
                            count = Integer.parseInt(center);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            tvCount.addTextChangedListener(countWatcher);
            LogUtils.i("------>>> couponType  = "+couponType);
            // Coupon types "1" to "4" arrive as codes, while group-buy and game coupons arrive as
            // display text, which is also written into the header.
            switch (couponType) {
                case "1"://普通券

                    rlType.setBackground(UIUtils.getDrawable(R.mipmap.green_head));
                    tvCommon.setText("普通券");
                    tvCommon.setVisibility(View.VISIBLE);
                    tvType.setVisibility(View.GONE);
                    llValue.setVisibility(View.GONE);
                    type = 9;

                    break;
                case "2"://代金券

                    rlType.setBackground(UIUtils.getDrawable(R.mipmap.blue_head));
                    tvType.setText("代金券");
                    tvCommon.setVisibility(View.GONE);
                    tvType.setVisibility(View.VISIBLE);
                    llValue.setVisibility(View.VISIBLE);
                    tvCash.setVisibility(View.VISIBLE);
                    tvReduce.setVisibility(View.GONE);
                    tvDiscount.setVisibility(View.GONE);
                    tvValue.setText(Utils.deductZeroAndPoint(infoBean.getCouponValue()));
                    type = 9;

                    break;
                case "3"://折扣券

                    rlType.setBackground(UIUtils.getDrawable(R.mipmap.red_head));
                    tvType.setText("折扣券");
                    tvCommon.setVisibility(View.GONE);
                    tvType.setVisibility(View.VISIBLE);
                    llValue.setVisibility(View.VISIBLE);
                    tvCash.setVisibility(View.GONE);
                    tvReduce.setVisibility(View.GONE);
                    tvDiscount.setVisibility(View.VISIBLE);
                    // The stored discount value is multiplied by ten before display, so a stored
                    // 0.85 is shown as 8.5.
                    tvValue.setText(Utils.deductZeroAndPoint(ArithHelper.mul(infoBean.getCouponValue(), "10").toString()));
                    type = 9;

                    break;
                case "4"://直降券

                    rlType.setBackground(UIUtils.getDrawable(R.mipmap.yellow_head));
                    tvType.setText("直降券");
                    tvCommon.setVisibility(View.GONE);
                    tvType.setVisibility(View.VISIBLE);
                    llValue.setVisibility(View.VISIBLE);
                    tvCash.setVisibility(View.VISIBLE);
                    tvReduce.setVisibility(View.VISIBLE);
                    tvDiscount.setVisibility(View.GONE);
                    // A reduction coupon's value is an amount, shown as it is (like 代金券).
                    tvValue.setText(Utils.deductZeroAndPoint(infoBean.getCouponValue()));
                    type = 9;

                    break;
                // Group-buy coupons list every entry for the cashier to pick from, and Verify
                // later submits only the checked ones.
                case "团购券":
                    lineRecy.setVisibility(View.VISIBLE);
                    List<CouponBean.InfoBean> list=couponBean.getInfo();
                    // Every entry except the first is unchecked, so a fresh list starts with at
                    // most the first entry ticked, and only if its own flag was already set.
                    for (int i=0;i<list.size();i++){
                        if (i!=0){
                            list.get(i).setIscheck(false);
                        }
                    }
                    // convert runs for each visible row and reflects the entry's ischeck flag, so
                    // the checkbox state lives in the data list rather than in the view.
                    commonAdapter=new CommonAdapter<CouponBean.InfoBean>(mActivity,couponBean.getInfo(),R.layout.recyle_groupcoupon_item) {
                        @Override
                        public void convert(ViewHolder holder, CouponBean.InfoBean infoBean) {
                            holder.setText(R.id.groupcoupon_text_sn,"SN码 : "+infoBean.getId());
                            CheckBox ichk= (CheckBox) holder.getView(R.id.groupcoupon_checkbox_sn);
                            ichk.setChecked(infoBean.ischeck());
                        }
                    };
                    listview.setAdapter(commonAdapter);
                    // Tapping a row flips that entry's flag, and notifyDataSetChanged redraws the
                    // rows so the checkbox follows. The position indexes couponBean.getInfo(), the
                    // same list the adapter was built on.
                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            CouponBean.InfoBean infoBean=couponBean.getInfo().get(position);
                            if (infoBean.ischeck()){
                                infoBean.setIscheck(false);
                            }else {
                                infoBean.setIscheck(true);
                            }
                            commonAdapter.notifyDataSetChanged();
                        }
                    });
                    rlType.setBackground(UIUtils.getDrawable(R.mipmap.green_head));
                    tvCommon.setText(couponType);
                    tvCommon.setVisibility(View.VISIBLE);
                    tvType.setVisibility(View.GONE);
                    llValue.setVisibility(View.GONE);
                    type = 21;
                    break;
                case "游戏券":
                    rlType.setBackground(UIUtils.getDrawable(R.mipmap.green_head));
                    tvCommon.setText(couponType);
                    tvCommon.setVisibility(View.VISIBLE);
                    tvType.setVisibility(View.GONE);
                    llValue.setVisibility(View.GONE);
                    type = 20;
                    break;

            }

            String minConsumeType = infoBean.getMinConsumeType();//门槛类型 1实付 2原价 3数量
            String minConsumeValue = infoBean.getMinConsumeValue();//门槛值
            String maxDeductValue = infoBean.getMaxDeductValue();//最高抵扣值

            // A threshold of exactly "0" means no minimum. Otherwise the text is the threshold
            // kind (empty for an unknown kind) plus "满", the value and "元可用".
            if ("0".equals(minConsumeValue)) {
                tvMinValue.setText("无门槛使用");
            } else {
                String goodaa = "";
                if ("1".equals(minConsumeType)) {
                    goodaa = "实付";
                } else if ("2".equals(minConsumeType)) {
                    goodaa = "原价";
                } else if ("3".equals(minConsumeType)) {
                    goodaa = "数量";
                }
                goodaa = goodaa + "满" + minConsumeValue + "元可用";
                // A cap of "0" adds no cap text. Otherwise the cap is appended and highlighted.
                // For "实付满100元可用，最高减20元", start is length − 2 − 1, which skips the final "元", and
                // end is start + 2, so exactly "20" is coloured.
                if ("0".equals(maxDeductValue)) {
                    tvMinValue.setText(goodaa);
                } else {
                    goodaa = goodaa + "，最高减" + maxDeductValue + "元";
                    SpannableStringBuilder builder = new SpannableStringBuilder(goodaa);
                    ForegroundColorSpan yellowSpan = new ForegroundColorSpan(UIUtils.getColor(R.color.payment_yellow_color));
                    int start = goodaa.length() - maxDeductValue.length() - 1;
                    int end = start + maxDeductValue.length();
                    builder.setSpan(yellowSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    tvMinValue.setText(builder);
                }
            }
            tvCycle.setText(infoBean.getCycle());
            tvTitle.setText(infoBean.getTitle());
            // This point is reached only if no step above threw, so the button is enabled only for
            // a coupon that drew fully.
            btnConfirm.setBackground(UIUtils.getDrawable(R.drawable.selectot_btn_yellow));
            btnConfirm.setClickable(true);//设置 button可点击
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        // One listener serves the confirm button and the two stepper icons, dispatched by view id.
        switch (view.getId()) {
            case R.id.coupon_btn_confirm://确认核销
                // Only the positive button continues. The negative handler is empty, so cancelling
                // just closes the dialog.
                new AlertDialog(mActivity).builder()
                        .setTitle("提示")
                        .setMsg("确认核销?")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                gotoVerify();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
            case R.id.coupon_iv_remove:
                // The minus button never takes count below 1. The plus button stops at the
                // first coupon's enabled count.
                if (count <= 1) {
                    return;
                }
                count--;
                tvCount.setText(String.valueOf(count));
                break;
            case R.id.coupon_iv_add:
                // The limit is read fresh from the first entry, matching the clamp the text
                // watcher applies to typed input.
                int maxCount = couponBean.getInfo().get(0).getEnabledCount();
                if (count >= maxCount) {
                    return;
                }
                count++;
                tvCount.setText(String.valueOf(count));
                break;
        }

    }
    /**
     * A password step is added only when a member card is set and the CouponUsedNeedPwd permission
     * parses as true. Boolean.valueOf gives true only for "true" in any letter case, so a missing
     * value skips the step. The prompt's mode comes from passwordMode.
     */
    private void gotoVerify() {
        if(readCardInfo!=null){
            boolean memberPassword=Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "Parameter", "CouponUsedNeedPwd"));
            if (memberPassword) {//消费时是否需要输入密码
                initPopPassword(passwordMode());
            } else {
                Verify();
            }
        }else{
           Verify();
        }

    }

    /**
     * Builds the redemption request. Type "1" sends the first entry's id with num 1. Other types
     * join the ids of checked entries with commas, so checked ids A and C give "A,C" with num 2.
     * count is sent unchanged, and the host activity must be a VerificationAct because mActivity
     * is cast to it.
     */
    private void Verify() {
        final Map<String, Object> map = new HashMap<>();
        final List<CouponBean.InfoBean> info = couponBean.getInfo();
        map.put("coupontype", info.get(0).getCouponType());
        String code = "";
        int num = 0;
        if (info.get(0).getCouponType().equals("1")){
            num = 1;
            code = info.get(0).getId();
        }else {
            for (CouponBean.InfoBean  infoBean: info) {
                if (infoBean.ischeck()) {
                    if (!StringUtils.isEmpty(code)) {
                        code +=",";
                    }
                    code +=infoBean.getId();
                    num++;
                }
            }
        }
        map.put("code", code);
        map.put("count", count);
        // Copies of num and code are needed so the success callback can read them after Verify
        // returns.
        final int finalNum = num;
        final String finalCode = code;
            ((VerificationAct) mActivity).SubSendCoupon(map, new VerificationAct.SubSendCouponCallback() {
                @Override
                public void onSuccess(VerificationCouponBean verificationCouponBean) {
                    ShowToast("核销成功");
                    Bundle bundle = new Bundle();
                    bundle.putString("title", info.get(0).getCouponType());
                    // Group-buy bills report how many entries were checked, while other types
                    // report the stepper quantity.
                    if(type==21){
                        bundle.putInt("count", finalNum);
                    }else {
                        bundle.putInt("count", count);
                    }
                    bundle.putString("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    // The bill number is the GUIDs from the response, or the submitted code list
                    // when the response is null.
                    bundle.putString("billNumber", verificationCouponBean==null ? finalCode :verificationCouponBean.getCouponUsedGuids());
                    bundle.putInt("billType",type);
                    switchToActivity(VerificationNoticeAct.class, bundle);
                    // Finishing the host keeps the redeemed coupon's screen from staying behind
                    // the notice screen.
                    mActivity.finish();
                }
            });
    }
    /**
     * The first call only stores the bean, which initData later draws through initCoupon. A later
     * call redraws at once, since by then a bean was already present.
     */
    public void setData(CouponBean couponBean) {
        CouponBean beans = this.couponBean;
        this.couponBean = couponBean;
        if (beans != null) {
            initCoupon();
        }
    }

    /**
     * Setting a member enables the password step in gotoVerify and supplies the member GUID to the
     * password calls.
     */
    public void setMemberData(ReadCardInfo readCardInfo) {
        this.readCardInfo = readCardInfo;
    }
    protected PopupWindow passwordPop;//密码 PopupWindow
    /**
     * Builds and shows a full-screen password popup. In dynamic mode the TimeButton requests a
     * code and the input stays readable. Otherwise the button is hidden and the input is masked as
     * a member password.
     */
    protected void initPopPassword(boolean isNeewActPassword) {
        System.out.println("------------->>> isNeewActPassword = "+ isNeewActPassword);
        View view = View.inflate(mActivity, R.layout.pop_input_password, null);
        ImageView imgClose = (ImageView) view.findViewById(R.id.pop_inputpassword_close);
        final EditText editPasswor = (EditText) view.findViewById(R.id.pop_inputpassword_edit);
        TextView tvSure = (TextView) view.findViewById(R.id.poppassword_text_sure);
        TimeButton timeButton = (TimeButton) view.findViewById(R.id.pop_inputpassword_timebutton);
        timeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDynamicPassword();
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordPop != null) {
                    passwordPop.dismiss();
                }
            }
        });
        if (!isNeewActPassword) {
            timeButton.setVisibility(View.GONE);
            editPasswor.setHint("请输入会员密码");
            editPasswor.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            editPasswor.setHint("请输入动态密码");
        }
        // EditUtils links the input to the confirm text view, which the listener below relies on
        // for submission.
        EditUtils.checkEditTextInput(mActivity, editPasswor, tvSure);
        // The double-click guard stops a second verification request. Blank input only shows a
        // toast and keeps the popup open. Otherwise the password is checked and the popup closes
        // while that request runs.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isFastDoubleClick()){
                    return;
                }
                String password = editPasswor.getText().toString().trim();
                if (password.equals("")) {
                    ShowToast("请输入会员密码");
                } else {
                    isNeedPasswordCheckOut(editPasswor.getText().toString().trim());
                    passwordPop.dismiss();
                }
            }
        });
        // The popup is created focusable, so it takes key input, and it is re-created on each
        // call; passwordPop always refers to the latest one.
        passwordPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        passwordPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);//设置弹出窗口需要软键盘
        passwordPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);// 设置软键盘的模式：SOFT_INPUT_ADJUST_RESIZE  挤压原先view显示
        // btnConfirm only supplies the window token, and the popup is centred on the screen.
        passwordPop.showAtLocation(btnConfirm, Gravity.CENTER, 0, 0);
        Utils.showSoftInputFromWindow(mActivity);
    }

    /**
     * Checks the password against the member's GUID and runs Verify only on success. It needs
     * readCardInfo set, which gotoVerify ensures before showing the popup. A failure shows the
     * server message, while onError just closes the progress dialog.
     */
    protected void isNeedPasswordCheckOut(String password) {//校验会员密码
        showDialoge("正在检验会员密码...", true);
        checkoutModel.CheckPassword(readCardInfo.getMemberGuid(), password, new CallbackListener() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                ShowToast(msg);
            }

            @Override
            public void onSuccess(Object o) {
                dissMissDialoge();
                Verify();
            }
        });
    }
    /***
     * 发送动态密码
     ***/
    private void getDynamicPassword() {
        showDialoge("发送会员动态密码...", true);
        // Asks the server to send a one-time code to the member. On success the soft keyboard is
        // raised again so the code can be typed straight away.
        checkoutModel.GetDynamicPassword(readCardInfo.getMemberGuid(), new CallbackListener() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                ShowToast(msg);

            }

            @Override
            public void onSuccess(Object o) {
                dissMissDialoge();
                Utils.showSoftInputFromWindow(mActivity);

            }
        });
    }
    /**
     * Returns true only when the PwdMode permission is exactly "动态密码". A missing value or any
     * other text selects the masked member-password prompt.
     */
    private boolean passwordMode(){
        //密码模式是否为动态密码
        String purviewPwdMode = Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "Parameter", "PwdMode");
        boolean isNeewActPassword = purviewPwdMode != null && purviewPwdMode.equals("动态密码");
        return isNeewActPassword;
    }
}
