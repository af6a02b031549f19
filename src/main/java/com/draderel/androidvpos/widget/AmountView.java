/*
 * Compound quantity stepper that inflates view_amount and routes both buttons to this view's own
 * onClick. It keeps the current count in amount, which button presses hold between 1 and
 * goods_storage. The displayed text is only written from amount, so text typed into etAmount does
 * not flow back into it. Callers set the upper bound with setGoodsStorage and the initial count
 * with setStartValue, and receive button-driven changes through OnAmountChangeListener.
 */
package com.draderel.androidvpos.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.LogUtils;
import com.draderel.androidvpos.R;

public class AmountView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = AmountView.class.getSimpleName();

    private EditText etAmount;
    private Button btnDecrease;
    private Button btnIncrease;

    /**
     * Both start at 1, so the increase button cannot move the count until setGoodsStorage raises
     * the bound.
     */
    private int amount = 1;
    private int goods_storage = 1;
    private boolean editable = true;
    private OnAmountChangeListener mListener;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        etAmount = (EditText) findViewById(R.id.etAmount);
        btnDecrease = (Button) findViewById(R.id.btnDecrease);
        btnIncrease = (Button) findViewById(R.id.btnIncrease);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        // Reads four dimensions by index from the AmountView styleable; missing ones fall back to
        // a wrap-content button width, an 80 px edit width and 0 for both text sizes.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        int buttonWidth = ta.getDimensionPixelSize(1, ViewGroup.LayoutParams.WRAP_CONTENT);
        int buttonTextSize = ta.getDimensionPixelSize(0, 0);
        int editWidth = ta.getDimensionPixelSize(3, 80);
        int editTextSize = ta.getDimensionPixelSize(2, 0);
        ta.recycle();
        // One LayoutParams instance is shared by both buttons, and their height fills this view.
        LayoutParams btnParams = new LayoutParams(buttonWidth, LayoutParams.MATCH_PARENT);
        btnDecrease.setLayoutParams(btnParams);
        btnIncrease.setLayoutParams(btnParams);
        // A text size of 0 means none was given, so the size from the layout is kept.
        if (buttonTextSize != 0) {
            btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
            btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        }
        LayoutParams etParams = new LayoutParams(editWidth, LayoutParams.MATCH_PARENT);
        etAmount.setLayoutParams(etParams);
        if (editTextSize != 0) {
            // Like the button calls, the pixel value read above is applied as pixels.
            etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextSize);
        }
    }

    @Override
    public void onClick(View view) {
        // While editing is disabled, presses on both buttons are ignored entirely and nothing is
        // reported.
        if (!editable) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btnDecrease) {
            // At 1 the count stays the same, but execution still reaches the listener below; for
            // example, amount 1 plus a decrease press calls back with 1.
            if (amount > 1) {
                amount--;
                etAmount.setText(String.valueOf(amount));
            }
        } else if (id == R.id.btnIncrease) {
            // At the upper bound the press is only logged and returns early, so the listener is
            // not notified.
            if(amount  < goods_storage){
                amount++;
                etAmount.setText(String.valueOf(amount));
            }else{
                LogUtils.d("超出最大可用");
                return;
            }
        }
        etAmount.clearFocus();
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    /*
     * 设置初始值
     */
    public void setStartValue(int startValue) {
        // Neither clamps to 1..goods_storage nor calls the listener; for example, setStartValue(5)
        // with storage 3 shows 5, and increase stays blocked until decreases bring the count below
        // 3.
        this.amount = startValue;
        etAmount.setText(String.valueOf(amount));
    }

    public void setGoodsStorage(int goods_storage) {
        // Changes only the bound; an amount already above it is left as is.
        this.goods_storage = goods_storage;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        mListener = onAmountChangeListener;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public interface OnAmountChangeListener {

        void onAmountChange(View view, int amount);
    }
}
