/*
 * Shows FinanceStatisticsBean.BardataBean entries as payment-method rows with a colour swatch,
 * name, percentage and ¥ total, using the same adapter_statistic_pay_method layout as
 * StatisticConsumePayMethodListAdapter. Unlike that adapter it reuses convertView and has no
 * catch, so any exception while binding reaches the caller.
 */
package com.draderel.androidvpos.statistics.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.statistics.FinanceStatisticsAct;
import com.draderel.androidvpos.statistics.bean.FinanceStatisticsBean;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

public class StatisticPayMethodListAdapter extends BaseAdapter {

    private Context context;

    private List<FinanceStatisticsBean.BardataBean> list;

    public StatisticPayMethodListAdapter(Context context, List<FinanceStatisticsBean.BardataBean> list) {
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

    @SuppressLint("NewApi")
    @TargetApi(16)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is read before the view is prepared; a position outside the list throws
        // IndexOutOfBoundsException.
        FinanceStatisticsBean.BardataBean item = list.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_statistic_pay_method,null);
        }
            // The swatch and all three texts are set on every call, which keeps a recycled row
            // from showing values left over from its last position.
            View color = ViewHolderUtils.get(convertView, R.id.color);
           TextView tvPayName = (TextView) ViewHolderUtils.get(convertView, R.id.tvPayName);

            TextView tvPercentage = (TextView) ViewHolderUtils.get(convertView, R.id.tvPercentage);
            TextView tvTotal = (TextView) ViewHolderUtils.get(convertView, R.id.tvTotal);
        // The colour index wraps with the palette size, e.g. with 5 colours position 5 reuses
        // index 0; an empty MATERIAL_COLORS array would throw ArithmeticException here.
        color.setBackgroundColor(FinanceStatisticsAct.MATERIAL_COLORS[position % (FinanceStatisticsAct.MATERIAL_COLORS.length)]);

            tvPayName.setText(item.getKeyName());

            tvPercentage.setText("占比 "+item.getPercent());
            tvTotal.setText("¥ "+item.getValue());

        return convertView;
    }

}
