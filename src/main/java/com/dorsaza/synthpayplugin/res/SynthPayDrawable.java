package com.dorsaza.synthpayplugin.res;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.dorsaza.synthpayplugin.util.DeviceUtil;

/**
 * Backgrounds and icons of the pay screen, built in code without resources. Keys and cells show a
 * darker colour while pressed.
 */
public class SynthPayDrawable {

    /** White back arrow of the title bar, a 48x48 PNG in Base64. */
    public static final String BACK_ICON = "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAYAAABXAvmHAAAAq0lEQVR42u3ZMQ7AMAhDUe5/abp26NRgiL+IlN1PUZsAkZnhvGMBC1jAAk72e9kBvpYNIJ0B6QrI6vCdAEn4LoAsfAdAGl4NkIdXAuTBlYC28ApAa/hKQE6ErwKMha8AjIY/BYyHPwFcEf4v4IrgCkC4A2xOwP4bQPyFEPcA4iZGvIUQr1FMPYCoyBA1MaIrgegLITpziN4oojuNmQ8gJjSIGdmOWRewgIL9ABax7Y7mY5j/AAAAAElFTkSuQmCC";

    private static final int ITEM_NORMAL = 0xFFFFFFFF;
    private static final int ITEM_PRESSED = 0xFFE0E0E0;
    private static final int ITEM_DISABLED = 0xFFF0F0F0;
    private static final int SUBMIT_NORMAL = 0xFF1E88E5;
    private static final int SUBMIT_PRESSED = 0xFF1565C0;
    private static final int SUBMIT_DISABLED = 0xFF90CAF9;
    private static final int CASH_NORMAL = 0xFFFB8C00;
    private static final int CASH_PRESSED = 0xFFEF6C00;

    private SynthPayDrawable() {
    }

    /** A grid cell or key: white with a thin border, grey while pressed. */
    public static Drawable getItemBg(Context context) {
        return pressable(box(context, ITEM_NORMAL, 0), box(context, ITEM_PRESSED, 0));
    }

    /** A blank grid cell. */
    public static Drawable getItemDisableBg(Context context) {
        return box(context, ITEM_DISABLED, 0);
    }

    /** The confirm key: blue, darker while pressed, pale while disabled. */
    public static Drawable getSubmitBg(Context context) {
        StateListDrawable d = new StateListDrawable();
        d.addState(new int[]{-android.R.attr.state_enabled}, fill(SUBMIT_DISABLED, 0));
        d.addState(new int[]{android.R.attr.state_pressed}, fill(SUBMIT_PRESSED, 0));
        d.addState(new int[]{}, fill(SUBMIT_NORMAL, 0));
        return d;
    }

    /** The amount box: white with a border and round corners. */
    public static Drawable getEditTextBg(Context context) {
        return box(context, ITEM_NORMAL, DeviceUtil.dp2px(context, 4));
    }

    /** The header of the pay-channel list. */
    public static Drawable getHeaderBg(Context context) {
        return box(context, ITEM_DISABLED, 0);
    }

    /** The cash button: orange with round corners, darker while pressed. */
    public static Drawable getCashBg(Context context) {
        float r = DeviceUtil.dp2px(context, 4);
        return pressable(fill(CASH_NORMAL, r), fill(CASH_PRESSED, r));
    }

    private static Drawable pressable(Drawable normal, Drawable pressed) {
        StateListDrawable d = new StateListDrawable();
        d.addState(new int[]{android.R.attr.state_pressed}, pressed);
        d.addState(new int[]{}, normal);
        return d;
    }

    private static GradientDrawable fill(int color, float radius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radius);
        return d;
    }

    private static GradientDrawable box(Context context, int color, float radius) {
        GradientDrawable d = fill(color, radius);
        d.setStroke(Math.max(1, DeviceUtil.dp2px(context, 0.5f)), SynthPayColor.DIVIDE_LINE);
        return d;
    }
}
