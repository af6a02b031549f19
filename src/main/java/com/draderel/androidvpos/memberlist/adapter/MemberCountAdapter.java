/*
 * Shows a member's count-based items, one CountEntity per row, in one of three display modes fixed
 * by flag at construction. Every row gets the item name and its duration text. flag picks the
 * left-strip background, the count label, which count getter is shown, the time label and the
 * status icon. With flag 1 the remaining count is shown with no icon, with 2 the used count with a
 * used icon, and with 4 the remaining count on a grey strip with an expired icon.
 */
package com.draderel.androidvpos.memberlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.memberlist.bean.CountEntity;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

public class MemberCountAdapter extends BaseAdapter {
    private Context context;
    private List<CountEntity> list;
    private int flag; //1：次数，2：已用次数  4：过期次数


    public MemberCountAdapter(Context context, int flag, List<CountEntity> list) {
        this.context = context;
        this.flag = flag;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CountEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflated only when no recycled row is passed in; an existing row is rebound in
            // place.
            convertView = LayoutInflater.from(context).inflate(R.layout.membercount_item, null);
        }

        // Each child is looked up by id through ViewHolderUtils on every bind.
        View item_v = ViewHolderUtils.get(convertView, R.id.item_v);
        TextView item_tv_title = ViewHolderUtils.get(convertView, R.id.item_tv_title);
        TextView item_tv_countname = ViewHolderUtils.get(convertView, R.id.item_tv_countname);
        TextView item_tv_count = ViewHolderUtils.get(convertView, R.id.item_tv_count);
        TextView item_tv_timetitle = ViewHolderUtils.get(convertView, R.id.item_tv_timetitle);
        TextView item_tv_timerange = ViewHolderUtils.get(convertView, R.id.item_tv_timerange);
        ImageView item_iv_flag = ViewHolderUtils.get(convertView, R.id.item_iv_flag);

        item_tv_title.setText(list.get(position).getGoodsItemName());

        // There is no final else: with a flag other than 1, 2 or 4 the strip, labels, count and
        // icon keep whatever the inflated or recycled row already had, and only the title and time
        // range are filled.
        if (flag == 1) {
            item_v.setBackground(UIUtils.getDrawable(R.drawable.bg_red_left_radius4));
            item_tv_countname.setText("可用次数：");
            item_tv_count.setText(list.get(position).getLastCount());
            item_tv_timetitle.setText("有效期: ");
            item_iv_flag.setVisibility(View.GONE);
        } else if (flag == 2) {
            item_v.setBackground(UIUtils.getDrawable(R.drawable.bg_red_left_radius4));
            item_tv_countname.setText("已用次数：");
            item_tv_count.setText(list.get(position).getUsedCount());
            item_tv_timetitle.setText("使用时间: ");
            // The icon image is chosen per mode before the view is made visible.
            item_iv_flag.setImageResource(R.mipmap.usedcount);
            item_iv_flag.setVisibility(View.VISIBLE);
        } else if (flag == 4) {
            item_v.setBackground(UIUtils.getDrawable(R.drawable.bg_gray_left_radius4));
            item_tv_countname.setText("过期次数：");
            item_tv_count.setText(list.get(position).getLastCount());
            item_tv_timetitle.setText("有效期: ");
            item_iv_flag.setImageResource(R.mipmap.overdatecount);
            item_iv_flag.setVisibility(View.VISIBLE);
        }

        // Written in every mode; with flag 2 it sits under the usage-time label, otherwise under
        // the validity label.
        item_tv_timerange.setText(list.get(position).getDurationTime());


        return convertView;
    }
}
