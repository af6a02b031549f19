package com.draderel.androidvpos.widget.CustomeView;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;

/**
 * A date picker dialog that may also offer "永久有效" (valid for ever). Confirming tells the
 * listener the picked date and whether "for ever" was ticked.
 */
public class DatePickerDialog extends AlertDialog {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth, boolean isForeverValid);
    }

    /**
     * @param theme           dialog theme, 0 for the default
     * @param monthOfYear     0-based
     * @param showForeverValid whether the "永久有效" box is offered
     */
    public DatePickerDialog(Context context, int theme, final OnDateSetListener listener,
                            int year, int monthOfYear, int dayOfMonth, boolean showForeverValid) {
        super(context, theme);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        final DatePicker picker = new DatePicker(context);
        picker.init(year, monthOfYear, dayOfMonth, null);
        content.addView(picker);
        final CheckBox cbForever = new CheckBox(context);
        cbForever.setText("永久有效");
        if (showForeverValid) {
            content.addView(cbForever);
        }
        setTitle("请选择有效期");
        setView(content);
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> {
            picker.clearFocus();
            if (listener != null) {
                listener.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth(),
                        cbForever.isChecked());
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> dismiss());
    }
}
