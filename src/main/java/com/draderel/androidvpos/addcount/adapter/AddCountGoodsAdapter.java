package com.draderel.androidvpos.addcount.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.addcount.interfaces.BuyCarsInter;
import com.draderel.androidvpos.consume.bean.GoodsBean;
import com.draderel.androidvpos.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Right-hand goods list of the fast count top-up. Rows use the consume goods row. Each plus or
 * minus tap changes the row's own count and hands that bean to the BuyCarsInter, which keeps one
 * cart line per guid.
 */
public class AddCountGoodsAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsBean> list;
    private BuyCarsInter buyCarsInter;

    public AddCountGoodsAdapter(Context context, List<GoodsBean> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<GoodsBean>() : list;
    }

    public void setBuyCarsInter(BuyCarsInter buyCarsInter) {
        this.buyCarsInter = buyCarsInter;
    }

    public List<GoodsBean> getList() {
        return list;
    }

    /**
     * Shows the given list from now on (a cached page list of another category, or page 0).
     */
    public void setList(List<GoodsBean> list) {
        this.list = list == null ? new ArrayList<GoodsBean>() : list;
        notifyDataSetChanged();
    }

    /**
     * Appends a further page.
     */
    public void addList(List<GoodsBean> more) {
        if (more != null) {
            list.addAll(more);
        }
        notifyDataSetChanged();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.goods_listview_rightitem, null);
            holder = new ViewHolder();
            holder.ivHead = convertView.findViewById(R.id.ivHead);
            holder.tvMoney = convertView.findViewById(R.id.tvMoney);
            holder.tvName = convertView.findViewById(R.id.tvName);
            holder.tvDesc = convertView.findViewById(R.id.tvDesc);
            holder.tvStock = convertView.findViewById(R.id.tv_stock);
            holder.ivAdd = convertView.findViewById(R.id.iv_add);
            holder.ivRemove = convertView.findViewById(R.id.iv_remove);
            holder.tvCount = convertView.findViewById(R.id.tv_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GoodsBean bean = list.get(position);
        if (!TextUtils.isEmpty(bean.getImagepath())) {
            holder.ivHead.setImageURI(Uri.parse(bean.getImagepath()));
        }
        holder.tvMoney.setText(bean.getPrice());
        holder.tvName.setText(bean.getName());
        holder.tvDesc.setText("NO." + bean.getBarcode());
        // Count top-ups sell counts, not stock, so no stock line is shown.
        holder.tvStock.setVisibility(View.GONE);
        showCount(holder, bean.getCount());

        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setCount(bean.getCount() + 1);
                showCount(holder, bean.getCount());
                if (buyCarsInter != null) {
                    int[] location = new int[2];
                    v.getLocationInWindow(location);
                    buyCarsInter.AddCountCart(bean);
                    buyCarsInter.AddCountCartAnim(location);
                }
            }
        });
        holder.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getCount() <= 0) {
                    return;
                }
                // Whole steps, never below 0; a line at 0 leaves the cart.
                bean.setCount(Math.max(0, bean.getCount() - 1));
                showCount(holder, bean.getCount());
                if (buyCarsInter != null) {
                    buyCarsInter.RemoveCountCart(bean);
                    buyCarsInter.RemoveCountCartAnim();
                }
            }
        });
        return convertView;
    }

    private void showCount(ViewHolder holder, double count) {
        boolean has = count > 0;
        holder.tvCount.setVisibility(has ? View.VISIBLE : View.INVISIBLE);
        holder.ivRemove.setVisibility(has ? View.VISIBLE : View.INVISIBLE);
        holder.tvCount.setText(Utils.deductZeroAndPoint(String.valueOf(count)));
    }

    class ViewHolder {
        SimpleDraweeView ivHead;
        TextView tvMoney;
        TextView tvName;
        TextView tvDesc;
        TextView tvStock;
        ImageView ivAdd;
        ImageView ivRemove;
        TextView tvCount;
    }
}
