/*
 * Renders the bill-detail key/value rows, each styled by the bean: a color or size string of "0"
 * keeps the layout default, anything else goes through Color.parseColor or Float.parseFloat.
 * Long-pressing a value passes its trimmed text to Utils.copyText and shows a toast. The row whose
 * field name is MemberCardId opens the member detail screen when a member guid is present and the
 * Member/MemberInfo permission string parses as true.
 */
package com.draderel.androidvpos.billmanagement.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.billmanagement.bean.BillDetailBean;
import com.draderel.androidvpos.memberlist.MemberDetailAct;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

public class BillDetailBillSectionAdapter extends BaseAdapter {
    private final Context context;
    private final List<BillDetailBean.BillSectionBean> list;
    /**
     * Guid of the bill's member; empty or null leaves the member card row without a click action.
     */
    private final String memberGuid;

    public BillDetailBillSectionAdapter(Context context, List<BillDetailBean.BillSectionBean> list, String memberGuid) {
        super();
        this.context = context;
        this.list = list;
        this.memberGuid = memberGuid;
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
        View view;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.billdetail_list_item, null);
        } else {
            view = convertView;
        }
        TextView tvKey = ViewHolderUtils.get(view, R.id.billdetail_item_key);
        final TextView tvValue = ViewHolderUtils.get(view, R.id.billdetail_item_value);
        BillDetailBean.BillSectionBean.FieldDescBean fieldDescBean = list.get(position).getFieldDesc();
        BillDetailBean.BillSectionBean.FieldValueBean fieldValueBean = list.get(position).getFieldValue();
        tvKey.setText(fieldDescBean.getValue());
        // Example: a font color of "#FF0000" turns the key red, while "0" leaves the layout's
        // color.
        if (!fieldDescBean.getFontColor().equals("0")) {
            tvKey.setTextColor(Color.parseColor(fieldDescBean.getFontColor()));
        }
        if (!fieldDescBean.getFontSize().equals("0")) {
            // A size such as "14" becomes 14f and is applied in sp, the unit setTextSize(float)
            // uses.
            tvKey.setTextSize(Float.parseFloat(fieldDescBean.getFontSize()));
        }
        tvValue.setText(fieldValueBean.getValue());
        // The listener is set on every bind, replacing the one left from the row this view showed
        // before.
        tvValue.setOnLongClickListener(v -> {
            Utils.copyText(tvValue.getText().toString().trim(), context);
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
            return true;
        });
        if (!TextUtils.isEmpty(memberGuid) && TextUtils.equals(list.get(position).getFiledName(), "MemberCardId")){
            //判断是否具有查看会员信息权限
            if (Boolean.parseBoolean(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "Member", "MemberInfo"))) {
                tvValue.setOnClickListener(v -> {
                    // The guid travels in an "intent_bundle" extra under "guid", the shape
                    // MemberDetailAct is opened with here.
                    Bundle bu = new Bundle();
                    bu.putString("guid", memberGuid);
                    Intent in = new Intent(context, MemberDetailAct.class);
                    in.putExtra("intent_bundle", bu);
                    context.startActivity(in);
                });
            }
        }
        if (!fieldValueBean.getFontColor().equals("0")) {
            tvValue.setTextColor(Color.parseColor(fieldValueBean.getFontColor()));
        }
        if (!fieldValueBean.getFontSize().equals("0")) {
            tvValue.setTextSize(Float.parseFloat(fieldValueBean.getFontSize()));
        }
        // Divider visibility is set both ways so a recycled view does not keep the previous row's
        // divider.
        if (list.get(position).isIsUnderLine()) {
            view.findViewById(R.id.divider).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.divider).setVisibility(View.GONE);
        }
        return view;
    }

}
