/*
 * Lists StatisticsDetailBean records whose second column depends on the statisticsType chosen at
 * construction: type 0 shows a bill number with a ¥ amount in orange, any other type shows the way
 * with a + amount in red. The list can be swapped with setList or extended with addList, and each
 * call asks the list view to redraw.
 */
package com.draderel.androidvpos.statistics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.statistics.bean.StatisticsDetailBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

public class StatisticsDetailListAdapter extends BaseAdapter {
    private Context context;
    private List<StatisticsDetailBean> list;
    /**
     * Fixed for the adapter's lifetime; only 0 selects the bill-number layout, and every other
     * value, negative ones included, selects the way layout.
     */
    private int statisticsType;


    public StatisticsDetailListAdapter(Context context, List<StatisticsDetailBean> list, int statisticsType) {
        this.context = context;
        this.list = list;
        this.statisticsType = statisticsType;
    }
    /**
     * Replaces the held reference rather than copying, so later changes to the caller's list also
     * change what the adapter shows.
     */
    public void setList(List<StatisticsDetailBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    /**
     * Appends into the list currently held, which is the caller's own list object; that list must
     * be mutable, and a null argument makes addAll throw NullPointerException.
     */
    public void addList(List<StatisticsDetailBean> list) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.statisticsdetaillist_item,null);
        }
        TextView tvBillNumber = (TextView) ViewHolderUtils.get(convertView, R.id.statisticsdetail_item_billnumber);
        TextView tvMoney = (TextView) ViewHolderUtils.get(convertView, R.id.statisticsdetail_item_money);
        TextView tvTime = (TextView) ViewHolderUtils.get(convertView, R.id.statisticsdetail_item_time);
        TextView tvstore = (TextView) ViewHolderUtils.get(convertView, R.id.statisticsdetail_item_store);
        // Starts as orange for type 0 and is switched to red only in the other branch; setting the
        // colour on every call keeps recycled rows from keeping the other type's colour.
        int txtcolor=R.color.orangeText;
        if(statisticsType==0){
            tvBillNumber.setText(list.get(position).getBillNumber());
            tvMoney.setText("¥ "+list.get(position).getMoney());
        }
        else {
            tvBillNumber.setText(list.get(position).getWay());
            // The total paid is passed to ArithHelper.down with 2 as the second argument and shown
            // with a leading + instead of the ¥ used for type 0.
            tvMoney.setText("+" + ArithHelper.down(list.get(position).getTotalPaid(), 2));
            txtcolor=R.color.redText;
        }


        tvMoney.setTextColor(UIUtils.getColor(txtcolor));
        tvTime.setText(list.get(position).getOperateTime());
        tvstore.setText(list.get(position).getStoreName());
        return convertView;

    }
}
