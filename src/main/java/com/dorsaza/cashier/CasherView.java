/*
 * Shows the available payment methods as a three-column grid of white cells, each with an icon
 * above a name, and starts a payment when a cell is tapped. On creation the method list is loaded
 * from a content provider into payList, then the grid and its adapter are built and refresh copies
 * payList into the adapter. The adapter pads its copy with EmptyPayItem cells so the grid ends on
 * full rows. The white and black list setters edit payList and refresh, and the tapped entry's pay
 * receives the string last passed to setTranData.
 */
package com.dorsaza.cashier;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsaza.cashier.data.BizPayItem;
import com.dorsaza.cashier.data.CashPayItem;
import com.dorsaza.cashier.data.EmptyPayItem;
import com.dorsaza.cashier.data.PayEntry;
import com.dorsaza.cashier.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class CasherView extends RelativeLayout {

    /**
     * Holds only real payment entries, never padding. Loading, the white list and the black list
     * all edit this list, and refresh copies it into the adapter.
     */
    private List payList;


    public CasherView(Context context) {
        super(context);

        init();
    }

    public CasherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CasherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The string is passed unchanged to the tapped entry's pay method, so it should be set before
     * the user can tap a cell.
     */
    public void setTranData(final String tranData) {
        this.tranData = tranData;
    }
    /**
     * Until setTranData is called, taps pass an empty string to pay.
     */
    String tranData = "";

    PayStyleAdapter adapter;
    /**
     * Appends without checking for duplicates, so an entry already loaded shows twice. The adapter
     * casts each element to PayEntry, so every element must be one. A null or empty list changes
     * nothing and does not refresh.
     */
    public void setWhiteList(final List whiteList) {
        if(whiteList!=null&&whiteList.size()>0){
            payList.addAll(whiteList);
            refresh();
        }
    }
    /**
     * Each name removes at most one entry, the first in payList whose getName equals it. Empty
     * names are skipped, and elements must be Strings or the cast throws.
     */
    public void setBlacklist(final List blackList) {
        if(blackList!=null&&blackList.size()>0&&payList!=null&&payList.size()>0){
            for(int i =0;i< blackList.size();i++){
                String name = (String)blackList.get(i);
                if(name.isEmpty()){
                    continue;
                }
                for(int j=0;j<payList.size();j++){
                    // The inner loop stops after a removal, so the shifted indexes after j are
                    // never visited.
                    if(name.equals(((PayEntry)payList.get(j)).getName())){
                        payList.remove(j);
                        break;
                    }
                }
            }
            refresh();
        }
    }

    /**
     * 如果有效支付item不足9个，则补充到9个；否则补齐到3的倍数
     */
    final void fillEmptyPayItem(final List data) {
        // For example, 4 entries get 5 empty cells to make 9 and 0 entries get 9, while 11 entries
        // get 1 to make 12 and 12 entries get none.
        int cnt = 0;
        if (data.size() <= 9) {
            cnt = 9 - data.size();
        } else if (data.size() % 3 != 0) {
            cnt = 3 - data.size() % 3;
        }
        for (int i = 0; i < cnt; i++) {
            data.add(new EmptyPayItem());
        }
    }

    /**
     * A new drawable is built for each call because a StateListDrawable keeps the state of the
     * view it is drawn on and so cannot be shared between cells.
     */
    final Drawable getbg(){


        StateListDrawable stateListDrawable=new StateListDrawable();
        ColorDrawable pressedDrawable=new ColorDrawable(0xffeeeeee);
        ColorDrawable normalDrawable=new ColorDrawable(Color.WHITE);
        // The pressed state must be added first, because a StateListDrawable picks the first state
        // set that matches and enabled cells are also pressed.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed},pressedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled},normalDrawable);
        return stateListDrawable;
    }
    /**
     * The entries are loaded before the adapter exists, so the final refresh is what first puts
     * them into the grid.
     */
    private void init() {
        initPayList();

        final String result = "result" + " = " + payList;
        final GridView grid = new GridView(this.getContext());
        grid.setColumnWidth(DeviceUtils.dp2px(this.getContext(), 120));
        grid.setGravity(Gravity.CENTER);
        grid.setNumColumns(3);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        // With one-pixel gaps over a gray grid background, the gray shows through as thin lines
        // between the white cells.
        grid.setHorizontalSpacing(1);
        grid.setVerticalSpacing(1);
        grid.setBackgroundColor(Color.GRAY);
        // The selector is transparent so that only each cell's own pressed background shows a tap.
        grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(grid, params);
        adapter = new PayStyleAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's padded copy, so tapping a padding cell calls
                // pay on an EmptyPayItem.
                adapter.getItem(position).pay(tranData);
            }
        });
        refresh();
    }

    /**
     * Clears any earlier entries and rebuilds the list from the provider's rows, one entry per
     * row, in cursor order.
     */
    private void initPayList(){
        if ( null == payList ) {
            payList = new ArrayList<PayEntry>();
        }

        if ( null != payList && payList.size() > 0 ) {
            payList.clear();
        }

        String DB_URI ="content://com.dorsaza.tss.mastercontrol.paystylelist";
        Uri uri = Uri.parse(DB_URI);
        try {
            Cursor cursor = getContext().getContentResolver().query(uri,
                    null, null, null, null);
            while (cursor.moveToNext()) {
                String icon_string = cursor.getString(cursor.getColumnIndexOrThrow("image"));
                Bitmap icon=DeviceUtils.convertStringToIcon(icon_string);
                String name=cursor.getString(cursor.getColumnIndexOrThrow("name"));
                String appName =  cursor.getString(cursor.getColumnIndexOrThrow("appName"));
                String transId =  cursor.getString(cursor.getColumnIndexOrThrow("transId"));

                // The row named 现金 becomes a cash entry and every other row becomes a business
                // entry, with the same five constructor fields.
                if ( "现金".equals(name) ) {
                    // The view's context must be an Activity, or this cast throws and loading
                    // stops at this row.
                    payList.add(new CashPayItem((Activity) getContext(), icon, name, appName, transId));
                } else {
                    payList.add(new BizPayItem((Activity) getContext(), icon, name, appName, transId));
                }

                final String result = "name" + " = " + name;

            }
            cursor.close();
        }catch(Exception e){
            // A failed query, a null cursor, a missing column or a bad cast ends loading here.
            // Entries added before the failure stay in the list.
            System.err.println("getBaseSysInfo exception:" + e);
            e.printStackTrace();

        }

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    /**
     * Does nothing until init has created the adapter.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.setData(payList);
            adapter.notifyDataSetChanged();
        }
    }

    class PayStyleAdapter extends BaseAdapter {
        private List data = new ArrayList();

        /**
         * Works on a copy of the given list, so the padding cells added here never reach payList
         * and cannot be matched by the black list.
         */
        final void setData(final List data) {
            this.data.clear();
            this.data.addAll(data);
            // Padding has to come after the copy, because it is counted from the number of real
            // entries.
            CasherView.this.fillEmptyPayItem(this.data);
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.data.size();
        }

        @Override
        public PayEntry getItem(int position) {
            return (PayEntry) this.data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            PayEntry entry = getItem(position);
            // The cell is a 120 dp square holding a 45 dp icon and a 13 dp name 6 dp below it. The
            // holder is stored as the view's tag so a recycled cell can skip this building step.
            if (null == convertView) {
                holder = new ViewHolder();
                LinearLayout grid_item = new LinearLayout(CasherView.this.getContext());
                grid_item.setOrientation(LinearLayout.VERTICAL);
                grid_item.setGravity(Gravity.CENTER);
                grid_item.setBackground(CasherView.this.getbg());
                view=grid_item;
                LinearLayout paystyleImgName=new LinearLayout(CasherView.this.getContext());
                paystyleImgName.setOrientation(LinearLayout.VERTICAL);
                paystyleImgName.setGravity(Gravity.CENTER);
                holder.iv_icon = new ImageView(CasherView.this.getContext());
                holder.iv_icon.setScaleType(ImageView.ScaleType.FIT_XY);
                LinearLayout.LayoutParams iconImgDis=new LinearLayout.LayoutParams(DeviceUtils.dp2px(CasherView.this.getContext(), 45), DeviceUtils.dp2px(CasherView.this.getContext(), 45));

                paystyleImgName.addView(holder.iv_icon, iconImgDis);
                holder.tv_name = new TextView(CasherView.this.getContext());
                holder.tv_name.setTextColor(Color.rgb(51,51,51));
                holder.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                holder.tv_name.setIncludeFontPadding(false);

                LinearLayout.LayoutParams fontDis=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                fontDis.setMargins(0, DeviceUtils.dp2px(CasherView.this.getContext(), 6), 0, 0);

                paystyleImgName.addView(holder.tv_name, fontDis);
                grid_item.addView(paystyleImgName,new LinearLayout.LayoutParams(DeviceUtils.dp2px(CasherView.this.getContext(), 120), DeviceUtils.dp2px(CasherView.this.getContext(), 120)));
                view.setTag(holder);

            } else {
                // Recycled views always come from this adapter, so the tag is always a ViewHolder.
                view = convertView;
                holder= (ViewHolder) view.getTag();
            }
            // Icon and name are set on every call because a recycled cell still shows the entry it
            // was last used for.
            holder.iv_icon.setImageBitmap(entry.getIcon());
            holder.tv_name.setText(entry.getName());
            return view;
        }

        class ViewHolder {
            ImageView iv_icon;
            TextView tv_name;
        }
    }
}
