/* Stand-in for the Lakala cloudpos device service client (com.velrorio.cloudpos): one line of text to print. */
package com.velrorio.cloudpos.aidl.printer;

public class PrintItemObj {
    private final String text;

    public PrintItemObj(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
