package com.draderel.androidvpos.addcount.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.checkout.bean.AddValueBean;
import com.draderel.androidvpos.consume.bean.CartBean;
import com.draderel.androidvpos.consume.bean.DeductStaff;
import com.draderel.androidvpos.consume.bean.FastConsumeBean;
import com.draderel.androidvpos.consume.bean.GoodsBean;
import com.draderel.androidvpos.consume.bean.RuleCount;
import com.draderel.androidvpos.deductcount.bean.DeductAccountBean;
import com.draderel.androidvpos.order.bean.DeductResult;
import com.draderel.androidvpos.register.bean.RegisterBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Staff picker list of the "选择提成人" dialog. It shows the staff of one item and writes the chosen
 * staff guids, comma separated, straight into that item's bean, which the caller reads back when
 * the dialog ends. The mode tells what the bean is:
 * 1 GoodsBean, 2 DeductAccountBean, 3 AddValueBean, 4 CartBean, 5 RegisterBean,
 * 6 RuleCount.ListBean, 7 DeductResult, 8 FastConsumeBean.
 * With isLinearServiceDeduct only one staff member can be chosen (the beans of modes 5 and 8 hold
 * a single guid); otherwise each tap toggles one staff member in or out.
 */
public class DeductAdapter extends BaseAdapter {

    private Context context;
    private boolean isLinearServiceDeduct;
    private Object bean;
    private int mode;
    private List<DeductStaff.ListBean> allStaff = new ArrayList<>();
    private List<DeductStaff.ListBean> showStaff = new ArrayList<>();

    public DeductAdapter(Context context, boolean isLinearServiceDeduct, DeductStaff deductStaff, Object bean, int mode) {
        this.context = context;
        this.isLinearServiceDeduct = isLinearServiceDeduct;
        this.bean = bean;
        this.mode = mode;
        if (deductStaff != null && deductStaff.getList() != null) {
            allStaff.addAll(deductStaff.getList());
        }
        showStaff.addAll(allStaff);
    }

    /**
     * Shows only the staff whose name, account or position contains key; an empty key shows all.
     */
    public void fresh(String key) {
        showStaff.clear();
        for (DeductStaff.ListBean staff : allStaff) {
            if (TextUtils.isEmpty(key) || contains(staff.getName(), key) || contains(staff.getAccount(), key)
                    || contains(staff.getPosition(), key)) {
                showStaff.add(staff);
            }
        }
        notifyDataSetChanged();
    }

    private static boolean contains(String text, String key) {
        return text != null && text.toLowerCase().contains(key.toLowerCase());
    }

    @Override
    public int getCount() {
        return showStaff.size();
    }

    @Override
    public Object getItem(int position) {
        return showStaff.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.deduct_staff_item, null);
            holder = new ViewHolder();
            holder.tvName = convertView.findViewById(R.id.deductstaff_item_name);
            holder.tvAccount = convertView.findViewById(R.id.deductstaff_item_account);
            holder.cb = convertView.findViewById(R.id.deductstaff_item_cb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DeductStaff.ListBean staff = showStaff.get(position);
        holder.tvName.setText(staff.getName());
        String position2 = TextUtils.isEmpty(staff.getPosition()) ? "" : "  " + staff.getPosition();
        holder.tvAccount.setText(staff.getAccount() + position2);
        holder.cb.setChecked(getGuids().contains(staff.getGuid()));
        // The whole row toggles, so the checkbox itself does not take the touch.
        holder.cb.setClickable(false);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(staff.getGuid());
            }
        });
        return convertView;
    }

    private void toggle(String guid) {
        List<String> guids = getGuids();
        if (guids.contains(guid)) {
            guids.remove(guid);
        } else {
            if (isLinearServiceDeduct) {
                guids.clear();
            }
            guids.add(guid);
        }
        setGuids(TextUtils.join(",", guids));
        notifyDataSetChanged();
    }

    private List<String> getGuids() {
        String guids;
        switch (mode) {
            case 1:
                guids = ((GoodsBean) bean).getDeductstaffguids();
                break;
            case 2:
                guids = ((DeductAccountBean) bean).getDeductstaffguids();
                break;
            case 3:
                guids = ((AddValueBean) bean).getDeductstaffguids();
                break;
            case 4:
                guids = ((CartBean) bean).getDeductstaffguids();
                break;
            case 5:
                guids = ((RegisterBean) bean).getDeductStaffGuid();
                break;
            case 6:
                guids = ((RuleCount.ListBean) bean).getDeductstaffguids();
                break;
            case 7:
                guids = ((DeductResult) bean).getStaffItem();
                break;
            case 8:
                guids = ((FastConsumeBean) bean).getDeductStaffGuid();
                break;
            default:
                guids = null;
                break;
        }
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(guids)) {
            list.addAll(Arrays.asList(guids.split(",")));
        }
        return list;
    }

    private void setGuids(String guids) {
        switch (mode) {
            case 1:
                ((GoodsBean) bean).setDeductstaffguids(guids);
                break;
            case 2:
                ((DeductAccountBean) bean).setDeductstaffguids(guids);
                break;
            case 3:
                ((AddValueBean) bean).setDeductstaffguids(guids);
                break;
            case 4:
                ((CartBean) bean).setDeductstaffguids(guids);
                break;
            case 5:
                ((RegisterBean) bean).setDeductStaffGuid(guids);
                break;
            case 6:
                ((RuleCount.ListBean) bean).setDeductstaffguids(guids);
                break;
            case 7:
                ((DeductResult) bean).setStaffItem(guids);
                break;
            case 8:
                ((FastConsumeBean) bean).setDeductStaffGuid(guids);
                break;
            default:
                break;
        }
    }

    class ViewHolder {
        TextView tvName;
        TextView tvAccount;
        CheckBox cb;
    }
}
