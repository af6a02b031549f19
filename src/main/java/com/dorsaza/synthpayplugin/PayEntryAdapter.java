/*
 * Drives the reorderable payment-method grid: it keeps its own copy of the entry list and builds
 * each cell through the activity's getPayEntryView. A long click stores the dragged position in
 * startPos. Each time the drag enters another cell, the entry moves within data, save persists the
 * new order, the grid refreshes, move animates the shifted cells, and startPos follows the entry.
 * Padding EmptyPayItem cells are drawn disabled and get no listeners. A click on a real cell
 * passes the activity's transaction data to that entry's pay method.
 */
package com.dorsaza.synthpayplugin;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsaza.synthpayplugin.data.EmptyPayItem;
import com.dorsaza.synthpayplugin.data.ItemPayEntry;
import com.dorsaza.synthpayplugin.data.PayEntry;
import com.dorsaza.synthpayplugin.res.SynthPayDrawable;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;

class PayEntryAdapter extends BaseAdapter {
	public ArrayList data;
	final SynthPayPluginActivity activity;

	public PayEntryAdapter(SynthPayPluginActivity activity, ArrayList data) {
		this.activity = activity;
		// Copied so that drag reordering changes only this adapter's order, not the caller's list.
		this.data = new ArrayList();
		this.data.addAll(data);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public PayEntry getItem(int position) {
		return (PayEntry)data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * 保存当前修改的排序到preference中
	 */
	final void save() {
		// Stores one key per real entry, in current grid order: the app name followed by the biz
		// name. Padding is skipped, so a grid with only padding stores an empty array. The
		// activity's loadSort reads this key back.
		JSONArray array = new JSONArray();
		for (Iterator it=data.iterator(); it.hasNext();) {
			Object object = it.next();
			if(object instanceof EmptyPayItem) {

			} else {
				ItemPayEntry entry = (ItemPayEntry) object;
				String value = entry.getAppName() + entry.getBizName();
				array.put(value);
			}
		}


		SharedPreferences sp = activity.getSharedPreferences("trans_sort",Context.MODE_PRIVATE);
		Editor edit=sp.edit();
		edit.putString("casher_sort", array.toString());
		edit.apply();
	}

	/**
	 * Data index of the dragged entry. The long-click listener sets it, and each reorder moves it
	 * to the entry's new position.
	 */
	int startPos;
	/**
	 * 动画移动start到end之间的元素
	 * @param start
	 * @param end
	 */
	final void move(int start, int end) {
		
		// Assumes three columns, with index % 3 as the column. It runs after data has already been
		// shifted, and animates the cells between the two indices but not the one at end.
		if(start ==end)
			return;
		else if(start > end) {
			// Dragged backward: the cells from end+1 to start each moved one place right, so each
			// slides in from the left. A cell in column 0 slides in from the last column of the
			// row above instead (2 right, 1 up). For example, start=4 and end=1 animates 4 from
			// its left, 3 from the row above, and 2 from its left.
			while(start > end) {
				TranslateAnimation ta;

				//如果是最左面的，需要往上调整一个位置
				if(start % 3 == 0) {
					 ta = new
						TranslateAnimation(Animation.RELATIVE_TO_SELF, 2.0f, 
												 Animation.RELATIVE_TO_SELF, 0.0f, 
												 Animation.RELATIVE_TO_SELF, -1.0f,
												 Animation.RELATIVE_TO_SELF, 0.0f);
				} else {
					 ta  = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, 
							Animation.RELATIVE_TO_SELF, 0.0f, 
							Animation.RELATIVE_TO_SELF, 0.0f,
							Animation.RELATIVE_TO_SELF, 0.0f);
				}
				ta.setDuration(300);
				
				// getChildAt counts only visible children, so the data position is offset by the
				// first visible one.
				View v = activity.gridViewView.getChildAt(start - activity.gridViewView.getFirstVisiblePosition());
				
				v.clearAnimation();
				v.startAnimation(ta);
				start --;
			}//while end
		}
		else {
			// Dragged forward: the cells from start to end-1 each moved one place left, so each
			// slides in from the right. A cell in column 2 slides in from the first column of the
			// row below instead (2 left, 1 down).
			while(start < end) {
				TranslateAnimation ta;
				if(start%3 == 2) {
					ta = new
							TranslateAnimation(Animation.RELATIVE_TO_SELF, -2.0f, 
									Animation.RELATIVE_TO_SELF, 0.0f, 
									Animation.RELATIVE_TO_SELF, 1.0f,
									Animation.RELATIVE_TO_SELF, 0.0f); 

				} else {
					ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, 
											Animation.RELATIVE_TO_SELF, 0.0f, 
											Animation.RELATIVE_TO_SELF, 0.0f,
											Animation.RELATIVE_TO_SELF, 0.0f); 	
				}
				ta.setDuration(300);
				View v = activity.gridViewView.getChildAt(start - activity.gridViewView.getFirstVisiblePosition());
				
				v.clearAnimation();
				v.startAnimation(ta);
				
				start ++;			
			}
		}
	}



	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final PayEntry item = getItem(position);
		PayEntryViewHolder payEntryViewHolder;
		// The holder caches the icon and name views, found by the ids that getPayEntryView
		// assigns, so recycled cells skip the lookup.
		if (convertView == null) {
			// Build holder for ImageView and bind holder with the convertView
			// view
			convertView = activity.getPayEntryView();
			payEntryViewHolder = new PayEntryViewHolder(this);
			payEntryViewHolder.iv_pay_icon = (ImageView) convertView.findViewById(7340037);
			payEntryViewHolder.tv_pay_name = (TextView) convertView.findViewById(7340038);
			convertView.setTag(payEntryViewHolder);
		} else {
			payEntryViewHolder = (PayEntryViewHolder) convertView.getTag();
		}
		// Listeners are cleared because a recycled view may still carry those of a real entry.
		if (item instanceof EmptyPayItem) {
			convertView.setBackground(SynthPayDrawable.getItemDisableBg(activity));
			//在convertView上蒙灰色透明层
			payEntryViewHolder.iv_pay_icon.setImageBitmap(null);
			payEntryViewHolder.tv_pay_name.setText("");
			convertView.setOnDragListener(null);
			convertView.setOnLongClickListener(null);
			convertView.setOnClickListener(null);
			return convertView;
		}

		convertView.setBackground(SynthPayDrawable.getItemBg(activity));

		//取消蒙灰色透明层
		payEntryViewHolder.iv_pay_icon.setImageBitmap(item.getIcon());
		payEntryViewHolder.tv_pay_name.setText(item.getName());

		convertView.setOnDragListener(new View.OnDragListener() {

			@Override
			public boolean onDrag(View view, DragEvent event) {
				
				int action = event.getAction();
				
				switch(action) {
				case DragEvent.ACTION_DRAG_ENTERED:
					// Only entering a cell other than the drag origin reorders. For example,
					// dragging from 5 onto 2 reinserts the entry at 2, and move(5, 2) animates
					// cells 5, 4 and 3.
					if(startPos != position) {
						Object o = data.remove(startPos);
						data.add(position, o);
						save();//采用preferences存储调整排序的结果
						
						notifyDataSetChanged();
						move(startPos, position);	
						
						startPos = position;
					}				
					break;
				default:
						break;

				}
				return true;
			}
		});
		
		convertView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View view) {
				startPos = position;
				ClipData.Item ci = new ClipData.Item(item.getName());
				ClipData cd = new ClipData(item.getName(), new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, ci);
				View.DragShadowBuilder dsb = new View.DragShadowBuilder(view);
				return view.startDrag(cd, dsb, null, 0);
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				item.pay(activity.synthPayView.getTransData());
			}
		});

		return convertView;
	}
}
