/*
 * Shows a member's coupons in three swipeable tabs, one per coupon state, each backed by its own
 * fragment. initViews builds the fragments, the pager adapter and the tab indicator, and initData
 * starts the coupon request for the member guid taken from the intent bundle. When the response
 * arrives, spliteCoupon fills the three lists, puts the counts into the shared tab title list and
 * pushes everything into the indicator and fragments. The response handler touches views and
 * fragments, so initViews must have run before the callback fires.
 */
package com.draderel.androidvpos.memberlist;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.memberlist.bean.CouponEntity;
import com.draderel.androidvpos.memberlist.bean.MemberCouponBean;
import com.draderel.androidvpos.widget.ViewPagerIndicator.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MemberConuponDetailAct extends BaseActivity implements View.OnClickListener{
    private ViewPager pager;
    private ViewPagerIndicator pagerIndicator;
    /**
     * Tab order is fixed by insertion order here: position 0, 1 and 2 line up with the same
     * indices in mDatas and with the three coupon lists.
     */
    private List<Fragment> mTabContents = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;
    /**
     * Arrays.asList gives a fixed-size list, so titles can be replaced with set but never added or
     * removed; the same list object is handed to the indicator.
     */
    private List<String> mDatas = Arrays.asList("未核销", "已核销", "已过期");
    private ConuponFragment0 cFragment0;
    private ConuponFragment1 cFragment1;
    private ConuponFragment2 cFragment2;
    private Bundle bundle;
    private MemberListModel model;

    private List<CouponEntity> noVerificationList = new ArrayList<CouponEntity>();
    private List<CouponEntity> verificationList = new ArrayList<CouponEntity>();
    private List<CouponEntity> expiredList = new ArrayList<CouponEntity>();
    private MemberCouponBean memberCouponBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_member_conupon_detail;
    }

    @Override
    protected void initData() {
        model = new MemberListModelImpl();
        bundle = getIntent().getBundleExtra("intent_bundle");
        loadcoupon();
    }

    private void loadcoupon(){
        // The member is looked up by the "guid" string from the intent bundle; a missing bundle
        // would fail here before any request is made.
        model.GetMemberCouponDetail(bundle.getString("guid"), new CallbackListener<MemberCouponBean>() {
            @Override
            public void onSuccess(MemberCouponBean data) {
                memberCouponBean = data;
                // A null body is ignored, so the tabs keep their empty lists and bare titles.
                if (memberCouponBean != null) {
                    spliteCoupon();
                }
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onError() {

            }
        });
    }



    private void spliteCoupon() {
        // The lists are appended to, not replaced, so they only reflect the server data while this
        // runs once per screen.
        noVerificationList.addAll(memberCouponBean.getLastcouponlist());
        verificationList.addAll(memberCouponBean.getUsedcouponlist());
        expiredList.addAll(memberCouponBean.getOverdatecouponlist());
        // Each title gets its count in brackets, so a count of 5 yields the base title followed by
        // "(5)".
        mDatas.set(0,"未核销" + "(" + memberCouponBean.getLastcouponcount() + ")");
        mDatas.set(1,"已核销" + "(" + memberCouponBean.getUsedcouponcount() + ")");
        mDatas.set(2,"已过期" + "(" + memberCouponBean.getOverdatecouponcount() + ")");
        pagerIndicator.reSettext(mDatas);
        cFragment0.onUpdateView(noVerificationList);
        cFragment1.onUpdateView(verificationList);
        cFragment2.onUpdateView(expiredList);
    }

    @Override
    protected void initViews() {
        setToolbarTitle("会员优惠券", true);
        pager = (ViewPager) findViewById(R.id.memberconupon_pager);
        pagerIndicator = (ViewPagerIndicator) findViewById(R.id.memberconupon_indicator);

        // Every fragment starts with an empty list and gets its real data later through
        // onUpdateView.
        cFragment0 =new ConuponFragment0(new ArrayList<CouponEntity>());
        cFragment1 =ConuponFragment1.newInstance(new ArrayList<CouponEntity>());
        cFragment2 =ConuponFragment2.newInstance(new ArrayList<CouponEntity>());

        mTabContents.add(cFragment0);
        mTabContents.add(cFragment1);
        mTabContents.add(cFragment2);
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mTabContents.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mTabContents.get(position);
            }
        };
        pagerIndicator.setTabItemTitles(mDatas);
        pager.setAdapter(mAdapter);
        // A limit of 3 keeps all three pages alive, so onUpdateView never reaches a fragment whose
        // view has been destroyed.
        pager.setOffscreenPageLimit(3);
        pagerIndicator.setViewPager(pager, 0);


    }

    @Override
    public void onClick(View v) {

    }


}
