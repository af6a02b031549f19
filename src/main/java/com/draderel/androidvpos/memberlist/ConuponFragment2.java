/*
 * Shows coupons of type 2 from a static list shared by all instances. newInstance stores the
 * caller's list object itself, and onUpdateView empties and refills that same object. initData
 * finds the list view and the empty view through the host activity, so the fragment's layout must
 * be attached first.
 */
package com.draderel.androidvpos.memberlist;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseFragment;
import com.draderel.androidvpos.memberlist.adapter.MemberCouponAdapter;
import com.draderel.androidvpos.memberlist.bean.CouponEntity;

import java.util.List;

public class ConuponFragment2 extends BaseFragment {
    private MemberCouponAdapter adapter;
    /**
     * Static and null until newInstance runs; the most recent newInstance call decides the list
     * for every instance.
     */
    public static List<CouponEntity> list;
    private ListView listView;
    private LinearLayout notCoupon;

    public static ConuponFragment2 newInstance(List<CouponEntity> list1) {
        ConuponFragment2 fragment = new ConuponFragment2();
        list=list1;
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        listView = (ListView) mActivity.findViewById(R.id.fragment_list_coupon2);
        // The adapter receives the shared list together with coupon type 2.
        adapter = new MemberCouponAdapter(list, mActivity,2);
        notCoupon = (LinearLayout) mActivity.findViewById(R.id.membercoupon_line2);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.coupon_null_layout, null);
        // The footer is fully transparent but still occupies space after the last item.
        view.setAlpha(0);
        listView.addFooterView(view);
        listView.setAdapter(adapter);
    }

    @Override
    protected View initView() {
        return View.inflate(mActivity, R.layout.fragment_membercoupon2, null);
    }

    public void onUpdateView(List<CouponEntity> list1) {
        // Without a list from newInstance the whole update is skipped.
        if (list != null) {
            // list1 must be non-null and a different object from list; otherwise clearing first
            // would leave it empty.
            list.clear();
        for (CouponEntity entity : list1)
            list.add(entity);

        if (adapter == null) {
            return;
        }
        // The empty view is only ever made visible here, never hidden.
        if (list.size() <= 0)
            notCoupon.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }}
}
