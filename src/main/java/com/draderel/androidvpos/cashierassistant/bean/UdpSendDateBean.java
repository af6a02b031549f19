package com.draderel.androidvpos.cashierassistant.bean;

/**
 * A UDP broadcast to the PC cashier assistant, sent as JSON.
 * udpDateType: 0 this device's "ip/port" to connect to, 1 an amount was collected (sendText the
 * amount), 2 the device leaves ("close").
 */
public class UdpSendDateBean {

    private int udpDateType;
    private String sendText;

    public int getUdpDateType() {
        return udpDateType;
    }

    public void setUdpDateType(int udpDateType) {
        this.udpDateType = udpDateType;
    }

    public String getSendText() {
        return sendText;
    }

    public void setSendText(String sendText) {
        this.sendText = sendText;
    }
}
