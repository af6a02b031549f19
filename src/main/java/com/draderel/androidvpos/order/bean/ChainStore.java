package com.draderel.androidvpos.order.bean;

/**
 * 门店 (GetChainStoreList): a store an order can be assigned to.
 */
public class ChainStore {
    private String guid;
    private String storeName;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
