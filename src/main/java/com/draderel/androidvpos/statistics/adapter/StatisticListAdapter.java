/*
 * Displays the per-date entries of a FinanceStatisticsBean as a two-column list of operate time
 * and real-pay amount. getView reuses recycled rows and alternates their background colour by
 * position.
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
import com.draderel.androidvpos.statistics.bean.FinanceStatisticsBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

public class StatisticListAdapter extends BaseAdapter {

	private Context context;

	private List<FinanceStatisticsBean.GroupbydateBean> list;

	public StatisticListAdapter(Context context,
			List<FinanceStatisticsBean.GroupbydateBean> list) {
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
		// Read before the view is prepared, so a position outside the list throws before any
		// inflation happens.
		FinanceStatisticsBean.GroupbydateBean item = list.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_statistic_item,null);
		}
      TextView  tvDate = (TextView) ViewHolderUtils.get(convertView, R.id.statistic_list_item_date);
      TextView  tvMoney = (TextView) ViewHolderUtils.get(convertView, R.id.statistic_list_item_money);
		tvDate.setText(item.getOperatetime());
		// The real-pay value is turned into a String and passed to ArithHelper.strRound with 2 as
		// the second argument before the ¥ sign is added.
		tvMoney.setText("¥"+ArithHelper.strRound(item.getRealpay()+"",2));
		// Even positions are white and odd ones statistics_darak; it is reset on every call so a
		// recycled row never keeps the wrong stripe.
		convertView.setBackgroundColor(position % 2 == 0 ? context
				.getResources().getColor(R.color.white) : context
				.getResources().getColor(R.color.statistics_darak));
		return convertView;
	}

}
