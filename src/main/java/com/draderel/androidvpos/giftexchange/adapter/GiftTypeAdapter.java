package com.draderel.androidvpos.giftexchange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.giftexchange.bean.GiftTypeBean;

import java.util.List;

/**
 * Left-hand gift categories. Categories have no sub-categories, so every group is empty; the
 * expandable list is kept for the same look and expand handling as the goods categories.
 */
public class GiftTypeAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<GiftTypeBean> list;
    private int select = 0;

    public GiftTypeAdapter(Context context, List<GiftTypeBean> list) {
        this.context = context;
        this.list = list;
    }

    public int getSelect() {
        return select;
    }

    /**
     * Marks the group at position as the current category and redraws the groups.
     */
    public void setSelect(int position) {
        this.select = position;
        notifyDataSetChanged();
    }

    /**
     * The value (guid) of the current category, sent as gifttypeguid.
     */
    public String getSelectTypeId() {
        return list.get(select).getValue();
    }

    /**
     * Page count of the current category as last reported by the server.
     */
    public int getPagecount() {
        return list.get(select).getPagecount();
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition).getText();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gift_type_item, null);
        }
        TextView tv = convertView.findViewById(R.id.gift_type_item_tv);
        tv.setText(list.get(groupPosition).getText());
        convertView.setBackgroundColor(context.getResources().getColor(select == groupPosition ? R.color.white : R.color.grayBackgroud));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
