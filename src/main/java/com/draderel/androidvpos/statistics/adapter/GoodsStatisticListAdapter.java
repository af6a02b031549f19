package com.draderel.androidvpos.statistics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.statistics.bean.GoodsStatisticsBean;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

/**
 * 商品统计列表: date and goods sold. The list is held by reference; the owner refills it and calls notifyDataSetChanged.
 */
public class GoodsStatisticListAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsStatisticsBean.GoodscountBean> list;

    public GoodsStatisticListAdapter(Context context, List<GoodsStatisticsBean.GoodscountBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_statistic_item, null);
        }
        GoodsStatisticsBean.GoodscountBean item = list.get(position);
        TextView tv0 = ViewHolderUtils.get(convertView, R.id.statistic_list_item_date);
        TextView tv1 = ViewHolderUtils.get(convertView, R.id.statistic_list_item_money);
        tv0.setText(item.getDate());
        tv1.setText(item.getCount());
        // Rows alternate between white and statistics_darak, as in the other statistics lists.
        convertView.setBackgroundColor(context.getResources().getColor(position % 2 == 0 ? R.color.white : R.color.statistics_darak));
        return convertView;
    }
}
