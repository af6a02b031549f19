package com.draderel.androidvpos.licenseplatepayment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.licenseplatepayment.bean.QueryItemBean;

import java.util.List;

/**
 * Rows of the read-way switch popup, one name each.
 */
public class QueryListAdapter extends BaseAdapter {
    private final Context context;
    private final List<QueryItemBean> list;

    public QueryListAdapter(Context context, List<QueryItemBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_query_list, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.query_item_tv_name);
        tvName.setText(list.get(position).getName());
        return convertView;
    }
}
