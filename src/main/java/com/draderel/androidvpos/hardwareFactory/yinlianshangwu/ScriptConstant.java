/*
 * Holds the short string codes that PrintScriptUtil takes for alignment (addText, addImage) and
 * font size (setNextFormat); every print path in the factory sets NORMAL, NORMAL first and uses
 * CENTER for images and LEFT for text.
 */
package com.draderel.androidvpos.hardwareFactory.yinlianshangwu;

class ScriptConstant {

    public final static String CENTER = "c"; // 居中对齐
    public final static String LEFT  =  "l"; // 左边对齐
    public final static String RIGHT = "r";  // 右边对齐
    public final static String NORMAL = "n"; // 普通字体
    public static final String LARGE = "l"; // 大字体
    public static final String SMALL    =  "s"; // 小字体
    public static final String NORMAL_LARGE  = "nl"; // 中文普通字体，英文大字体
    public static final String SMALL_NORMAL  =  "sn"; // 中文小字体，英文普通字体
    public static final String SMALL_LARGE  = "sl"; // 中文小字体，英文大字体
}
