package com.dorsaza.synthpayplugin.data;

import android.graphics.Bitmap;

/**
 * A blank cell that fills the last row of the grid: no icon, no name, and a tap pays nothing (the
 * adapter gives it no click listener).
 */
public class EmptyPayItem implements PayEntry {

    @Override
    public Bitmap getIcon() {
        return null;
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public void pay(String transData) {
        // A blank cell stands for no pay channel, so there is nothing to start.
    }
}
