/*
 * Lists the goods of one held order, one row per GoodsBean. Each row shows the image, name,
 * barcode with optional SKU text, price and count, and rows are reused when the ListView passes
 * one back.
 */
package com.draderel.androidvpos.consume.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.consume.bean.GoodsBean;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

/**
 * 挂单商品详细列表适配器
 */
public class HangGoodDetailAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsBean> list;

    public HangGoodDetailAdapter(Context context, List<GoodsBean> hangList) {
        this.context = context;
        list = hangList;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GoodsBean getItem(int position) {
        // Narrows the return type to GoodsBean, so callers get the bean without a cast.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation happens only when there is no recycled row; all five fields are rebound below
        // on every call.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.hanggoods_list_item,null);
        }
        SimpleDraweeView image = ViewHolderUtils.get(convertView,R.id.iv);
        TextView tvName = ViewHolderUtils.get(convertView,R.id.tvName);
        TextView tvNo = ViewHolderUtils.get(convertView,R.id.tvNo);
        TextView tvPrice = ViewHolderUtils.get(convertView,R.id.tvPrice);
        TextView tvNum = ViewHolderUtils.get(convertView,R.id.tvNum);
        GoodsBean bean = list.get(position);
        image.setImageURI(Uri.parse(bean.getImagepath()));
        tvName.setText(bean.getName());
        // The SKU text is appended after a space only when it is non-empty. For example, barcode
        // 123 with SKU text "Red" shows "NO.123 Red", and with no SKU text it shows just "NO.123".
        tvNo.setText("NO."+bean.getBarcode()+(TextUtils.isEmpty(bean.getSkuitemtext())?"":" "+bean.getSkuitemtext()));
        tvPrice.setText("¥"+bean.getPrice());
        tvNum.setText("X "+bean.getCount());
        return convertView;
    }


}
