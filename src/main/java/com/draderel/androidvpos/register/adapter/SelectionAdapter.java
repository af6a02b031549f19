/*
 * Shows a list of strings as checkable rows for either single or multiple choice, and tracks what
 * the user picks. The constructor builds the option list and the starting selection with
 * ExtensionView.getListByString, then init fills the mark array from that selection. getView draws
 * each row from mark. A row click updates selectedItem or selectedArray, then calls init and
 * notifyDataSetChanged so every row redraws from the rebuilt marks. Callers read the outcome
 * through getMultiResult or getSingleResult.
 */
package com.draderel.androidvpos.register.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.register.ExtensionView;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.ViewHolderUtils;

import java.util.List;

/**
 * 多选和单选列表的适配器
 */

public class SelectionAdapter extends BaseAdapter {

    private List<String> dataArray;  //传递进来的数据源
    private List<String> selectedArray;   //被选中的数据集合
    private String selectedItem;  //单选时被选中的条目
    private boolean isSingle;  //单选还是多选
    private Context context;
    /**
     * mark[i] is true when dataArray entry i counts as selected; init rebuilds it and getView only
     * reads it.
     */
    private boolean mark[];

    public SelectionAdapter(Context context, String data, boolean isSingle, String selectData, String selected){
        this.context = context;
        this.dataArray = ExtensionView.getListByString(data);
        this.selectedArray = ExtensionView.getListByString(selectData);
        this.selectedItem = selected;
        this.isSingle = isSingle;
        init();
    }

    /**
     * Reallocates mark at dataArray's size, so each call starts from all false. In single mode
     * every entry equal to selectedItem is marked, so a repeated option lights up at each
     * position; a null selectedItem marks nothing. In multi mode indexOf marks only the first
     * position of each selected value, and selections not found in dataArray are skipped.
     */
    private void init() {
        mark = new boolean[dataArray.size()];
        if (isSingle){
            for (int i = 0; i < dataArray.size(); i++) {
                if (dataArray.get(i).equals(selectedItem)){
                    mark[i] = true;
                }
            }
        }else {
            for (String aSelectedArray : selectedArray) {
                int position = dataArray.indexOf(aSelectedArray);
                if (position >= 0) {
                    mark[position] = true;
                }
            }
        }
    }

    @Override
    public int getCount() {
        return dataArray.size();
    }

    @Override
    public Object getItem(int position) {
        return dataArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //获取多选时的多选结果
    public String getMultiResult(){
        // Joins selectedArray in click order by putting a comma before each item and then dropping
        // the first character, for example ["A","B"] gives ",A,B" and then "A,B"; an empty
        // selection gives "".
        StringBuffer sb = new StringBuffer();
        for (String select : selectedArray){
            sb.append("," +select);
        }
        String result = sb.toString();
        if (!TextUtils.isEmpty(result)){
            return result.substring(1);
        }else {
            return "";
        }
    }

    //获取单选时的结果
    public String getSingleResult(){
        // Until a row is clicked this is the value passed to the constructor, which may match no
        // option or be null.
        return selectedItem;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.single_or_multi_selection_item, null);
        }
        TextView tv = ViewHolderUtils.get(view, R.id.tv);
        final CheckBox cb = ViewHolderUtils.get(view, R.id.cb);
        tv.setText(dataArray.get(position));
        cb.setChecked(mark[position]);
        // The button drawable is swapped together with the checked state, so the icon always
        // follows mark for this position.
        cb.setButtonDrawable(UIUtils.getDrawable(mark[position] ? R.mipmap.radio_selected : R.mipmap.radio_unselect));
        // A new listener is attached on each bind and captures this position and this row's
        // CheckBox, so a recycled view acts on the row it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles first and then reads the new state. In multi mode, unchecking a listed
                // item removes it and checking an unlisted item adds it; any other case returns
                // without redrawing. In single mode the clicked item becomes selectedItem whatever
                // the toggle did, so clicking the selected row leaves it selected after the
                // redraw.
                cb.setChecked(!cb.isChecked());
                String item = dataArray.get(position);
                if (isSingle){
                    selectedItem = item;
                }else {
                    int check = selectedArray.indexOf(item);
                    if (check >= 0 && !cb.isChecked()){
                        selectedArray.remove(check);
                    }else {
                        if (check < 0 && cb.isChecked()){
                            selectedArray.add(item);
                        }else {
                            return;
                        }
                    }
                }
                // Rebuilding mark and notifying the list makes all rows rebind, so in single mode
                // the previously selected row loses its check.
                init();
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
