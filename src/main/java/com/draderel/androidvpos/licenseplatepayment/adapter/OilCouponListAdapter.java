package com.draderel.androidvpos.licenseplatepayment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.licenseplatepayment.bean.CouponListBean;
import com.draderel.androidvpos.utils.Utils;

import java.util.List;

/**
 * Coupons of the oil coupon dialog. Tapping an available coupon checks it (one of it is used) or
 * unchecks it (none used) and tells the listener, which then recalculates with the checked ones.
 */
public class OilCouponListAdapter extends RecyclerView.Adapter<OilCouponListAdapter.ViewHolder> {
    private final Context context;
    private List<CouponListBean> list;
    private OnItemClickListener<CouponListBean> onItemClickListener;

    public OilCouponListAdapter(Context context, List<CouponListBean> list) {
        this.context = context;
        this.list = list;
    }

    public List<CouponListBean> getList() {
        return list;
    }

    public void setList(List<CouponListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<CouponListBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_oil_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CouponListBean bean = list.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvValue.setText(String.format("¥%s", Utils.deductZeroAndPoint(bean.getCouponValue())));
        holder.tvCondition.setText(String.format("%s满%s", bean.getTypeTitle(), Utils.deductZeroAndPoint(bean.getMinConsumeValue())));
        holder.tvDate.setText(String.format("%s ~ %s", bean.getStartDate(), bean.getEndDate()));
        if (!bean.isAvailable()) {
            holder.imgCheck.setImageResource(R.drawable.radio_unavailable);
        } else {
            holder.imgCheck.setImageResource(bean.isChecked() ? R.drawable.radio_selected : R.drawable.radio_unselect);
        }
        holder.itemView.setOnClickListener(v -> {
            CouponListBean clicked = list.get(holder.getAdapterPosition());
            if (!clicked.isAvailable()) {
                return;
            }
            boolean checked = !clicked.isChecked();
            clicked.setChecked(checked);
            clicked.setSelectedNumber(checked ? 1 : 0);
            notifyItemChanged(holder.getAdapterPosition());
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, clicked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvValue;
        final TextView tvCondition;
        final TextView tvDate;
        final ImageView imgCheck;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.oil_coupon_item_tv_title);
            tvValue = itemView.findViewById(R.id.oil_coupon_item_tv_value);
            tvCondition = itemView.findViewById(R.id.oil_coupon_item_tv_condition);
            tvDate = itemView.findViewById(R.id.oil_coupon_item_tv_date);
            imgCheck = itemView.findViewById(R.id.oil_coupon_item_img_check);
        }
    }
}
