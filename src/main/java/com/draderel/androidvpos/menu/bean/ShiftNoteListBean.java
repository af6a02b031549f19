package com.draderel.androidvpos.menu.bean;

import java.util.List;

/**
 * A page of /com/ShiftLogin/GetUnifyShiftNotePaged: the number of pages and the shifts on this page.
 */
public class ShiftNoteListBean {
    private int pageCount;
    private List<ShiftHistoryBean> shiftHistory;

    public int getPageCount() {
        return pageCount;
    }

    public List<ShiftHistoryBean> getShiftHistory() {
        return shiftHistory;
    }

    /**
     * One past shift in the list.
     */
    public static class ShiftHistoryBean {
        private String guid;
        private String startTime;
        private String endTime;
        private String userAccount;
        private String totalPaid;

        public String getGuid() {
            return guid;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public String getTotalPaid() {
            return totalPaid;
        }
    }
}
