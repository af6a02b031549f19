/*
 * Lists a gun's unpaid orders for single selection and tracks the chosen row in checkPosition.
 * getView draws the selected row with a check, green text and a green background, and every other
 * row in gray with black text; a list of one order always shows its row as selected.
 * setCheckPosition toggles the choice and redraws the list, and callers read the outcome through
 * getCheckPosition.
 */
package com.draderel.androidvpos.licenseplatepayment.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGunBean;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

public class CloseOrderAdapter extends BaseAdapter {
    private final Context context;
    /**
     * -1 means no row is selected; any other value is an index into list.
     */
    private int checkPosition = -1;
    private final List<OilGunBean.OilGunNoPayOrdersBean> list;


    public CloseOrderAdapter(Context context, List<OilGunBean.OilGunNoPayOrdersBean> oilGunNoPayOrders) {
        this.context = context;
        this.list = oilGunNoPayOrders;
    }

    public int getCheckPosition() {
        return checkPosition;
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

    @SuppressLint({"ViewHolder", "ResourceAsColor"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(R.layout.close_orders_item, null);
        RelativeLayout close_order_rl = ViewHolderUtils.get(convertView, R.id.close_order_rl);
        TextView close_order_tv_key = ViewHolderUtils.get(convertView, R.id.close_order_tv_key);
        TextView close_order_tv_value = ViewHolderUtils.get(convertView, R.id.close_order_tv_value);
        ImageView close_order_img_check = ViewHolderUtils.get(convertView, R.id.close_order_img_check);

        OilGunBean.OilGunNoPayOrdersBean oilGunNoPayOrdersBean = list.get(position);
        close_order_tv_key.setText(String.format("¥%s",Utils.deductZeroAndPoint(oilGunNoPayOrdersBean.getMoney())));
        close_order_tv_value.setText(oilGunNoPayOrdersBean.getTime());


        // With exactly one order, the row is drawn as selected even while checkPosition is still
        // -1.
        if (position == checkPosition || getCount() == 1) {
            // a single order is always selected
            if (getCount() == 1 && checkPosition != 0) {
                // setCheckPosition(0) sets the field to 0 and triggers a redraw; on that pass
                // checkPosition is 0, so this branch is skipped and the toggle cannot clear the
                // choice.
                setCheckPosition(0);
            }

            close_order_img_check.setBackgroundResource(R.drawable.selected);
            close_order_tv_key.setTextColor(UIUtils.getColor(R.color.text_green3));
            close_order_tv_value.setTextColor(UIUtils.getColor(R.color.text_green3));
            close_order_rl.setBackgroundResource(R.drawable.shape_oil_order_item_green);
        } else {

            close_order_img_check.setBackgroundResource(R.drawable.unselected);
            close_order_tv_key.setTextColor(UIUtils.getColor(R.color.blackText));
            close_order_tv_value.setTextColor(UIUtils.getColor(R.color.blackText));
            close_order_rl.setBackgroundResource(R.drawable.shape_oil_order_item_gray);
        }

        return convertView;
    }

    /**
     * Choosing the selected row again clears it: with checkPosition 2, passing 2 gives -1 and
     * passing 3 gives 3.
     */
    public void setCheckPosition(int position) {
        if (checkPosition == position) {
            checkPosition = -1;
        } else {
            checkPosition = position;
        }
        // Redraws the visible rows so the old and new selection both update.
        notifyDataSetChanged();
    }


}
