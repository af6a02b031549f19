/*
 * Stand-in for NumberPickerView (cn.carbswang.android.numberpickerview.library): a wheel picker
 * over a range of values shown as texts, built on the framework NumberPicker.
 */
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class NumberPickerView extends NumberPicker {

    /** Told when the wheel starts or stops scrolling. */
    public interface OnScrollListener {
        void onScrollStateChange(NumberPickerView view, int scrollState);
    }

    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(final OnScrollListener listener) {
        super.setOnScrollListener(listener == null ? null
                : (view, scrollState) -> listener.onScrollStateChange(NumberPickerView.this, scrollState));
    }
}
