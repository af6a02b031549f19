package com.draderel.androidvpos.widget;

import android.view.View;

/**
 * One choosable tag of a StatisFlowLayout (e.g. a goods spec value): its index, text, value and
 * the view drawn for it.
 */
public class TagItem {
    private int idx;
    private boolean tagCustomEdit;
    private String tagText;
    private String value;
    private View mView;

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public boolean isTagCustomEdit() {
        return tagCustomEdit;
    }

    public void setTagCustomEdit(boolean tagCustomEdit) {
        this.tagCustomEdit = tagCustomEdit;
    }

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public View getmView() {
        return mView;
    }

    public void setmView(View mView) {
        this.mView = mView;
    }
}
