package com.draderel.androidvpos.licenseplatepayment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.licenseplatepayment.bean.OilValueRuleBean;
import com.draderel.androidvpos.utils.Utils;

import java.util.List;

/**
 * Add-value (recharge) rules offered at checkout. At most one is selected: tapping a rule selects
 * it and clears the others, tapping the selected one clears it.
 */
public class OilValueRuleListAdapter extends RecyclerView.Adapter<OilValueRuleListAdapter.ViewHolder> {
    private final Context context;
    private final List<OilValueRuleBean.ActivityListBean> list;
    /** 1 充值赠送, 4 充值每升减, 5 充值锁油价 */
    private final int ruleType;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int position, OilValueRuleBean.ActivityListBean activityBean);
    }

    public OilValueRuleListAdapter(Context context, List<OilValueRuleBean.ActivityListBean> list, int ruleType) {
        this.context = context;
        this.list = list;
        this.ruleType = ruleType;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_oil_value_rule, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OilValueRuleBean.ActivityListBean bean = list.get(position);
        holder.tvTitle.setText(String.format("充 %s 元", Utils.deductZeroAndPoint(bean.getValueAdd())));
        String desc;
        if (ruleType == 5) {
            desc = "充值锁油价";
        } else if (ruleType == 4) {
            desc = "充值每升减";
        } else {
            desc = bean.getValueDesc();
        }
        holder.tvDesc.setText(desc);
        holder.itemView.setBackgroundResource(bean.isSelected() ? R.drawable.bg_special_rules_selected : R.drawable.bg_special_rules_unselected);
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            OilValueRuleBean.ActivityListBean clicked = list.get(index);
            boolean select = !clicked.isSelected();
            for (OilValueRuleBean.ActivityListBean item : list) {
                item.setSelected(false);
            }
            clicked.setSelected(select);
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onClick(index, clicked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvDesc;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.oil_value_rule_tv_title);
            tvDesc = itemView.findViewById(R.id.oil_value_rule_tv_desc);
        }
    }
}
