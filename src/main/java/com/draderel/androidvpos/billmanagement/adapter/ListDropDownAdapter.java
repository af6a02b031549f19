/*
 * Lists search conditions in a dropdown and tracks which one is chosen. getView shows each
 * Condition's key name, colouring the chosen row blue and the rest black. setCheckItem moves the
 * choice and redraws the list, and getConditionKeyName and getConditionValue read from the chosen
 * row.
 */
package com.draderel.androidvpos.billmanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.billmanagement.bean.Condition;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

/**
 * 下拉框适配器
 */
public class ListDropDownAdapter extends BaseAdapter {

    private List<Condition> list;
    private Context context;
    /**
     * Index of the chosen row; it starts at 0, so the first condition counts as chosen before
     * setCheckItem is ever called.
     */
    private int checkItemPosition = 0;

    public ListDropDownAdapter(Context context, List<Condition> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 选择的搜索条件对应的keyName
     */
    public String getConditionKeyName() {
        return list.get(checkItemPosition).getKeyName();
    }

    /**
     * 选择的搜索条件对应的value
     */
    public String getConditionValue() {
        return list.get(checkItemPosition).getValue();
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
        if (convertView == null) {
            // A row is inflated only when no recycled view is passed in; the text view is looked
            // up through ViewHolderUtils on every bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_default_drop_down, null);
        }
        TextView dropDownItemTv = ViewHolderUtils.get(convertView, R.id.list_dropdown_item);
        dropDownItemTv.setText(list.get(position).getKeyName());
        // At -1 no colour is set, so a recycled row keeps whatever colour it was last given.
        if (checkItemPosition != -1) {
            if (checkItemPosition == position) {
                dropDownItemTv.setTextColor(context.getResources().getColor(R.color.blueText));
            } else {
                dropDownItemTv.setTextColor(context.getResources().getColor(R.color.blackText));
            }
        }
        return convertView;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        // Redraws the rows so getView recolours both the old and the new choice.
        notifyDataSetChanged();
    }
}
