package com.draderel.androidvpos.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.order.bean.OrderListBean;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流信息 of a Dada delivery: the current state, rider phone, courier number and deadline, then
 * the delivery steps, all taken from the order passed under "data".
 */
public class LogisticsInformationAct extends BaseActivity {
    private TextView tvStatus;
    private TextView tvRunboyPhone;
    private TextView tvCourierNumber;
    private TextView tvDeadline;
    private ListView lvDelivery;
    private final List<OrderListBean.ListBean.OrderStateListBean.DeliveryDetailsInfoBean> steps = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_logistics_information;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("物流信息", true);
        tvStatus = (TextView) findView(R.id.logistics_tv_status);
        tvRunboyPhone = (TextView) findView(R.id.logistics_tv_phone);
        tvCourierNumber = (TextView) findView(R.id.logistics_tv_courier);
        tvDeadline = (TextView) findView(R.id.logistics_tv_deadline);
        lvDelivery = (ListView) findView(R.id.logistics_lv);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        OrderListBean.ListBean order = bundle == null ? null : bundle.getParcelable("data");
        if (order == null || order.getOrderStateList() == null) {
            ShowToast("暂无物流信息");
            finish();
            return;
        }
        OrderListBean.ListBean.OrderStateListBean state = order.getOrderStateList();
        OrderListBean.ListBean.OrderStateListBean.OrderInfoBean info = state.getOrderInfo();
        if (info != null) {
            tvStatus.setText(info.getCurrentStatusDisplay());
            tvRunboyPhone.setText(info.getRunboyPhone());
            tvCourierNumber.setText(info.getCourierNumber());
            tvDeadline.setText(info.getDeadline());
        }
        if (state.getDeliveryDetailsInfo() != null) {
            steps.addAll(state.getDeliveryDetailsInfo());
        }
        lvDelivery.setAdapter(new StepAdapter());
    }

    private class StepAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return steps.size();
        }

        @Override
        public Object getItem(int position) {
            return steps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(LogisticsInformationAct.this).inflate(R.layout.item_logistics_step, null);
            }
            OrderListBean.ListBean.OrderStateListBean.DeliveryDetailsInfoBean step = steps.get(position);
            TextView tvStep = ViewHolderUtils.get(convertView, R.id.logistics_item_status);
            TextView tvTime = ViewHolderUtils.get(convertView, R.id.logistics_item_time);
            TextView tvComments = ViewHolderUtils.get(convertView, R.id.logistics_item_comments);
            tvStep.setText(step.getStatusDisplay());
            tvTime.setText(step.getOperateTime());
            tvComments.setText(step.getComments());
            return convertView;
        }
    }
}
