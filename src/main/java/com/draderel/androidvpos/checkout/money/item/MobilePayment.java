/*
 * One mobile-payment entry holding two icon resource ids, a flag for whether payment parameters
 * are configured, and a message for when they are not. MobileGroup passes the unselected icon
 * first and the selected icon second. reset is empty, so selection changes only through setOn from
 * the group.
 */
package com.draderel.androidvpos.checkout.money.item;

public class MobilePayment extends BasePayment {

    private int iconId0;
    private int iconId1;
    private boolean work;
    //获取单独支付类型下不可用信息
    private String unusemsg;

    /**
     * Per-channel and combined not-configured messages; MobileGroup passes text equal to
     * unuse_mobile as a literal.
     */
    public static final String unuse_wechat = "您还未设置微信相关支付参数，请前往电脑端进行设置";
    public static final String unuse_alipay = "您还未设置支付宝相关支付参数，请前往电脑端进行设置";
    public static final String unuse_union = "您还未设置闪支付相关支付参数，请前往电脑端进行设置";
    public static final String unuse_best= "您还未设置翼支付相关支付参数，请前往电脑端进行设置";
    public static final String unuse_mobile = "您还未设置移动支付相关支付参数，请前往电脑端进行设置";

    public MobilePayment(String name, int type, int iconId0, int iconId1, boolean work,String unusemsg) {
        // Starts unselected, with amount 0 and tag 0.
        super(name, type, false,0,0);
        this.iconId0 = iconId0;
        this.iconId1 = iconId1;
        this.work = work;
        this.unusemsg = unusemsg;
    }

    /**
     * Reports the combined configured flag that MobileGroup computes.
     */
    public boolean isWork() {
        return work;
    }

    public int getIconId0() {
        return iconId0;
    }

    public int getIconId1() {
        return iconId1;
    }

    public String getUnusemsg() {
        return unusemsg;
    }

    @Override
    public void reset() {
    }
}
