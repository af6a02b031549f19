/*
 * Builds the bill detail page as a list whose rows are sections, each with a title taken from
 * titles and an inner non-scrolling list. getView picks the inner adapter by position: row 0 shows
 * the bill fields with the refund badge, row 1 the payment lines, row 2 the first business
 * section. The row count comes from the bean's getsize, and each row's title is read from titles
 * with the same index.
 */
package com.draderel.androidvpos.billmanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.billmanagement.bean.BillDetailBean;
import com.draderel.androidvpos.utils.ViewHolderUtils;
import com.draderel.androidvpos.widget.NoScrollListview;

public class BillDetailAdapter extends BaseAdapter {
    private Context context;
    private BillDetailBean billDetailBean;
    /**
     * 0 means no refund, 1 partial and 2 full refund, per the branch comments; the value picks the
     * badge in row 0.
     */
    private int refundState;

    private String[] titles = {"单据详情", "支付明细", "消费明细"};

    public BillDetailAdapter(Context context, BillDetailBean billDetailBean, int refundState) {
        super();
        this.context = context;
        this.billDetailBean = billDetailBean;
        this.refundState = refundState;
    }

    private void imageAnimal(ImageView image) {
        // Scales from three times size down to normal over 600 ms, and fill-after keeps the final
        // size, so the badge appears to drop into place.
        ScaleAnimation sa = new ScaleAnimation(3f, 1f, 3f, 1f);
        sa.setInterpolator(new AccelerateInterpolator());
        sa.setRepeatCount(0);//动画重复执行的次数
        sa.setFillAfter(true);
        sa.setDuration(600);
        image.startAnimation(sa);
    }

    @Override
    public int getCount() {
        return billDetailBean.getsize();
    }

    @Override
    public Object getItem(int position) {
        return billDetailBean.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            // A row is inflated only when no view is recycled; ViewHolderUtils.get then finds the
            // child views within it.
            view = LayoutInflater.from(context).inflate(R.layout.billdetail_list, null);
        } else {
            view = convertView;
        }
        TextView tvTitle = ViewHolderUtils.get(view, R.id.billdetail_item_title);
        NoScrollListview lvItem = ViewHolderUtils.get(view, R.id.billdetail_item_autolv);

        tvTitle.setText(titles[position]);
        BaseAdapter adapter = null;
        switch (position) {
            case 0:
                //单据详情
                ImageView imgIsundo = ViewHolderUtils.get(view, R.id.billdetail_item_isundo);
                // Any nonzero state makes the badge visible and runs the animation; only states 1
                // and 2 set its image.
                if (refundState != 0) {
                    if (refundState == 2) {
                        //全部退款
                        imgIsundo.setImageDrawable(context.getResources().getDrawable(R.drawable.accounts_chargeback_all_dtail));
                    }
                    if (refundState == 1) {
                        //部分退款
                        imgIsundo.setImageDrawable(context.getResources().getDrawable(R.drawable.accounts_chargeback_some_dtail));
                    }
                    imgIsundo.setVisibility(View.VISIBLE);
                    imageAnimal(imgIsundo);
                } else {
                    imgIsundo.setVisibility(View.GONE);
                }
                // The member guid is passed along so the bill section can turn the member card row
                // into a link.
                adapter = new BillDetailBillSectionAdapter(context, billDetailBean.getBillSection(), billDetailBean.getMemberGuid());
                break;
            case 1:
                //支付明细
                adapter = new BillDetailOrderSectionAdapter(context, billDetailBean.getOrderSection());
                break;
            case 2:
                //消费明细
                adapter = new BillDetailBusinessSectionAdapter(context, billDetailBean.getBusinessSection().get(0));
                break;
        }
        // For a position outside 0 to 2 no adapter is made and the inner list keeps what it had.
        if (adapter != null) {
            lvItem.setAdapter(adapter);
        }
        return view;
    }

}
