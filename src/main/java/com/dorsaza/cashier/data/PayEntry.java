package com.dorsaza.cashier.data;

import android.graphics.Bitmap;

/**
 * One cell of the cashier's pay-channel grid: its icon, its name and what a tap on it does with
 * the transaction data (JSON text with the amount "amt").
 */
public interface PayEntry {
    Bitmap getIcon();

    String getName();

    void pay(String tranData);
}
