/*
 * Shows one booking order's customer and booking details and lets the operator verify it. initView
 * inflates the layout and binds each view. initData wires the confirm button and fills the views
 * from the stored bean, if one is set. Confirming opens a dialog. Accepting it asks the host
 * activity to verify the order. On success, the fragment opens the notice screen and closes the
 * host.
 */
package com.draderel.androidvpos.coupon.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.AlertDialog;
import com.draderel.androidvpos.base.BaseFragment;
import com.draderel.androidvpos.coupon.VerificationAct;
import com.draderel.androidvpos.coupon.VerificationNoticeAct;
import com.draderel.androidvpos.coupon.bean.BookingdataBean;
import com.draderel.androidvpos.coupon.bean.VerificationCouponBean;
import com.draderel.androidvpos.utils.UIUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能：预约单的数据
 */
public class BookingdataFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Booking data shown and verified; it can be set through setData before or after the views
     * exist.
     */
    private BookingdataBean bean;
    private TextView tvName;
    private TextView tvMobile;
    private TextView tvSubmitTime;
    private TextView tvOrderNo;
    private TextView tvStatusName;
    private TextView tvTitle;
    private TextView tvDeposit;
    private TextView tvBookingTime;
    private TextView tvStoreName;
    private Button btnConfirm;

    @Override
    protected View initView() {
        View view = View.inflate(mActivity, R.layout.fragment_verification_bookingdata, null);
        tvName = (TextView) view.findViewById(R.id.bookingdata_tv_name);
        tvMobile = (TextView) view.findViewById(R.id.bookingdata_tv_mobile);
        tvSubmitTime = (TextView) view.findViewById(R.id.bookingdata_tv_submittime);
        tvOrderNo = (TextView) view.findViewById(R.id.bookingdata_tv_orderno);
        tvStatusName = (TextView) view.findViewById(R.id.bookingdata_tv_status);
        tvTitle = (TextView) view.findViewById(R.id.bookingdata_tv_title);
        tvDeposit = (TextView) view.findViewById(R.id.bookingdata_tv_deposit);
        tvBookingTime = (TextView) view.findViewById(R.id.bookingdata_tv_bookingtime);
        tvStoreName = (TextView) view.findViewById(R.id.bookingdata_tv_storename);
        btnConfirm = (Button) view.findViewById(R.id.bookingdata_btn_confirm);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // View.setOnClickListener also makes the button clickable, so it must run before
        // initBookingdata; otherwise it would override the setClickable(false) applied to a
        // booking whose status is not "2".
        btnConfirm.setOnClickListener(this);
        initBookingdata();
    }

    private void initBookingdata() {
        // With no bean yet, the views keep their layout defaults; a later setData that has a bean
        // to replace will fill them.
        if (bean == null) return;
        BookingdataBean.InfoBean.BasicInfoBean basic = bean.getInfo().getBasicInfo();
        tvName.setText(basic.getName());
        tvMobile.setText(basic.getMobile());
        tvSubmitTime.setText(basic.getSubmitTime());
        BookingdataBean.InfoBean.BookingInfoBean book = bean.getInfo().getBookingInfo();
        tvOrderNo.setText(book.getOrderNo());
        tvStatusName.setText(book.getStatusName());
        tvTitle.setText(book.getTitle());
        // The deposit is shown with a yen sign in front, so a deposit of 50 displays as ¥50.
        tvDeposit.setText("¥" + book.getDeposit());
        tvBookingTime.setText(book.getBookingTime());
        tvStoreName.setText(book.getStoreName());
        // Only status "2" enables verification, with a yellow button and black status text; any
        // other status greys out the button, stops it taking clicks and shows the status in red.
        if (book.getStatus().equals("2")) {
            btnConfirm.setBackground(UIUtils.getDrawable(R.drawable.selectot_btn_yellow));
            btnConfirm.setClickable(true);
            tvStatusName.setTextColor(UIUtils.getColor(R.color.blackText));
        } else {
            btnConfirm.setBackgroundColor(UIUtils.getColor(R.color.grayBackgroud));
            btnConfirm.setClickable(false);
            tvStatusName.setTextColor(UIUtils.getColor(R.color.redText));
        }
    }

    /**
     * Swaps in the new bean but redraws only when a previous bean existed; on the first call the
     * views may not exist yet, so initData does the first fill.
     */
    public void setData(BookingdataBean bean) {
        BookingdataBean tempBean = this.bean;
        this.bean = bean;
        if (tempBean != null) {
            initBookingdata();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bookingdata_btn_confirm) {
            AlertDialog dialog = new AlertDialog(mActivity).builder().setTitle("提示").setMsg("确认核销?");
            dialog.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> param = new HashMap<>();
                    // The request carries the bean's coupon type, the booking order number as the
                    // code, and a fixed count of 1.
                    param.put("coupontype", bean.getType());
                    param.put("code", bean.getInfo().getBookingInfo().getOrderNo());
                    param.put("count", 1);
                    ((VerificationAct) mActivity).SubSendCoupon(param, new VerificationAct.SubSendCouponCallback() {
                        @Override
                        public void onSuccess(VerificationCouponBean coupon) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", bean.getInfo().getBookingInfo().getTitle());
                            bundle.putInt("count", 1);
                            // The verification time is the device's current time in local format,
                            // for example 2024-05-01 14:30:05.
                            bundle.putString("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                            bundle.putString("billNumber", bean.getInfo().getBookingInfo().getOrderNo());
                            bundle.putInt("billType", 22);
                            switchToActivity(VerificationNoticeAct.class, bundle);
                            // Finishing the host after starting the notice screen removes the
                            // verification screen, so back navigation does not return to an order
                            // that was already verified.
                            mActivity.finish();
                        }
                    });
                }
            }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        }
    }
}
