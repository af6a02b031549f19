/*
 * Lists the staff linked to one goods item: the item's guid, an index, and ListBean entries with
 * each staff member's account, guid, name and position. Fields mirror the keys in the sample
 * comment. Neither class is Parcelable, and both only store values.
 */
package com.draderel.androidvpos.consume.bean;

import java.util.List;

public class DeductStaff {

    /**
     * goodsitemguid : a40a1501-467f-42fa-9722-87de5d7aa901
     * index : 0
     * list : [{"account":"...","guid":"...","name":"...","position":"..."}]
     */

    private String goodsitemguid;
    /**
     * The index is stored as given; nothing here relates it to positions in the list.
     */
    private int index;
    /**
     * Returned and replaced by reference, so changes to the returned list show up in this bean.
     */
    private List<ListBean> list;

    public String getGoodsitemguid() {
        return goodsitemguid;
    }

    public int getIndex() {
        return index;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setGoodsitemguid(String goodsitemguid) {
        this.goodsitemguid = goodsitemguid;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so entries can be created without an enclosing DeductStaff instance.
     */
    public static class ListBean {
        /**
         * account : staff account
         * guid : staff guid
         * name : staff name
         * position : 经理
         */

        private String account;
        private String guid;
        private String name;
        private String position;

        public String getAccount() {
            return account;
        }

        public String getGuid() {
            return guid;
        }

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        /**
         * Prints guid first, then account, name and position, for logging.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "guid='" + guid + '\'' +
                    ", account='" + account + '\'' +
                    ", name='" + name + '\'' +
                    ", position='" + position + '\'' +
                    '}';
        }
    }
}
