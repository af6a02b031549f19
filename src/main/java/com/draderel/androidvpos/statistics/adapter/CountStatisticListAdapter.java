package com.draderel.androidvpos.statistics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.statistics.bean.CountStatisticsBean;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

/**
 * 计次统计列表: date, counts added and counts deducted. The list is held by reference; the owner refills it and calls notifyDataSetChanged.
 */
public class CountStatisticListAdapter extends BaseAdapter {

    private Context context;
    private List<CountStatisticsBean.CountlistBean> list;

    public CountStatisticListAdapter(Context context, List<CountStatisticsBean.CountlistBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_statistic_count_item, null);
        }
        CountStatisticsBean.CountlistBean item = list.get(position);
        TextView tv0 = ViewHolderUtils.get(convertView, R.id.statistic_count_item_date);
        TextView tv1 = ViewHolderUtils.get(convertView, R.id.statistic_count_item_first);
        TextView tv2 = ViewHolderUtils.get(convertView, R.id.statistic_count_item_second);
        tv0.setText(item.getDate());
        tv1.setText(item.getAddcount());
        tv2.setText(item.getCountconsume());
        // Rows alternate between white and statistics_darak, as in the other statistics lists.
        convertView.setBackgroundColor(context.getResources().getColor(position % 2 == 0 ? R.color.white : R.color.statistics_darak));
        return convertView;
    }
}
