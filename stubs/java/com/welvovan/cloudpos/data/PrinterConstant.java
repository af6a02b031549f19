/* Stand-in for the old Newland cloudpos device service client (com.welvovan.cloudpos): printer option values. */
package com.welvovan.cloudpos.data;

public class PrinterConstant {
    public enum Align {ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT}

    /** Width and height scale: normal, double width, double height, double both. */
    public enum FontScale {FONTSCALE_W_H, FONTSCALE_DW_H, FONTSCALE_W_DH, FONTSCALE_DW_DH}

    /** Normal or small font. */
    public enum FontType {FONTTYPE_N, FONTTYPE_S}
}
