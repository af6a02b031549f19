package com.draderel.androidvpos.licenseplatepayment.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.draderel.androidvpos.R;

/**
 * 车牌键盘：在页面底部弹出，先输入省份简称，之后自动切到字母数字键盘；删空后回到省份键盘。
 */
public class KeyboardUtil {
    /** 切换省份/字母键盘 */
    private static final int KEYCODE_SWITCH = Keyboard.KEYCODE_MODE_CHANGE;

    private final Activity activity;
    private final EditText editText;
    private final KeyboardView keyboardView;
    private final Keyboard provinceKeyboard;
    private final Keyboard lettersKeyboard;
    private final PopupWindow popupWindow;

    public KeyboardUtil(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        provinceKeyboard = new Keyboard(activity, R.xml.keyboard_province);
        lettersKeyboard = new Keyboard(activity, R.xml.keyboard_letters);
        keyboardView = new KeyboardView(activity, null);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                handleKey(primaryCode);
            }

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onText(CharSequence text) {
                insert(text);
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
        popupWindow = new PopupWindow(keyboardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffd1d5db));
        popupWindow.setOutsideTouchable(false);
    }

    private void handleKey(int primaryCode) {
        Editable editable = editText.getText();
        int start = editText.getSelectionStart();
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (start > 0) {
                editable.delete(start - 1, start);
            }
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            hideKeyboard();
            return;
        } else if (primaryCode == KEYCODE_SWITCH) {
            keyboardView.setKeyboard(keyboardView.getKeyboard() == provinceKeyboard ? lettersKeyboard : provinceKeyboard);
            return;
        } else {
            insert(String.valueOf((char) primaryCode));
        }
        chooseKeyboard();
    }

    private void insert(CharSequence text) {
        Editable editable = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        editable.insert(start, text);
        chooseKeyboard();
    }

    /** 空输入用省份键盘，否则用字母数字键盘 */
    private void chooseKeyboard() {
        Keyboard wanted = editText.length() == 0 ? provinceKeyboard : lettersKeyboard;
        if (keyboardView.getKeyboard() != wanted) {
            keyboardView.setKeyboard(wanted);
        }
    }

    public void showKeyboard() {
        hideSoftInputMethod();
        chooseKeyboard();
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public void hideKeyboard() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /** 输入框不弹出系统键盘 */
    public void hideSoftInputMethod() {
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
