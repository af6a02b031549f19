/*
 * Adapts a list of strings to a spinner, inflating a calandar_sp_item row for each position and
 * showing the string with a unit suffix chosen by type and id.
 */
package com.draderel.androidvpos.widget.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.androidvpos.R;

import java.util.ArrayList;

public class CalandarApter extends BaseAdapter {
	private ArrayList<String> list;
	private LayoutInflater inflater;
	//1:spinner年；2:spinner月；3:spinner日
	private int type;
	/**
	 * Only read when type is 3: zero appends 日 to the day, and any other value shows the day
	 * string as it is.
	 */
	private int id;

	public CalandarApter(Context context,ArrayList<String> list,int type,int id){
		this.list=list;
		inflater=LayoutInflater.from(context);
		this.type=type;
		this.id=id;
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
		convertView=inflater.inflate(R.layout.calandar_sp_item, null);
		TextView tv=(TextView)convertView.findViewById(R.id.calandar_sp_item_tv);
		// Types other than 1, 2 or 3 set no text, so the row keeps whatever its layout holds.
		switch (type) {
		case 1:
			tv.setText(list.get(position)+"年");
			break;
		case 2:
			tv.setText(list.get(position)+"月");
			break;
		case 3:
			if(id!=0){
				tv.setText(list.get(position));
			}else{
				tv.setText(list.get(position)+"日");
			}
			
			break;
		default:
			break;
		}
		return convertView;
	}

}
