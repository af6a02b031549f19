/*
 * Shows a drop-down popup with a search box and a grid of status tabs, and hands a tapped tab's
 * position, together with the trimmed search text, to a StatusCallback. setData must run before
 * taps can be handled, since it builds the grid adapter and registers the popup as the item click
 * listener. The highlighted tab is held in selectStatusPos, which the inner adapter reads while
 * drawing rows; setTxt changes it and redraws. Opening through showAsDropDown dims the host
 * activity window, and any dismissal restores full opacity.
 */
package com.draderel.androidvpos.order.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.utils.LogUtils;

import java.util.List;

public class PopOrderStatus extends PopupWindow implements AdapterView.OnItemClickListener {

    private Activity mContext;
    private GridView gv;
    private EditText etSearch;
    private ImageView ivStatusArrow;

    private ItemAdapter gridAdapter;

    private List<String> tabs;

    /**
     * 选择订单类型
     */
    private int selectStatusPos = -1;

    public PopOrderStatus(Activity context) {
        super(context);
        mContext = context;
        // Overrides the -1 default, so the first tab is highlighted until setTxt moves the
        // selection.
        selectStatusPos = 0;
        init();
    }


    private void init() {

        // Inflated without a parent; the popup's size comes from the setWidth and setHeight calls
        // below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_status_menu, null);
        this.setContentView(view);
        gv = view.findViewById(R.id.gv);
        ivStatusArrow = view.findViewById(R.id.ivStatusArrow);
        etSearch = view.findViewById(R.id.etSearch);

        ivStatusArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here also runs the dismiss listener, which restores the window's
                // opacity.
                PopOrderStatus.this.dismiss();
            }
        });

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With outside touches and focus enabled, a tap outside closes the popup and the search
        // box can take keyboard input.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Every dismissal, including the arrow button, passes through here and resets the activity
        // window to full opacity.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(mContext, 1.0f);
            }
        });

    }

    /**
     * Sets the activity window's alpha, 0.8 while the popup is open and 1.0 after it closes;
     * FLAG_DIM_BEHIND is added on each call and never cleared here.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Reads tabs, so setData must have run; the highlight is not moved here, and the callback
        // receiver must call setTxt to change it.
        LogUtils.d("select pos = " + i + "  selectTxt=" + tabs.get(i));

        // With no callback registered, a tap is only logged.
        if (null != lis) {
            lis.click(i, etSearch.getText().toString().trim());
        }

    }

    private StatusCallback lis;

    public void setClick(StatusCallback lis) {
        this.lis = lis;
    }

    public interface StatusCallback {
        void click(int pos, String key);
    }

    public void setData(List<String> tabs) {
        this.tabs = tabs;
        gridAdapter = new ItemAdapter(mContext, tabs);
        gv.setAdapter(gridAdapter);
        //没有设置setOnItemClick就获取不到element的点击事件
        gv.setOnItemClickListener(this);
    }


    /**
     * Fills the search box and moves the highlight to pos; if called before setData, only the
     * field changes, and the grid picks up the new position once the adapter is built.
     */
    public void setTxt(String key, int pos) {

        etSearch.setText(key);


        selectStatusPos = pos;
        if (null != gridAdapter)
            gridAdapter.notifyDataSetChanged();
    }


    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // Dimming follows the show; other show methods are not overridden here, so they leave the
        // window undimmed.
        backgroundAlpha(mContext, 0.8f);
    }

    /**
     * Non-static so getView can read the popup's selectStatusPos directly.
     */
    private class ItemAdapter extends BaseAdapter {
        private Context conText;
        private List<String> tabs;

        public ItemAdapter(Context context, List<String> tabs) {
            this.conText = context;
            this.tabs = tabs;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public String getItem(int position) {
            return tabs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call rather than reusing convertView, so each row's
            // colours are recomputed from the current selection.
            convertView = LayoutInflater.from(conText)
                    .inflate(R.layout.order_status_item, null);
            TextView tv = convertView.findViewById(R.id.tv);
            tv.setText(tabs.get(position));
            // For example, with selectStatusPos 0, row 0 gets white text on the selected
            // background and every other row gets the unselected look.
            boolean isSelected = position == selectStatusPos;
            tv.setTextColor(conText.getResources().getColor(isSelected ? R.color.white : R.color.newBlackText));
            tv.setBackgroundDrawable(conText.getResources().getDrawable(isSelected ? R.drawable.bg_order_status_selected : R.drawable.bg_order_status_unselected));
            return convertView;
        }
    }

}
