/*
 * Declares the two asynchronous member card refund calls, loading refund details and submitting a
 * refund, each answering through a CallbackListener.
 */
package com.draderel.androidvpos.memberlist;

import com.draderel.androidvpos.base.CallbackListener;

public interface MemberRefundCardModel {
    void getRefundCardInfo(String memberGuid, CallbackListener listener);
    void refundCard(String memberGuid,String returnMoney,String memberPassword,String returnReason,CallbackListener listener);
}
