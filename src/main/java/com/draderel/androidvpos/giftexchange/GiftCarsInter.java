/*
 * Callback contract for adding a gift to a cart or removing one, with separate calls for the
 * animation and the data change.
 */
package com.draderel.androidvpos.giftexchange;

import com.draderel.androidvpos.giftexchange.bean.GiftBean;

/**
 * 做操作事件监听
 */

public interface GiftCarsInter {

    public void AddCountCartAnim(int[] start_location);

    public void AddCountCart(GiftBean goodsType);

    public void RemoveCountCart(GiftBean goodsType);

    public void RemoveCountCartAnim();

}
