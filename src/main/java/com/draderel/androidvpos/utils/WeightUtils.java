/*
 * Watches an EditText after each edit and holds it to two decimal places and to maxLength
 * characters, cutting extra characters and showing a toast each time it does.
 */
package com.draderel.androidvpos.utils;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

public class WeightUtils {
    public static void checkEditTextInput(final Context context, final EditText editText, final int maxLength) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // With more than two digits after the dot, only the last character is dropped, so
                // this assumes the extra digit was typed at the end; setText runs this watcher
                // again on the shorter text.
                String str=editText.getText().toString();
                if(str.toString().contains(".")){
                    String[] split = str.split("\\.");
                    if(split.length>1){
                        if(split[1].length()>2){
                            showToast( Toast.LENGTH_SHORT,"输入字符只能为小数点后2位",context);
                            editText.setText(str.subSequence(0, str.length() - 1));
                            // setText moves the cursor to the start, so it is put back at the end.
                            Editable editable = editText.getText();
                            if (editable instanceof Spannable) {
                                Spannable spannable = editable;
                                Selection.setSelection(spannable, editable.length());
                            }
                        }
                    }

                }
                // Runs on the text as it stands after any decimal cut and keeps the first
                // maxLength characters.
                if (editText.getText().length() > maxLength) {
                    showToast( Toast.LENGTH_SHORT,"输入字符只能为"+maxLength+"位",context);
                    editText.setText(editText.getText().toString().subSequence(0, maxLength));
                    Editable editable = editText.getText();
                    if (editable instanceof Spannable) {
                        Spannable spannable = editable;
                        Selection.setSelection(spannable, editable.length());
                    }
                }
            }
        });
    }


    public static void showToast(int duration, String text,Context context) {
        Toast.makeText(context, text, duration).show();
    }
}
