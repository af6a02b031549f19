/*
 * Shows the goods lines of a bill as read-only rows: image, name, price, quantity and optional SKU
 * text. An old price is also shown, struck through, when the item is marked as a bargain. Recycled
 * row views are reused, and each field's text and visibility is set again on every bind.
 */
package com.draderel.androidvpos.coupon.adapter;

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
import com.draderel.androidvpos.coupon.bean.GoodsbillBean;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

public class GoodsbillListAdapter extends BaseAdapter{
    private Context context;
    private List<GoodsbillBean.InfoBean.ItemsBean> list;

    public GoodsbillListAdapter(Context context, List<GoodsbillBean.InfoBean.ItemsBean> list) {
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

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.goodsdetail_listview_item, null);
        }

        SimpleDraweeView imgPic = ViewHolderUtils.get(view, R.id.goodsdetail_img_pic);
        TextView tvName = ViewHolderUtils.get(view, R.id.goodsdetail_tv_name);
        TextView tvBarcode = ViewHolderUtils.get(view, R.id.goodsdetail_tv_barcode);
        TextView tvPrice = ViewHolderUtils.get(view, R.id.goodsdetail_tv_price);
        TextView tvOldprice = ViewHolderUtils.get(view, R.id.goodsdetail_tv_oldprice);
        TextView tvCount = ViewHolderUtils.get(view, R.id.goodsdetail_tv_count);

        // The image path is turned into a Uri and loaded by the SimpleDraweeView.
        imgPic.setImageURI(Uri.parse(list.get(position).getImagepath()));
        tvName.setText(list.get(position).getName());
        tvPrice.setText("¥" + list.get(position).getPrice());
        tvOldprice.setText("¥" + list.get(position).getOldprice());
        // Shows the selected quantity with a "×" prefix, for example "×3".
        tvCount.setText("×" + list.get(position).getSelectCount());

        // The barcode/SKU line is hidden when the item has no SKU text and shown again otherwise,
        // since the row may be reused.
        if (StringUtils.isEmpty(list.get(position).getSkuItemsText())){
            tvBarcode.setVisibility(View.GONE);
        }else {
            tvBarcode.setVisibility(View.VISIBLE);
            tvBarcode.setText(list.get(position).getSkuItemsText());
        }

        // An isbargain value of "0" hides the old price. Any other value shows it as a
        // struck-through reference price.
        if (list.get(position).getIsbargain().equals("0")) {
            tvOldprice.setVisibility(View.GONE);
        } else {
            tvOldprice.setVisibility(View.VISIBLE);
            // setFlags replaces all of the paint's flags, leaving only strike-through and
            // anti-aliasing on this text.
            tvOldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//添加删除线
        }
        return view;
    }
}
