/*
 * A stepper input: an EditText between add and reduce buttons that steps its value by one between
 * minNumber and maxNumber. Values are read as BigDecimal, so decimal text also steps. The button
 * handlers only rewrite the field's text. A single TextWatcher then fixes leading zeros and dots,
 * clamps the value into range, enables or disables the buttons to match, and notifies every
 * registered NumericChangedListener. Any change made after construction, whether from a click,
 * typing or setText, takes that same path.
 */
package com.draderel.androidvpos.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.example.a1card1uilib.interfaces.NumericChangedListener;
import com.draderel.androidvpos.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NumericBox extends LinearLayout {
    private Context context;
    private ImageButton btnAdd;
    private ImageButton btnReduce;
    private EditText edtCount;
    /**
     * Created on first registration; while it is null, notification is skipped.
     */
    private List<NumericChangedListener> listeners = null;
    /**
     * Read from the styleable attribute; also decides whether an emptied field is refilled with
     * minNumber.
     */
    private int inputType;//输入类型
    /**
     * minNumber and maxNumber start at 1 and Integer.MAX_VALUE; changing them does not recheck the
     * current text, which is only clamped on its next change.
     */
    private int minNumber;//最小值
    private int maxNumber;//最大值


    /**
     * Delegates with null attributes, so the styleable defaults apply.
     */
    public NumericBox(Context context) {
        this(context, null);
    }


    public NumericBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attaches the layout to this LinearLayout, so the child lookups below search inside it.
        LayoutInflater.from(context).inflate(R.layout.view_numericbox, this,
                true);

        btnAdd = (ImageButton) findViewById(R.id.add_imgbtn);
        btnReduce = (ImageButton) findViewById(R.id.reduce_imgbtn);
        edtCount = (EditText) findViewById(R.id.count_edt);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumericBoxProperties);
        // Index 1 is the input type; its default 2 equals InputType.TYPE_CLASS_NUMBER, so a box
        // without the attribute takes the integer refill branch in the watcher.
        inputType = typedArray.getInt(1, 2);
        edtCount.setInputType(inputType);
        // Index 0 controls whether the field accepts typing; the buttons still step the value
        // either way.
        boolean textBoxEnable = typedArray.getBoolean(0, true);
        edtCount.setEnabled(textBoxEnable);
        // Set before the watcher is registered, so this initial "1" neither notifies listeners nor
        // updates the buttons.
        edtCount.setText("1");
        minNumber = 1;
        maxNumber = Integer.MAX_VALUE;
        typedArray.recycle();


        // Empty text steps from the minimum: with minNumber 1 the field becomes "2". Otherwise the
        // value rises by one only while below maxNumber; with max 10, "9" becomes "10" and the
        // watcher then disables this button.
        btnAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String temp = edtCount.getText().toString();
                BigDecimal edtText;
                if (temp.length() > 0) {
                    // Read as a decimal, since a decimal input type lets the user type "1.5".
                    edtText = new BigDecimal(temp);
                    boolean flag = false;
                    if (inputType == InputType.TYPE_CLASS_NUMBER) {
                        // The count only steps while below maxNumber.
                        flag = (edtText.compareTo(BigDecimal.valueOf(maxNumber)) < 0);
                    } else {
                        flag = (edtText.compareTo(BigDecimal.valueOf(maxNumber)) < 0);
                    }
                    if (flag) {
                        Editable mEditable = edtCount.getText();
                        // Replacing the whole Editable fires the watcher with the new text;
                        // toPlainString keeps any fraction, so "1.5" becomes "2.5".
                        mEditable.replace(0, mEditable.length(), edtText.add(BigDecimal.ONE).toPlainString());
                    }
                } else {
                    edtCount.getText().append(String.valueOf(minNumber + 1));
                }
            }
        });

        // Empty text is filled with minNumber itself; otherwise the value drops by one only while
        // above minNumber.
        btnReduce.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String temp = edtCount.getText().toString();
                BigDecimal edtText;
                if (temp.length() > 0) {
                    edtText = new BigDecimal(temp);
                    boolean flag = false;
                    if (inputType == InputType.TYPE_CLASS_NUMBER) {
                        // The count only steps while above minNumber; a step below it is raised
                        // back to minNumber by the watcher.
                        flag = (edtText.compareTo(BigDecimal.valueOf(minNumber)) > 0);
                    } else {
                        flag = (edtText.compareTo(BigDecimal.valueOf(minNumber)) > 0);
                    }
                    if (flag) {
                        Editable mEditable = edtCount.getText();
                        // With min 1, "1.5" becomes "0.5" here and the watcher then rewrites it to
                        // "1".
                        mEditable.replace(0, mEditable.length(), edtText.subtract(BigDecimal.ONE).toPlainString());
                    }
                } else {
                    edtCount.getText().append(String.valueOf(minNumber));
                }
            }
        });

        // Every later edit to the field, including the buttons' replacements, ends here. Each
        // s.replace inside this method re-enters afterTextChanged with the new text before the
        // outer call continues.
        edtCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // A lone "." gets a leading zero so it parses as a decimal.
                    if (s.toString().equals(".")) {
                        s.replace(0, s.length(), "0.");
                    }
                    // A leading zero before a digit is dropped, so "05" becomes "5"; "0" alone and
                    // "0.x" are kept.
                    if (s.charAt(0) == '0') {
                        if (s.length() > 1 && s.charAt(1) != '.') {
                            s.replace(0, 1, "");
                        }
                    }
                    // Out-of-range text is replaced by the bound. The nested call then updates the
                    // buttons and notifies listeners once with the clamped value, so this outer
                    // call does not notify. With max 10, typing "15" leaves "10".
                    // Compared as decimals: "0." and "1.5" are typed with a decimal input type.
                    BigDecimal count = new BigDecimal(s.toString());
                    if (count.compareTo(BigDecimal.valueOf(maxNumber)) > 0) {
                        s.replace(0, s.length(), String.valueOf(maxNumber));
                    }else if(count.compareTo(BigDecimal.valueOf(minNumber)) < 0){
                        s.replace(0, s.length(), String.valueOf(minNumber));
                    } else {
                        // Within range, add stays enabled only below maxNumber and reduce only
                        // above minNumber, so at either bound that button is greyed out.
                        if (count.compareTo(BigDecimal.valueOf(maxNumber)) < 0) {
                            if (!btnAdd.isEnabled()) btnAdd.setEnabled(true);
                        } else if (count.compareTo(BigDecimal.valueOf(maxNumber)) == 0) {
                            if (btnAdd.isEnabled()) btnAdd.setEnabled(false);
                        } else {
                            if (btnAdd.isEnabled()) btnAdd.setEnabled(false);
                        }
                        if (count.compareTo(BigDecimal.valueOf(minNumber)) > 0) {
                            if (!btnReduce.isEnabled()) btnReduce.setEnabled(true);
                        } else if (count.compareTo(BigDecimal.valueOf(minNumber)) == 0) {
                            if (btnReduce.isEnabled()) btnReduce.setEnabled(false);
                        } else {
                            if (btnReduce.isEnabled()) btnReduce.setEnabled(false);
                        }
                        // Listeners are told only after the buttons reflect the accepted value.
                        NumericChanged();
                    }
                } else {
                    // An emptied integer field is refilled with minNumber; a decimal field may
                    // stay empty, and then no listener is notified.
                    if (inputType == InputType.TYPE_CLASS_NUMBER) {
                        s.replace(0, s.length(), String.valueOf(minNumber));
                    }
                }
            }
        });

    }

    /**
     * Registers an extra watcher on the inner field, so it sees the user's edits and the internal
     * watcher's rewrites alike.
     */
    public void addTextChangedListener(TextWatcher watcher) {
        edtCount.addTextChangedListener(watcher);
    }

    /**
     * Hands each listener the live Editable of the field, not a snapshot, so a listener reading it
     * later sees whatever the text is by then.
     */
    private synchronized void NumericChanged() {
        if (listeners == null) {
            return;
        }
        Editable editable = edtCount.getText();
        for (NumericChangedListener listener : listeners) {
            listener.onNumericChanged(editable);
        }
    }

    public int getMaxNumber() {
        return maxNumber;
    }

    public int getMinNumber() {
        return minNumber;
    }

    /**
     * Returns the raw field text, which can be empty for a decimal input type or an unfinished
     * value such as "0.".
     */
    public String getText() {
        return edtCount.getText().toString();
    }

    /**
     * Sets the field and both buttons together; enabling turns both buttons on even at a bound,
     * until the next text change recomputes them.
     */
    @Override
    public void setEnabled(boolean enable) {

        edtCount.setEnabled(enable);
        btnAdd.setEnabled(enable);
        btnReduce.setEnabled(enable);
    }

    public void setMaxNumber(int number) {
        maxNumber = number;
    }

    public void setMinNumber(int number) {
        minNumber = number;
    }

    /**
     * Adds to the list instead of replacing; the same listener added twice is called twice per
     * change.
     */
    public void setOnNumericChangedListener(NumericChangedListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * Goes through the watcher, so the text is normalised and clamped and listeners are notified.
     */
    public void setText(String s) {
        edtCount.setText(s);
    }
}
