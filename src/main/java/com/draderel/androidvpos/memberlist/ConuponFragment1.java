/*
 * Shows coupons of type 1 from a static list shared by every instance of this class. newInstance
 * points that list at the caller's list rather than copying it. onUpdateView clears and refills
 * the shared list, so the caller's list object changes too. Views are found through the host
 * activity, so the layout must already be attached when initData runs.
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

public class ConuponFragment1 extends BaseFragment {
    private MemberCouponAdapter adapter;
    /**
     * Static, so each newInstance call replaces the list for all instances; it stays null until
     * newInstance is first called.
     */
    public static List<CouponEntity> list;
    private ListView listView;
    private LinearLayout notCoupon;

    public static ConuponFragment1 newInstance(List<CouponEntity> list1) {
        ConuponFragment1 fragment = new ConuponFragment1();
        list=list1;
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        listView = (ListView) mActivity.findViewById(R.id.fragment_list_coupon1);
        // The adapter receives the shared list together with coupon type 1.
        adapter = new MemberCouponAdapter(list, mActivity,1);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.coupon_null_layout, null);
        view.setAlpha(0);
        listView.addFooterView(view);
        listView.setAdapter(adapter);
        notCoupon = (LinearLayout) mActivity.findViewById(R.id.membercoupon_line1);
    }

    @Override
    protected View initView() {
        return View.inflate(mActivity, R.layout.fragment_membercoupon1, null);
    }

    public void onUpdateView(List<CouponEntity> list1) {
        // If newInstance has never set a list, the update is ignored entirely.
        if (list != null) {
            // list1 must be non-null and a different object from list; otherwise clearing first
            // would leave nothing to copy.
            list.clear();
            for (CouponEntity entity : list1)
                list.add(entity);
            if (adapter == null) {
                return;
            }
            // This only shows the empty view; it is never hidden again here.
            if (list.size() <= 0)
                notCoupon.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }
}
