package com.draderel.androidvpos.widget.picktime;

import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a period: a start and an end, each a date and a time of day (hours and minutes, or with
 * seconds too). It opens on today from 00:00 to 23:59(:59); confirming a period whose end is not
 * before its start hands both to the listener.
 */
public class PickDateUtils {

    /** Period with hours and minutes. */
    public static void showDatePickDialog(Context context, OnSureLisener lisener) {
        show(context, lisener, false);
    }

    /** Period with hours, minutes and seconds. */
    public static void showDatePickDialogWithSecond(Context context, OnSureLisener lisener) {
        show(context, lisener, true);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    private static void show(final Context context, final OnSureLisener lisener, boolean withSecond) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        final Part start = new Part(context, root, "开始时间", withSecond, 0, 0, 0);
        final Part end = new Part(context, root, "结束时间", withSecond, 23, 59, 59);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(root);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("选择时间")
                .setView(scroll)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        // The dialog stays open while the end is before the start.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            Date startDate = start.getDate();
            Date endDate = end.getDate();
            if (endDate.before(startDate)) {
                Toast.makeText(context, "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
                return;
            }
            dialog.dismiss();
            if (lisener != null) {
                lisener.onSure(startDate, endDate);
            }
        });
    }

    /** One end of the period: a date picker and the time-of-day pickers. */
    private static class Part {
        final DatePicker datePicker;
        final NumberPicker hour;
        final NumberPicker minute;
        final NumberPicker second;

        Part(Context context, LinearLayout root, String title, boolean withSecond, int h, int m, int s) {
            TextView tvTitle = new TextView(context);
            tvTitle.setText(title);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            tvTitle.setPadding(pad, pad, pad, 0);
            root.addView(tvTitle);
            datePicker = new DatePicker(context);
            datePicker.setCalendarViewShown(false);
            root.addView(datePicker);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            hour = picker(context, row, 23, h);
            minute = picker(context, row, 59, m);
            second = withSecond ? picker(context, row, 59, s) : null;
            root.addView(row);
        }

        private static NumberPicker picker(Context context, LinearLayout row, int max, int value) {
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(0);
            picker.setMaxValue(max);
            picker.setValue(value);
            picker.setFormatter(v -> String.format("%02d", v));
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            return picker;
        }

        Date getDate() {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                    hour.getValue(), minute.getValue(), second == null ? 0 : second.getValue());
            return c.getTime();
        }
    }
}
