package com.draderel.androidvpos.cashierassistant.bean;

/**
 * What a scanned pairing code is handled with: this device's Wi-Fi address, sent to the PC so it
 * can open the TCP link.
 */
public class ScanBean {

    public String tcpip;

    public String getTcpip() {
        return tcpip;
    }

    public void setTcpip(String tcpip) {
        this.tcpip = tcpip;
    }
}
