package com.draderel.androidvpos.widget.spinerwindow;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Entries of a SpinerPopWindow with the chosen index; each entry shows as its toString().
 */
public abstract class AbstractSpinerAdapter<T> extends BaseAdapter {

    /** Told the index of the entry tapped. */
    public interface IOnItemSelectListener {
        void onItemClick(int pos);
    }

    protected final Context mContext;
    protected final List<T> mObjects = new ArrayList<>();
    protected int mSelectItem = 0;

    public AbstractSpinerAdapter(Context context) {
        this.mContext = context;
    }

    public void refreshData(List<T> objects, int selIndex) {
        mObjects.clear();
        if (objects != null) {
            mObjects.addAll(objects);
        }
        setSelectIndex(selIndex);
    }

    public void setSelectIndex(int selIndex) {
        if (selIndex >= 0 && selIndex < mObjects.size()) {
            mSelectItem = selIndex;
        }
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return mSelectItem;
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public T getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
