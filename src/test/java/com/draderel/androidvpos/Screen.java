package com.draderel.androidvpos;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.robolectric.Shadows.shadowOf;

/** What the user sees: the texts shown on a screen and on the dialogs open over it. */
public final class Screen {
    private Screen() {
    }

    /** The texts of the activity's shown views, in layout order, then those of each showing dialog. */
    public static List<String> texts(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        collect(laidOut(activity.getWindow().getDecorView()), out);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) collect(laidOut(d.getWindow().getDecorView()), out);
        }
        return out;
    }

    /** The texts shown inside one view (a fragment's, a list's). */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(laidOut(root), out);
        return out;
    }

    /**
     * Lays the view tree out on a window tall enough for every row, so lists and grids show all
     * they hold, as scrolling through them would.
     */
    private static View laidOut(View root) {
        View top = root.getRootView();
        int w = top.getWidth() > 0 ? top.getWidth() : 1080;
        int h = 20000;
        top.measure(makeMeasureSpec(w, EXACTLY), makeMeasureSpec(h, EXACTLY));
        top.layout(0, 0, w, h);
        return root;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().toString().trim();
            if (text.isEmpty() && v instanceof EditText && t.getHint() != null) text = "[" + t.getHint() + "]";
            if (!text.isEmpty()) out.add(text);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
