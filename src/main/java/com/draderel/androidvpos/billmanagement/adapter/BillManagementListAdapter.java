/*
 * Shows a list of BillBean records in a list view, one row per bill with its number, total paid,
 * time and way. Rows for bills whose isundo flag is 1 are drawn in the reverse colour with the
 * reverse icon shown. Other rows use the normal colours and hide the icon. setList replaces the
 * list and addList extends it, and both refresh the view.
 */
package com.draderel.androidvpos.billmanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.billmanagement.bean.BillBean;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

public class BillManagementListAdapter extends BaseAdapter {

    /**
     * Holds the caller's own list, not a copy, so addList appends into that same list.
     */
    private List<BillBean> list;

    private Context context;

    public BillManagementListAdapter(Context context, List<BillBean> list) {
        super();
        this.context = context;
        this.list = list;

    }

    /**
     * Appends in place, so the list passed to the constructor or to setList must be modifiable.
     */
    public void addList(List<BillBean> list) {
        this.list.addAll(list);
        this.notifyDataSetChanged();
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
        // The position doubles as the id, so ids follow the current order and change when setList
        // replaces the list.
        return position;
    }


    private int checkItemPosition = 0;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so both branches below reset all four text colours and the icon
        // visibility instead of relying on the values from the inflated layout.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_billmanagement_lv, null);


        TextView tvBillNum = ViewHolderUtils.get(convertView, R.id.tvBillNum);
        TextView tvTotalPaid = ViewHolderUtils.get(convertView, R.id.tvTotalPaid);
        TextView tvTime = ViewHolderUtils.get(convertView, R.id.tvTime);
        TextView tvWay = ViewHolderUtils.get(convertView, R.id.tvWay);

        ImageView imgReverse = ViewHolderUtils.get(convertView, R.id.imgReverse);

        // Example: isundo 1 gives all four texts billReverseTextColor and a visible icon. Any
        // other value, such as 0, gives the bill number billBillNumTextColor, the total
        // colorCheckItem, and the icon GONE.
        if(list.get(position).getIsundo() == 1){

            int reverseColor = UIUtils.getColor(R.color.billReverseTextColor);
            tvBillNum.setTextColor(reverseColor);
            tvTotalPaid.setTextColor(reverseColor);
            tvTime.setTextColor(reverseColor);
            tvWay.setTextColor(reverseColor);

            imgReverse.setVisibility(View.VISIBLE);
        }else {

            tvBillNum.setTextColor(UIUtils.getColor(R.color.billBillNumTextColor));
            tvTotalPaid.setTextColor(UIUtils.getColor(R.color.colorCheckItem));
            tvTime.setTextColor(UIUtils.getColor(R.color.billReverseTextColor));
            tvWay.setTextColor(UIUtils.getColor(R.color.billReverseTextColor));

            imgReverse.setVisibility(View.GONE);
        }



        tvBillNum.setText(list.get(position).getBillnumber());
        tvTotalPaid.setText(list.get(position).getTotalpaid());
        tvTime.setText(list.get(position).getOperatetime());
        tvWay.setText(list.get(position).getWay());
        return convertView;
    }

    public void setCheckItem(int position) {
        this.checkItemPosition = position;
        notifyDataSetChanged();
    }

    public void setList(List<BillBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

}
