/*
 * Collapses the four mobile channels into at most one scan-to-pay item of type 25. That item is
 * shown only if some channel is on, is marked workable if any channel is configured, and is
 * selected at start. The constructor also builds a text that lists the enabled channels.
 */
package com.draderel.androidvpos.checkout.money.group;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.checkout.money.item.BasePayment;
import com.draderel.androidvpos.checkout.money.item.MobilePayment;

import java.util.ArrayList;

public class MobileGroup extends BaseGroup {

    private String mobileDesc = "";
    public MobileGroup(boolean isWechatOn, boolean isWechatWork, boolean isAlipayOn, boolean isAlipayWork, boolean isUnionOn, boolean isUnionWork, boolean isBestOn, boolean isBestWork) {
        list = new ArrayList<>(1);

        StringBuilder builder = new StringBuilder();
        boolean isWork = (isWechatWork || isAlipayWork || isUnionWork || isBestWork);
        boolean isOn = isWechatOn || isAlipayOn || isUnionOn || isBestOn;
        if (isOn){
            list.add(new MobilePayment("扫码收款", 25,R.mipmap.mobile_unselect, R.mipmap.mobile_selected,isWork,"您还未设置移动支付相关支付参数，请前往电脑端进行设置"));
            builder.append("支持");
            if (isWechatOn){
                builder.append("微信支付、");
            }
            if (isAlipayOn){
                builder.append("支付宝支付、");
            }
            if (isUnionOn){
                builder.append("云闪付、");
            }
            if (isBestOn){
                builder.append("翼支付、");
            }
            // Cutting the last character drops the trailing "、"; with WeChat and Alipay on, the
            // text is "支持微信支付、支付宝支付".
            mobileDesc = builder.substring(0,builder.length() - 1);
        }
        // Switches on only the first item, if there is one.
        for (BasePayment payment : list) {
            payment.setOn(true);
            break;
        }
    }

    /**
     * 当-1代表点击选择其他支付类型
     * @param tag
     */
    public void click(int tag) {

        if (tag == -1) {
            for (BasePayment item : list) {
                item.setOn(false);
            }
        } else {

            for (BasePayment item : list) {
                item.setOn(false);
            }
            // Here tag is a list index, so with one item only 0 is valid.
            list.get(tag).setOn(true);
        }
    }

    public String getMobileDesc() {

        return mobileDesc;
    }

    public void reset(){
        // The size check keeps click(0) from throwing on an empty group.
        if (list.size()>0) {
            click(0);
        }
    }
}
