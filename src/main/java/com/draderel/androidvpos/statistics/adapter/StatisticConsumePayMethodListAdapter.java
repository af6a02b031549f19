/*
 * Lists BardataBean entries as payment-method rows, each with a colour swatch, a name, a
 * percentage and a ¥ total. getView builds a new row for every call instead of reusing
 * convertView, and wraps all binding in a catch that drops any exception, so a row that fails to
 * bind is still returned.
 */
package com.draderel.androidvpos.statistics.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.statistics.FinanceStatisticsAct;
import com.draderel.androidvpos.statistics.bean.BardataBean;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

public class StatisticConsumePayMethodListAdapter extends BaseAdapter {

    private Context context;

    private List<BardataBean> list;

    public StatisticConsumePayMethodListAdapter(Context context, List<BardataBean> list) {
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
        // Inflated fresh on every call, so no text or colour from an earlier row can carry over,
        // at the cost of a new view per call.
        View view = View.inflate(context, R.layout.adapter_statistic_pay_method, null);
        // Any exception during binding is caught and ignored; the row is returned with whatever
        // fields were set before the failure.
        try {
            BardataBean item = list.get(position);

            View color = ViewHolderUtils.get(view, R.id.color);
           TextView tvPayName = (TextView) ViewHolderUtils.get(view, R.id.tvPayName);

            TextView tvPercentage = (TextView) ViewHolderUtils.get(view, R.id.tvPercentage);
            TextView tvTotal = (TextView) ViewHolderUtils.get(view, R.id.tvTotal);
            // Swatch colours cycle through FinanceStatisticsAct.MATERIAL_COLORS by position; with
            // an array of length 5, position 7 uses index 2. An empty array makes the modulo throw
            // ArithmeticException, which the surrounding catch absorbs.
            color.setBackgroundColor(FinanceStatisticsAct.MATERIAL_COLORS[position % FinanceStatisticsAct.MATERIAL_COLORS.length]);
            tvPayName.setText(item.getKeyName());
            tvPercentage.setText("占比 "+item.getPercent());
            tvTotal.setText("¥ "+item.getValue());
        } catch (Exception e) {
        }
        return view;
    }

}
