package com.dorsaza.cashier.data;

import android.graphics.Bitmap;

/**
 * A blank cell that fills the last row of the grid: no icon, no name, and a tap pays nothing.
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
    public void pay(String tranData) {
        // A blank cell stands for no pay channel, so a tap on it starts nothing.
    }
}
