/*
 * Shows coupons of type 0 from a list this fragment owns; the constructor fills it and
 * onUpdateView replaces it. The views are looked up through the host activity, so the fragment's
 * layout must already be in the activity's hierarchy when initData runs.
 */
package com.draderel.androidvpos.memberlist;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseFragment;
import com.draderel.androidvpos.memberlist.adapter.MemberCouponAdapter;
import com.draderel.androidvpos.memberlist.bean.CouponEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint is silenced for the list-taking constructor. A fragment recreated by the system goes
 * through the empty constructor and starts with no coupons.
 */
@SuppressLint("ValidFragment")
public class ConuponFragment0 extends BaseFragment {
    private MemberCouponAdapter adapter;
    private LinearLayout notCoupon;
    public List<CouponEntity> list = new ArrayList<>();

    public ConuponFragment0() {

    }

    public ConuponFragment0(List<CouponEntity> couponBeanlist) {
        list.addAll(couponBeanlist);
    }

    @Override
    protected void initData() {
        super.initData();
        ListView lv = (ListView) mActivity.findViewById(R.id.fragment_list_coupon0);
        adapter = new MemberCouponAdapter(list, mActivity,0);
        notCoupon = (LinearLayout) mActivity.findViewById(R.id.membercoupon_line0);
        // Adds a fully transparent footer; it is not seen but still takes up space after the last
        // item.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.coupon_null_layout, null);
        view.setAlpha(0);
        lv.addFooterView(view);
        lv.setAdapter(adapter);
    }

    @Override
    protected View initView() {
        return View.inflate(mActivity, R.layout.fragment_membercoupon0, null);
    }

    /**
     * list1 must not be null. list keeps its own copy of the elements, so later changes to list1
     * do not reach it.
     */
    public void onUpdateView(List<CouponEntity> list1) {
        if (list.size() > 0) {
            list.clear();
        }
        list.addAll(list1);
        // Before initData runs, the new items are only stored; initData later hands this same list
        // to the adapter.
        if (adapter == null) {
            return;
        }
        // This only ever shows the empty view; nothing here hides it again.
        if (list.size() <= 0)
            notCoupon.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }
}
