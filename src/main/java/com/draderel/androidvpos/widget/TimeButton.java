package com.draderel.androidvpos.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

/**
 * Button for requesting an SMS code: while its countdown runs it is disabled and shows the
 * seconds left; when the countdown ends or reset() is called it shows its own text again.
 */
public class TimeButton extends androidx.appcompat.widget.AppCompatButton {
    private static final long LENGTH_MS = 60_000;

    private CharSequence normalText;
    private CountDownTimer timer;

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** true starts a new countdown; false stops a running one, like reset(). */
    public void restart(boolean start) {
        if (!start) {
            reset();
            return;
        }
        cancelTimer();
        if (normalText == null) {
            normalText = getText();
        }
        setEnabled(false);
        timer = new CountDownTimer(LENGTH_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText("重新获取(" + (millisUntilFinished / 1000) + "s)");
            }

            @Override
            public void onFinish() {
                reset();
            }
        }.start();
    }

    /** Stops the countdown and makes the button usable again. */
    public void reset() {
        cancelTimer();
        if (normalText != null) {
            setText(normalText);
        }
        setEnabled(true);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTimer();
        super.onDetachedFromWindow();
    }
}
