/*
 * Lists each key group of a PrintBusinessBean in a row showing the key, a selected/total count and
 * a nested NoScrollGridView of its items. Each grid is backed by a new
 * PrintBusinessDetailsListDialogAdapter. Taps in a grid come back through clickPrintBusinessItem,
 * which sets the select-all status to 0, rebuilds every row and then tells this adapter's
 * listener. Both adapters work on the same bean, so the selection is kept in the bean's flags and
 * select-all status.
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
import com.draderel.androidvpos.widget.NoScrollGridView;

import java.util.List;

public class PrintBusinessListAdapter extends BaseAdapter {
    private Context context;
    private List<PrintBusinessBean.PrintKeyNamesBean> list;
    private PrintBusinessBean printBusinessBean;
    /**
     * These three fields are overwritten on each getView call, so they only ever refer to the last
     * row built.
     */
    private NoScrollGridView addPrintBusinessGdv;
    private TextView printerBusinessGroupNameTv;
    private PrintBusinessDetailsListDialogAdapter businessDetailAdapter;
    private OnClickListener onClickListener;

    public PrintBusinessListAdapter(Context context, PrintBusinessBean printBusinessBean, OnClickListener onClickListener) {
        this.context = context;
        this.printBusinessBean = printBusinessBean;
        this.list = printBusinessBean.getPrintKeyNames();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh row is inflated each time, so every redraw also
        // builds a new grid adapter.
        convertView = LayoutInflater.from(context).inflate(R.layout.print_business_list_item, null);
        addPrintBusinessGdv = (NoScrollGridView) convertView.findViewById(R.id.add_print_service_gdv);
        int allPrintBusinessNum = list.get(position).getValue().size();
        int selectedNum = 0;
        printerBusinessGroupNameTv = (TextView) convertView.findViewById(R.id.printer_server_group_name_tv);
        // For a group of 5 items with 2 flagged, status 1 shows "(5/5)", status -1 shows "(0/5)"
        // and any other status counts the flags, giving "(2/5)". An empty group always shows
        // "(0/0)".
        if (list.get(position).getValue().size() > 0) {
            if (printBusinessBean.getSelectAllStatus() == 1) {//全选
                selectedNum = allPrintBusinessNum;
            } else if (printBusinessBean.getSelectAllStatus() != -1) {
                for (int i = 0; i < allPrintBusinessNum; i++) {
                    if (list.get(position).getValue().get(i).isIsSelect()) {
                        selectedNum++;
                    }
                }
            }
        }
        printerBusinessGroupNameTv.setText(list.get(position).getKey() + " (" + selectedNum + "/" + allPrintBusinessNum + ")");

        businessDetailAdapter = new PrintBusinessDetailsListDialogAdapter(context, printBusinessBean, position, new PrintBusinessDetailsListDialogAdapter.OnClickListener() {
            @Override
            public void clickItem(PrintBusinessBean.PrintKeyNamesBean.ValueBean item) {
                clickPrintBusinessItem(position, item);
            }


        });
        addPrintBusinessGdv.setAdapter(businessDetailAdapter);
        return convertView;
    }

    private void clickPrintBusinessItem(int selectPrinterServerPosition, PrintBusinessBean.PrintKeyNamesBean.ValueBean item) {
        // Setting the status to 0 makes both the counts and the cells follow the per-item flags.
        // Without it, status 1 would keep every cell and count showing as fully selected.
        printBusinessBean.setSelectAllStatus(0);
        notifyDataSetChanged();
        if (onClickListener != null) {
            // The listener is called without the item, so it only learns that the selection
            // changed.
            onClickListener.clickItem();
        }
    }

    /**
     * Only the item flags change here and the bean's select-all status stays as it is. While that
     * status is 1, every cell and count still shows fully selected, even after isSelectAll(false).
     */
    public void isSelectAll(boolean isSelected) {
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getValue().size(); j++) {
                list.get(i).getValue().get(j).setIsSelect(isSelected);
            }
        }
        notifyDataSetChanged();
    }

    public interface OnClickListener {
        void clickItem();
    }
}
