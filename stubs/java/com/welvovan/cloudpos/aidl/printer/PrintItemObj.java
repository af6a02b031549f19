/* Stand-in for the old Newland cloudpos device service client (com.welvovan.cloudpos): one line of text to print with its format. */
package com.welvovan.cloudpos.aidl.printer;

import com.welvovan.cloudpos.data.PrinterConstant;

public class PrintItemObj {
    public enum ALIGN {LEFT, CENTER, RIGHT}

    private final String text;
    private int fontSize = 8;
    private int lineHeight = 0;
    private PrinterConstant.FontScale fontScale = PrinterConstant.FontScale.FONTSCALE_W_H;
    private PrinterConstant.FontType fontType = PrinterConstant.FontType.FONTTYPE_N;
    private ALIGN align = ALIGN.LEFT;
    private boolean underline;

    public PrintItemObj(String text) {
        this.text = text;
    }

    public PrintItemObj(String text, int fontSize, int lineHeight) {
        this.text = text;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
    }

    public PrintItemObj(String text, PrinterConstant.FontScale fontScale, PrinterConstant.FontType fontType,
                        ALIGN align, boolean underline, int lineHeight) {
        this.text = text;
        this.fontScale = fontScale;
        this.fontType = fontType;
        this.align = align;
        this.underline = underline;
        this.lineHeight = lineHeight;
    }

    public String getText() {
        return text;
    }

    public ALIGN getAlign() {
        return align;
    }

    public int getFontSize() {
        return fontSize;
    }

    public PrinterConstant.FontScale getFontScale() {
        return fontScale;
    }
}
