/*
 * Lists cashier orders with order number, amount, creation time and business type, and supports
 * paging by appending items or replacing the whole list. Both changes refresh the ListView through
 * notifyDataSetChanged.
 */
package com.draderel.androidvpos.billmanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.billmanagement.bean.CashierOrderBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

public class CashierOrderAdapter extends BaseAdapter {

    private Context context;
    private List<CashierOrderBean.ListBean> list;

    public CashierOrderAdapter(Context context, List<CashierOrderBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Appends to the list given at construction or by setList, so that list must support addAll; a
     * list from Arrays.asList, for example, throws UnsupportedOperationException.
     */
    public void addList(List<CashierOrderBean.ListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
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

    //<editor-fold desc="getView">
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // All rows share one layout, so a recycled view is reused and only its texts are reset.
        if (view == null) view = LayoutInflater.from(context).inflate(R.layout.cashierorder_item, null);

        TextView billNumber = ViewHolderUtils.get(view, R.id.cashierorder_item_billnumber);
        TextView money = ViewHolderUtils.get(view, R.id.cashierorder_item_money);
        TextView Time = ViewHolderUtils.get(view, R.id.cashierorder_item_time);
        TextView store = ViewHolderUtils.get(view, R.id.cashierorder_item_store);

        billNumber.setText(list.get(position).getOrderNo());
        // The amount goes through ArithHelper.strDown with 2 as its second argument before getting
        // the "¥ " prefix.
        money.setText("¥ " + ArithHelper.strDown(list.get(position).getTotalMoney(), 2));
        Time.setText(list.get(position).getCreateTime());
        store.setText(list.get(position).getBusinessType());

        return view;
    }

    //</editor-fold>

    public void setList(List<CashierOrderBean.ListBean> list) {
        // Replaces the reference without copying, so later changes the caller makes to that list
        // appear after the next refresh.
        this.list = list;
        notifyDataSetChanged();
    }
}
