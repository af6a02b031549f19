package com.draderel.androidvpos.cashierassistant.bean;

/**
 * A message from the PC cashier assistant, read as JSON from the TCP or Bluetooth link and posted
 * on the EventBus.
 * dateType: 0 connect request (connectType 0 USB, 1 Wi-Fi, 2 Bluetooth; port is the PC's UDP
 * port), 1 PC closed the link, 2 amount to collect (payMoney), 3 heartbeat, 4 link lost,
 * 102 switch the scanner light (is: on).
 */
public class ConnectEventBean {

    private int dateType;
    private int connectType;
    private double payMoney;
    private String port;
    private boolean is;

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public int getConnectType() {
        return connectType;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public boolean is() {
        return is;
    }

    public void setIs(boolean is) {
        this.is = is;
    }
}
