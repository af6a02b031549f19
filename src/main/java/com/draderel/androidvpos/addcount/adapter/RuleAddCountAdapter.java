/*
 * Shows one list row per count-recharge rule, with a checkbox, and keeps each rule's checked flag
 * on its bean. getView fills labelled texts whose values are colored with spans. A tap on the row
 * flips the bean's flag, updates the checkbox and then calls ClickChangeListener.click, so the
 * owner can recount the selection from the same list it passed in.
 */
package com.draderel.androidvpos.addcount.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.consume.bean.RuleCount;

import java.util.List;

public class RuleAddCountAdapter extends BaseAdapter {
	/**
	 * The list is held by reference, not copied, so the caller can add items and call
	 * notifyDataSetChanged, and toggles made here are visible to the caller.
	 */
	private List<RuleCount.ListBean> mList;
	private Context context;
	private ClickChangeListener listener;
	public RuleAddCountAdapter(Context context,
			List<RuleCount.ListBean> mList,ClickChangeListener listener) {
		this.context = context;
		this.mList = mList;
		this.listener = listener;
	}

	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		// The bean is read before the view is recycled, so a reused row is always refilled with
		// this position's data.
		RuleCount.ListBean bean = mList.get(position);
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.list_addcount_item,null);
			viewHolder.lay = view.findViewById(R.id.lay);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			viewHolder.tvName = (TextView) view.findViewById(R.id.tvName);
			viewHolder.tvUseTimes = (TextView) view.findViewById(R.id.tvUseTimes);
			viewHolder.tvCountTimes = (TextView) view.findViewById(R.id.tvCountTimes);
			viewHolder.tvDeadTime = (TextView) view.findViewById(R.id.tvDeadTime);
			viewHolder.tvPrice = (TextView) view.findViewById(R.id.tvPrice);
			viewHolder.cb = (CheckBox)view.findViewById(R.id.cb);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		viewHolder.tvTitle.setText(bean.getRuleTitle());
		viewHolder.tvName.setText(bean.getName());
		// The blue span starts at offset 6, past the five-character label and its colon, and runs
		// to the end of the text.
		SpannableStringBuilder used = new SpannableStringBuilder("使用限制:  "+bean.getLimittext());
		ForegroundColorSpan usedColor = new ForegroundColorSpan(Color.parseColor("#3572D6"));
		used.setSpan(usedColor, 6, used.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		viewHolder.tvUseTimes.setText(used);
		// The label and its colon plus one space take offsets 0 to 5, so the span at 6 colors
		// exactly the count.
		SpannableStringBuilder count = new SpannableStringBuilder("充次次数: "+bean.getTotalcount());
		ForegroundColorSpan countColor = new ForegroundColorSpan(Color.parseColor("#3572D6"));
		count.setSpan(countColor, 6, count.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		viewHolder.tvCountTimes.setText(count);
		viewHolder.tvDeadTime.setText("有效期: "+bean.getTotaltext());
		// Offset 4 is the yuan sign, so the orange span covers the sign and the amount.
		SpannableStringBuilder mony = new SpannableStringBuilder("售价: ¥"+bean.getMoney());
		ForegroundColorSpan monyColor = new ForegroundColorSpan(Color.parseColor("#ED9625"));
		mony.setSpan(monyColor, 4, mony.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		viewHolder.tvPrice.setText(mony);
		viewHolder.cb.setChecked(bean.ischeck());
		// The listener is set on every bind, which replaces the one from the row's earlier
		// position; it captures this call's bean and holder.
		viewHolder.lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bean is toggled first, so the checkbox and the listener's recount both see
				// the new state.
				bean.setIscheck(!bean.ischeck());
				viewHolder.cb.setChecked(bean.ischeck());
				listener.click();
			}
		});
			return view;
	}
	public interface ClickChangeListener{
		void click();
	}

	public class ViewHolder {
		public View lay;
		public TextView tvTitle;
		public TextView tvName;
		public TextView tvUseTimes;
		public TextView tvCountTimes;
		public TextView tvDeadTime;
		public TextView tvPrice;
		public CheckBox cb;
	}

	

}
