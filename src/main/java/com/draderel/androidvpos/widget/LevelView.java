/*
 * A popup that shows a scrolling picker over a list of strings and, when its confirm view is
 * clicked, stores the picked index and copies the picked string into an optional TextView. Both
 * constructors call initLevelView, which inflates the layout, sets the window behaviour and then
 * binds the list in initNumberPicker. The three-argument constructor makes the popup focusable;
 * the four-argument one always passes false, so that popup is never focusable.
 */
package com.draderel.androidvpos.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.draderel.androidvpos.R;

import java.util.ArrayList;
import java.util.List;

public class LevelView extends PopupWindow implements View.OnClickListener, NumberPickerView.OnScrollListener {

    private List<String> levelList = new ArrayList<>();
    private LayoutInflater inflater;
    private View view;
    private Context context;
    private NumberPickerView npLevel;
    private TextView tvConfirm;
    private TextView tvTitle;
    private TextView tv;
    private int selectIndex = 0;

    public LevelView(Context context, List<String> list, TextView tv){
        super(context);
        initLevelView(context, list, tv, true);
    }

    public LevelView(Context context, List<String> list, TextView tv, boolean gone){
        super(context);
        initLevelView(context, list, tv, false);

    }

    /**
     * When gone is true the popup only becomes focusable; when it is false it stays touchable but
     * is neither focusable nor outside-touchable.
     */
    private void initLevelView(Context context, List<String> levelList, TextView tv,boolean gone) {
        this.context = context;
        this.levelList = levelList;
        this.tv = tv;
        inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.level_view, null);
        npLevel = view.findViewById(R.id.level_picker);
        tvConfirm = view.findViewById(R.id.level_yes);
        tvTitle = view.findViewById(R.id.tvTitle);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        if(gone){
            this.setFocusable(true);
        }else {
            this.setOutsideTouchable(false);
            this.setTouchable(true);
            this.setFocusable(false);
        }
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // This ARGB value is black at alpha 0x55, a semi-transparent dark backdrop.
        ColorDrawable dw = new ColorDrawable(0x55000000);
        this.setBackgroundDrawable(dw);
        initNumberPicker();
    }

    private void initNumberPicker(){
        tvConfirm.setOnClickListener(this);
        npLevel.setOnScrollListener(this);
        // Picker value i shows levelList.get(i), so the value read in onClick indexes straight
        // back into the list.
        npLevel.setDisplayedValues(levelList.toArray(new String[levelList.size()]));
        // The list must be non-empty: for three items the range is 0..2, and an empty list would
        // give a maximum of -1.
        npLevel.setMaxValue(levelList.size() - 1);
        npLevel.setMinValue(0);
        npLevel.setValue(0);
    }

    /**
     * Returns the index from the last confirm, or 0 if none has happened yet.
     */
    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Scroll states are ignored; the value is read only on confirm.
     */
    @Override
    public void onScrollStateChange(NumberPickerView view, int scrollState) {

    }

    @Override
    public void onClick(View v) {
        // Only tvConfirm has this listener, so any click here is a confirm.
        selectIndex = npLevel.getValue();
        if(tv != null){
            tv.setText(levelList.get(npLevel.getValue()));
        }
        dismiss();
    }

}
