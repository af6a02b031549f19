package com.dorsaza.synthpayplugin.res;

import android.content.res.ColorStateList;

/**
 * Colours of the pay screen, which is built in code without resources.
 */
public class SynthPayColor {

    public static final int WHITE = 0xFFFFFFFF;
    public static final int TRANS_TRANSPARENT = 0x00000000;
    /** Title bar. */
    public static final int TITLE_COLOR = 0xFF1E88E5;
    /** Page behind the keypad. */
    public static final int BG_SYNTH_PAY_COLOR = 0xFFF2F2F2;
    public static final int DIVIDE_LINE = 0xFFDDDDDD;
    /** Titles and names on a light background. */
    public static final int HEADER_TITLE_COLOR = 0xFF333333;
    public static final int GRAY_TEXT = 0xFF888888;
    /** The amount. */
    public static final int FG_TXT_MONEY = 0xFFE53935;
    /** Text of the confirm key while no amount is entered. */
    public static final int SUBMIT_TEXT_DISABLED = 0xFFBBDEFB;

    private SynthPayColor() {
    }

    /**
     * Text colour of the confirm key: white when it can be pressed, pale while disabled.
     */
    public static ColorStateList getSubmitTextColor() {
        return new ColorStateList(
                new int[][]{{-android.R.attr.state_enabled}, {}},
                new int[]{SUBMIT_TEXT_DISABLED, WHITE});
    }
}
