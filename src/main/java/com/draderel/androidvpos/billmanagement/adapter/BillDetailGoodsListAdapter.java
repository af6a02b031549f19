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
 * 旧单据详情: the goods of the bill, one row of name, quantity and money under the column titles
 * of the section.
 */
public class BillDetailGoodsListAdapter extends BaseAdapter {

    private Context context;
    private List<BillOldDetailBean.GoodsItemListBean> list;

    public BillDetailGoodsListAdapter(Context context, List<BillOldDetailBean.GoodsItemListBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.billolddetail_list_goods_item, null);
        }
        TextView name = ViewHolderUtils.get(convertView, R.id.billolddetail_goods_name);
        TextView number = ViewHolderUtils.get(convertView, R.id.billolddetail_goods_number);
        TextView money = ViewHolderUtils.get(convertView, R.id.billolddetail_goods_money);
        BillOldDetailBean.GoodsItemListBean bean = list.get(position);
        name.setText(bean.getGoodsItemName());
        number.setText(bean.getNumber());
        money.setText(bean.getPaidMoney());
        return convertView;
    }
}
