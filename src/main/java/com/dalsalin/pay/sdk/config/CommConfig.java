/*
 * Holds connection settings for a parameter server and a POSP server, plus a protocol selector,
 * the TPDU, and timeout and retry values. Instances are converted to and from JSON through the
 * fastjson parse overloads, and constructTestInfo builds a preset.
 */
package com.dalsalin.pay.sdk.config;

import com.alibaba.fastjson.JSON;

public class CommConfig {
	/**
	 * These are the values commProtocol can hold: 0, 1 and 2.
	 */
	public final static  int COMMPROTOCOL_HTTP=0;
	public final static  int COMMPROTOCOL_HTTPS=1;
	public final static  int COMMPROTOCOL_DIRECT_TCP=2;
    public String parameterServer;
    public int parameterServerPort;
    public String pospServer;
    public int pospServerPort;
    public int commProtocol;
    /**
     * The 30-second timeout and 3 retries apply to a new instance and remain when parsed JSON has
     * no value for these fields.
     */
    public int transTimeoutInSeconds=30;
    public int retryCountWhenTimeout=3;
    public String tpdu;
    
	/**
	 * Points both servers at the same host and port 4430 over HTTPS. tpdu stays null, and the
	 * timeout and retry count keep their defaults.
	 */
	public static CommConfig constructTestInfo() {
		CommConfig info = new CommConfig();
        info.parameterServer = "aop.paysdk.example";
        info.parameterServerPort = 4430;
        info.commProtocol=COMMPROTOCOL_HTTPS;
        info.pospServer="aop.paysdk.example";
        info.pospServerPort=4430;
		return info;
	}

    /**
     * A null input returns null instead of calling fastjson.
     */
    public static CommConfig parse(String in) {
        if (in == null) return null;
        return JSON.parseObject(in, CommConfig.class);
    }
    public static String parse(CommConfig in) {
        return JSON.toJSONString(in);
    }
    public int getCommProtocol() {
        return commProtocol;
    }
    public String getParameterServer() {
        return parameterServer;
    }
    public int getParameterServerPort() {
        return parameterServerPort;
    }
    public String getPospServer() {
        return pospServer;
    }
    public int getPospServerPort() {
        return pospServerPort;
    }
    public int getRetryCountWhenTimeout() {
        return retryCountWhenTimeout;
    }
    public String getTpdu() {
        return tpdu;
    }
    public int getTransTimeoutInSeconds() {
        return transTimeoutInSeconds;
    }
    public void setCommProtocol(int commProtocol) {
        this.commProtocol = commProtocol;
    }
    public void setParameterServer(String parameterServer) {
        this.parameterServer = parameterServer;
    }
    public void setParameterServerPort(int parameterServerPort) {
        this.parameterServerPort = parameterServerPort;
    }
    public void setPospServer(String pospServer) {
        this.pospServer = pospServer;
    }
    public void setPospServerPort(int pospServerPort) {
        this.pospServerPort = pospServerPort;
    }
    public void setRetryCountWhenTimeout(int retryCountWhenTimeout) {
        this.retryCountWhenTimeout = retryCountWhenTimeout;
    }
    public void setTpdu(String tpdu) {
        this.tpdu = tpdu;
    }
    public void setTransTimeoutInSeconds(int transTimeoutInSeconds) {
        this.transTimeoutInSeconds = transTimeoutInSeconds;
    }
}
