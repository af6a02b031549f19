/*
 * Shows a list of GroupbyDateBean entries as list rows, each with a date and three money amounts
 * prefixed with ¥. getView reuses a recycled row when one is given, alternates the row background
 * by position and draws every text of the row whose date is 合计 in fake bold so the total line
 * stands out.
 */
package com.draderel.androidvpos.statistics.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.statistics.bean.GroupbyDateBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

public class ConsumeStatisticListAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Held by reference, so changes the owner makes to this list appear only after the owning view
	 * is told to refresh.
	 */
	private List<GroupbyDateBean> list;

	public ConsumeStatisticListAdapter(Context context,
			List<GroupbyDateBean> list) {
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
		// The row is looked up by position; a position outside the list throws
		// IndexOutOfBoundsException.
		GroupbyDateBean item = list.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_statistic_consume_item,null);
		}
      TextView  tvdate = (TextView) ViewHolderUtils.get(convertView, R.id.tvdate);
	  TextView	tvoriginalmoney = (TextView) ViewHolderUtils.get(convertView, R.id.tvoriginalmoney);
	  TextView	tvprefermoney = (TextView) ViewHolderUtils.get(convertView, R.id.tvprefermoney);
	  TextView	tvpaidmoney = (TextView) ViewHolderUtils.get(convertView, R.id.tvpaidmoney);

		tvdate.setText(item.getDate());
		// Each amount is turned into a String by concatenation and passed to ArithHelper.strRound
		// with 2 as the second argument before the ¥ sign is prepended.
		tvoriginalmoney.setText("¥"+ArithHelper.strRound(item.getOriginalmoney()+"",2));
		tvprefermoney.setText("¥"+ArithHelper.strRound(item.getPrefermoney()+"",2));
		tvpaidmoney.setText("¥"+ArithHelper.strRound(item.getPaidmoney()+"",2));
		// Even positions get white and odd ones statistics_darak, so positions 0, 1, 2 give white,
		// statistics_darak, white; it is set on every call because a recycled row would otherwise
		// keep its previous colour.
		convertView.setBackgroundColor(position % 2 == 0 ? context
				.getResources().getColor(R.color.white) : context
				.getResources().getColor(R.color.statistics_darak));
         // Bold is set or cleared on all four views on every call, because a recycled row that
         // once showed the 合计 line would otherwise keep its bold paint. item.getDate() must not be
         // null, or equals throws NullPointerException.
         setBoldTextView(tvdate,item.getDate().equals("合计"));
		setBoldTextView(tvoriginalmoney,item.getDate().equals("合计"));
		setBoldTextView(tvprefermoney,item.getDate().equals("合计"));
		setBoldTextView(tvpaidmoney,item.getDate().equals("合计"));
		return convertView;
	}

	private static void setBoldTextView(TextView tv, boolean isBold) {
		TextPaint tp = tv.getPaint();
		tp.setFakeBoldText(isBold);
	}

}
