package com.draderel.androidvpos.recharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.androidvpos.R;

import java.util.List;

/**
 * Amount buttons of the recharge grid. One cell is selected at a time; the owner sets it and
 * calls notifyDataSetChanged().
 */
public class GridViewAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    private int seclection = 0;

    public GridViewAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public int getSeclection() {
        return seclection;
    }

    public void setSeclection(int seclection) {
        this.seclection = seclection;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.recharge_grid_item, null);
        }
        TextView tv = convertView.findViewById(R.id.recharge_grid_item_tv);
        tv.setText(list.get(position));
        boolean selected = position == seclection;
        tv.setSelected(selected);
        tv.setTextColor(context.getResources().getColor(selected ? R.color.white : R.color.blackText));
        return convertView;
    }
}
