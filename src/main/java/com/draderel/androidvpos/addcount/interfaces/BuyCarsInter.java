package com.draderel.androidvpos.addcount.interfaces;

import com.draderel.androidvpos.consume.bean.GoodsBean;

/**
 * Cart callbacks of the count top-up goods list. The item passed is the list's own bean carrying
 * its new count; the Anim calls come after the count calls.
 */
public interface BuyCarsInter {

    void AddCountCart(GoodsBean bean);

    void RemoveCountCart(GoodsBean bean);

    void AddCountCartAnim(int[] start_location);

    void RemoveCountCartAnim();
}
