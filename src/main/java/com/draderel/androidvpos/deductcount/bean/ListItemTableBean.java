package com.draderel.androidvpos.deductcount.bean;

/**
 * One name/value row of a two-column table on the deduction result screen.
 */
public class ListItemTableBean {

    private String tableItemName;
    private String tableItemDetial;

    public String getTableItemName() {
        return tableItemName;
    }

    public void setTableItemName(String tableItemName) {
        this.tableItemName = tableItemName;
    }

    public String getTableItemDetial() {
        return tableItemDetial;
    }

    public void setTableItemDetial(String tableItemDetial) {
        this.tableItemDetial = tableItemDetial;
    }
}
