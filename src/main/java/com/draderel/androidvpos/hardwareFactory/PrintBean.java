/*
 * Holds a receipt pre-parsed from an old-style HTML page: an optional logo bitmap, the text lines
 * in print order, and an optional QR-code bitmap. NewPrintAct.analysisPrint fills it, and a
 * factory's analysisPrint consumes it. The bitmaps stay null when the page has no matching image
 * row.
 */
package com.draderel.androidvpos.hardwareFactory;

import android.graphics.Bitmap;

import java.util.List;

/**
 * <pre>
 *     desc  : 打印数据预解析 实体类
 * </pre>
 */
public class PrintBean {

    private Bitmap LogoBitmap;
    private List<String> printMessage;
    private Bitmap QrCodeBitmap;

    public Bitmap getLogoBitmap() {
        return LogoBitmap;
    }

    public void setLogoBitmap(Bitmap logoBitmap) {
        LogoBitmap = logoBitmap;
    }

    public List<String> getPrintMessage() {
        return printMessage;
    }

    public void setPrintMessage(List<String> printMessage) {
        this.printMessage = printMessage;
    }

    public Bitmap getQrCodeBitmap() {
        return QrCodeBitmap;
    }

    public void setQrCodeBitmap(Bitmap qrCodeBitmap) {
        QrCodeBitmap = qrCodeBitmap;
    }

    @Override
    public String toString() {
        return "PrintBean{" +
                "LogoBitmap=" + LogoBitmap +
                ", printMessage=" + printMessage +
                ", QrCodeBitmap=" + QrCodeBitmap +
                '}';
    }
}
