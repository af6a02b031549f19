/*
 * Fills a grid with one cell per oil gun. Each cell shows only its normal block and hides the
 * order block with its marquee. When the gun has no name, the gas name takes the main text and the
 * gas line is hidden; otherwise the gun name is shown with its 号 character resized and the gas
 * name beneath it. In gas names, the first 号 becomes #.
 */
package com.draderel.androidvpos.licenseplatepayment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGunBean;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.ViewHolderUtils;
import com.draderel.androidvpos.widget.marqueen.SimpleMarqueeView;

import java.util.List;

public class GvOilGunAdapter extends BaseAdapter {
    private Context context;
    private List<OilGunBean> list;

    public GvOilGunAdapter(Context context, List<OilGunBean> list) {
        this.context = context;
        this.list = list;
    }


    public interface OnMarqueeItemClickListener {
        void onClick(int position);
    }


    private GvOilGunAdapter.OnMarqueeItemClickListener listener;

    public void setOnMarqueeItemClickListener(GvOilGunAdapter.OnMarqueeItemClickListener listener) {
        this.listener = listener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Cells are reused when Android passes convertView, so each state set below has to be set
        // on every path.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.oilgun_gridview_item, null);
        }

        OilGunBean oilGunBean = list.get(position);
        LinearLayout oil_gun_ll_normal = ViewHolderUtils.get(convertView, R.id.oil_gun_ll_normal);
        TextView oil_gun_tv_gun_normal = ViewHolderUtils.get(convertView, R.id.oil_gun_tv_gun_normal);
        TextView oil_gun_tv_gas_normal = ViewHolderUtils.get(convertView, R.id.oil_gun_tv_gas_normal);

        LinearLayout oil_gun_ll_order = ViewHolderUtils.get(convertView, R.id.oil_gun_ll_order);
        TextView oil_gun_tv_gun_order = ViewHolderUtils.get(convertView, R.id.oil_gun_tv_gun_order);
        TextView oil_gun_tv_gas_order = ViewHolderUtils.get(convertView, R.id.oil_gun_tv_gas_order);
        SimpleMarqueeView oil_gun_marquee_order = ViewHolderUtils.get(convertView, R.id.oil_gun_marquee_order);


        // Resets a recycled cell to the normal block whatever state it was left in.
        oil_gun_ll_normal.setVisibility(View.VISIBLE);
        oil_gun_ll_order.setVisibility(View.GONE);

        if (TextUtils.isEmpty(oilGunBean.getGunName())) {
            // With no gun name, the gas name fills the gun slot; e.g. 92号汽油 shows as 92#汽油. A null
            // gas name would throw here.
            oil_gun_tv_gun_normal.setText(oilGunBean.getGasName().replaceFirst("号","#"));
            oil_gun_tv_gas_normal.setVisibility(View.GONE);
        } else {
            //处理1号枪的 号字大小
            if (oilGunBean.getGunName().contains("号")) {

                // Keeps the text up to and including the first 号 and drops the rest, then passes
                // size 12 to UIUtils.zoomText for that last character; for 1号枪, the substring is
                // 1号 and the range is 1 to 2.
                String substring = oilGunBean.getGunName().substring(0, oilGunBean.getGunName().indexOf("号") + 1);
                UIUtils.zoomText(oil_gun_tv_gun_normal, substring, substring.length() - 1, substring.length(), 12);

            } else {
                oil_gun_tv_gun_normal.setText(oilGunBean.getGunName());
            }

            oil_gun_tv_gas_normal.setText(oilGunBean.getGasName().replaceFirst("号","#"));
            // Shown again here because the no-name branch may have hidden it in a recycled cell.
            oil_gun_tv_gas_normal.setVisibility(View.VISIBLE);

        }

        return convertView;
    }
}
