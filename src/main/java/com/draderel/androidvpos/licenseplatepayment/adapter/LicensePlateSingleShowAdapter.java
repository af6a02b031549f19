/*
 * Lists license plate numbers, each with a checkbox ticked from its bean's select flag. A tap on
 * the row or on the checkbox reports the row's position to the registered ItemListener, which
 * decides the selection. The adapter sets a flag itself only when the list holds one plate,
 * marking it selected. getList returns the same list, so callers can read or change the flags
 * before a redraw.
 */
package com.draderel.androidvpos.licenseplatepayment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.licenseplatepayment.bean.LicensePlateBean;

import java.util.List;

public class LicensePlateSingleShowAdapter extends BaseAdapter {
    private List<LicensePlateBean> list;
    LayoutInflater layoutInflater;




    public LicensePlateSingleShowAdapter(Context context, List<LicensePlateBean> list) {
        layoutInflater = LayoutInflater.from(context);
        this.list=list;

    }

    public List<LicensePlateBean> getList() {
        return list;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
         String valueAt = list.get(position).getLicensePlateNo();

        // Inflates against the parent without attaching it; convertView is not reused, so each
        // call builds a new row.
        convertView = layoutInflater.inflate(R.layout.list_item_licenseplate, parent, false);

        TextView textView= convertView.findViewById(R.id.tvPlateNo);
        CheckBox tbCb = convertView.findViewById(R.id.cb);
        tbCb.setChecked(list.get(position).isSelect());

        // A single plate is always ticked and its flag set, so callers see it as selected without
        // a tap.
        if (list.size() == 1) {
            tbCb.setChecked(true);
            list.get(0).setSelect(true);
        }
        // Row and checkbox report the same position, so either tap has the same effect; on the
        // next redraw the box shows the bean's flag whatever its clicked state was.
        tbCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }

            }
        });



        textView.setText(valueAt);


        return convertView;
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

    private ItemListener listener;

    public void setItemListener(ItemListener pListener) {//ItemListener可自定义名称
        listener = pListener;

    }

    public interface ItemListener {//内部接口
        void onItemClick(int mPosition);
    }

}
