package com.draderel.androidvpos.widget.CustomeView;

import android.content.Context;
import android.graphics.PointF;

/**
 * The dot that flies into the cart when goods are added: an animator moves it through the
 * "mPointF" property (its top-left corner in the parent).
 */
public class FakeAddImageView extends androidx.appcompat.widget.AppCompatImageView {
    public FakeAddImageView(Context context) {
        super(context);
    }

    public void setMPointF(PointF pointF) {
        setX(pointF.x);
        setY(pointF.y);
    }
}
