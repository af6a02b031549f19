package com.draderel.androidvpos.utils;

import android.text.Editable;
import android.widget.EditText;

/**
 * Keeps an amount field to two decimals: further digits after the point are dropped, and a
 * leading point becomes "0.".
 */
public class EditTextDecimalLimit extends ShortTextWatcher {
    private final EditText editText;

    public EditTextDecimalLimit(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String fixed = text;
        if (fixed.startsWith(".")) {
            fixed = "0" + fixed;
        }
        int dot = fixed.indexOf('.');
        if (dot >= 0 && fixed.length() - dot - 1 > 2) {
            fixed = fixed.substring(0, dot + 3);
        }
        if (!fixed.equals(text)) {
            editText.setText(fixed);
            editText.setSelection(fixed.length());
        }
    }
}
