/* Stand-in for the old Newland cloudpos device service client (com.welvovan.cloudpos): one line of text to print; of its format only the alignment is kept. */
package com.welvovan.cloudpos.aidl.printer;

import com.welvovan.cloudpos.data.PrinterConstant;

public class PrintItemObj {
    public enum ALIGN {LEFT, CENTER, RIGHT}

    private final String text;
    private ALIGN align = ALIGN.LEFT;

    public PrintItemObj(String text) {
        this.text = text;
    }

    public PrintItemObj(String text, int fontSize, int lineHeight) {
        this.text = text;
    }

    public PrintItemObj(String text, PrinterConstant.FontScale fontScale, PrinterConstant.FontType fontType,
                        ALIGN align, boolean underline, int lineHeight) {
        this.text = text;
        this.align = align;
    }

    public String getText() {
        return text;
    }

    public ALIGN getAlign() {
        return align;
    }
}
