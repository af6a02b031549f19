/*
 * Lists delay rules as cards showing the month count, the amount per month and the total, with one
 * card marked as selected. The selected index lives in selectPos and is compared with each row's
 * position, so only the matching card gets the visible icon and the highlight background.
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
import com.draderel.androidvpos.memberlist.bean.DelayRulesBean;
import com.draderel.androidvpos.utils.ArithHelper;

import java.util.List;

public class DelayRulesAdapter extends BaseAdapter {

    private Context context;
    private List<DelayRulesBean.RuleListBean> list;

    public DelayRulesAdapter(Context context, List<DelayRulesBean.RuleListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public DelayRulesBean.RuleListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated each call, and both the icon and the background are set explicitly
        // for every row.
        convertView = LayoutInflater.from(context).inflate(R.layout.delay_rules_item, null);

        View layBody = convertView.findViewById(R.id.layBody);
        TextView tvMonths = (TextView) convertView.findViewById(R.id.tvMonths);
        TextView tvPerMonth = (TextView) convertView.findViewById(R.id.tvPerMonth);
        TextView tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv);

        DelayRulesBean.RuleListBean item = getItem(position);
        tvMonths.setText(item.getDelayMonths());
        // The monthly amount is the rule's value divided by its months through ArithHelper.div,
        // then formatted with show; e.g. 1200 over 12 months gives 100 before formatting.
        tvPerMonth.setText("每月" + ArithHelper.show(ArithHelper.div(item.getDelayValue(), item.getDelayMonths()).toString() + "") + "元");
        tvMoney.setText("¥ " + ArithHelper.show(item.getDelayValue()));
        iv.setVisibility(selectPos == position ? View.VISIBLE : View.INVISIBLE);
        layBody.setBackground(context.getResources().getDrawable(selectPos == position ? R.drawable.bg_delay_item : R.drawable.white_bg_gray_corner));

        return convertView;
    }

    /**
     * Starts at 0, so the first rule is highlighted before any choice is made.
     */
    private int selectPos = 0;

    public void setSelectPos(int selectPos) {
        // Does not refresh the list; callers need notifyDataSetChanged afterwards for the
        // highlight to move.
        this.selectPos = selectPos;
    }

}
