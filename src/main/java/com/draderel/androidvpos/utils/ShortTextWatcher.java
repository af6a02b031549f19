package com.draderel.androidvpos.utils;

import android.text.TextWatcher;

/**
 * A TextWatcher for code that only reacts to afterTextChanged: the two other callbacks do
 * nothing unless overridden.
 */
public abstract class ShortTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only afterTextChanged matters to the users of this class.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only afterTextChanged matters to the users of this class.
    }
}
