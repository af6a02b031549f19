/*
 * Shows a list of payment types in which at most one row is drawn as chosen, with clickStatus
 * holding that row's position or -1 for none. setSeclection stores a position and calls
 * notifyDataSetChanged, so every visible row is redrawn. getView then compares each row's own
 * position to clickStatus to pick its colours, icon and check mark. getSeclection lets the caller
 * read the chosen row back.
 */
package com.draderel.androidvpos.checkout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.checkout.bean.PayTypeBean;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

public class PayTypeAdapter extends BaseAdapter {
    private Context context;
    private List<PayTypeBean> list;
    //记录单击的Item位置
    private int clickStatus = -1;

    public PayTypeAdapter(Context context, List<PayTypeBean> list) {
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

    //自定义set和get方法，用于获取当前被点击的position值

    public void setSeclection(int position) {
        // Any int is accepted; a position outside the list matches no row, so nothing is
        // highlighted.
        this.clickStatus = position;
        notifyDataSetChanged();
    }

    public int getSeclection() {
        return clickStatus;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled row is reused as is, which works because the branches below set every
        // property they touch in both cases, so nothing from the row's previous position survives.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_checkout_paytype, null);
        }
        ImageView iv_icon = ViewHolderUtils.get(convertView, R.id.iv_item_icon);
        TextView tv_name = ViewHolderUtils.get(convertView, R.id.tv_item_name);

        CheckBox checkBox = ViewHolderUtils.get(convertView, R.id.cb_check);
        View view_line = ViewHolderUtils.get(convertView, R.id.view_line);

        // Only the item whose selected icon is the code-pay drawable may show its alternate text,
        // and only when that text is non-null; every other case shows the plain name.
        if (list.get(position).getSelect() == R.drawable.ic_selectpay_codepay) {
            if (list.get(position).getOtherText() != null)
                tv_name.setText(list.get(position).getOtherText());
            else
                tv_name.setText(list.get(position).getName());
        } else {
            tv_name.setText(list.get(position).getName());
        }
        if (clickStatus == position) {
            tv_name.setTextColor(UIUtils.getColor(R.color.red));
            UIUtils.setBackground(iv_icon, UIUtils.getDrawable(list.get(position).getSelect()));
            checkBox.setButtonDrawable(UIUtils.getDrawable(R.drawable.ic_checkout_selectpay_select));
        } else {
            tv_name.setTextColor(UIUtils.getColor(R.color.dark_gray));
            UIUtils.setBackground(iv_icon, UIUtils.getDrawable(list.get(position).getUnSelect()));
            checkBox.setButtonDrawable(UIUtils.getDrawable(R.drawable.ic_checkout_selectpay_unselect));
        }
        // The divider is hidden under the last row only; e.g. with 4 items, position 3 gives 3 + 1
        // == 4.
        if (position + 1 == list.size()) {
            view_line.setVisibility(View.GONE);
        } else {
            view_line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


}
