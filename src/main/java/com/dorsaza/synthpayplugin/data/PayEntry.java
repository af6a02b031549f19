package com.dorsaza.synthpayplugin.data;

import android.graphics.Bitmap;

/**
 * One cell of the pay-channel grid: its icon, its name and what a tap on it does with the
 * transaction data (JSON text with the amount).
 */
public interface PayEntry {
    Bitmap getIcon();

    String getName();

    void pay(String transData);
}
