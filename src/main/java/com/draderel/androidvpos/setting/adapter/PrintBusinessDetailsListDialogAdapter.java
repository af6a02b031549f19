/*
 * Feeds a grid with the value items of one key group in a PrintBusinessBean, picked by index when
 * the adapter is built. A cell is drawn as selected when the bean's select-all status is 1 or the
 * item's own isSelect flag is set. Tapping a cell flips that item's flag and passes the item to
 * the listener. The adapter never redraws itself, so the listener must refresh the display.
 */
package com.draderel.androidvpos.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.setting.bean.PrintBusinessBean;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

public class PrintBusinessDetailsListDialogAdapter extends BaseAdapter {

    private Context context;
    private List<PrintBusinessBean.PrintKeyNamesBean.ValueBean> list;
    private PrintBusinessBean printBusinessBean;
    private OnClickListener onClickListener;

    public PrintBusinessDetailsListDialogAdapter(Context context, PrintBusinessBean printBusinessBean, int selectPrinterServerPosition, OnClickListener onClickListener) {
        this.context = context;
        this.printBusinessBean = printBusinessBean;
        // selectPrinterServerPosition must be a valid index into getPrintKeyNames, or this get
        // call throws.
        this.list = printBusinessBean.getPrintKeyNames().get(selectPrinterServerPosition).getValue();
        this.onClickListener = onClickListener;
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
    public View getView(final int viewPosition, View convertView, ViewGroup parent) {
        // Reused cells keep their old text, colours and click listener, so every one of them is
        // set again below on each call.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.print_server_details_list_item, null);
        final String keyValueName = list.get(viewPosition).getKeyValue();
        final TextView printBusinessTv = (TextView) ViewHolderUtils.get(convertView, R.id.tvPrintBusiness);
        printBusinessTv.setText(keyValueName);

        // Example: with select-all status 1 and an item whose flag is false, the cell shows
        // selected. A tap sets its flag to true, and PrintBusinessListAdapter's listener then
        // resets the status to 0. The cell stays selected, while the other cells whose flags were
        // false now show as unselected.
        if (printBusinessBean.getSelectAllStatus() == 1 || list.get(viewPosition).isIsSelect()) {//全选
            printBusinessTv.setTextColor(context.getResources().getColor(R.color.text_blue_gray_color));
            printBusinessTv.setBackground(context.getResources().getDrawable(R.drawable.shape_btn_print_business_selected));
        } else {
            printBusinessTv.setTextColor(context.getResources().getColor(R.color.color_tag_text_normal));
            printBusinessTv.setBackground(context.getResources().getDrawable(R.drawable.shape_btn_print_business_unselected));
        }

        printBusinessTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped before the listener runs, so the listener sees the item's
                // new state.
                list.get(viewPosition).setIsSelect(!list.get(viewPosition).isIsSelect());
                if (onClickListener != null) {
                    onClickListener.clickItem(list.get(viewPosition));
                }

            }
        });

        return convertView;
    }

    public interface OnClickListener {
        void clickItem(PrintBusinessBean.PrintKeyNamesBean.ValueBean item);
    }
}
