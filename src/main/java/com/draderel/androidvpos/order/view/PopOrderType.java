/*
 * Drop-down menu of order types, with one TextView row per entry in the given list, kept in list
 * order. The constructor builds the rows and sets the first highlight. Callers register a listener
 * with setClick; it receives the tapped TextView. Callers can move the highlight to another label
 * with setSelect. Showing it through showAsDropDown dims the host activity window to 0.8 alpha,
 * and the dismiss listener set in init restores it to 1.
 */
package com.draderel.androidvpos.order.view;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.order.bean.StatisticBean;

import java.util.ArrayList;
import java.util.List;

public class PopOrderType extends PopupWindow implements View.OnClickListener {

    private Activity mContext;
    private String selectTxt = "";
    private List<TextView> tvs;
    private List<StatisticBean.GoodsBillTypeListBean> data;
    /**
     * Picks the first highlight. A value of 1 highlights every row whose key name equals the fixed
     * literal checked in init; any other value highlights only the first row.
     */
    private int threshold;
    /**
     * Gets every row click forwarded from onClick; while it is null, taps do nothing.
     */
    View.OnClickListener lis;

    public PopOrderType(Activity context, List<StatisticBean.GoodsBillTypeListBean> data, int ct) {
        super(context);
        mContext = context;
        this.data = data;
        this.threshold = ct;
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.order_type_menu, null);
        LinearLayout lay = (LinearLayout) contentView.findViewById(R.id.lay);

        // Rows are stored in the same order as data, so setSelect can recolor them later.
        tvs = new ArrayList<>(data.size());
        for (int i = 0; i < data.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.order_type_menu_item, null);
            TextView tv = (TextView) view.findViewById(R.id.tv);
            View line = view.findViewById(R.id.line);
            // Hides the first row's divider so there is no separator above the top entry.
            if (i == 0) {
                line.setVisibility(View.GONE);
            }
            tv.setText(data.get(i).getKeyName());
            if (threshold == 1) {
                if (data.get(i).getKeyName().equals("退款订单")) {
                    tv.setTextColor(mContext.getResources().getColor(R.color.order_status_tv_selected));
                }
            } else {
                if (i == 0) {
                    tv.setTextColor(mContext.getResources().getColor(R.color.order_status_tv_selected));
                }
            }
            tv.setOnClickListener(this);
            tvs.add(tv);
            lay.addView(view);
        }

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // Focusable plus outside-touchable lets an outside tap or the back key dismiss the popup,
        // which runs the alpha restore below.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(mContext, 1f);
            }
        });
    }

    public void backgroundAlpha(Activity bgAlpha, float bgAlphaf) {
        // Changes the alpha of the whole activity window, not the popup; setAttributes must be
        // called for the new value to take effect.
        WindowManager.LayoutParams lp = bgAlpha.getWindow().getAttributes();
        lp.alpha = bgAlphaf;
        bgAlpha.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        bgAlpha.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        if (lis != null) {
            lis.onClick(v);
        }
    }

    public void setClick(View.OnClickListener l) {
        lis = l;
    }

    /**
     * Matches on each row's trimmed text and resets every other row to the normal color, so an
     * unmatched label leaves no row highlighted.
     */
    public void setSelect(String txt) {
        selectTxt = txt;
        for (TextView tv : tvs) {
            if (tv.getText().toString().trim().equals(selectTxt)) {
                tv.setTextColor(mContext.getResources().getColor(R.color.order_status_tv_selected));
            } else {
                tv.setTextColor(mContext.getResources().getColor(R.color.home_text_light_black));
            }
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Dims before showing; dismissal undoes it through the listener registered in init.
        backgroundAlpha(mContext, 0.8f);
        super.showAsDropDown(anchor);
    }
}
