package com.draderel.androidvpos.utils;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Input helpers.
 */
public class EditUtils {
    /**
     * Opens the keyboard on the field and lets its done/enter key press the confirm button, so a
     * password can be entered and sent from the keyboard.
     */
    public static void checkEditTextInput(Context context, EditText editText, final View confirm) {
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
                if (actionId == EditorInfo.IME_ACTION_DONE || enter) {
                    confirm.performClick();
                    return true;
                }
                return false;
            }
        });
        Utils.showSoftInputFromWindow(context, editText);
    }
}
