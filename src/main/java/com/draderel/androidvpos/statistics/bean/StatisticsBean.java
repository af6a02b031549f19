/*
 * Holds an int total, a money amount as text, a list of StatisticsDetailBean rows and an int
 * indexsize, all stored as given. Nothing checks that total matches the list's size.
 */
package com.draderel.androidvpos.statistics.bean;

import java.util.List;

public class StatisticsBean {

    /**
     * Both ints read 0 until set.
     */
    private int total;
    private String money;
    private List<StatisticsDetailBean> list;
    private int indexsize;

    public int getIndexsize() {
        return indexsize;
    }

    public List<StatisticsDetailBean> getList() {
        return list;
    }

    public String getMoney() {
        return money;
    }

    public int getTotal() {
        return total;
    }

    public void setIndexsize(int indexsize) {
        this.indexsize = indexsize;
    }

    public void setList(List<StatisticsDetailBean> list) {
        this.list = list;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
