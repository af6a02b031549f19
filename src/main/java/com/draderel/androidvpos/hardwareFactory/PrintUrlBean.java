package com.draderel.androidvpos.hardwareFactory;

/**
 * Answer of /com/Print/GetPrintUrl: the address the print job of one bill is fetched from.
 */
public class PrintUrlBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
