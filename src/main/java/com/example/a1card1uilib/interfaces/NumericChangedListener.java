package com.example.a1card1uilib.interfaces;

import android.text.Editable;

/**
 * Told the new content of a numeric input box whenever it changes.
 */
public interface NumericChangedListener {
    void onNumericChanged(Editable editable);
}
