package com.draderel.androidvpos.giftexchange.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.giftexchange.GiftCarsInter;
import com.draderel.androidvpos.giftexchange.bean.GiftBean;
import com.draderel.androidvpos.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Right-hand gift list. Rows use the consume goods row: points in the money field, the stock
 * below. A plus or minus tap changes the row's own count and hands the bean to the GiftCarsInter.
 * Unless noGiftIsAllowExchange is set, a gift cannot be added past its stock.
 */
public class GiftAdapter extends BaseAdapter {

    private Context context;
    private List<GiftBean> list;
    private boolean noGiftIsAllowExchange;
    private GiftCarsInter buyCarsInter;

    public GiftAdapter(Context context, List<GiftBean> list, boolean noGiftIsAllowExchange) {
        this.context = context;
        this.list = list == null ? new ArrayList<GiftBean>() : list;
        this.noGiftIsAllowExchange = noGiftIsAllowExchange;
    }

    public void setBuyCarsInter(GiftCarsInter buyCarsInter) {
        this.buyCarsInter = buyCarsInter;
    }

    public void setList(List<GiftBean> list) {
        this.list = list == null ? new ArrayList<GiftBean>() : list;
        notifyDataSetChanged();
    }

    public void addList(List<GiftBean> more) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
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
        final GiftBean bean = list.get(position);
        if (!TextUtils.isEmpty(bean.getImagepath())) {
            holder.ivHead.setImageURI(Uri.parse(bean.getImagepath()));
        }
        holder.tvMoney.setText(Utils.deductZeroAndPoint(String.valueOf(bean.getPoint())) + " 积分");
        holder.tvName.setText(bean.getName());
        holder.tvDesc.setText("NO." + bean.getBarcode());
        holder.tvStock.setText("库存：" + Utils.deductZeroAndPoint(String.valueOf(bean.getStock())));
        showCount(holder, bean.getCount());

        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!noGiftIsAllowExchange && bean.getCount() + 1 > bean.getStock()) {
                    Toast.makeText(context, "库存不足", Toast.LENGTH_SHORT).show();
                    return;
                }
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
                bean.setCount(bean.getCount() - 1);
                showCount(holder, bean.getCount());
                if (buyCarsInter != null) {
                    buyCarsInter.RemoveCountCart(bean);
                    buyCarsInter.RemoveCountCartAnim();
                }
            }
        });
        return convertView;
    }

    private void showCount(ViewHolder holder, int count) {
        holder.tvCount.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.ivRemove.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.tvCount.setText(String.valueOf(count));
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
