package com.draderel.androidvpos.hardwareFactory.yinlianshangwu;

/**
 * Builds the print script handed to PrinterManager.setPrnScript, one command a line:
 * <pre>
 * !font &lt;chinese font&gt; &lt;latin font&gt;    font of the items that follow (ScriptConstant font codes)
 * !text &lt;align&gt; &lt;text&gt;                  one line of text (ScriptConstant alignment codes)
 * !image &lt;align&gt; &lt;width*height&gt; &lt;data&gt;  an image, "data:base64;" followed by the PNG in Base64
 * </pre>
 * Line breaks inside a text are written as spaces, so every item stays on its own line.
 */
class PrintScriptUtil {
    private final StringBuilder script = new StringBuilder();

    /** Sets the font for every item added after this call. */
    public void setNextFormat(String chineseFont, String latinFont) {
        script.append("!font ").append(chineseFont).append(' ').append(latinFont).append('\n');
    }

    public void addText(String align, String text) {
        script.append("!text ").append(align).append(' ')
                .append(text.replace('\r', ' ').replace('\n', ' ')).append('\n');
    }

    /** size is "width*height" in dots. */
    public void addImage(String align, String size, String data) {
        script.append("!image ").append(align).append(' ').append(size).append(' ').append(data).append('\n');
    }

    public String getString() {
        return script.toString();
    }
}
