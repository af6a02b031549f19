/*
 * Feeds a fixed list of prebuilt ImageViews to a ViewPager, one per page. instantiateItem attaches
 * the view at a position to the container and returns that same view as the page key,
 * isViewFromObject matches by identity, and destroyItem detaches it, so each ImageView sits in the
 * container only between those two calls.
 */
package com.draderel.androidvpos.login.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GuideAdapter extends PagerAdapter {

    private List<ImageView> mPagerDatas;

    public GuideAdapter(List<ImageView> pagerDatas) {
        mPagerDatas = pagerDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing on
        // size().
        if (mPagerDatas != null)
            return mPagerDatas.size();
        else
            return 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView view = mPagerDatas.get(position);
        container.addView(view);
        return view;

    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }
}
