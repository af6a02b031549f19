/*
 * Supplies rows for a list of mobile payment options, drawing each entry of a shared BasePayment
 * list as a MobilePayment. The selection state lives in the payment objects, not in the adapter.
 * getView reads isOn() to pick the text color, icon and radio drawable, and getSelectPayType scans
 * the same list to report the chosen type. The same mobileDesc text is shown under every row.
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
import com.draderel.androidvpos.checkout.money.item.MobilePayment;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

public class MobilePayTypeAdapter extends BaseAdapter {

    private Context context;
    private List<BasePayment> list;
    private String mobileDesc;

    /**
     * Only the reference to the list is stored, so later changes the caller makes to it show up in
     * the next getView and getSelectPayType calls.
     */
    public MobilePayTypeAdapter(Context context, List<BasePayment> list, String mobileDesc) {
        this.context = context;
        this.list = list;
        this.mobileDesc = mobileDesc;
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
        // The position doubles as the id, so ids stay stable only while the list order does.
        return position;
    }

    /**
     * Scans in list order and returns the type of the first payment that is on, so if several are
     * on only the first counts. Returns -1 when none is on or the list is empty.
     */
    public int getSelectPayType() {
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
            // A recycled convertView is reused as it is, which is why every widget below is reset
            // on each call.
            convertView = LayoutInflater.from(context).inflate(R.layout.checkout_mobile_paytype_item, null);
        }

        ImageView ivMobilePay = ViewHolderUtils.get(convertView, R.id.paymodel_mobile_img);//微信、支付宝图片
        TextView tvMobilePay = ViewHolderUtils.get(convertView, R.id.paymodel_mobile_tv);//微信、支付宝
        TextView tvMobileDesc = ViewHolderUtils.get(convertView, R.id.paymodel_mobile_tv_desc);//描述
        CheckBox cbMobilePay = ViewHolderUtils.get(convertView, R.id.paymodel_mobile_cb);
        View mobileSpilt = ViewHolderUtils.get(convertView, R.id.paymodel_mobile_split);

        //设置描述信息（当前描述只用在移动支付相关）
        tvMobileDesc.setText(mobileDesc);

        // Every entry must be a MobilePayment; any other BasePayment subtype fails here with a
        // ClassCastException.
        MobilePayment mb = (MobilePayment) list.get(position);
        tvMobilePay.setText(mb.getName());

        // Both branches set the color, the icon and the radio drawable, so a recycled row never
        // keeps the look of the row it showed before.
        if (mb.isOn()) {
            //被选中了
            tvMobilePay.setTextColor(UIUtils.getColor(R.color.orangeText));
            UIUtils.setBackground(ivMobilePay, UIUtils.getDrawable(mb.getIconId1()));
            cbMobilePay.setButtonDrawable(UIUtils.getDrawable(R.mipmap.radio_selected));
        } else {
            tvMobilePay.setTextColor(UIUtils.getColor(R.color.grayText));
            UIUtils.setBackground(ivMobilePay, UIUtils.getDrawable(mb.getIconId0()));
            cbMobilePay.setButtonDrawable(UIUtils.getDrawable(R.mipmap.radio_unselect));
        }
        // Hides the divider only under the last row. With 3 payments, position 2 gives 2+1 == 3
        // and hides it, while positions 0 and 1 show it.
        if ((position + 1) == list.size()) mobileSpilt.setVisibility(View.GONE);
        else mobileSpilt.setVisibility(View.VISIBLE);

        return convertView;
    }
}
