/*
 * Lists a member's count records in three tabs, one per record state, each shown by a
 * MemberCountFragment. initViews creates the fragments, the adapter and the tab indicator, and
 * initData requests the records for the member guid from the intent bundle. On success, splitCount
 * rebuilds the three lists, writes the totals into the tab titles and hands each list to its
 * fragment. Failures and errors are dropped without any message, so the tabs just stay empty.
 */
package com.draderel.androidvpos.memberlist;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.memberlist.bean.CountEntity;
import com.draderel.androidvpos.memberlist.bean.MemberCountListBean;
import com.draderel.androidvpos.memberlist.fragment.MemberCountFragment;
import com.draderel.androidvpos.widget.ViewPagerIndicator.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MemberCountDetailAct extends BaseActivity {
    private ViewPager pager;
    private ViewPagerIndicator pagerIndicator;
    private List<Fragment> mTabContents = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;
    /**
     * Fixed-size list from Arrays.asList: splitCount can only overwrite the three titles in place,
     * and the indicator holds this same list.
     */
    private List<String> mDatas = Arrays.asList("未使用", "已使用", "已过期");
    private MemberCountFragment availableFragment;
    private MemberCountFragment usedFragment;
    private MemberCountFragment overdateFragment;
    private Bundle bundle;
    private MemberListModel model;
    private MemberCountListBean bean;

    private List<CountEntity> availableList = new ArrayList<CountEntity>();
    private List<CountEntity> usedList = new ArrayList<CountEntity>();
    private List<CountEntity> overdateList = new ArrayList<CountEntity>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_membercountdetail;
    }

    @Override
    protected void initData() {
        model = new MemberListModelImpl();
        bundle = getIntent().getBundleExtra("intent_bundle");
        getMemberCountList();
    }

    private void getMemberCountList() {
        model.GetMemberCountNote(bundle.getString("guid"), new CallbackListener<MemberCountListBean>() {
            @Override
            public void onSuccess(MemberCountListBean data) {
                // A null response leaves the previous lists and titles untouched.
                if (data != null) {
                    bean = data;
                    splitCount();
                }
            }

            @Override
            public void onFail(String msg) {
            }

            @Override
            public void onError() {
            }
        });
    }

    private void splitCount() {
        // Clearing first makes a repeated response replace the data rather than append duplicates.
        availableList.clear();
        usedList.clear();
        overdateList.clear();
        availableList.addAll(bean.getAvailableCountList());
        usedList.addAll(bean.getUsedCountList());
        overdateList.addAll(bean.getOverdateCountList());
        // The totals come from the bean's own total fields, not from the list sizes, so the
        // bracketed number can differ from the rows shown.
        mDatas.set(0, "未使用" + "(" + bean.getAvailableTotal() + ")");
        mDatas.set(1, "已使用" + "(" + bean.getUsedTotal() + ")");
        mDatas.set(2, "已过期" + "(" + bean.getOverdateTotal() + ")");
        pagerIndicator.reSettext(mDatas);
        availableFragment.onUpdateView(availableList);
        usedFragment.onUpdateView(usedList);
        overdateFragment.onUpdateView(overdateList);
    }

    @Override
    protected void initViews() {
        setToolbarTitle("计次记录", true);

        pager = findView(R.id.membercount_viewpager);
        pagerIndicator = findView(R.id.membercount_indicator);
        // One fragment class serves all three tabs; the value passed to setFlag is what tells each
        // instance apart.
        availableFragment = new MemberCountFragment();
        usedFragment = new MemberCountFragment();
        overdateFragment = new MemberCountFragment();
        availableFragment.setFlag(1);
        usedFragment.setFlag(2);
        overdateFragment.setFlag(4);
        mTabContents.add(availableFragment);
        mTabContents.add(usedFragment);
        mTabContents.add(overdateFragment);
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
        // With three pages and a limit of 2, any selected page keeps the other two alive, so all
        // fragments stay ready for onUpdateView.
        pager.setOffscreenPageLimit(2);
        pagerIndicator.setViewPager(pager, 0);
    }
}
