/*
 * Shows one self-pickup goods bill held in a GoodsbillBean and lets the clerk confirm its
 * write-off. initView inflates the layout and caches the views, and initData wires the confirm
 * button and then calls initGoodsbill. initGoodsbill fills in the customer, status, pickup block,
 * non-zero payment rows and item list. The bean field is state shared by setData, the rendering
 * code and the confirm handler. Confirming opens a dialog whose positive button sends the bill
 * through the host VerificationAct, and on success opens VerificationNoticeAct and finishes the
 * host.
 */
package com.draderel.androidvpos.coupon.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.AlertDialog;
import com.draderel.androidvpos.base.BaseFragment;
import com.draderel.androidvpos.coupon.VerificationAct;
import com.draderel.androidvpos.coupon.VerificationNoticeAct;
import com.draderel.androidvpos.coupon.adapter.GoodsbillListAdapter;
import com.draderel.androidvpos.coupon.bean.GoodsbillBean;
import com.draderel.androidvpos.coupon.bean.VerificationCouponBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.widget.AutoSizeListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自提卷--商品
 */
public class GoodsbillFragment extends BaseFragment implements View.OnClickListener {

    private Button btnConfirm;
    private TextView tvName;//客户姓名
    private TextView tvMobile;//手机号
    private TextView tvSubmitTime;//下单时间
    private TextView tvBillNumber;//单号
    private TextView tvStatus;//状态
    private TextView tvSelfPickUpTime;//提货时间
    private TextView tvSelfPickUpStoreName;//提货门店
    private AutoSizeListView lvItem;//商品列表
    /**
     * Bill being shown; null until setData stores one, and while null initGoodsbill draws nothing.
     * The confirm handler also reads its type and bill number.
     */
    private GoodsbillBean bean;//数据
    private TextView tvPaidCoupon;//抵用券
    private TextView tvPaidPoint;//积分
    private TextView tvPaidThirdpay;//第三方支付
    private TextView tvPaidValue;//储值卡
    private TextView tvThirdpayType;//第三方支付类型

    /**
     * Wraps the pickup time and store rows so both can be hidden together.
     */
    private LinearLayout llInfo;

    /**
     * Each payment row is hidden on its own when its amount compares as zero, so only the ways the
     * bill was actually paid stay on screen.
     */
    private RelativeLayout rlPaidValue;
    private RelativeLayout rlPaidThirdpay;
    private RelativeLayout rlPaidCoupon;
    private RelativeLayout rlPaidPoint;

    @Override
    protected View initView() {
        // The layout is inflated without a parent. Every field set here is dereferenced by
        // initGoodsbill, so initView must run before initData.
        View view = View.inflate(mActivity, R.layout.fragment_verification_goodsbill, null);
        btnConfirm = (Button) view.findViewById(R.id.goodsbill_btn_confirm);
        tvName = (TextView) view.findViewById(R.id.goodsbill_tv_name);
        tvMobile = (TextView) view.findViewById(R.id.goodsbill_tv_mobile);
        tvSubmitTime = (TextView) view.findViewById(R.id.goodsbill_tv_submittime);
        tvBillNumber = (TextView) view.findViewById(R.id.goodsbill_tv_billnumber);
        tvStatus = (TextView) view.findViewById(R.id.goodsbill_tv_status);
        tvSelfPickUpTime = (TextView) view.findViewById(R.id.goodsbill_tv_selfpickuptime);
        tvSelfPickUpStoreName = (TextView) view.findViewById(R.id.goodsbill_tv_selfpickupstorename);
        tvPaidCoupon = (TextView) view.findViewById(R.id.goodsbill_tv_paidCoupon);
        tvPaidPoint = (TextView) view.findViewById(R.id.goodsbill_tv_paidPoint);
        tvPaidThirdpay = (TextView) view.findViewById(R.id.goodsbill_tv_paidThirdpay);
        tvPaidValue = (TextView) view.findViewById(R.id.goodsbill_tv_paidValue);
        tvThirdpayType = (TextView) view.findViewById(R.id.goodsbill_tv_thirdpayType);
        lvItem = (AutoSizeListView) view.findViewById(R.id.goodsbill_lv_item);
        llInfo = (LinearLayout) view.findViewById(R.id.goodsbill_ll_info);
        rlPaidValue = (RelativeLayout) view.findViewById(R.id.goodsbill_rl_paidValue);
        rlPaidThirdpay = (RelativeLayout) view.findViewById(R.id.goodsbill_rl_paidThirdpay);
        rlPaidCoupon = (RelativeLayout) view.findViewById(R.id.goodsbill_rl_paidCoupon);
        rlPaidPoint = (RelativeLayout) view.findViewById(R.id.goodsbill_rl_paidPoint);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // On Android, setting a click listener also marks the view clickable. Doing it before
        // initGoodsbill lets the setClickable(false) for a non-pickable status take effect instead
        // of being undone.
        btnConfirm.setOnClickListener(this);
        initGoodsbill();
    }

    private void initGoodsbill() {
        // With no bean yet, the views keep their layout defaults.
        if (bean == null) return;
        // getInfo() and its basic info are dereferenced without checks, so both must be non-null
        // once a bean is set.
        GoodsbillBean.InfoBean.BasicInfoBean basicInfo = bean.getInfo().getBasicInfo();
        tvName.setText(basicInfo.getTrueName());
        tvMobile.setText(basicInfo.getMobile());
        tvSubmitTime.setText(basicInfo.getSubmitTime());
        tvBillNumber.setText(basicInfo.getBillNumber());
        String statusName = basicInfo.getStatusName();
        tvStatus.setText(statusName);
        // Only the exact status text "待提货" turns the button yellow and clickable and the status
        // black. Any other text greys the button, makes it unclickable and turns the status red.
        // statusName must be non-null here.
        if (statusName.equals("待提货")) {
            btnConfirm.setBackground(UIUtils.getDrawable(R.drawable.selectot_btn_yellow));
            btnConfirm.setClickable(true);
            tvStatus.setTextColor(UIUtils.getColor(R.color.blackText));
        } else {
            btnConfirm.setBackgroundColor(UIUtils.getColor(R.color.grayBackgroud));
            btnConfirm.setClickable(false);
            tvStatus.setTextColor(UIUtils.getColor(R.color.redText));
        }

        GoodsbillBean.InfoBean.SelfPickUpInfoBean selfPickUpInfo = bean.getInfo().getSelfPickUpInfo();
        // The block is hidden only when both the time and the store equal the placeholder "待定". If
        // just one is the placeholder, both are shown as they are. TextUtils.equals also tolerates
        // nulls.
        if (TextUtils.equals(selfPickUpInfo.getSelfPickUpTime(), "待定") && TextUtils.equals(selfPickUpInfo.getSelfPickUpStoreName(), "待定")) {
            llInfo.setVisibility(View.GONE);
        } else {
            llInfo.setVisibility(View.VISIBLE);
            tvSelfPickUpTime.setText(selfPickUpInfo.getSelfPickUpTime());
            tvSelfPickUpStoreName.setText(selfPickUpInfo.getSelfPickUpStoreName());
        }
        GoodsbillBean.InfoBean.PaidInfoBean paidInfo = bean.getInfo().getPaidInfo();
        // Each amount is a double turned into text by String.valueOf, for example 12.5 gives
        // "12.5" and 0 gives "0.0". That text is passed to ArithHelper.strcompareTo3 with "0", and
        // a true result hides the row.
        double paidValue = paidInfo.getPaidValue();
        double paidThirdpay = paidInfo.getPaidThirdpay();
        double paidCoupon = paidInfo.getPaidCoupon();
        double paidPoint = paidInfo.getPaidPoint();
        if (ArithHelper.strcompareTo3(String.valueOf(paidValue), "0")) {
            rlPaidValue.setVisibility(View.GONE);
        } else {
            rlPaidValue.setVisibility(View.VISIBLE);
            tvPaidValue.setText(String.valueOf(paidValue));
        }
        if (ArithHelper.strcompareTo3(String.valueOf(paidThirdpay), "0")) {
            rlPaidThirdpay.setVisibility(View.GONE);
        } else {
            rlPaidThirdpay.setVisibility(View.VISIBLE);
            tvPaidThirdpay.setText(String.valueOf(paidInfo.getPaidThirdpay()));
            // The type code picks the label: codes 0 and 2 get their own fixed labels, and every
            // other code, such as 1 or 3, gets the generic "第三方支付" label.
            int thirdpayType = paidInfo.getThirdpayType();
            String thirdpayTypeName = "";
            switch (thirdpayType) {
                case 0:
                    thirdpayTypeName = "支付宝支付";
                    break;
                case 2:
                    thirdpayTypeName = "微信支付";
                    break;
                default:
                    thirdpayTypeName = "第三方支付";
                    break;
            }
            tvThirdpayType.setText(thirdpayTypeName);
        }
        if (ArithHelper.strcompareTo3(String.valueOf(paidCoupon), "0")) {
            rlPaidCoupon.setVisibility(View.GONE);
        } else {
            rlPaidCoupon.setVisibility(View.VISIBLE);
            tvPaidCoupon.setText(String.valueOf(paidInfo.getPaidCoupon()));
        }
        if (ArithHelper.strcompareTo3(String.valueOf(paidPoint), "0")) {
            rlPaidPoint.setVisibility(View.GONE);
        } else {
            rlPaidPoint.setVisibility(View.VISIBLE);
            tvPaidPoint.setText(String.valueOf(paidInfo.getPaidPoint()));
        }
        //商品列表
        List<GoodsbillBean.InfoBean.ItemsBean> items = bean.getInfo().getItems();
        // A new adapter is built on every render, so re-rendering after setData replaces the whole
        // list.
        GoodsbillListAdapter adapter = new GoodsbillListAdapter(mActivity, items);
        lvItem.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // The confirm button is the only view registered with this listener here.
        if (v.getId() == R.id.goodsbill_btn_confirm) {
            // The write-off request is sent only from the dialog's positive button.
            new AlertDialog(mActivity).builder().
                    setTitle("提示").setMsg("确认核销?").
                    setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The request carries the bean's type as coupontype, the bill number
                            // as code and a fixed count of 1. The cast below requires the host
                            // activity to be a VerificationAct, or a ClassCastException is thrown.
                            Map<String, Object> map = new HashMap<>();
                            map.put("coupontype", bean.getType());
                            map.put("code", bean.getInfo().getBasicInfo().getBillNumber());
                            map.put("count", 1);
                            ((VerificationAct) mActivity).SubSendCoupon(map, new VerificationAct.SubSendCouponCallback() {

                                @Override
                                public void onSuccess(VerificationCouponBean bean) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", "自提券");
                                    bundle.putInt("count", 1);
                                    // The success time comes from the device clock, formatted with
                                    // the pattern yyyy-MM-dd HH:mm:ss in the default locale and
                                    // time zone.
                                    bundle.putString("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                                    // The callback parameter is also named bean and shadows the
                                    // field, so the outer instance is named explicitly to reach
                                    // the shown bill.
                                    bundle.putString("billNumber", GoodsbillFragment.this.bean.getInfo().getBasicInfo().getBillNumber());
                                    // The bill type is passed to the notice screen as a fixed
                                    // value.
                                    bundle.putInt("billType", 23);
                                    switchToActivity(VerificationNoticeAct.class, bundle);
                                    // Finishing the host after starting the notice screen takes
                                    // the verification screen off the back stack.
                                    mActivity.finish();
                                }
                            });
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                // The cancel handler is empty, so cancelling sends nothing.
                @Override
                public void onClick(View v) {

                }
            }).show();
        }
    }

    /**
     * Stores the new bean, and re-renders at once only when a bean was already held. On the first
     * call the bean is just stored and is drawn later when initData calls initGoodsbill.
     */
    public void setData(GoodsbillBean bean) {
        // Keeps the previous value before overwriting it, because the re-render decision depends
        // on it.
        GoodsbillBean beans = this.bean;
        this.bean = bean;
        if (beans != null) {
            initGoodsbill();
        }

    }


}
