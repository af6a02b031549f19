package com.draderel.androidvpos.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.support.v4.view.PagerAdapter;

import com.draderel.androidvpos.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Pages of the old home screen, one per period (today, this week, this month). Each map holds
 * data (page title), money/moneyGap/moneyData and member/memberGap/memberData, where *Data names
 * the period the gap is measured against.
 */
public class ViewpagerAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<Map<String, Object>> list;

    public ViewpagerAdapter(Context context, ArrayList<Map<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /** Pages are rebuilt on notifyDataSetChanged, since the maps are replaced on every load. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Map<String, Object> map = list.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.item_content_viewpager, container, false);
        ((TextView) view.findViewById(R.id.content_pager_tv_title)).setText(text(map, "data"));
        ((TextView) view.findViewById(R.id.content_pager_tv_money)).setText(text(map, "money"));
        ((TextView) view.findViewById(R.id.content_pager_tv_moneygap))
                .setText("较" + text(map, "moneyData") + " " + text(map, "moneyGap"));
        ((TextView) view.findViewById(R.id.content_pager_tv_member)).setText(text(map, "member"));
        ((TextView) view.findViewById(R.id.content_pager_tv_membergap))
                .setText("较" + text(map, "memberData") + " " + text(map, "memberGap"));
        container.addView(view);
        return view;
    }

    private static String text(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? "" : value.toString();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
