package com.draderel.androidvpos.giftexchange.bean;

import java.util.List;

/**
 * Reply of GetGiftMsg (categories plus the first page of all gifts) and of GetGiftList (one page
 * of gifts; gifttypelist is then empty).
 */
public class GiftExchangeBean {

    private List<GiftTypeBean> gifttypelist;
    private List<GiftBean> giftlist;
    private int pagecount;

    public List<GiftTypeBean> getGifttypelist() {
        return gifttypelist;
    }

    public void setGifttypelist(List<GiftTypeBean> gifttypelist) {
        this.gifttypelist = gifttypelist;
    }

    public List<GiftBean> getGiftlist() {
        return giftlist;
    }

    public void setGiftlist(List<GiftBean> giftlist) {
        this.giftlist = giftlist;
    }

    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }
}
