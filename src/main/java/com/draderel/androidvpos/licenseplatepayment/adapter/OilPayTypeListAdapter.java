package com.draderel.androidvpos.licenseplatepayment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.billmanagement.bean.Condition;
import com.draderel.androidvpos.utils.UIUtils;

import java.util.List;

/**
 * Pay ways of the plate checkout, one chosen at a time; the first starts chosen. A Condition's
 * key name is shown and its value (cashpay, bankpay, mobilepay, licenseplatepay) is the key.
 */
public class OilPayTypeListAdapter extends RecyclerView.Adapter<OilPayTypeListAdapter.ViewHolder> {
    private final Context context;
    private final List<Condition> list;
    private int checkIndex = 0;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int index);
    }

    public OilPayTypeListAdapter(Context context, List<Condition> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setCheckItem(int index) {
        checkIndex = index;
        notifyDataSetChanged();
    }

    /** Value of the chosen pay way. */
    public String getCheckItem() {
        return list.get(checkIndex).getValue();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_oil_paytype, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Condition condition = list.get(position);
        boolean checked = position == checkIndex;
        holder.tvName.setText(condition.getKeyName());
        holder.tvName.setTextColor(UIUtils.getColor(checked ? R.color.blueText : R.color.blackText));
        holder.ivIcon.setImageResource(iconOf(condition.getValue()));
        holder.layParent.setBackgroundResource(checked ? R.drawable.bg_paytype_selected : R.drawable.bg_paytype_unselected);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(holder.getAdapterPosition());
            }
        });
    }

    private static int iconOf(String value) {
        switch (value) {
            case "licenseplatepay":
                return R.mipmap.licenseplatepay;
            case "mobilepay":
                return R.mipmap.mobilepay;
            case "cashpay":
                return R.mipmap.cashpay;
            case "bankpay":
                return R.mipmap.bankpay;
            default:
                return R.mipmap.otherpay;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout layParent;
        final ImageView ivIcon;
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            layParent = itemView.findViewById(R.id.oil_paytype_lay_parent);
            ivIcon = itemView.findViewById(R.id.oil_paytype_iv_icon);
            tvName = itemView.findViewById(R.id.oil_paytype_tv_name);
        }
    }
}
