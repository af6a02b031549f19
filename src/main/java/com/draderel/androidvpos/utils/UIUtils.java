package com.draderel.androidvpos.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.consume.bean.DeductStaff;
import com.example.a1card1uilib.customeView.PopDialoge;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Resource and view helpers on the application context, and the ordering of the goods in the
 * commission (提成人) picker.
 */
public class UIUtils {

    public static Context getContext() {
        return BaseApplication.getContext();
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    public static String getString(int id) {
        return getContext().getResources().getString(id);
    }

    public static String[] getStringArray(int id) {
        return getContext().getResources().getStringArray(id);
    }

    /** An array of resource references (icons); the caller reads it with getResourceId. */
    public static TypedArray getIntegerArray(int id) {
        return getContext().getResources().obtainTypedArray(id);
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(getContext(), id);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    public static int dip2px(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * Loads a picture from a URL (receipt logos and QR codes). Blocks; null when it cannot be
     * loaded.
     */
    public static Bitmap getImage(String src) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(src).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoInput(true);
            InputStream in = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            LogUtils.e("getImage " + src, e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * An amount with its unit: the digits keep the text size, the currency sign or unit is drawn
     * smaller.
     */
    public static SpannableString moneySize(String text) {
        SpannableString span = new SpannableString(text);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isDigit(c) && c != '.' && c != '-') {
                span.setSpan(new RelativeSizeSpan(0.6f), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    /**
     * Shows text with the characters from start to end at sizeSp (e.g. the 号 of "1号").
     */
    public static void zoomText(TextView textView, String text, int start, int end, int sizeSp) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    // ------------------------------------------------------------ commission picker

    /**
     * Sizes the commission picker: the dialog takes 90% of the screen width, and its staff list
     * gets room for rows entries (at least 1, at most 6) of 48dp, so longer lists scroll.
     */
    public static void setDialog(Context context, PopDialoge dialog, ListView listView, int rows) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (dm.widthPixels * 0.9f);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        int shown = Math.max(1, Math.min(rows, 6));
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params != null) {
            params.height = (int) (shown * 48 * dm.density);
            listView.setLayoutParams(params);
        }
    }

    /**
     * Whether two goods offer the same commission staff (the same staff guids, in any order).
     */
    public static boolean isSameDeducts(DeductStaff a, DeductStaff b) {
        return staffGuids(a).equals(staffGuids(b));
    }

    private static Set<String> staffGuids(DeductStaff staff) {
        Set<String> guids = new HashSet<>();
        if (staff != null && staff.getList() != null) {
            for (DeductStaff.ListBean bean : staff.getList()) {
                guids.add(bean.getGuid());
            }
        }
        return guids;
    }

    /** Cart lines of a consume, see {@link #sortByDeducts}. */
    public static <T> void getSortedCartBean(List<T> cartList, List<T> popgoodsList,
                                             List<DeductStaff> deductList, List<DeductStaff> data) {
        sortByDeducts(cartList, popgoodsList, deductList, data);
    }

    /** Goods of a fast add-count, see {@link #sortByDeducts}. */
    public static <T> void getSortedGoodBean(List<T> goodsList, List<T> popgoodsList,
                                             List<DeductStaff> deductList, List<DeductStaff> data) {
        sortByDeducts(goodsList, popgoodsList, deductList, data);
    }

    /** Items of a count deduction, see {@link #sortByDeducts}. */
    public static <T> void getSortedDeductAccountBean(List<T> listData, List<T> popgoodsList,
                                                      List<DeductStaff> deductList, List<DeductStaff> data) {
        sortByDeducts(listData, popgoodsList, deductList, data);
    }

    /** Rules of a rule add-count, see {@link #sortByDeducts}. */
    public static <T> void getSortedRuleCountListBean(List<T> listData, List<T> popgoodsList,
                                                      List<DeductStaff> deductList, List<DeductStaff> data) {
        sortByDeducts(listData, popgoodsList, deductList, data);
    }

    /**
     * Fills popgoodsList and data in step (entry i of one belongs to entry i of the other): each
     * DeductStaff names by its index the goods line it is for; goods with the same staff stand
     * next to each other, groups in the order they first appear, so one choice can be applied
     * to the following goods of the group. A staff entry whose index names no line is skipped.
     */
    private static <T> void sortByDeducts(List<T> goods, List<T> popgoodsList,
                                          List<DeductStaff> deductList, List<DeductStaff> data) {
        List<DeductStaff> rest = new ArrayList<>(deductList);
        while (!rest.isEmpty()) {
            DeductStaff head = rest.remove(0);
            addLine(goods, popgoodsList, data, head);
            for (Iterator<DeductStaff> it = rest.iterator(); it.hasNext(); ) {
                DeductStaff next = it.next();
                if (isSameDeducts(head, next)) {
                    addLine(goods, popgoodsList, data, next);
                    it.remove();
                }
            }
        }
    }

    private static <T> void addLine(List<T> goods, List<T> popgoodsList, List<DeductStaff> data, DeductStaff staff) {
        int index = staff.getIndex();
        if (index >= 0 && index < goods.size()) {
            popgoodsList.add(goods.get(index));
            data.add(staff);
        }
    }
}
