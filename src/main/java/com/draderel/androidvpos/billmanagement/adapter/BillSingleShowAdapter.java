/*
 * Shows a selectable list of chain store names, with parent rows bold at size 18 and child rows
 * normal and gray at size 14, each with a checkbox set from the item's isSelect flag. A tap on
 * either the checkbox or the whole row is passed to one ItemListener with the row position. The
 * adapter keeps no selection of its own; the listener can reach the items through getList().
 */
package com.draderel.androidvpos.billmanagement.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.billmanagement.bean.QueryConditionNewBean;
import com.draderel.androidvpos.utils.UIUtils;

import java.util.List;

public class BillSingleShowAdapter extends BaseAdapter {

    private List<QueryConditionNewBean.UserQueryListBean> list;
    LayoutInflater layoutInflater;

    public BillSingleShowAdapter(Context context, List<QueryConditionNewBean.UserQueryListBean> list) {
        layoutInflater = LayoutInflater.from(context);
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

    public List<QueryConditionNewBean.UserQueryListBean> getList() {
        return list;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup viewGroup) {

        QueryConditionNewBean.UserQueryListBean bean = list.get(position);
        String storeName = bean.getChainStoreName();

        // Inflated with the parent and attachToRoot false so the row's XML layout params apply; a
        // new view is made each call because parent and child rows use different layouts.
        convertView = layoutInflater.inflate(bean.isChild() ? R.layout.list_item_condition_child : R.layout.list_item_condition, viewGroup, false);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb);

        // A click toggles the CheckBox's own checked state, but the next redraw resets it from
        // isSelect unless the listener updates that flag.
        checkBox.setChecked(list.get(position).isSelect());

        if (bean.isChild()) {
            tvTitle.setTextSize(14);
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvTitle.setTextColor(UIUtils.getColor(R.color.grayText2));
        } else {
            tvTitle.setTextSize(18);
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvTitle.setTextColor(UIUtils.getColor(R.color.newBlackText));
        }

        // Both listeners capture the final position; with no listener set, taps do nothing.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

        tvTitle.setText(storeName);

        return convertView;
    }

    /**
     * Null until setItemListener is called.
     */
    private ItemListener listener;

    public void setItemListener(ItemListener listener) {
        this.listener = listener;
    }

    public interface ItemListener {
        void onItemClick(int position);
    }

}
