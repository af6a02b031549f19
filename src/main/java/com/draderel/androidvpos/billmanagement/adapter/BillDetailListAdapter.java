package com.draderel.androidvpos.billmanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.billmanagement.bean.BillOldDetailBean;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

/**
 * 旧单据详情: key/value lines of the bill.
 */
public class BillDetailListAdapter extends BaseAdapter {

    private Context context;
    private List<BillOldDetailBean.BillDetailItemBean> list;

    public BillDetailListAdapter(Context context, List<BillOldDetailBean.BillDetailItemBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.billolddetail_list_paid_item, null);
        }
        TextView key = ViewHolderUtils.get(convertView, R.id.billolddetail_item_key);
        TextView value = ViewHolderUtils.get(convertView, R.id.billolddetail_item_value);
        BillOldDetailBean.BillDetailItemBean bean = list.get(position);
        key.setText(bean.getKeyName());
        value.setText(bean.getValue());
        return convertView;
    }
}
