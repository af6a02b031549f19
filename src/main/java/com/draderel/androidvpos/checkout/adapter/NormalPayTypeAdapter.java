/*
 * Supplies rows for a list of ordinary payment methods, drawing each entry of a shared BasePayment
 * list as a NormalPayment. Each row's appearance and the reported selection both come from the
 * entries' isOn() flags. The adapter keeps no selection of its own, so toggling a payment and
 * redrawing is enough to change both.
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
import com.draderel.androidvpos.checkout.money.item.BasePayment;
import com.draderel.androidvpos.checkout.money.item.NormalPayment;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

public class NormalPayTypeAdapter extends BaseAdapter {

    private Context context;
    private List<BasePayment> list;

    /**
     * Keeps the caller's list reference, so entries the caller toggles are seen by getView and
     * getSelectPayType.
     */
    public NormalPayTypeAdapter(Context context, List<BasePayment> list) {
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
        // The id is just the position, valid only while the list order is unchanged.
        return position;
    }

    //获取选中的支付类型
    public int getSelectPayType() {

        // Returns the first entry with isOn() true in list order. Yields -1 for an empty list or
        // when nothing is on.
        for (BasePayment payment : list) {
            if (payment.isOn()) {
                return payment.getType();
            }
        }

        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled, so the code below must overwrite every widget state it sets.
            convertView = LayoutInflater.from(context).inflate(R.layout.checkout_paytype_item, null);
        }

        ImageView ivPaymodelPay = ViewHolderUtils.get(convertView, R.id.paymodel_img);
        TextView tvPaymodelPay = ViewHolderUtils.get(convertView, R.id.paymodel_tv);
        CheckBox cbPaymodelPay = ViewHolderUtils.get(convertView, R.id.paymodel_cb);
        View paymodelSpilt = ViewHolderUtils.get(convertView, R.id.paymodel_split);

        // Assumes every entry is a NormalPayment; any other subtype throws a ClassCastException.
        NormalPayment np = (NormalPayment) list.get(position);
        tvPaymodelPay.setText(np.getName());
        // The selected and unselected branches set the same three things, so a reused row cannot
        // carry over a stale icon or radio state.
        if (np.isOn()) {
            //被选中了
            tvPaymodelPay.setTextColor(UIUtils.getColor(R.color.orangeText));
            UIUtils.setBackground(ivPaymodelPay, UIUtils.getDrawable(np.getIconId1()));
            cbPaymodelPay.setButtonDrawable(UIUtils.getDrawable(R.mipmap.radio_selected));
        } else {
            tvPaymodelPay.setTextColor(UIUtils.getColor(R.color.grayText));
            UIUtils.setBackground(ivPaymodelPay, UIUtils.getDrawable(np.getIconId0()));
            cbPaymodelPay.setButtonDrawable(UIUtils.getDrawable(R.mipmap.radio_unselect));
        }
        // The divider is dropped only for the last row. For a 4-item list, only position 3 hides
        // it.
        if ((position + 1) == list.size()) paymodelSpilt.setVisibility(View.GONE);
        else paymodelSpilt.setVisibility(View.VISIBLE);

        return convertView;
    }
}
