/*
 * Binds verification records to list rows, each showing a name, card number, coupon-type badge,
 * user account, verify time, count and a print button. The badge style is chosen by matching the
 * type label text exactly. A tap on the print button reaches the listener given at construction as
 * an item click that carries only the row position. setList swaps in a new list reference while
 * addList appends to the current one, and both refresh the list.
 */
package com.draderel.androidvpos.coupon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.coupon.bean.VerificationListV1Bean;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

public class VerificationListAdapter extends BaseAdapter {

    private Context context;
    private List<VerificationListV1Bean.ListBean> list;
    /**
     * Receives print-button taps, not ordinary row clicks. It gets the row position, but the
     * parent and view are null and the id is 0.
     */
    private AdapterView.OnItemClickListener listener;

    public VerificationListAdapter(Context context, List<VerificationListV1Bean.ListBean> list, AdapterView.OnItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    /**
     * Appends to whichever list is current, which after setList is the list most recently passed
     * to it.
     */
    public void addList(List<VerificationListV1Bean.ListBean> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Stores the reference without copying, so later addList calls change the caller's list.
     */
    public void setList(List<VerificationListV1Bean.ListBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public VerificationListV1Bean.ListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        if (convertView == null)
            convertView = View.inflate(context, R.layout.verificationlist_item,null);
        TextView tvName = ViewHolderUtils.get(convertView, R.id.tvName);
        TextView tvCardId = ViewHolderUtils.get(convertView, R.id.tvCardId);
        TextView tvCouponType = ViewHolderUtils.get(convertView, R.id.tvCouponType);
        TextView tvUserAccount = ViewHolderUtils.get(convertView, R.id.tvUserAccount);
        TextView tvVerifyTime = ViewHolderUtils.get(convertView, R.id.tvVerifyTime);
        TextView tvNumber = ViewHolderUtils.get(convertView, R.id.tvNumber);

        TextView tvPrinter = ViewHolderUtils.get(convertView, R.id.tvPrinter);
        tvPrinter.setVisibility(View.VISIBLE);
        VerificationListV1Bean.ListBean bean = getItem(position);
        tvName.setText(bean.getName());
        tvCardId.setText(Utils.getDividerString(bean.getSN()));
        // The spaces pad the label inside its badge background.
        tvCouponType.setText(" "+bean.getCouponType()+" ");
        // The label must not be null, since a switch on a null String throws NullPointerException.
        // Five labels map to styles 2 to 5, two of them sharing style 5, and any other label falls
        // back to style 1.
        switch (bean.getCouponType()){
            case "团购券":
                tvCouponType.setBackground(context.getResources().getDrawable(R.drawable.bg_tv_verification_2));
                tvCouponType.setTextColor(context.getResources().getColor(R.color.tc_2));
                break;
            case "自提":
                tvCouponType.setBackground(context.getResources().getDrawable(R.drawable.bg_tv_verification_4));
                tvCouponType.setTextColor(context.getResources().getColor(R.color.tc_4));
                break;
            case "预约":
                tvCouponType.setBackground(context.getResources().getDrawable(R.drawable.bg_tv_verification_3));
                tvCouponType.setTextColor(context.getResources().getColor(R.color.tc_3));
                break;
            case "奖品":
            case "游戏":
                tvCouponType.setBackground(context.getResources().getDrawable(R.drawable.bg_tv_verification_5));
                tvCouponType.setTextColor(context.getResources().getColor(R.color.tc_5));
                break;
            default:
                tvCouponType.setBackground(context.getResources().getDrawable(R.drawable.bg_tv_verification_1));
                tvCouponType.setTextColor(context.getResources().getColor(R.color.tc_1));
                break;

        }
        tvUserAccount.setText(bean.getUserAccount());
        tvVerifyTime.setText(bean.getVerifyTime());
        // The count is shown with an X prefix, e.g. 3 becomes X3.
        tvNumber.setText("X"+bean.getNumber());

        // A new click listener is attached on every bind, so a recycled view reports the position
        // of the row it now shows, not the row it was first created for.
        tvPrinter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(null,null,position,0);
            }
        });


        return convertView;
    }
}
