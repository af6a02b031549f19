/*
 * Shows the goods in the shopping cart as list rows, one per GoodsDetailBean. getView binds each
 * bean's image, name, barcode, price, old price and selected count into a recycled or newly
 * inflated row. The old price appears struck through only when ArithHelper.strcompareTo3 returns
 * false for price against old price. The adapter keeps the caller's list reference, so rows and
 * count follow whatever that list holds when the ListView next asks.
 */
package com.draderel.androidvpos.consume.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.consume.bean.GoodsDetailBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

/**
 * Description : 消费界面购物车中商品详细的适配器
 */

public class GoodsDetailListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing list read directly by getCount, getItem and getView, so it must be non-null before
     * the adapter is attached.
     */
    private List<GoodsDetailBean> list;


    public GoodsDetailListAdapter(Context context, List<GoodsDetailBean> list) {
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
        // The row id is simply the position, so ids do not follow an item when the list is
        // reordered or shortened.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated only when the ListView has none to recycle; a recycled row keeps
        // the previous item's values until every field below is overwritten.
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.goodsdetail_listview_item, null);
        }
        SimpleDraweeView imgPic = ViewHolderUtils.get(view, R.id.goodsdetail_img_pic);
        TextView tvName = ViewHolderUtils.get(view, R.id.goodsdetail_tv_name);
        TextView tvNO = ViewHolderUtils.get(view, R.id.goodsdetail_tv_barcode);
        TextView tvPrice = ViewHolderUtils.get(view, R.id.goodsdetail_tv_price);
        TextView tvOldPrice = ViewHolderUtils.get(view, R.id.goodsdetail_tv_oldprice);
        TextView tvCount = ViewHolderUtils.get(view, R.id.goodsdetail_tv_count);
        imgPic.setImageURI(Uri.parse(list.get(position).getImagepath()));
        tvName.setText(list.get(position).getName());
        tvNO.setText("NO." + list.get(position).getBarcode());
        tvPrice.setText("¥" + list.get(position).getPrice());
        tvOldPrice.setText("¥" + list.get(position).getOldprice());
        tvCount.setText("×" + list.get(position).getSelectCount());
        // When strcompareTo3 returns true for price against old price, the old-price label is
        // hidden; otherwise it is shown with a strike-through. Both branches set visibility
        // because a recycled row may still carry the previous item's state.
        if (ArithHelper.strcompareTo3(list.get(position).getPrice(), list.get(position).getOldprice())) {
            tvOldPrice.setVisibility(View.GONE);
        } else {
            tvOldPrice.setVisibility(View.VISIBLE);
            // setFlags replaces all paint flags at once, so anti-aliasing has to be set again
            // alongside the strike-through.
            tvOldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        return view;
    }

}
