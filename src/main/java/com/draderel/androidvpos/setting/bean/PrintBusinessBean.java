package com.draderel.androidvpos.setting.bean;

import java.util.List;

/**
 * Which businesses print a receipt on this terminal: groups of business kinds (key) each with its
 * values (keyValue, isSelect). selectAllStatus 1 means all are chosen, -1 none, 0 each value's
 * own flag.
 */
public class PrintBusinessBean {
    private int selectAllStatus;
    private List<PrintKeyNamesBean> printKeyNames;

    public int getSelectAllStatus() {
        return selectAllStatus;
    }

    public void setSelectAllStatus(int selectAllStatus) {
        this.selectAllStatus = selectAllStatus;
    }

    public List<PrintKeyNamesBean> getPrintKeyNames() {
        return printKeyNames;
    }

    public static class PrintKeyNamesBean {
        private String key;
        private List<ValueBean> value;

        public String getKey() {
            return key;
        }

        public List<ValueBean> getValue() {
            return value;
        }

        public static class ValueBean {
            private String keyValue;
            private boolean isSelect;

            public String getKeyValue() {
                return keyValue;
            }

            public boolean isIsSelect() {
                return isSelect;
            }

            public void setIsSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }
        }
    }
}
