/*
 * Backs a RecyclerView of scanned goods, where each row is a SwipeLayout that reveals a delete
 * button. The context must be a ConsumAct, because the add, remove and delete handlers cast it and
 * call its addCart, removeCart, minusCount and setAnim. openItems tracks the rows currently swiped
 * open: starting to open a row closes the others, and the swipe callbacks add and remove rows as
 * they open and close. The goods list can be appended with addList or replaced with setList, and
 * both redraw every row.
 */
package com.draderel.androidvpos.consume.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.consume.ConsumAct;
import com.draderel.androidvpos.consume.bean.GoodsBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.widget.DeleteRecyclerView.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 扫描添加商品
 */

public class ScanListAdapter extends RecyclerView.Adapter<ScanListAdapter.MyViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Rows currently swiped open, kept so closeAllLayout can close them. onOpen adds to it and
     * onClose removes from it.
     */
    private List<SwipeLayout> openItems;
    private List<GoodsBean> list;

    public ScanListAdapter(Context context, List<GoodsBean> list) {
        this.context = context;
        openItems = new ArrayList<>();
        this.list = list;
    }

    public void
    addList(List<GoodsBean> goodslist) {
        list.addAll(goodslist);
        notifyDataSetChanged();
    }


    //关闭所有已展开的侧滑条目
    public void closeAllLayout() {

        if (openItems.size() == 0) return;
        for (SwipeLayout cu : openItems) {
            cu.close();
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    boolean isOpen = false;

    //获取启动的子View的个数
    public int getOpenItems() {
        // Returns how many rows are open, not the rows themselves.
        return openItems.size();
    }

    /**
     * Every bind attaches the swipe listener and three click listeners that capture this position
     * and holder. onStartOpen closes the rows recorded in openItems before the new row opens.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        //添加删除事件
        ((SwipeLayout) (holder.itemView)).setSwipeLayoutListener(new SwipeLayout.OnSwipeLayoutListener() {
            @Override
            public void onStartOpen(SwipeLayout swipeLayout) {
                closeAllLayout();
            }

            @Override
            public void onOpen(SwipeLayout swipeLayout) {
                openItems.add(swipeLayout);
                isOpen = true;
            }

            @Override
            public void onStartClose(SwipeLayout swipeLayout) {

            }

            @Override
            public void onClose(SwipeLayout swipeLayout) {
                openItems.remove(swipeLayout);
            }

            @Override
            public void onDraging(SwipeLayout swipeLayout) {

            }
        });

        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete sets the item's count to 0 before passing it to removeCart, then drops it
                // from the list. notifyDataSetChanged rebinds every row, so later rows move up and
                // their listeners capture their new positions.
                GoodsBean goodsBean = list.get(position);
                goodsBean.setCount(0d);
                ((ConsumAct) context).removeCart(goodsBean);
                ((ConsumAct) context).minusCount();
                list.remove(position);
                ScanListAdapter.this.notifyDataSetChanged();
            }
        });

        holder.tvName.setText(list.get(position).getName());
        holder.imgPic.setImageURI(Uri.parse(list.get(position).getImagepath()));
        holder.tvMoney.setText(list.get(position).getSectionprice());
        holder.tvName.setText(list.get(position).getName());
        holder.tvDesc.setText("NO." + list.get(position).getBarcode());
        holder.tvAcount.setText(Utils.deductZeroAndPoint(String.valueOf(list.get(position).getCount())));
        // Flags 1 and -1 show fixed text for enough stock and short stock. Any other flag shows
        // the chain-store stock number, coloured red when strcompareTo of warnnumber against stock
        // returns true and black otherwise.
        if (list.get(position).getFlag() == 1) {//充足
            holder.tvStock.setText("库存充足");
            holder.tvStock.setTextColor(UIUtils.getColor(R.color.blackText));
        } else if (list.get(position).getFlag() == -1) {//不足
            holder.tvStock.setText("库存不足");
            holder.tvStock.setTextColor(UIUtils.getColor(R.color.redText));
        } else {
            String stock = list.get(position).getChainstorenumber();
            holder.tvStock.setText(Utils.deductZeroAndPoint(list.get(position).getChainstorenumber()));
            if (!ArithHelper.strcompareTo(list.get(position).getWarnnumber(), stock)) {//充足
                holder.tvStock.setTextColor(UIUtils.getColor(R.color.blackText));
            } else {//不足
                holder.tvStock.setTextColor(UIUtils.getColor(R.color.redText));
            }
        }
        /**
         * 购物车加
         */
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = " before onClick: "+list.get(position).getCount();
                int[] location = new int[2];
                //获取当前view在屏幕中的坐标，并保存
                v.getLocationInWindow(location);
                // The cart receives a clone with count 1, not the listed bean. The row then shows
                // the listed item's count as it stands after addCart returns.
                GoodsBean temp = list.get(position).clone();
                temp.setCount(1);
                msg = "end ---0----onClick: "+list.get(position).getCount();
                //购物车添加
                ((ConsumAct)context).addCart(temp);
                msg = "end ---1----onClick: "+list.get(position).getCount();
                holder.tvAcount.setVisibility(View.VISIBLE);
                holder.ivRemove.setVisibility(View.VISIBLE);
                holder.tvAcount.setText(Utils.deductZeroAndPoint(String.valueOf(list.get(position).getCount())));
                ((ConsumAct)context).minusCount();
                //坐标传递
                ((ConsumAct)context).setAnim(v,location);
            }
        });

        /**
         * 购物车减
         */
        holder.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A count of exactly 1 returns unchanged, so this button does not take an item
                // below one; removal is done by the swipe delete button. For example, a count of 3
                // becomes 2 via ArithHelper.sub, the label shows 2, and the updated bean goes to
                // removeCart.
                double m = list.get(position).getCount();
                if (m == 1) return;
                m = ArithHelper.sub(m,1);
                list.get(position).setCount(m);
                holder.tvAcount.setText(Utils.deductZeroAndPoint(String.valueOf(m)));
                ((ConsumAct)context).removeCart(list.get(position));
                ((ConsumAct)context).minusCount();
            }
        });
    }

    /**
     * Replaces the reference rather than copying, so later addList calls append to the caller's
     * list.
     */
    public void setList(List<GoodsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row the RecyclerView's layout
        // params without adding it to the parent here.
        mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.consume_scan_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * Caches a row's views once per holder. The row's itemView must be a SwipeLayout, because
     * onBindViewHolder casts it.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDesc;
        TextView tvMoney;
        TextView tvStock;
        SimpleDraweeView imgPic;
        ImageView ivAdd;
        ImageView ivRemove;
        TextView tvAcount;
        TextView tvDelete;

        public MyViewHolder(View view) {
            super(view);
            tvDelete = (TextView) view.findViewById(R.id.tvDelete);
            imgPic = (SimpleDraweeView) view.findViewById(R.id.ivHead);
            tvMoney = (TextView) view.findViewById(R.id.tvMoney);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvDesc = (TextView) view.findViewById(R.id.tvDesc);
            tvStock = (TextView) view.findViewById(R.id.tv_stock);
            ivAdd = (ImageView) view.findViewById(R.id.iv_add);
            ivRemove = (ImageView) view.findViewById(R.id.iv_remove);
            tvAcount = (TextView) view.findViewById(R.id.tv_count);
        }
    }
}
