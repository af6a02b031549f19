/*
 * Declares three gift-exchange server calls: a paged gift list filtered by type and search text,
 * the member's gift information, and submitting the chosen items. Each result arrives through a
 * CallbackListener.
 */
package com.draderel.androidvpos.giftexchange;

import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.giftexchange.bean.CheckOutBean;

import java.util.List;

public interface GiftExchangeModel {

    void GetGiftList(String memberGuid, String giftTypeGuid, int pageIndex, String searchVlaue, CallbackListener listener);

    void GetGiftMsg(String memberGuid, CallbackListener listener);

    void GiftExchange(String memberGuid, List<CheckOutBean> giftitemlist, CallbackListener listener);


}
