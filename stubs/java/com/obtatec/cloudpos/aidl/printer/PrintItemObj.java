/* Stand-in for the ObtaTec cloudpos device service client (com.obtatec.cloudpos): one line of text to print. */
package com.obtatec.cloudpos.aidl.printer;

public class PrintItemObj {
    private final String text;

    public PrintItemObj(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
