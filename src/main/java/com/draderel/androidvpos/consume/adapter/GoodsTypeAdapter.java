/*
 * Drives a two-level category list. Each ConsumBean becomes a group labelled with its type name,
 * and that type's second-level types become the group's children. Two indices shared across calls,
 * select for the chosen group and childClick for the chosen child, are set by setSelect and
 * setChicdClick, and each setter redraws the list. The selected group row gets a white background,
 * and a child row at position childClick gets a blue label and a visible marker. getSelectTypeId
 * and getPagecount read the same two indices to report the current choice, and they fall back to
 * the group's own values when it has no children.
 */
package com.draderel.androidvpos.consume.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.consume.bean.ConsumBean;
import com.draderel.androidvpos.consume.bean.GoodsItemTypeBean;
import com.draderel.androidvpos.utils.LogUtils;

import java.util.List;

/**
 *描    述:商品类别左边的适配器
 */

public class GoodsTypeAdapter extends BaseExpandableListAdapter{

    private Context context;
    private List<ConsumBean> list;
    /**
     * Index into list of the highlighted group. It starts at 0, so the first group counts as
     * chosen until setSelect is called.
     */
    private int select = 0;//一级类别select；
    /**
     * Index of the highlighted child. It is one number for all groups, so getChildView highlights
     * the child at this position in every expanded group, not only in the selected one.
     */
    private int childClick = 0;//二级类别点击item；

    public GoodsTypeAdapter(Context context,List<ConsumBean> list) {
        this.context = context;
        this.list = list;
    }
    /**
     * The value must be a valid index into list, because getSelectTypeId and getPagecount call
     * list.get with it. notifyDataSetChanged repaints the group backgrounds.
     */
    public void setSelect(int position){
        this.select = position;
        notifyDataSetChanged();

    }

    /**
     * The value must stay below the selected group's child count whenever getSelectTypeId or
     * getPagecount runs, since both index getSecondgoodstype() with it. It is not reset when the
     * group changes.
     */
    public void setChicdClick(int position){
        this.childClick = position;
        notifyDataSetChanged();
    }
    @Override
    public int getGroupCount() {
        return list.size();
    }
    public int getSelect(){
        return select;
    }
    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the type's second-level list. That list must be non-null
        // for every group, since size() is called on it directly.
        return list.get(groupPosition).getType().getSecondgoodstype().size();

    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition).getType().getName();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getType().getSecondgoodstype().get(childPosition).getName();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are plain positions, and hasStableIds reports false to match.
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
    public View getGroupView(final  int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
       GoodsTypeAdapter.Viewholder viewholder;
        // Views are looked up once when a row is inflated and cached in a Viewholder tag. A
        // recycled row reuses the cached views instead of calling findViewById again.
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.expandlist_parent_layout,null);
            viewholder = new Viewholder();
            viewholder.tv_catogray = (TextView)view.findViewById(R.id.goods_tvparent_catogray);
            viewholder.imageArrow = (ImageView)view.findViewById(R.id.expandlist_image_arrow);
            view.setTag(viewholder);
        }else{
            viewholder = (GoodsTypeAdapter.Viewholder) view.getTag();
        }
        viewholder.tv_catogray.setText(list.get(groupPosition).getType().getName());
        // isExpanded is the expanded state: expanded groups show arrow_down, collapsed ones
        // arrow_down_right.
        if(!isExpanded){
            viewholder.imageArrow.setBackgroundResource(R.drawable.arrow_down_right);
        }else {
            viewholder.imageArrow.setBackgroundResource(R.drawable.arrow_down);
        }
        // Both colours are set explicitly so that a recycled row loses any highlight left over
        // from the group it showed before.
        if(select == groupPosition){
            view.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else{
            view.setBackgroundColor(context.getResources().getColor(R.color.backgroup_color));
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        GoodsTypeAdapter.Viewholder viewholder;
        if(view == null){
            // Child rows use their own layout. Their holder fills tv_catogray and v_select but
            // leaves imageArrow null, while the group holder fills imageArrow and leaves v_select
            // null, so each view method touches only its own fields.
            view = LayoutInflater.from(context).inflate(R.layout.goods_listview_leftitem,null);
            viewholder = new Viewholder();
            viewholder.tv_catogray = (TextView)view.findViewById(R.id.goods_tv_catogray);
            viewholder.v_select = view.findViewById(R.id.goods_v_select);
            view.setTag(viewholder);
        }else{
            viewholder = (GoodsTypeAdapter.Viewholder) view.getTag();
        }
        // The highlight depends only on childPosition, not on groupPosition. For example, with
        // childClick = 1, the second child of every expanded group is drawn blue with its marker
        // shown.
        if(childPosition == childClick){
            viewholder.v_select.setVisibility(View.VISIBLE);
            viewholder.tv_catogray.setTextColor(context.getResources().getColor(R.color.text_blue_color));
        }else{
            viewholder.v_select.setVisibility(View.GONE);
            viewholder.tv_catogray.setTextColor(context.getResources().getColor(R.color.assist_text_color));
        }
        viewholder.tv_catogray.setText(list.get(groupPosition).getType().getSecondgoodstype().get(childPosition).getName());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    /**
     * Holds the views found in one inflated row and is stored as that row's tag.
     */
    class Viewholder {
        TextView tv_catogray;
        View v_select;
        ImageView imageArrow;
    }

    public int getChicdClick() {
        return childClick;
    }

    /**
     * With children, returns the id of child childClick in group select; without children, returns
     * the group's own id. For example, select = 1 and childClick = 2 in a group with 3 children
     * gives the third child's id, and the same indices on a childless group give the group id with
     * childClick ignored.
     */
    public String getSelectTypeId(){
        GoodsItemTypeBean bean = list.get(select).getType();
        LogUtils.i("---------------->>> select = "+ select+" childClick = "+childClick+" 二级类别size = "+bean.getSecondgoodstype().size());
        if(bean.getSecondgoodstype().size() > 0){
            return bean.getSecondgoodstype().get(childClick).getGoodstypeid();
        }else{
            return bean.getGoodstypeid();
        }
    }
    /**
     * Uses the same branching as getSelectTypeId. The fallback page count is taken from the
     * ConsumBean itself rather than from its type.
     */
    public int getPagecount(){
        GoodsItemTypeBean bean = list.get(select).getType();
        if(bean.getSecondgoodstype().size() > 0){
            return bean.getSecondgoodstype().get(childClick).getSecondPagecount();
        }else{
            return list.get(select).getPagecount();
        }
    }
}
