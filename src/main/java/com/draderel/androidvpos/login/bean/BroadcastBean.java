/*
 * Holds broadcast settings for an account as plain fields with getters and setters and no logic;
 * unset values keep Java defaults, which are a null type, false flags and a zero count.
 */
package com.draderel.androidvpos.login.bean;

public class BroadcastBean {

    /**
     * 通知类型
     */
    private String brocastType;
    /**
     * 是否开启优惠金额播报
     */
    private boolean isBrocastPreferentialAmount;
    /**
     * 是否开启广播避让
     */
    private boolean isOpendAvoidBroadcast;
    /**
     * 账户是否是管理员
     */
    private boolean isAdmin;

    /**
     * 微信通知订阅人数
     */
    private int weChatNoticeUserCount;

    public String getBrocastType() {
        return brocastType;
    }

    /**
     * The two broadcast flags are read through getIs-prefixed getters while the admin flag uses
     * isAdmin, so callers must use these exact method names.
     */
    public boolean getIsBrocastPreferentialAmount() {
        return isBrocastPreferentialAmount;
    }

    public boolean getIsOpendAvoidBroadcast() {
        return isOpendAvoidBroadcast;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public void setBrocastType(String brocastType) {
        this.brocastType = brocastType;
    }

    public void setIsBrocastPreferentialAmount(boolean brocastPreferentialAmount) {
        isBrocastPreferentialAmount = brocastPreferentialAmount;
    }

    public void setIsOpendAvoidBroadcast(boolean opendAvoidBroadcast) {
        isOpendAvoidBroadcast = opendAvoidBroadcast;
    }

    /**
     * Stores the count as given; nothing here keeps it non-negative.
     */
    public void setWeChatNoticeUserCount(int weChatNoticeUserCount) {
        this.weChatNoticeUserCount = weChatNoticeUserCount;
    }

    public int getWeChatNoticeUserCount() {
        return weChatNoticeUserCount;
    }
}
