/*
 * Renders a bill detail as three titled sections: bill details, payment details and consumption
 * details, each holding a nested list sized to its content. The row count comes from the bean's
 * getsize(). For each position, getView sets a title from titles and gives the nested list a new
 * adapter over the matching part of the bean. The first section also shows an undo badge with a
 * shrink animation when isundo is 1.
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
import com.draderel.androidvpos.billmanagement.bean.BillOldDetailBean;
import com.draderel.androidvpos.utils.ViewHolderUtils;
import com.draderel.androidvpos.widget.AutoSizeListView;

/**
 * 交易详情
 */
public class BillOldDetailAdapter extends BaseAdapter {

    private Context context;
    private BillOldDetailBean billDetailBean; //交易详情
    /**
     * 1 marks the bill as undone and reveals the badge; any other value leaves the badge in its
     * layout state.
     */
    private int isundo;
    /**
     * Indexed by position, so the order must match the section branches in getView.
     */
    private String[] titles = {"单据详情", "支付明细", "消费明细"};

    public BillOldDetailAdapter(Context context, BillOldDetailBean billDetailBean, int isundo) {
        this.context = context;
        this.billDetailBean = billDetailBean;
        this.isundo = isundo;
    }

    /**
     * 撤销标记由大到小的缩放动画
     */
    private void imageAnimal(ImageView image) {
        // Scales both axes from 3x down to normal size, pivoting on the view's top-left corner
        // because no pivot is given.
        ScaleAnimation scaleAnimation = new ScaleAnimation(3.0f, 1.0f, 3.0f, 1.0f);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setRepeatCount(0);
        // Keeps the final 1x state once the 600 ms run ends.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(600);
        image.startAnimation(scaleAnimation);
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
    public View getView(int position, View view, ViewGroup viewGroup) {

        // All sections share one layout, so a recycled view is reused and only its contents are
        // reset.
        if (view == null) view = LayoutInflater.from(context).inflate(R.layout.billolddetail_list, null);

        TextView title = ViewHolderUtils.get(view, R.id.billolddetail_item_title);
        AutoSizeListView listView = ViewHolderUtils.get(view, R.id.billolddetail_item_autolv);
        View layperson = ViewHolderUtils.get(view, R.id.layTitle);

        title.setText(titles[position]);

        BaseAdapter adapter;
        if (position == 0) {
            ImageView image = ViewHolderUtils.get(view, R.id.billolddetail_item_isundo);
            if (isundo == 1) {
                image.setVisibility(View.VISIBLE);
                imageAnimal(image);
            }
            // layTitle is shown only for the third section, the goods list, and hidden for the
            // other two.
            layperson.setVisibility(View.GONE);
            adapter = new BillDetailListAdapter(context, billDetailBean.getBillDetail());

        } else if (position == 1) {
            layperson.setVisibility(View.GONE);
            adapter = new BillDetailPaidAdapter(context, billDetailBean.getPaidDetail());

        } else if (position == 2) {
            layperson.setVisibility(View.VISIBLE);
            adapter = new BillDetailGoodsListAdapter(context, billDetailBean.getGoodsItemList());

        } else {
            return view;
        }

        // A new adapter is set on every call, so the nested list reflects the bean's current data.
        listView.setAdapter(adapter);

        return view;
    }
}
