package com.draderel.androidvpos.recharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.recharge.bean.OilTypeBean;

import java.util.List;

/**
 * Rows of the oil-card type picker: one name per card type.
 */
public class OilTypesAdapter extends BaseAdapter {

    private Context context;
    private List<OilTypeBean> list;

    public OilTypesAdapter(Context context, List<OilTypeBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.oil_type_item, null);
        }
        TextView tv = convertView.findViewById(R.id.oil_type_item_tv);
        tv.setText(list.get(position).getGsName());
        return convertView;
    }
}
