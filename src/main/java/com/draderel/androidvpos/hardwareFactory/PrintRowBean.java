/*
 * Holds one row of print content: a type string, content and text strings, an optional bitmap, and
 * a Style with height and width multipliers. Only getters and setters exist, so every field stays
 * null or zero until it is set.
 */
package com.draderel.androidvpos.hardwareFactory;

import android.graphics.Bitmap;

public class PrintRowBean {
    private String Type;
    private String Content;
    private Bitmap bitmap;
    private String text;
    private Style Style; // 打印格式

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    /**
     * The nested type shares its name with the field, so the qualified PrintRowBean.Style names
     * the type in the signature.
     */
    public PrintRowBean.Style getStyle() {
        return Style;
    }

    public void setStyle(PrintRowBean.Style style) {
        Style = style;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public static class Style {
        /**
         * Both multipliers are package-visible and default to 0 until a setter runs.
         */
        int HeightTimes;
        int WidthTimes;

        public int getHeightTimes() {
            return HeightTimes;
        }

        public void setHeightTimes(int heightTimes) {
            HeightTimes = heightTimes;
        }

        public int getWidthTimes() {
            return WidthTimes;
        }

        public void setWidthTimes(int widthTimes) {
            WidthTimes = widthTimes;
        }
    }
}
